package com.dalnoren.haima.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dalnoren.haima.R;
import com.dalnoren.haima.utils.GlideUtils;

import java.util.ArrayList;
import java.util.Map;

/**
 * Picture grid of a post: each item shows the image under "thumb".
 */
public class NineImageGridAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<Map<String, String>> mList;

    public NineImageGridAdapter(Context context) {
        mContext = context;
    }

    public void setList(ArrayList<Map<String, String>> list) {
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_nine_image, parent, false);
        }
        GlideUtils.into(mContext, mList.get(position).get("thumb"), (ImageView) convertView, R.mipmap.pic_default_icon);
        return convertView;
    }
}
