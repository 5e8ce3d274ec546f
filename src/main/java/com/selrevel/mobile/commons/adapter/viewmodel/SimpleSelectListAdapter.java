/*
 * Extends SimpleListAdaper to highlight one selected row. A click records that row's position,
 * rebinds every row and then forwards the click to the given listener. During binding the selected
 * row is colored light gray and every other row white. Without a click listener no highlighting or
 * click handling is set up here.
 */
package com.selrevel.mobile.commons.adapter.viewmodel;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.selrevel.mobile.commons.adapter.SimpleListAdaper;
import com.selrevel.mobile.commons.data.view.contract.SimpleItem;
import com.selrevel.mobile.commons.enumeration.AdapterStyle;

import java.util.List;

public class SimpleSelectListAdapter extends SimpleListAdaper {

    /**
     * Position of the highlighted row. It starts at 0, so the first row shows as selected before
     * any click. A value set through setRow_index appears only after rows are rebound.
     */
    int row_index=0;

    public SimpleSelectListAdapter(Context context, View.OnClickListener onClickListener, AdapterStyle adapterStyle) {
        super(context, onClickListener, adapterStyle);
    }

    public SimpleSelectListAdapter(Context context, View.OnClickListener onClickListener, List<? extends SimpleItem> suggestionList) {
        super(context, onClickListener, suggestionList);
    }

    public SimpleSelectListAdapter(Context context, View.OnClickListener onClickListener, List<? extends SimpleItem> suggestionList, AdapterStyle adapterStyle) {
        super(context, onClickListener, suggestionList, adapterStyle);
    }

    public void setRow_index(int row_index) {
        this.row_index = row_index;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        if (onClickListener != null) {
            // The holder is styled with either a right or a left layout. The right one is used
            // whenever it exists.
            if (holder.simpleItemLayoutR != null) {
                holder.simpleItemLayoutR.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is captured at bind time. notifyDataSetChanged rebinds all
                        // rows, so the old selection turns white and the new one gray.
                        row_index = position;

                        notifyDataSetChanged();

                        onClickListener.onClick(v);
                    }
                });

                if (row_index == position) {
                    holder.simpleItemLayoutR.setBackgroundColor(Color.LTGRAY);
                } else {
                    holder.simpleItemLayoutR.setBackgroundColor(Color.WHITE);
                }
            } else {
                holder.simpleItemLayoutL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        row_index = position;

                        notifyDataSetChanged();

                        onClickListener.onClick(v);
                    }
                });

                if (row_index == position) {
                    holder.simpleItemLayoutL.setBackgroundColor(Color.LTGRAY);
                } else {
                    holder.simpleItemLayoutL.setBackgroundColor(Color.WHITE);
                }
            }
            isoverloaded = true;
        }

        super.onBindViewHolder(holder, position);
    }


}
