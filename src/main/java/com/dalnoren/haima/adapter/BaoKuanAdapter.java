/*
 * Fills forum rows from string maps: each row shows an avatar, name, time, text and a one-image
 * grid, plus a button that copies a fixed text to the clipboard. The holder's fields are filled by
 * ButterKnife when the holder is built, so convert can use them directly.
 */
package com.dalnoren.haima.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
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

public class BaoKuanAdapter extends BaseQuickAdapter<Map<String,String>,BaoKuanAdapter.MyViewHolder>{

    public BaoKuanAdapter(){
        // Starts with an empty list; rows are supplied later through the base adapter.
        super(R.layout.a_bbs_baokuan_item,new ArrayList<Map<String, String>>());
    }
    @Override
    protected void convert(MyViewHolder helper, Map<String, String> item) {
        // 头像
        GlideUtils.into(mContext,item.get("avatar"),helper.mImageAvatar,R.mipmap.pic_default_icon);
        // 用户名
        helper.setText(R.id.tv_baokuan_item_name,item.get("username"));
        // 时间
        helper.setText(R.id.tv_baokuan_item_time,item.get("publishtime"));
        // 内容
        helper.setText(R.id.tv_baokuan_item_content,item.get("description"));
        // 图片
        String image=item.get("image");
        // 转换
        ArrayList<Map<String,String>> mImages=new ArrayList<>();
        // NineImageGridAdapter is given a list of maps keyed by "thumb", so the single "image"
        // value is wrapped as a one-entry list; a null image still yields one entry.
        Map<String,String> map=new HashMap<>();
        map.put("thumb",image);
        mImages.add(map);
        // A new grid adapter is built on every bind, so a recycled row never shows the previous
        // item's image.
        NineImageGridAdapter mAdapter=new NineImageGridAdapter(mContext);
        mAdapter.setList(mImages);
        helper.mGridView.setAdapter(mAdapter);
        // 复制评论
        TextView mTxtCopy=helper.getView(R.id.tv_baokuan_item_copy_comment);
        mTxtCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager cm= (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the string resource, not anything from the item, so every row copies the
                // same text.
                ClipData mClipData=ClipData.newPlainText("Label",mContext.getResources().getString(R.string.bbs_baokuan_copy));
                cm.setPrimaryClip(mClipData);
            }
        });
    }



    class MyViewHolder extends BaseViewHolder{

        @BindView(R.id.image_baokuan_item_avatar)
        CircleImageView mImageAvatar;
        @BindView(R.id.grid_baokuan_item)
        MyGridView mGridView;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
