/*
 * Shows ticket task entities as swipeable RecyclerView rows, each with the task number, the
 * category when one is set, and the memo. The row's delete button closes the row and passes
 * REMOVE_ITEM with the row's current adapter position to the ClickSwipeActionExecutable. The
 * ViewBinderHelper keeps each row's open or closed state keyed by entity id, so recycled views do
 * not carry another row's state. The swipeable flag is read during each bind, so changing it
 * affects rows only when they are bound again.
 */
package com.selrevel.mobitick.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selrevel.mobile.commons.activity.contract.ClickSwipeActionExecutable;
import com.selrevel.mobile.commons.enumeration.ClickSwipeAction;
import com.selrevel.mobile.commons.layout.SwipeRevealLayout;
import com.selrevel.mobile.commons.layout.ViewBinderHelper;
import com.selrevel.mobitick.R;
import com.selrevel.mobitick.data.db.model.TicketTaskEntity;
import com.mikepenz.iconics.view.IconicsTextView;

import java.util.List;
import java.util.Locale;

public class TicketTaskAdapter extends RecyclerView.Adapter<TicketTaskAdapter.ViewHolder> {

    private final ViewBinderHelper binderHelper = new ViewBinderHelper();

    /**
     * Replaced by the setter without any notify call, so RecyclerView sees the new list only after
     * the next notify or layout pass.
     */
    private List<TicketTaskEntity> mTicketTaskEntityList;

    private final ClickSwipeActionExecutable actionExecutable;
    /**
     * Inverted into the swipe layout's drag lock: false means rows cannot be dragged open.
     */
    private boolean swipeable;

    Locale locale;

    public TicketTaskAdapter(Locale locale, final ClickSwipeActionExecutable actionExecutable,
                             List<TicketTaskEntity> mTicketTaskEntityList, boolean swipeable) {
        this.locale = locale;
        this.actionExecutable = actionExecutable;
        this.mTicketTaskEntityList = mTicketTaskEntityList;
        this.swipeable = swipeable;
    }

    public void setmTicketTaskEntityList(List<TicketTaskEntity> mTicketTaskEntityList) {
        this.mTicketTaskEntityList = mTicketTaskEntityList;
    }

    public List<TicketTaskEntity> getmTicketTaskEntityList() {
        return mTicketTaskEntityList;
    }

    public void setSwipeable(boolean swipeable) {
        this.swipeable = swipeable;
    }

    @NonNull
    @Override
    public TicketTaskAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_recycler_swipe_item_title, parent, false);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull TicketTaskAdapter.ViewHolder holder, int position) {

        TicketTaskEntity ticketTaskEntity;

        // Positions outside the list bind nothing, so that holder keeps whatever it showed before.
        if (mTicketTaskEntityList != null) {
            if (position >= 0 && position < mTicketTaskEntityList.size()) {
                ticketTaskEntity = mTicketTaskEntityList.get(position);
                // The key is the entity id as text, e.g. id 42 gives "42", so rows with equal ids
                // share one open or closed state.
                binderHelper.bind(holder.swipeLayout, String.valueOf(ticketTaskEntity.getId()));
                holder.bind(ticketTaskEntity);
            }
        }
    }

    @Override
    public int getItemCount() {
        // The list must be non-null whenever RecyclerView asks for the count.
        return mTicketTaskEntityList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout ticketTastItemView;
        TextView titleTextView;
        TextView subtitleTextView;
        IconicsTextView deleteButton;
        SwipeRevealLayout swipeLayout;

        ViewHolder(View itemView) {
            super(itemView);

            ticketTastItemView = itemView.findViewById(R.id.list_simple_item_linear_layout);
            swipeLayout = itemView.findViewById(R.id.swipeTitleListEntity);
            titleTextView = itemView.findViewById(R.id.item_text_title);
            subtitleTextView = itemView.findViewById(R.id.item_text_subtitle);
            deleteButton = itemView.findViewById(R.id.btDelete);
        }

        void bind(TicketTaskEntity ticketTaskEntity) {

            swipeLayout.setLockDrag(!swipeable);
            // A tap on the row body never opens anything; it only animates an open row shut.
            ticketTastItemView.setOnClickListener(v -> {
                // do nothing - except for closing
                if (swipeLayout.isOpened()) {
                    swipeLayout.close(true);
                }
            });

            if (ticketTaskEntity.getTaskcategory() != null) {
                // With task number "T-7" and category "Repair" the title becomes "T-7 - Repair";
                // without a category only "T-7" is shown.
                titleTextView.setText(String.format(locale, "%s - %s", ticketTaskEntity.getTaskno(),
                        ticketTaskEntity.getTaskcategory()));
            } else {
                titleTextView.setText(ticketTaskEntity.getTaskno());
            }
            subtitleTextView.setText(ticketTaskEntity.getTaskmemo());
            deleteButton.setOnClickListener(v -> {
                // The row is closed before the action runs, so it does not stay open after
                // removal.
                swipeLayout.close(true);
                // The position is read at click time and may be RecyclerView.NO_POSITION if the
                // row is no longer bound.
                actionExecutable.executeClickSwipeAction(ClickSwipeAction.REMOVE_ITEM, getBindingAdapterPosition());
            });
        }
    }

    public TicketTaskEntity getItemAt(int position) {
        // Throws IndexOutOfBoundsException for a position outside the current list.
        return mTicketTaskEntityList.get(position);
    }
}
