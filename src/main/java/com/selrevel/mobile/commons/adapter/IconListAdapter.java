/*
 * Binds IconItemImpl entries to list rows, each showing a title, subtitle, left icon and optional
 * right detail icon. A single leftIconCounter is shared by every row. When it is above zero, each
 * row that has a left icon gets a circular badge showing that count. Two click paths exist: a
 * View.OnClickListener attached to each row's itk_item_view layout on every bind, and an
 * ItemClickListener that the holder calls with its binding position. The list setters replace the
 * data and counter without notifying, so callers must trigger a refresh.
 */
package com.selrevel.mobile.commons.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allenliu.badgeview.BadgeFactory;
import com.allenliu.badgeview.BadgeView;
import com.selrevel.mobile.commons.R;
import com.selrevel.mobile.commons.data.view.model.IconItemImpl;
import com.selrevel.mobile.commons.gui.contract.ItemClickListener;
import com.mikepenz.iconics.view.IconicsTextView;

import java.util.List;
import java.util.Locale;

public class IconListAdapter extends RecyclerView.Adapter<IconListAdapter.ViewHolder> {
    private List<? extends IconItemImpl> iconItems;
    private Context context;
    /**
     * Zero or less means no badge; the three-argument constructor and the one-argument setter pass
     * 0.
     */
    private int leftIconCounter;
    private ItemClickListener mClickListener;
    private View.OnClickListener onClickListener;

    public IconListAdapter(Context context, final View.OnClickListener onClickListener, List<? extends IconItemImpl> iconItems) {
        this(context, onClickListener, iconItems, 0);
    }

    public IconListAdapter(Context context, final View.OnClickListener onClickListener, List<? extends IconItemImpl> iconItems, final int leftIconCounter) {
        this.iconItems = iconItems;
        this.context = context;
        this.leftIconCounter = leftIconCounter;
        this.onClickListener = onClickListener;
    }

    public void setmIconItemList(List<? extends IconItemImpl> iconItems) {
        setmIconItemList(iconItems, 0);
    }

    /**
     * Does not call notifyDataSetChanged; the caller must do so for the new list to appear.
     */
    public void setmIconItemList(List<? extends IconItemImpl> iconItems, final int leftIconCounter) {
        this.iconItems = iconItems;
        this.leftIconCounter = leftIconCounter;
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        mClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_itk_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (onClickListener != null) {
            // This is set again on each bind so recycled rows keep it. A null listener leaves
            // whatever was attached before.
            holder.iconListView.setOnClickListener(onClickListener);
        }
        // Rows outside the current list, or any row when the list is null, are left as they were
        // bound last.
        if (iconItems != null && position >= 0 && position < iconItems.size()) {
            holder.bind(iconItems.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return iconItems.size();
    }

    public Object getItemAt(int position) {
        return iconItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids follow rows, not items.
        return (long) position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        RelativeLayout iconListView;
        TextView titleTextView;
        TextView subtitleTextView;
        IconicsTextView detailIconView;
        ImageView thumbnailImageView;
        IconicsTextView thumbnailIconView;

        BadgeView badgeView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iconListView = itemView.findViewById(R.id.itk_item_view);
            titleTextView = itemView.findViewById(R.id.itk_item_title);
            subtitleTextView = itemView.findViewById(R.id.itk_item_subtitle);
            detailIconView = itemView.findViewById(R.id.itk_item_detail_icon);
            thumbnailImageView = itemView.findViewById(R.id.itk_item_thumbnail_image);
            thumbnailIconView = itemView.findViewById(R.id.itk_item_thumbnail_font);
            // The badge is tracked per holder so that a recycled row can unbind the badge from its
            // previous item.
            badgeView = null;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is passed on as is, including -1 (NO_POSITION) while the row is not
            // bound to a position.
            if (mClickListener != null) mClickListener.onItemClick(v, getBindingAdapterPosition());
        }

        void bind(IconItemImpl iconItem) {
            Locale current = context.getResources().getConfiguration().locale;
            titleTextView.setText(iconItem.getTitle());
            subtitleTextView.setText(iconItem.getSubtitle());

            // set left icon / text
            if (iconItem.getLeftIcon() != null) {
                thumbnailIconView.setBackground(iconItem.getLeftIcon());
                thumbnailIconView.setText("");
                // The old badge is removed before a new one may be created, so a recycled row
                // never carries two badges.
                if (badgeView != null) {
                    badgeView.unbind();
                    badgeView = null;
                }
                // For example, a counter of 3 puts a circle showing 3 on this row's left icon.
                if (leftIconCounter > 0) {
                    // show badge with counter
                    badgeView = BadgeFactory.createCircle(context);
                    badgeView.setBadgeCount(leftIconCounter);
                    badgeView.bind(thumbnailIconView);
                }
            } else {
                // Without a left icon, the row loses both its badge and its icon background.
                if (badgeView != null) {
                    badgeView.unbind();
                    badgeView = null;
                }
                thumbnailIconView.setBackground(null);
            }

            // set right / detail icon
            if (iconItem.getRightIcon() != null) {
                detailIconView.setVisibility(View.VISIBLE);
                detailIconView.setBackground(iconItem.getRightIcon());
                detailIconView.setText("");
            } else {
                // GONE also frees the icon's space in the layout, unlike INVISIBLE.
                detailIconView.setVisibility(View.GONE);
            }
        }
    }

}
