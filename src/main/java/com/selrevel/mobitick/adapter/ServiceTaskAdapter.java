/*
 * Fills a ListView with service tasks, each row showing a title, an expandable text field and
 * either a radio button or a checkbox depending on the task mode. Checked state lives in a
 * SparseBooleanArray keyed by list position. setCheckChanged writes it when a button changes, and
 * it is read back on each getView and by getCheckedItems. Radio mode clears every flag before
 * setting the new one and redraws the list, so only one position stays checked. When a category is
 * set, tasks of other groups are drawn with a separate empty row layout instead of the task row.
 */
package com.selrevel.mobitick.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.selrevel.mobile.commons.anim.Fx;
import com.selrevel.mobitick.R;
import com.selrevel.mobitick.data.db.model.ServiceTaskEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ServiceTaskAdapter extends BaseAdapter {

    private Context mContext;
    private List<ServiceTaskEntity> mServiceTaskEntityList;

    private LayoutInflater mInflater;
    /**
     * Maps position to checked flag; positions never set read as false.
     */
    private SparseBooleanArray mSparseBooleanArray;

    /**
     * 1 and 3 select radio buttons, 2 selects checkboxes.
     */
    private int taskmode;
    /**
     * Task group to show; null shows all tasks.
     */
    private String category;

    /**
     * Clears the category filter. Like the other setter, it does not notify the adapter and keeps
     * the checked flags, which stay tied to positions rather than to tasks.
     */
    public void setmServiceTaskEntityList(List<ServiceTaskEntity> mServiceTaskEntityList) {
        this.mServiceTaskEntityList = mServiceTaskEntityList;
        this.category = null;
    }

    public void setmServiceTaskEntityList(final List<ServiceTaskEntity> mServiceTaskEntityList, final String category) {
        this.mServiceTaskEntityList = mServiceTaskEntityList;
        this.category = category;
    }

    public ServiceTaskAdapter(final Context mContext, final List<ServiceTaskEntity> mServiceTaskEntityList, final int taskmode, final String category) {
        this.mContext = mContext;
        this.mServiceTaskEntityList = mServiceTaskEntityList;
        this.mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mSparseBooleanArray = new SparseBooleanArray();
        this.taskmode = taskmode;
        this.category = category;
    }

    @Override
    public int getCount() {
        return mServiceTaskEntityList.size();
    }

    @Override
    public Object getItem(int position) {
        return mServiceTaskEntityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Read from the current configuration on every call, so the title formatting follows a
        // locale change.
        final Locale locale = mContext.getResources().getConfiguration().locale;
        final ServiceTaskEntity item = (ServiceTaskEntity) getItem(position);

        View viewToUse = null;

        // A task row is built only when no category is set or the task's group matches; otherwise
        // the else branch returns a placeholder layout.
        if(category == null || item.getTaskGroupContext().equals(category)) {
            ViewHolder holder = null;
            // A convertView is reused only if it carries a holder tag; placeholder rows never get
            // one, so they are inflated anew rather than cast.
            if (convertView != null && convertView.getTag() != null) {
                holder = (ViewHolder) convertView.getTag();
                viewToUse = convertView;
            } else {
                viewToUse = mInflater.inflate(R.layout.collapse_edit_text_item, parent, false);
                holder = new ViewHolder();

                holder.separator = viewToUse.findViewById(R.id.collapse_edit_text_separator);
                holder.titleTextView = viewToUse.findViewById(R.id.collapse_edit_title);
                holder.subtitleEditText = viewToUse.findViewById(R.id.collapse_edit_text);
                holder.checkBox = viewToUse.findViewById(R.id.collapse_check_enable);
                holder.radioButton = viewToUse.findViewById(R.id.collapse_edit_radio);

                viewToUse.setTag(holder);
            }

            holder.titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);

            final EditText subtitleEditText = holder.subtitleEditText;
            final CheckBox checkBox = holder.checkBox;
            final RadioButton radioButton = holder.radioButton;
            final TextView separator = holder.separator;

            // For taskno 7, context "A" and name "Check", the title reads "(7)-A" with "Check" on
            // a second line.
            holder.titleTextView.setText(String.format(locale, "(%s)-%s\n%s", item.getTaskno(), item.getTaskcontext(), item.getTaskname()));
            // Tapping the title toggles the text field with a slide animation, but only for tasks
            // whose text-required value is above 0.
            holder.titleTextView.setOnClickListener(v -> {
                if (item.getTextrequired().intValue() > 0) {
                    if (subtitleEditText.isShown()) {
                        Fx.slideUp(mContext, subtitleEditText);
                        subtitleEditText.setVisibility(View.GONE);
                    } else {
                        subtitleEditText.setVisibility(View.VISIBLE);
                        Fx.slideDown(mContext, subtitleEditText);
                    }
                }
            });

            // The field starts with the task name; pressing Done writes the edited text back into
            // the entity's task name.
            subtitleEditText.setText(item.getTaskname());
            // Set on every bind from this row's stored flag; a recycled row does not keep an open field.
            subtitleEditText.setVisibility(mSparseBooleanArray.get(position) && item.getTextrequired().intValue() > 0 ? View.VISIBLE : View.GONE);
            // A tap moves the cursor to the end of the text.
            subtitleEditText.setOnClickListener(v -> subtitleEditText.setSelection(subtitleEditText.getText().length()));
            subtitleEditText.setOnEditorActionListener((v, actionId, event) -> {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    item.setTaskname(subtitleEditText.getText().toString());
                }
                // Returning false leaves the Done action unconsumed, so the editor's default
                // handling still runs.
                return false;
            });

            // A separator header appears when the previous row's task context differs, and its
            // text is the task's group context.
            boolean printseparator = previousItemOfOtherCategory(item.getTaskcontext(), position);

            if (printseparator) {
                separator.setText(item.getTaskGroupContext());
                separator.setVisibility(View.VISIBLE);
            } else {
                separator.setVisibility(View.GONE);
            }

            // Modes 1 and 3 show the radio button and mode 2 the checkbox; any other mode leaves
            // both visibilities as they were.
            switch (taskmode) {
                case 3:
                case 1:
                    radioButton.setVisibility(View.VISIBLE);
                    checkBox.setVisibility(View.GONE);
                    break;
                case 2:
                    radioButton.setVisibility(View.GONE);
                    checkBox.setVisibility(View.VISIBLE);
                    break;
            }

            if (checkBox.getVisibility() == View.VISIBLE) {
                // The previous listener is removed before setChecked, so restoring this row's flag
                // fires no listener of the row's earlier task.
                checkBox.setTag(position);
                checkBox.setOnCheckedChangeListener(null);
                checkBox.setChecked(mSparseBooleanArray.get(position));
                checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> setCheckChanged(buttonView, isChecked, item, subtitleEditText));
            }
            if (radioButton.getVisibility() == View.VISIBLE) {
                // The tag carries the row position for setCheckChanged; the listener is cleared
                // before setChecked for the same reason as for the checkbox.
                radioButton.setTag(position);
                radioButton.setOnCheckedChangeListener(null);
                radioButton.setChecked(mSparseBooleanArray.get(position));
                radioButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    // Checking a radio wipes every stored flag and then stores this one;
                    // notifyDataSetChanged redraws all rows so the other radios show unchecked.
                    if (isChecked) {
                        mSparseBooleanArray.clear();
                    }
                    setCheckChanged(buttonView, isChecked, item, subtitleEditText);
                    notifyDataSetChanged();
                });
            }
        } else {
            // Rows of other groups still occupy a position, so they get this empty layout rather
            // than being dropped.
            viewToUse = mInflater.inflate(R.layout.list_row_null, parent, false);
        }

        return viewToUse;
    }

    /**
     * Compares the previous row's task context with the given one; contexts A, A, B give
     * separators at positions 0 and 2.
     */
    private boolean previousItemOfOtherCategory(String category, int position) {
        if (position > 0) {
            return !((ServiceTaskEntity) getItem(position - 1)).getTaskcontext().equals(category);
        } else {
            // always show first in list
            return true;
        }
    }

    /**
     * Stores the flag under the position taken from the button's tag. It then opens the text field
     * when checked and text is required, and closes it otherwise. The visibility checks stop an
     * animation from replaying on a field already in that state.
     */
    private void setCheckChanged(CompoundButton buttonView, boolean isChecked, ServiceTaskEntity item, EditText subtitleEditText) {
        mSparseBooleanArray.put((Integer) buttonView.getTag(), isChecked);
        if (isChecked && item.getTextrequired().intValue() > 0) {
            if (subtitleEditText.getVisibility() != View.VISIBLE) {
                subtitleEditText.setVisibility(View.VISIBLE);
                Fx.slideDown(mContext, subtitleEditText);
            }
        } else {
            if (subtitleEditText.getVisibility() != View.GONE) {
                Fx.slideUp(mContext, subtitleEditText);
                subtitleEditText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Walks every position in list order and returns the tasks whose flag is true, or an empty
     * list when nothing is checked.
     */
    public List<ServiceTaskEntity> getCheckedItems() {
        List<ServiceTaskEntity> checked = new ArrayList<ServiceTaskEntity>();
        for (int i = 0; i < mServiceTaskEntityList.size(); i++) {
            if (mSparseBooleanArray.get(i)) {
                checked.add(mServiceTaskEntityList.get(i));
            }
        }
        return checked;
    }

    /**
     * Attached as the tag of each inflated task row so reuse skips the view lookups.
     */
    private static class ViewHolder {
        TextView titleTextView;
        EditText subtitleEditText;
        CheckBox checkBox;
        RadioButton radioButton;
        TextView separator;
    }

}
