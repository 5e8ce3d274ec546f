/*
 * Shows a list of Staff entries in a RecyclerView as swipeable rows, and forwards row and button
 * taps to a ClickSwipeActionExecutable as a ClickSwipeAction plus the row's adapter position. The
 * staff list and the NFC flag are adapter state that the caller sets. onBindViewHolder reads the
 * entry at the given position and passes the row's swipe layout and the staff id to a
 * ViewBinderHelper. It then lets the inner ViewHolder fill the row and wire its listeners. The
 * ViewHolder is a non-static inner class so its handlers can reach the adapter's executable and
 * NFC flag.
 */
package com.selrevel.mobile.commons.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrevel.mobile.commons.R;
import com.selrevel.mobile.commons.activity.contract.ClickSwipeActionExecutable;
import com.selrevel.mobile.commons.adapter.contract.Staff;
import com.selrevel.mobile.commons.enumeration.ClickSwipeAction;
import com.selrevel.mobile.commons.layout.SwipeRevealLayout;
import com.selrevel.mobile.commons.layout.ViewBinderHelper;
import com.mikepenz.iconics.view.IconicsTextView;

import java.util.ArrayList;
import java.util.List;

public class StaffListAdapter extends RecyclerView.Adapter<StaffListAdapter.ViewHolder> {

    /**
     * One helper serves all rows of this adapter, and each row is identified to it by its staff id
     * as a string.
     */
    private final ViewBinderHelper binderHelper = new ViewBinderHelper();
    private final ClickSwipeActionExecutable actionExecutable;
    private List<? extends Staff> mStaffList;
    /**
     * Read on every bind. It is false until setNfcavailable is called, so the NFC button and its
     * layout start hidden.
     */
    private boolean nfcavailable;


    public StaffListAdapter(ClickSwipeActionExecutable actionExecutable, List<? extends Staff> staffList) {
        this.actionExecutable = actionExecutable;
        mStaffList = staffList;
    }

    public StaffListAdapter(ClickSwipeActionExecutable actionExecutable) {
        // Starts with an empty list, so getItemCount returns 0 until setmStaffList supplies data.
        this(actionExecutable, new ArrayList<>());
    }

    public void setmStaffList(List<? extends Staff> staffList) {
        // Only the reference is swapped and RecyclerView is not notified here, so the caller has
        // to signal the change before rows are rebound.
        mStaffList = staffList;
    }

    public void setNfcavailable(boolean nfcavailable) {
        // Affects rows only when they are next bound; rows already on screen keep their NFC
        // visibility until rebound.
        this.nfcavailable = nfcavailable;
    }

