package com.dalnoren.haima.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalnoren.haima.R;
import com.dalnoren.haima.utils.GlideUtils;

/**
 * Picture grid of a post: the home grid's list handling, each item showing the image under "thumb".
 */
public class NineImageGridAdapter extends HomeGridAdapter {

    public NineImageGridAdapter(Context context) {
        super(context);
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
