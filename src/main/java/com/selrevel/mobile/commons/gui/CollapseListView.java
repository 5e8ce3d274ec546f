/*
 * A collapsible section whose body is a vertical RecyclerView list, with a clickable title and an
 * optional icon on the right of the title row. The caller supplies the adapter, an item touch
 * handler, the icon and the icon's click handler. Tapping the title toggles the list with a slide
 * animation. Each visibility change recomputes the collapsed flag from the list's real visibility
 * and then picks the title, preferring a non-empty collapse title while the list is hidden.
 */
package com.selrevel.mobile.commons.gui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selrevel.mobile.commons.R;
import com.selrevel.mobile.commons.anim.Fx;
import com.selrevel.mobile.commons.layout.RecyclerViewEmptySupport;
import com.selrevel.mobile.commons.layout.VerticalSpaceItemDecoration;
import com.selrevel.mobile.commons.util.AndroidUtils;
import com.mikepenz.iconics.view.IconicsImageView;

public class CollapseListView extends LinearLayout {
    Context context;
    TextView collapse_list_view_title;
    RecyclerViewEmptySupport collapse_list_view_list;
    IconicsImageView collapse_list_view_icon;
    String collapseTitle = "";
    String uncollapsedTitle = "";
    /**
     * Starts false and is not read from the layout in init, so it only matches the list after the
     * first state change.
     */
    boolean collapsed;

    public CollapseListView(Context context) {
        super(context);

        this.context = context;
        init();
    }

    public CollapseListView(final Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        init();
    }

    public CollapseListView(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.collapse_list_view, this);

        collapse_list_view_title = findViewById(R.id.collapse_list_view_title);
        collapse_list_view_list = findViewById(R.id.collapse_list_view_list);
        collapse_list_view_icon = findViewById(R.id.collapse_list_view_icon_right);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        collapse_list_view_list.setLayoutManager(linearLayoutManager);
        collapse_list_view_list.addItemDecoration(new VerticalSpaceItemDecoration(0));

        collapse_list_view_title.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                toggle_contents(view);
            }
        });
    }

    public void setTitle(String title) {
        collapse_list_view_title.setText(title);
        uncollapsedTitle = title;
    }

    public void setListAdapter(RecyclerView.Adapter<?> adapter) {
        collapse_list_view_list.setAdapter(adapter);
    }

    /**
     * Each call adds another ItkTouchListener rather than replacing the earlier one, so calling it
     * twice delivers every click and swipe to both handlers.
     */
    public void setOnItemTouchListener(ItkTouchListener.OnTouchActionListener onTouchActionListener) {
        collapse_list_view_list.addOnItemTouchListener(new ItkTouchListener(context, collapse_list_view_list, onTouchActionListener));
    }

    public void setCollapseTitle(String title) {
        collapseTitle = title;
        // Updates the visible text at once, so a collapse title set while the list is hidden
        // appears immediately.
        refreshTitle();
    }

    public void setIconVisibility(int iconVisibility) {
        collapse_list_view_icon.setVisibility(iconVisibility);
    }

    /**
     * The id is resolved with getString, so it must name a string resource; its text is passed to
     * AndroidUtils.getIconicsDrawable together with 8 and the enabled black icon color.
     */
    public void setIcon(int drawableId) {
        collapse_list_view_icon.setIcon(
                AndroidUtils.getIconicsDrawable(
                        context,
                        context.getString(drawableId),
                        8,
                        getResources().getColor(R.color.colorMatIconBlackEnabled)));
    }

    public void setIconOnClickListener(OnClickListener iconOnClickListener) {
        collapse_list_view_icon.setOnClickListener(iconOnClickListener);
    }

    public boolean isCollapsed() {
        return collapsed;
    }

    /**
     * True shows the list and false hides it. The flag then comes from the resulting visibility,
     * so after passing true isCollapsed returns false.
     */
    public void setCollapseState(boolean collapsed) {
        if (collapsed) {
            collapse_list_view_list.setVisibility(VISIBLE);
            Fx.slideDown(context, collapse_list_view_list);
        } else {
            Fx.slideUp(context, collapse_list_view_list);
            collapse_list_view_list.setVisibility(GONE);
        }
        this.collapsed = (collapse_list_view_list.getVisibility() != VISIBLE);
        refreshTitle();
    }

    public void toggle_contents(View v) {
        // isShown is false when any ancestor is hidden too, and then this branch shows the list.
        if (collapse_list_view_list.isShown()) {
            Fx.slideUp(context, collapse_list_view_list);
            collapse_list_view_list.setVisibility(GONE);
        } else {
            collapse_list_view_list.setVisibility(VISIBLE);
            Fx.slideDown(context, collapse_list_view_list);
        }
        this.collapsed = (collapse_list_view_list.getVisibility() != VISIBLE);
        refreshTitle();
    }

    /**
     * Example: hidden with collapse title "3 entries" shows "3 entries"; hidden with an empty
     * collapse title, or visible, shows the normal title.
     */
    private void refreshTitle() {
        if (collapsed && !collapseTitle.isEmpty()) {
            collapse_list_view_title.setText(collapseTitle);
        } else {
            collapse_list_view_title.setText(uncollapsedTitle);
        }
    }
}
