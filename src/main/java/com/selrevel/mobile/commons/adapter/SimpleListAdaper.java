/*
 * Binds SimpleItem entries to rows whose layout depends on the AdapterStyle given at construction.
 * onCreateViewHolder inflates one layout for the whole adapter, because getItemViewType is not
 * overridden and viewType is ignored. bind sets the title and subtitle, and for a SwitchItem it
 * also shows the switch and wires its state and listener. The click listener goes on whichever
 * root layout the chosen layout contains. The protected isoverloaded flag lets a subclass skip
 * that listener.
 */
package com.selrevel.mobile.commons.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selrevel.mobile.commons.R;
import com.selrevel.mobile.commons.data.view.contract.SimpleItem;
import com.selrevel.mobile.commons.data.view.contract.SwitchItem;
import com.selrevel.mobile.commons.enumeration.AdapterStyle;

import java.util.ArrayList;
import java.util.List;

public class SimpleListAdaper extends RecyclerView.Adapter<SimpleListAdaper.ViewHolder> {
    protected List<? extends SimpleItem> mSimpleItemList;
    protected AdapterStyle adapterStyle;
    protected View.OnClickListener onClickListener;
    int row_index = -1;
    /**
     * While true, onBindViewHolder attaches no click listener; being protected, it can be set by
     * subclasses.
     */
    protected boolean isoverloaded = false;

    public SimpleListAdaper(Context context, final View.OnClickListener onClickListener, List<? extends SimpleItem> simpleItems, final AdapterStyle adapterStyle) {
        this.mSimpleItemList = simpleItems;
        this.adapterStyle = adapterStyle;
        this.onClickListener = onClickListener;
    }

    public SimpleListAdaper(Context context, final View.OnClickListener onClickListener, final AdapterStyle adapterStyle) {
        // Starts with an empty list, so getItemCount returns 0 until setmSimpleItemList is called.
        this(context, onClickListener, new ArrayList<SimpleItem>(), adapterStyle);
    }

    public SimpleListAdaper(Context context, final View.OnClickListener onClickListener, List<? extends SimpleItem> simpleItems) {
        // NONE reaches the default branch of onCreateViewHolder, which uses the
        // list_switch_item_reverse layout.
        this(context, onClickListener, simpleItems, AdapterStyle.NONE);
    }

    /**
     * Does not notify; the caller must refresh the adapter afterwards.
     */
    public void setmSimpleItemList(List<SimpleItem> simpleItems) {
        this.mSimpleItemList = simpleItems;
    }

    public Object getItemAt(int position) {
        return mSimpleItemList.get(position);
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public int getItemCount() {
        return mSimpleItemList.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // The style is read for each holder created. Changing adapterStyle later affects only new
        // holders, not recycled ones.
        switch (adapterStyle) {
            case STANDARD:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_simple_item_standard, parent, false);
                break;
            case STANDARD_BIG:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_simple_item_standard_big, parent, false);
                break;
            case TITLE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_simple_item_title, parent, false);
                break;
            case SUBTITLE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_simple_item_subtitle, parent, false);
                break;
            case ATTRIBUTE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_simple_item_attribute, parent, false);
                break;
            default:
                // This branch covers NONE and any style without its own case.
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_switch_item_reverse, parent, false);
                break;
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (!isoverloaded && onClickListener != null) {
            // If the RelativeLayout id is absent, the code assumes the linear layout id exists in
            // the inflated layout.
            if (holder.simpleItemLayoutR != null) {
                holder.simpleItemLayoutR.setOnClickListener(onClickListener);
            } else {
                holder.simpleItemLayoutL.setOnClickListener(onClickListener);
            }
        }
        if (mSimpleItemList != null && position >= 0 && position < mSimpleItemList.size()) {
            holder.bind(mSimpleItemList.get(position));
        }
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout simpleItemLayoutR;
        public LinearLayout simpleItemLayoutL;
        TextView titleTextView;
        TextView subtitleTextView;
        Switch listSwitch;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // findViewById returns null for ids missing from the inflated layout, which is why the
            // layout and switch references are null-checked later.
            simpleItemLayoutR = itemView.findViewById(R.id.list_switch_reverse);
            simpleItemLayoutL = itemView.findViewById(R.id.list_simple_item_linear_layout);
            titleTextView = itemView.findViewById(R.id.item_text_title);
            subtitleTextView = itemView.findViewById(R.id.item_text_subtitle);
            listSwitch = itemView.findViewById(R.id.list_switch);
        }

        void bind(SimpleItem simpleItem) {
            titleTextView.setText(simpleItem.getTitle());
            subtitleTextView.setText(simpleItem.getSubtitle());
            if (!(simpleItem instanceof SwitchItem)) {
                // Layouts without a switch leave listSwitch null, so the check prevents a null
                // dereference for plain items.
                if (listSwitch != null) {
                    listSwitch.setVisibility(View.GONE);
                }
            } else {
                // A SwitchItem requires a layout that contains list_switch.
                listSwitch.setVisibility(View.VISIBLE);
                SwitchItem switchItem = (SwitchItem) simpleItem;
                listSwitch.setEnabled(switchItem.isEnabled());
                // The listener is cleared before setChecked, so that restoring the state on a
                // recycled row does not fire the previous item's listener.
                listSwitch.setOnCheckedChangeListener(null);
                listSwitch.setChecked(switchItem.isActivated());
                listSwitch.setOnCheckedChangeListener(switchItem.getOnCheckedChangeListener());
            }
        }


    }


}
