/*
 * Shows a list of posts, each a string map with an avatar, user name, publish time, optional
 * description and one image. convert fills a row from its map, hiding the description when it is
 * empty, and wraps the single image URL in a one-entry list for a nested grid adapter. The
 * holder's avatar and grid fields are set by ButterKnife in its constructor, so convert can use
 * them directly.
 */
package com.dalnoren.haima.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalnoren.haima.R;
import com.dalnoren.haima.utils.GlideUtils;
import com.dalnoren.haima.view.MyGridView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SuCaiAdapter extends BaseQuickAdapter<Map<String, String>, SuCaiAdapter.MyViewHolder> {

    public SuCaiAdapter() {
        // Starts with an empty list; rows appear only once data is supplied to the adapter later.
        super(R.layout.a_bbs_sucai_item, new ArrayList<Map<String, String>>());
    }

    @Override
    protected void convert(MyViewHolder holder, Map<String, String> itemData) {
        GlideUtils.into(mContext, itemData.get("avatar"), holder.mImageAvatar, R.mipmap.pic_default_icon);
        holder.setText(R.id.tv_sucai_item_name, itemData.get("username"));
        holder.setText(R.id.tv_sucai_item_time, itemData.get("publishtime"));
        String desc = itemData.get("description");
        TextView mTxtDesc = holder.getView(R.id.tv_sucai_item_content);
        // Visibility is set in both branches because rows are reused, so a row that once hid its
        // description must show it again for the next item.
        if (TextUtils.isEmpty(desc)) {
            mTxtDesc.setVisibility(View.GONE);
        } else {
            mTxtDesc.setVisibility(View.VISIBLE);
            mTxtDesc.setText(desc);
        }

        // The grid expects maps keyed "thumb"; one map is built from "image", which may be null if
        // the key is absent.
        String image = itemData.get("image");
        ArrayList<Map<String, String>> imageList = new ArrayList<>();
        Map<String, String> map = new HashMap<>();
        map.put("thumb", image);
        imageList.add(map);

        // A fresh grid adapter is created on every bind, so the grid never keeps images from the
        // item a reused row showed before.
        NineImageGridAdapter mAdapter = new NineImageGridAdapter(mContext);
        mAdapter.setList(imageList);
        holder.mGridView.setAdapter(mAdapter);

    }
    class MyViewHolder extends BaseViewHolder {

        @BindView(R.id.image_sucai_item_avatar)
        CircleImageView mImageAvatar;
        @BindView(R.id.grid_sucai_item)
        MyGridView mGridView;

        public MyViewHolder(View view) {
            super(view);
            // Binding here fills mImageAvatar and mGridView, which convert relies on being
            // non-null.
            ButterKnife.bind(this, view);
        }
    }
}
