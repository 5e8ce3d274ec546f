/*
 * Shows VehicleEntity items in a RecyclerView as swipeable rows whose buttons send SETTING or
 * REMOVE_ITEM to a ClickSwipeActionExecutable with the row position. As a ListAdapter it keeps no
 * list field of its own. Lists handed to submitList are compared with DIFF_CALLBACK, which matches
 * rows by vehicleguid and uses VehicleEntity equality to decide whether a matched row must be
 * rebound. onBindViewHolder fetches the item, passes the swipe layout and guid to a
 * ViewBinderHelper, and lets the ViewHolder fill the row and wire its buttons.
 */
package com.selrevel.mobile.commons.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.selrevel.mobile.commons.R;
import com.selrevel.mobile.commons.activity.contract.ClickSwipeActionExecutable;
import com.selrevel.mobile.commons.data.db.model.VehicleEntity;
import com.selrevel.mobile.commons.enumeration.ClickSwipeAction;
import com.selrevel.mobile.commons.layout.SwipeRevealLayout;
import com.selrevel.mobile.commons.layout.ViewBinderHelper;
import com.selrevel.mobile.commons.logging.ItkLogger;
import com.selrevel.mobile.commons.util.AndroidUtils;
import com.mikepenz.iconics.view.IconicsTextView;

import java.util.Objects;

public class VehicleEntityListAdapter extends ListAdapter<VehicleEntity, VehicleEntityListAdapter.ViewHolder> {

    public static final DiffUtil.ItemCallback<VehicleEntity> DIFF_CALLBACK = new DiffUtil.ItemCallback<VehicleEntity>() {
        @Override
        public boolean areItemsTheSame(VehicleEntity oldItem, VehicleEntity newItem) {
            // Requires a non-null guid on the old item. Two entities with the same guid count as
            // the same row even if every other field differs.
            return oldItem.getVehicleguid().equals(newItem.getVehicleguid());
        }

        @Override
        public boolean areContentsTheSame(VehicleEntity oldItem, VehicleEntity newItem) {
            // Objects.equals is true when both are null and otherwise defers to
            // VehicleEntity.equals, so a change shows up only if equals compares that field.
            return Objects.equals(oldItem, newItem);
        }
    };
    protected static ItkLogger logger = ItkLogger.getInstance();
    private final ViewBinderHelper binderHelper = new ViewBinderHelper();
    private RecyclerView mRecyclerView;
    private ClickSwipeActionExecutable actionExecutable;

    public VehicleEntityListAdapter(ClickSwipeActionExecutable actionExecutable) {
        super(DIFF_CALLBACK);
        this.actionExecutable = actionExecutable;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,
                                         int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_recycler_swipe_vehicle_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        VehicleEntity vehicleEntity = getItem(position);
        if (vehicleEntity != null) {
            // The same guid that DIFF_CALLBACK uses to match rows identifies this row's swipe
            // layout to the helper.
            binderHelper.bind(holder.swipeLayout, String.valueOf(vehicleEntity.getVehicleguid()));
            holder.bind(vehicleEntity);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
    }

    // ViewHolder class
    public class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout vehicleListItemView;
        SwipeRevealLayout swipeLayout;
        TextView titleTextView;
        TextView subtitleTextView;
        ImageView thumbnailImageView;
        IconicsTextView settingButton;
        IconicsTextView deleteButton;
        View deleteButtonParentView;

        ViewHolder(View v) {
            super(v);
            vehicleListItemView = v.findViewById(R.id.itk_item_view);
            swipeLayout = v.findViewById(R.id.swipe_vehicle_layout);
            titleTextView = v.findViewById(R.id.itk_item_title);
            subtitleTextView = v.findViewById(R.id.itk_item_subtitle);
            thumbnailImageView = v.findViewById(R.id.itk_item_thumbnail_image);
            settingButton = v.findViewById(R.id.btSetting);
            deleteButton = v.findViewById(R.id.btDelete);
            // The delete button's container is captured once so bind can hide or show the whole
            // slot together with the button.
            deleteButtonParentView = (View) deleteButton.getParent();
            // These two views are hidden once at creation; bind never touches them, so the setting
            // holds for every recycled row.
            v.findViewById(R.id.itk_item_thumbnail_font).setVisibility(View.GONE);
            v.findViewById(R.id.itk_item_detail_icon).setVisibility(View.GONE);
        }


        void bind(final VehicleEntity vehicleEntity) {
            // Unlike a staff row, a tap on a closed vehicle row does nothing; it only closes an
            // open one.
            vehicleListItemView.setOnClickListener(v -> {
                if (swipeLayout.isOpened()) {
                    swipeLayout.close(true);
                }
            });
            titleTextView.setText(vehicleEntity.getVehicleno());
            // A vehicle without a beacon shows N/A here and, further down, also loses its delete
            // button.
            subtitleTextView.setText(vehicleEntity.getBeaconguid() != null ? vehicleEntity.getBeaconguid() : "N/A");

            // Only the visibility depends on whether a resource id exists; no image is set here.
            if (vehicleEntity.getResourceid() == null) {
                thumbnailImageView.setVisibility(View.GONE);
            } else {
                thumbnailImageView.setVisibility(View.VISIBLE);
            }

            settingButton.setOnClickListener(view -> {
                swipeLayout.close(true);
                // getAdapterPosition is read at tap time, not at bind time.
                actionExecutable.executeClickSwipeAction(ClickSwipeAction.SETTING, getAdapterPosition());
            });

            // Hiding both the button and its parent removes the whole delete slot, and the delete
            // listener is attached only when a beacon guid exists.
            if (vehicleEntity.getBeaconguid() == null) {
                deleteButton.setVisibility(View.GONE);
                deleteButtonParentView.setVisibility(View.GONE);
            } else {
                deleteButton.setVisibility(View.VISIBLE);
                deleteButtonParentView.setVisibility(View.VISIBLE);
                deleteButton.setOnClickListener(view -> {
                    swipeLayout.close(true);
                    actionExecutable.executeClickSwipeAction(ClickSwipeAction.REMOVE_ITEM, getAdapterPosition());
                });
            }
        }

        /**
         * Shows a centered short toast with the beacon mode only when the executable is also a
         * Context, and returns true either way; the view argument is not read.
         */
        private boolean showThreshold(VehicleEntity vehicleEntity, View view) {
            if (actionExecutable instanceof Context) {
                AndroidUtils.showCenteredShortToast((Context) actionExecutable, "Threshold: " + vehicleEntity.getBeaconmode());
            }
            return true;
        }
    }
}
