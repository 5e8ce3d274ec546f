/*
 * A collapsible read-only text block. Tapping the title slides the text body in or out, and an
 * optional icon on the right of the title row can get its own click handler. init reads the body's
 * starting visibility from the inflated layout, so isCollapsed is right before any toggle. Each
 * later visibility change recomputes the flag from the body's visibility and then refreshes the
 * title from the normal or the collapse title.
 */
package com.selrevel.mobile.commons.gui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrevel.mobile.commons.R;
import com.selrevel.mobile.commons.anim.Fx;
import com.selrevel.mobile.commons.util.AndroidUtils;
import com.mikepenz.iconics.view.IconicsImageView;

public class CollapseTextView extends LinearLayout {
    Context context;
    TextView collapse_view_title;
    TextView collapse_view_text;
    IconicsImageView collapse_view_icon;
    String collapseTitle = "";
    String uncollapsedTitle = "";
    boolean collapsed;

    public CollapseTextView(Context context) {
        super(context);

        this.context = context;
        init();
    }

    public CollapseTextView(final Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        init();
    }

    public CollapseTextView(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.collapse_text_view, this);

        collapse_view_title = findViewById(R.id.collapse_view_title);
        collapse_view_text = findViewById(R.id.collapse_view_text);
        collapse_view_icon = findViewById(R.id.collapse_view_icon_right);

        collapse_view_title.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                toggle_contents(view);
            }
        });

        // Read after inflation, so a body that the layout declares as gone or invisible starts as
        // collapsed.
        this.collapsed = (collapse_view_text.getVisibility() != VISIBLE);
    }

    public void setTitle(String title) {
        collapse_view_title.setText(title);
        uncollapsedTitle = title;
    }

    public void setText(String text) {
        collapse_view_text.setText(text);
    }

    public void setIconVisibility(int iconVisibility) {
        collapse_view_icon.setVisibility(iconVisibility);
    }

    /**
     * The id goes through getString, so it must point to a string resource, not a drawable.
     */
    public void setIcon(int drawableId) {
        collapse_view_icon.setIcon(
                AndroidUtils.getIconicsDrawable(
                        context,
                        context.getString(drawableId),
                        8,
                        getResources().getColor(R.color.colorMatIconBlackEnabled)));
    }

    public void setIconOnClickListener(OnClickListener iconOnClickListener) {
        collapse_view_icon.setOnClickListener(iconOnClickListener);
    }

    /**
     * Refreshes at once, so the new collapse title shows immediately if the body is hidden.
     */
    public void setCollapseTitle(String title) {
        collapseTitle = title;
        refreshTitle();
    }

    public boolean isCollapsed() {
        return collapsed;
    }

    /**
     * True shows the body and false hides it. The flag is then taken from the resulting
     * visibility, so after passing true isCollapsed returns false.
     */
    public void setCollapseState(boolean collapsed) {
        if (collapsed) {
            collapse_view_text.setVisibility(VISIBLE);
            Fx.slideDown(context, collapse_view_text);
        } else {
            Fx.slideUp(context, collapse_view_text);
            collapse_view_text.setVisibility(GONE);
        }
        this.collapsed = (collapse_view_text.getVisibility() != VISIBLE);
        refreshTitle();
    }

    public void toggle_contents(View v) {
        // isShown also checks the ancestors, so inside a hidden parent this branch shows the body.
        if (collapse_view_text.isShown()) {
            Fx.slideUp(context, collapse_view_text);
            collapse_view_text.setVisibility(GONE);
        } else {
            collapse_view_text.setVisibility(VISIBLE);
            Fx.slideDown(context, collapse_view_text);
        }
        this.collapsed = (collapse_view_text.getVisibility() != VISIBLE);
        refreshTitle();
    }

    /**
     * A non-empty collapse title is shown only while collapsed; in every other case the normal
     * title is shown.
     */
    private void refreshTitle() {
        if (collapsed && !collapseTitle.isEmpty()) {
            collapse_view_title.setText(collapseTitle);
        } else {
            collapse_view_title.setText(uncollapsedTitle);
        }
    }
}