    @Override
    public StaffListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                          int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent only supplies
        // layout parameters.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_recycler_swipe_staff_item, parent, false);
        return new StaffListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(StaffListAdapter.ViewHolder holder, int position) {
        // When the list is null or the position falls outside it, binding is skipped and the
        // holder keeps whatever it showed before.
        if (mStaffList != null && position >= 0 && position < mStaffList.size()) {
            Staff staff = mStaffList.get(position);
            // A staff id of 42 is passed as the key "42", so the helper identifies the row by the
            // staff member and not by the recycled view.
            binderHelper.bind(holder.swipeLayout, String.valueOf(staff.getId()));
            holder.bind(staff);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mStaffList != null ? mStaffList.size() : 0;
    }

    // ViewHolder class
    public class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout stafflistItemView;
        SwipeRevealLayout swipeLayout;
        TextView titleTextView;
        TextView subtitleTextView;
        IconicsTextView detailIconView;
        ImageView thumbnailImageView;
        LinearLayout nfcUpdateLayout;
        IconicsTextView thumbnailFontIconView;
        IconicsTextView swapStaffButton;
        IconicsTextView logoffButton;
        IconicsTextView nfcUpdateButton;

        ViewHolder(View v) {
            super(v);
            stafflistItemView = v.findViewById(R.id.itk_item_view);
            swipeLayout = v.findViewById(R.id.swipe_staff_layout);
            titleTextView = v.findViewById(R.id.itk_item_title);
            subtitleTextView = v.findViewById(R.id.itk_item_subtitle);
            detailIconView = v.findViewById(R.id.itk_item_detail_icon);
            thumbnailImageView = v.findViewById(R.id.itk_item_thumbnail_image);
            thumbnailFontIconView = v.findViewById(R.id.itk_item_thumbnail_font);
            swapStaffButton = v.findViewById(R.id.btSwap);
            logoffButton = v.findViewById(R.id.btLogoff);
            nfcUpdateButton = v.findViewById(R.id.btNfc);
            nfcUpdateLayout = v.findViewById(R.id.layoutNfc);
        }


        void bind(final Staff staff) {
            // Only logged-in staff rows can be dragged open; for everyone else the swipe buttons
            // stay behind a locked drag.
            swipeLayout.setLockDrag(!staff.isLoggedIn());
            // A tap on an open row only closes it, and a tap on a closed row asks for the
            // legitimation. getBindingAdapterPosition is read at tap time, so it follows moves
            // since the bind and is NO_POSITION (-1) once the row has been removed.
            stafflistItemView.setOnClickListener(v -> {
                if (swipeLayout.isOpened()) {
                    swipeLayout.close(true);
                }else {
                    actionExecutable.executeClickSwipeAction(ClickSwipeAction.SHOW_LEGITIMATION, getBindingAdapterPosition());
                }
            });

            // Starting handler for a closed row. The swipe listener below swaps it on each open
            // and close, so the same icon alternately opens and closes the row.
            detailIconView.setOnClickListener(v -> swipeLayout.open(true));

            swipeLayout.setSwipeListener(new SwipeRevealLayout.SwipeListener() {
                @Override
                public void onClosed(SwipeRevealLayout view) {
                    detailIconView.setOnClickListener(v -> swipeLayout.open(true));
                    detailIconView.setText("{gmi-chevron-left}");
                }

                @Override
                public void onOpened(SwipeRevealLayout view) {
                    detailIconView.setOnClickListener(v -> swipeLayout.close(true));
                    detailIconView.setText("{gmi-chevron-right}");
                }

                @Override
                public void onSlide(SwipeRevealLayout view, float slideOffset) {
                    // do nothing
                }
            });

            titleTextView.setText(staff.getDrivername());
            // Both branches reset the subtitle, icon and thumbnail views, because a recycled
            // holder still shows the previous staff member's values.
            if (staff.isLoggedIn()) {
                detailIconView.setText("{gmi-chevron-left}");
                detailIconView.setVisibility(View.VISIBLE);
                // Subtitle falls back from service card number to driver number, and then to empty
                // text.
                if (staff.getServicecardno() != null) {
                    subtitleTextView.setText(staff.getServicecardno());
                } else if (staff.getDriverNo() != null) {
                    subtitleTextView.setText(staff.getDriverNo());
                } else {
                    subtitleTextView.setText("");
                }

                if (staff.getDriverPicture() != null) {
                    thumbnailImageView.setImageBitmap(staff.getDriverPicture());
                    thumbnailImageView.setVisibility(View.VISIBLE);
                    thumbnailFontIconView.setVisibility(View.INVISIBLE);
                } else {
                    thumbnailImageView.setImageBitmap(null);
                    thumbnailFontIconView.setVisibility(View.INVISIBLE);
                }
            } else {
                subtitleTextView.setText("");
                detailIconView.setVisibility(View.GONE);
                thumbnailImageView.setVisibility(View.INVISIBLE);
                thumbnailFontIconView.setText("{gmi-account}");
                thumbnailFontIconView.setVisibility(View.VISIBLE);
            }

            // Visibility is set both ways on every bind so a recycled row never keeps the NFC
            // state of an earlier bind.
            if(!nfcavailable){
                nfcUpdateButton.setVisibility(View.GONE);
                nfcUpdateLayout.setVisibility(View.GONE);
            }
            else{
                nfcUpdateButton.setVisibility(View.VISIBLE);
                nfcUpdateLayout.setVisibility(View.VISIBLE);
            }

            // Each swipe button first closes the row with animation and then reports its action
            // with the row's position at tap time.
            swapStaffButton.setOnClickListener(view -> {
                swipeLayout.close(true);
                actionExecutable.executeClickSwipeAction(ClickSwipeAction.SWAP_STAFF, getBindingAdapterPosition());
            });

            logoffButton.setOnClickListener(view -> {
                swipeLayout.close(true);
                actionExecutable.executeClickSwipeAction(ClickSwipeAction.LOGOFF_OR_AUTHENTICATE, getBindingAdapterPosition());
            });

            nfcUpdateButton.setOnClickListener(view -> {
                swipeLayout.close(true);
                actionExecutable.executeClickSwipeAction(ClickSwipeAction.NFC_UPDATE, getBindingAdapterPosition());
            });
        }
    }
}
