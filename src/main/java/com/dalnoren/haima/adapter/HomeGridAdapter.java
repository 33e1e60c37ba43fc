/*
 * Adapts a list of string maps to grid cells. Each cell's image is loaded through GlideUtils with
 * a default icon, and its caption is set. setList swaps the list and redraws. A subclass can reuse
 * the fields and the counting and override getView.
 */
package com.dalnoren.haima.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalnoren.haima.R;
import com.dalnoren.haima.utils.GlideUtils;

import java.util.List;
import java.util.Map;

/**
 * Sub-category grid on the home pages: each item shows "image" above "title".
 */
public class HomeGridAdapter extends BaseAdapter {

    protected Context mContext;
    /**
     * Protected so subclasses read the same list in their own getView; null until setList.
     */
    protected List<Map<String, String>> mList;

    public HomeGridAdapter(Context context) {
        mContext = context;
    }

    public void setList(List<Map<String, String>> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_home_grid, parent, false);
        }
        Map<String, String> map = mList.get(position);
        // A recycled cell is reloaded on every call, so its image and caption match the current
        // position.
        GlideUtils.into(mContext, map.get("image"), convertView.findViewById(R.id.image_home_grid_item), R.mipmap.pic_default_icon);
        ((TextView) convertView.findViewById(R.id.tv_home_grid_item)).setText(map.get("title"));
        return convertView;
    }
}
