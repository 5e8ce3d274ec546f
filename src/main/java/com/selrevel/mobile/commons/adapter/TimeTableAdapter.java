/*
 * Feeds a ListView-style widget with one row per TimetableEntity, showing a weekday name and two
 * open-close time ranges. getView inflates a row only when no recycled view is offered, and it
 * caches the row's three TextViews in a ViewHolder stored as the view's tag, so a reused row skips
 * the lookups. The list given to the constructor is kept as is and read on every call.
 */
package com.selrevel.mobile.commons.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selrevel.mobile.commons.R;
import com.selrevel.mobile.commons.data.db.model.TimetableEntity;

import java.text.DateFormatSymbols;
import java.util.List;

public class TimeTableAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<TimetableEntity> mTimetableEntityList;

    public TimeTableAdapter(Context con, List<TimetableEntity> timetableEntities) {
        mTimetableEntityList = timetableEntities;
        // The inflater is fetched once from the context's system services and reused for every
        // row.
        mInflater = (LayoutInflater)con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mTimetableEntityList.size();
    }

    @Override
    public Object getItem(int position) {
        return mTimetableEntityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View v;
        ViewHolder holder;

        if (convertView ==null){
            holder = new ViewHolder();
            v = mInflater.inflate(R.layout.list_timtetable_item, parent, false);
            holder.weekday = (TextView) v.findViewById(R.id.item_weekday);
            holder.openclose1 = (TextView) v.findViewById(R.id.item_openclose1);
            holder.openclose2 = (TextView) v.findViewById(R.id.item_openclose2);
            v.setTag(holder);
        }
        else{
            v = convertView;
            // Views created here always carry a ViewHolder tag, which the cast relies on for any
            // view this adapter handed out earlier.
            holder = (ViewHolder)v.getTag();
        }

        TextView weekday = holder.weekday;
        TextView openclose1 = holder.openclose1;
        TextView openclose2 = holder.openclose2;

        TimetableEntity timetableEntity = (TimetableEntity)getItem(position);

        // getWeekdays is indexed by the Calendar day constants, so a stored weekday of 1 shows the
        // default locale's name for Sunday and 7 shows Saturday. A new symbols object is built on
        // each call.
        String[] weekdays = new DateFormatSymbols().getWeekdays();
        weekday.setText(weekdays[timetableEntity.getWeekday().intValue()]);
        // With open 08:00 and close 12:00 the text reads 08:00-12:00, and String.format writes a
        // null value as the word null.
        openclose1.setText(String.format("%s-%s", timetableEntity.getSecureOpen1(), timetableEntity.getSecureClose1()));
        openclose2.setText(String.format("%s-%s", timetableEntity.getSecureOpen2(), timetableEntity.getSecureClose2()));


        return v;
    }


    private static class ViewHolder {
        TextView weekday;
        TextView openclose1;
        TextView openclose2;
    }

}
