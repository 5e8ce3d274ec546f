/*
 * Shows scanned beacons in a RecyclerView list where the user can select one row. New lists go
 * through submitList, which hands them to ListAdapter for diffing with DIFF_CALLBACK and then
 * drops the selection if the selected beacon is no longer present. A row click stores that row's
 * beacon as the selection. If the context is a ScanForBeaconsActivity, the click also enables that
 * activity's yellow button. It then rebinds every row so that only the selected beacon shows as
 * checked. The selection is shared by all holders through the adapter field.
 */
package com.selrevel.mobile.commons.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.selrevel.mobile.commons.R;
import com.selrevel.mobile.commons.activity.ScanForBeaconsActivity;
import com.selrevel.mobile.commons.logging.ItkLogger;

import java.util.List;
import java.util.Objects;

import org.altbeacon.beacon.Beacon;

public class BeaconListAdapter extends ListAdapter<Beacon, BeaconListAdapter.ViewHolder> {

    private static final DiffUtil.ItemCallback<Beacon> DIFF_CALLBACK = new DiffUtil.ItemCallback<Beacon>() {

        @Override
        public boolean areItemsTheSame(@NonNull Beacon oldItem, @NonNull Beacon newItem) {
            // Identity relies only on Beacon.equals. A change in distance alone therefore keeps
            // the item and is reported as a content change by areContentsTheSame.
            return Objects.equals(oldItem, newItem);
        }

        @Override
        public boolean areContentsTheSame(@NonNull Beacon oldItem, @NonNull Beacon newItem) {
            return Objects.equals(oldItem, newItem) && oldItem.getDistance() == newItem.getDistance();
        }

    };
    /**
     * Shared by all instances; it is not used by the code shown here.
     */
    protected static ItkLogger logger = ItkLogger.getInstance();

    private Context context;
    private Beacon selectedBeacon;

    public BeaconListAdapter(Context context) {
        super(DIFF_CALLBACK);
        this.context = context;
    }

    public Beacon getSelectedBeacon() {
        return selectedBeacon;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_checked_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Beacon beacon = getItem(position);
        if (beacon != null) {
            holder.bind(beacon);
        }
    }

    @Override
    public void submitList(@Nullable List<Beacon> list) {
        super.submitList(list);
        // contains uses equals, so the selection survives only while an equal beacon is in the new
        // list; a null list always clears it.
        if (list == null || !list.contains(selectedBeacon)) {
            selectedBeacon = null;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout checkedItemLayout;
        CheckedTextView checkedItemView;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            checkedItemLayout = itemView.findViewById(R.id.checked_item_layout);
            checkedItemView = itemView.findViewById(R.id.checked_item_view);
        }

        void bind(Beacon beaconItem) {
            // Returning false leaves touches unconsumed, so the view's normal touch handling
            // continues.
            checkedItemView.setOnTouchListener((v, m) -> false);
            // Fills beacon_text_format with the first identifier in lower case and the current
            // distance, for example a distance of 1.5 formatted by that pattern.
            checkedItemView.setText(String.format(context.getString(R.string.beacon_text_format), beaconItem.getIdentifier(0).toString().toLowerCase(), beaconItem.getDistance()));
            if (beaconItem.equals(selectedBeacon)) {
                checkedItemView.setChecked(true);
            } else {
                checkedItemView.setChecked(false);
            }
            checkedItemLayout.setOnClickListener(v -> {
                int position = getAdapterPosition();
                // A holder that is being removed or has a pending layout reports NO_POSITION,
                // which is -1. Returning here avoids calling getItem(-1).
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                selectedBeacon = getItem(position);
                if (context instanceof ScanForBeaconsActivity) {
                    ((ScanForBeaconsActivity) context).getBtnYellow().setEnabled(true);
                }
                // Rebinding all rows is what clears the check mark on the previously selected row.
                notifyDataSetChanged();
            });
        }

    }

}
