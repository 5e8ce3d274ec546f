/*
 * Shows a title row above an editable text field that can be hidden and shown with a slide
 * animation, either by tapping the title or by checking a checkbox or radio button from the
 * inflated layout. All four child views are looked up once in init. Every path that changes
 * visibility ends by recomputing the collapsed flag from the field's actual visibility and then
 * refreshing the title. While the field is hidden the title row shows the collapse title if one
 * was set, and otherwise the normal title.
 */
package com.selrevel.mobile.commons.gui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.selrevel.mobile.commons.R;
import com.selrevel.mobile.commons.anim.Fx;

public class CollapseEditText extends LinearLayout {
    Context context;
    RadioButton collapse_edit_text_rbt;
    EditText collapse_edit_text_text;
    TextView collapse_edit_text_title;
    CheckBox collapse_edit_text_chbx;
    /**
     * Both titles start empty; an empty collapse title means the normal title stays on screen
     * while the field is hidden.
     */
    String collapseTitle = "";
    String uncollapsedTitle = "";
    /**
     * Not set in init, so it reads false until the first state change, whatever visibility the
     * layout gives the field.
     */
    boolean collapsed;

    public CollapseEditText(Context context) {
        super(context);

        this.context = context;
        init();
    }

    public CollapseEditText(final Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public CollapseEditText(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    /**
     * Runs from every constructor, because every child field is null until the layout has been
     * inflated into this view.
     */
    private void init() {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.collapse_edit_text_item, this);

        collapse_edit_text_title = findViewById(R.id.collapse_edit_title);
        collapse_edit_text_text = findViewById(R.id.collapse_edit_text);
        collapse_edit_text_chbx = findViewById(R.id.collapse_check_enable);
        collapse_edit_text_rbt = findViewById(R.id.collapse_edit_radio);

        collapse_edit_text_title.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                toggle_contents(view);
            }
        });

        collapse_edit_text_text.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping into the field moves the cursor after the last character, wherever the
                // tap landed.
                collapse_edit_text_text.setSelection(collapse_edit_text_text.getText().length());
            }
        });

        // The checkbox and the radio button drive the same state: checked shows the text field,
        // unchecked hides it.
        collapse_edit_text_chbx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                setToggle(b);
            }
        });

        collapse_edit_text_rbt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                setToggle(b);
            }
        });
    }

    private void setToggle(boolean isChecked) {
        if (isChecked)
            setCollapseState(true);
        else
            setCollapseState(false);
    }

    public void setTitle(String title) {
        collapse_edit_text_title.setText(title);
        // Kept so refreshTitle can put it back when the field is shown again.
        uncollapsedTitle = title;
    }

    public void setText(String text) {
        collapse_edit_text_text.setText(text);
    }

    /**
     * Only stored here; the text on screen changes at the next call to setCollapseState or
     * toggle_contents.
     */
    public void setCollapseTitle(String title) {
        collapseTitle = title;
    }

    public boolean isCollapsed() {
        return collapsed;
    }

    /**
     * Passing true makes the field visible and false hides it. The flag is then derived from the
     * resulting visibility, so after passing true isCollapsed returns false.
     */
    public void setCollapseState(boolean collapsed) {
        if (collapsed) {
            // The field is made visible before slideDown is called and set to GONE only after
            // slideUp is called.
            collapse_edit_text_text.setVisibility(View.VISIBLE);
            Fx.slideDown(context, collapse_edit_text_text);
        } else {
            Fx.slideUp(context, collapse_edit_text_text);
            collapse_edit_text_text.setVisibility(View.GONE);
        }
        this.collapsed = (collapse_edit_text_text.getVisibility() != View.VISIBLE);
        refreshTitle();
    }

    public void toggle_contents(View v) {
        // isShown is also false when an ancestor is hidden, and in that case this branch makes the
        // field visible.
        if (collapse_edit_text_text.isShown()) {
            Fx.slideUp(context, collapse_edit_text_text);
            collapse_edit_text_text.setVisibility(View.GONE);
        } else {
            collapse_edit_text_text.setVisibility(View.VISIBLE);
            Fx.slideDown(context, collapse_edit_text_text);
        }
        this.collapsed = (collapse_edit_text_text.getVisibility() != View.VISIBLE);
        refreshTitle();
    }

    /**
     * Example: hidden with collapse title "More" shows "More"; hidden with an empty collapse
     * title, or visible, shows the normal title.
     */
    private void refreshTitle() {
        if (collapsed && !collapseTitle.isEmpty()) {
            collapse_edit_text_title.setText(collapseTitle);
        } else {
            collapse_edit_text_title.setText(uncollapsedTitle);
        }
    }
}
