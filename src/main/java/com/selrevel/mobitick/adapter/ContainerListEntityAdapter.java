/*
 * Binds a list of containers to swipeable RecyclerView rows. Swiping a row reveals a delete button
 * and a change-seal button, and each click is reported with the row's current position to the
 * ClickSwipeActionExecutable passed in. onBindViewHolder registers each row's swipe layout with
 * the shared ViewBinderHelper under the container's id, then lets ViewHolder.bind fill the row.
 * bind derives the row from the container alone: its state decides which swipe actions are
 * allowed, its barcode or name gives the title, its parent and child links set the background, and
 * its amount or quantity extends the subtitle.
 */
package com.selrevel.mobitick.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrevel.mobile.commons.activity.contract.ClickSwipeActionExecutable;
import com.selrevel.mobile.commons.adapter.contract.Container;
import com.selrevel.mobile.commons.enumeration.ClickSwipeAction;
import com.selrevel.mobile.commons.enumeration.ContainerState;
import com.selrevel.mobile.commons.layout.SwipeRevealLayout;
import com.selrevel.mobile.commons.layout.ViewBinderHelper;
import com.selrevel.mobitick.R;
import com.mikepenz.iconics.view.IconicsTextView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ContainerListEntityAdapter extends RecyclerView.Adapter<ContainerListEntityAdapter.ViewHolder> {

    /**
     * Replaced wholesale by setmContainerList and read by both onBindViewHolder and getItemCount.
     */
    private List<? extends Container> mContainerList;
    private final ViewBinderHelper binderHelper = new ViewBinderHelper();
    private final ClickSwipeActionExecutable actionExecutable;

    /**
     * Used both for the currency format and for String.format of the subtitle.
     */
    private Locale locale;

    /**
     * Looks up its views once per inflated row; bind then resets every state it touches, because
     * RecyclerView reuses holders for other containers.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout containerlistItemView;
        TextView titleTextView;
        TextView subtitleTextView;
        IconicsTextView detailIconView;
        ImageView thumbnailImageView;
        IconicsTextView thumbnailFontIconView;
        SwipeRevealLayout swipeLayout;
        IconicsTextView deleteButton;
        IconicsTextView changeSealButton;
        Drawable.ConstantState defaultBackground;


        ViewHolder(final View itemView) {
            super(itemView);
            containerlistItemView = (RelativeLayout) itemView.findViewById(R.id.itk_item_view);
            swipeLayout = itemView.findViewById(R.id.swipeChangeContainerListEntity);
            titleTextView = (TextView) itemView.findViewById(R.id.itk_item_title);
            subtitleTextView = (TextView) itemView.findViewById(R.id.itk_item_subtitle);
            deleteButton = (IconicsTextView) itemView.findViewById(R.id.btDelete);
            changeSealButton = (IconicsTextView) itemView.findViewById(R.id.btSwap);
            detailIconView = (IconicsTextView) itemView.findViewById(R.id.itk_item_detail_icon);
            thumbnailImageView = (ImageView) itemView.findViewById(R.id.itk_item_thumbnail_image);
            thumbnailFontIconView = (IconicsTextView) itemView.findViewById(R.id.itk_item_thumbnail_font);
            // The layout's background is captured once as a ConstantState so each bind can create
            // a fresh drawable from it; if the layout has none, the default stays null and bind
            // clears the background.
            Drawable background = swipeLayout.getBackground();
            defaultBackground = background != null ? background.getConstantState() : null;
        }

        void bind(final Container container) {

            // Dragging is allowed only in the READY, ATM and AVIS states; in any other state the
            // row cannot be swiped open, so neither button is reachable.
            swipeLayout.setLockDrag(!(container.getState().equals(ContainerState.CONTAINER_READY.value()) || container.getState().equals(ContainerState.CONTAINER_ATM.value()) || container.getState().equals(ContainerState.CONTAINER_AVIS.value())));
            // Both buttons are re-enabled first because a reused holder may still carry the
            // disabled flags of a previously bound container.
            deleteButton.setEnabled(true);
            changeSealButton.setEnabled(true);
            // ATM and AVIS rows can swipe but not delete; READY rows can delete but not change the
            // seal.
            if(container.getState().equals(ContainerState.CONTAINER_ATM.value()) || container.getState().equals(ContainerState.CONTAINER_AVIS.value())) {
                deleteButton.setEnabled(false);
            }
            if(container.getState().equals(ContainerState.CONTAINER_READY.value())) {
                changeSealButton.setEnabled(false);
            }
            // Tapping the row body closes an open swipe instead of acting on the item.
            containerlistItemView.setOnClickListener(view -> {
                if(swipeLayout.isOpened()) {
                    swipeLayout.close(true);
                }
            });
            // The container name is the default title; a non-null barcode replaces it.
            titleTextView.setText(container.getContainername());
            if(container.getBarcode() != null) {
                titleTextView.setText(container.getBarcode());
            }
            String subtitle;
            // Restoring the default background first keeps a color set for an earlier container
            // from sticking to this row.
            swipeLayout.setBackground(defaultBackground != null ? defaultBackground.newDrawable() : null);
            // Containers with children get the "(UMB)" prefix and one fixed color; a container
            // that also has a parent ends with the other color, because that check runs
            // afterwards.
            if(container.hasChildren()) {
                subtitle = String.format("(UMB) %s", container.getContainername());
                swipeLayout.setBackgroundColor(Color.parseColor("#FBC02D"));
            } else {
                subtitle = container.getContainername();
            }
            if(container.hasParent()) {
                swipeLayout.setBackgroundColor(Color.parseColor("#e0e0e0"));
            }
            // The amount is in hundredths and wins over the quantity: 1250 becomes 12.5 and is
            // appended in the locale's currency format. With no positive amount, a quantity above
            // 1 is appended as "name (3)"; a quantity of 1 or null adds nothing.
            if(container.getAmount() != null && container.getAmount() > 0) {
                NumberFormat nf = NumberFormat.getCurrencyInstance(locale);
                subtitle = String.format(locale, "%s (%s)", subtitle, nf.format(Float.valueOf(container.getAmount()) / 100));
            } else if(container.getQuantity() != null && container.getQuantity() > 1) {
                subtitle = String.format(locale, "%s (%d)", subtitle, container.getQuantity());
            }
            subtitleTextView.setText(subtitle);

            // Both buttons close the swipe and read getBindingAdapterPosition at click time, so
            // the reported position matches the row's current place even if items shifted after
            // this bind.
            deleteButton.setOnClickListener(view -> {
                swipeLayout.close(true);
                actionExecutable.executeClickSwipeAction(ClickSwipeAction.REMOVE_ITEM, getBindingAdapterPosition());
            });
             changeSealButton.setOnClickListener(view -> {
                swipeLayout.close(true);
                actionExecutable.executeClickSwipeAction(ClickSwipeAction.CHANGE_SEAL, getBindingAdapterPosition());
            });
            // The detail icon and both thumbnail views are hidden on every bind; these rows show
            // only title and subtitle.
            detailIconView.setVisibility(View.GONE);

            thumbnailImageView.setVisibility(View.GONE);


            thumbnailFontIconView.setVisibility(View.GONE);
        }
    }

    /**
     * The list is kept by reference.
     */
    public ContainerListEntityAdapter(final Locale locale, final ClickSwipeActionExecutable actionExecutable, final List<? extends Container> itemList) {
        this.actionExecutable = actionExecutable;
        this.mContainerList = itemList;
        this.locale = locale;
    }

    /**
     * Starts with an empty list, so getItemCount returns 0 until setmContainerList supplies one.
     */
    public ContainerListEntityAdapter(final Locale locale, final ClickSwipeActionExecutable actionExecutable) {
        this(locale, actionExecutable, new ArrayList<>());
    }

    /**
     * Only swaps the reference; the caller must notify the adapter for rows to refresh.
     */
    public void setmContainerList(List<? extends Container> mContainerList) {
        this.mContainerList = mContainerList;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent,
                                         final int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_recycler_swipe_change_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder,
                                 final int position) {
        // A null list or an out-of-range position skips binding and leaves the holder's earlier
        // contents.
        if (mContainerList != null 
                && position >= 0 
                && position < mContainerList.size()) {
            final Container item = mContainerList.get(position);
            // The swipe layout is registered under the container id as a string before the row is
            // filled, keying it to the item rather than to the position.
            binderHelper.bind(holder.swipeLayout, String.valueOf(item.getId()));
            holder.bind(item);
        }
    }

    @Override
    public int getItemCount() {
        return mContainerList.size();
    }

}
