package com.dalnoren.haima.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnoren.haima.R;
import com.dalnoren.haima.utils.GlideUtils;

import java.util.List;
import java.util.Map;

/**
 * Second-level grid of the category tab: each item shows "image" above "title".
 */
public class CategoryTwoAdapter extends BaseAdapter {

    private Context mContext;
    private List<Map<String, String>> mList;

    public CategoryTwoAdapter(Context context) {
        mContext = context;
    }

    public void setList(List<Map<String, String>> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_category_two, parent, false);
        }
        Map<String, String> map = mList.get(position);
        GlideUtils.into(mContext, map.get("image"), (ImageView) convertView.findViewById(R.id.image_category_two_item), R.mipmap.pic_default_icon);
        ((TextView) convertView.findViewById(R.id.tv_category_two_item)).setText(map.get("title"));
        return convertView;
    }
}
