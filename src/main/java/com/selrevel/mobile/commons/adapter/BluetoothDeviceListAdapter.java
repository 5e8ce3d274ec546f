/*
 * Lists Bluetooth devices by name and address in a RecyclerView with single selection. ListAdapter
 * diffs submitted lists with DIFF_CALLBACK, which treats the hardware address as identity and the
 * name plus address as content. Clicking a row stores that row's device in the adapter-wide
 * selection field. The click then rebinds all rows so the check mark moves to the new selection.
 * getSelectedBluetoothDevice returns the current choice, or null before any click.
 */
package com.selrevel.mobile.commons.adapter;

import android.bluetooth.BluetoothDevice;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.selrevel.mobile.commons.R;
import com.selrevel.mobile.commons.logging.ItkLogger;

import java.util.Objects;

public class BluetoothDeviceListAdapter extends ListAdapter<BluetoothDevice, BluetoothDeviceListAdapter.ViewHolder> {
	protected static ItkLogger logger = ItkLogger.getInstance();
	public static final DiffUtil.ItemCallback<BluetoothDevice> DIFF_CALLBACK = new DiffUtil.ItemCallback<BluetoothDevice>() {

		@Override
		public boolean areItemsTheSame(@NonNull BluetoothDevice oldItem, @NonNull BluetoothDevice newItem) {
			// Devices with the same address are the same item, so a renamed device is updated in
			// place rather than removed and re-added.
			return oldItem.getAddress().equals(newItem.getAddress());
		}

		@Override
		public boolean areContentsTheSame(@NonNull BluetoothDevice oldItem, @NonNull BluetoothDevice newItem) {
			// Objects.equals tolerates a null name, since getName can return null.
			return Objects.equals(oldItem.getName(), newItem.getName()) && oldItem.getAddress().equals(newItem.getAddress());
		}

	};
	private BluetoothDevice selectedBluetoothDevice;

	public BluetoothDeviceListAdapter() {
		super(DIFF_CALLBACK);
	}

	public BluetoothDevice getSelectedBluetoothDevice() {
		return selectedBluetoothDevice;
	}

	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_bluetooth_item, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
		BluetoothDevice bluetoothDevice = getItem(position);
		if (bluetoothDevice != null) {
			holder.bind(bluetoothDevice);
		}
	}

	public class ViewHolder extends RecyclerView.ViewHolder {

		LinearLayout bluetoothDeviceItemView;
		CheckedTextView nameView;
		TextView adressView;

		ViewHolder(@NonNull View itemView) {
			super(itemView);
			bluetoothDeviceItemView = itemView.findViewById(R.id.bluetooth_device_item_view);
			nameView = itemView.findViewById(R.id.tvName);
			adressView = itemView.findViewById(R.id.tvAdress);
		}

		void bind(BluetoothDevice bluetoothDeviceItem) {
			// The listener returns false, so touches are not consumed here and normal view
			// handling continues.
			nameView.setOnTouchListener((v, m) -> false);

			nameView.setText(bluetoothDeviceItem.getName());
			adressView.setText(bluetoothDeviceItem.getAddress());
			// This is a reference comparison, so the row is checked only when it holds the very
			// object stored by the last click.
			if (bluetoothDeviceItem == selectedBluetoothDevice) {
				nameView.setChecked(true);
			} else {
				nameView.setChecked(false);
			}
			bluetoothDeviceItemView.setOnClickListener(v -> {
				int position = getAdapterPosition();
				// NO_POSITION (-1) is reported while the holder is being removed or relaid out.
				// Returning here prevents getItem(-1).
				if (position == RecyclerView.NO_POSITION) {
					return;
				}
				selectedBluetoothDevice = getItem(position);
				// A full rebind is needed to uncheck the previously selected row as well as check
				// the new one.
				notifyDataSetChanged();
			});
		}

	}
}
