/*
 * Feeds an AdapterView one TextView row per map in the list, and highlights the row whose position
 * equals mSelectItem. Callers set the list and the selected position, and each change calls
 * notifyDataSetChanged so the rows redraw. A tap only reports the position and id. The caller must
 * call setSelectItem for the highlight to move.
 */
package com.dalnoren.haima.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalnoren.haima.R;

import java.util.List;
import java.util.Map;

/**
 * First-level list of the category tab: each row shows "title". The selected row is blue on white,
 * the others dark on grey. A row tap reports its position and "id" to the listener.
 */
public class CategoryOneAdapter extends BaseAdapter {

    private Context mContext;
    private List<Map<String, Object>> mList;
    /**
     * Defaults to 0, so the first row shows as selected until setSelectItem is called; a value
     * outside the list highlights no row.
     */
    private int mSelectItem;
    private OnItemSelectedListener onItemSelectedListener;

    public CategoryOneAdapter(Context context) {
        mContext = context;
    }

    public void setList(List<Map<String, Object>> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public void setSelectItem(int selectItem) {
        mSelectItem = selectItem;
        notifyDataSetChanged();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the widget asks for no rows before setList.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row is reused when one is given. The layout's root is cast to TextView below,
        // so it must be one.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_category_one, parent, false);
        }
        final Map<String, Object> map = mList.get(position);
        TextView textView = (TextView) convertView;
        textView.setText((String) map.get("title"));
        boolean isSelected = position == mSelectItem;
        textView.setTextColor(ContextCompat.getColor(mContext, isSelected ? R.color.text_color_blue : R.color.text_color_0));
        textView.setBackgroundColor(ContextCompat.getColor(mContext, isSelected ? R.color.white : R.color.tabs_category_one_bg));
        // A new listener is set on every bind, because a recycled row must report its new position
        // and id, not those of the row it showed before.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemSelectedListener != null) {
                    // The "id" entry must be a String, as must "title" above, or the cast throws.
                    onItemSelectedListener.OnItemClick(position, (String) map.get("id"));
                }
            }
        });
        return convertView;
    }

    public interface OnItemSelectedListener {
        void OnItemClick(int position, String classId);
    }
}
