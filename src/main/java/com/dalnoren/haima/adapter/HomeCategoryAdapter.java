/*
 * Shows home-screen category tiles, one rounded image per map loaded from its "main_image" URL,
 * with a default icon as placeholder. Tapping a tile shows a fixed toast and does not read the
 * item.
 */
package com.dalnoren.haima.adapter;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalnoren.haima.R;
import com.dalnoren.haima.data.Global;
import com.dalnoren.haima.utils.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.Map;

public class HomeCategoryAdapter extends BaseQuickAdapter<Map<String,String>,HomeCategoryAdapter.MyViewHolder>{
    public HomeCategoryAdapter() {
        // Starts empty; the tiles come from data handed to the base adapter later.
        super(R.layout.a_home_category_item, new ArrayList<Map<String, String>>());
    }

    @Override
    protected void convert(MyViewHolder helper, Map<String, String> item) {
        String url=item.get("main_image");
        GlideUtils.into(mContext,url,helper.mImage,R.mipmap.pic_default_icon);
        // The click listener is set again on each bind, replacing the one left from the row's
        // previous item.
        helper.mImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Global.showToast("底部分类",mContext);
            }
        });
    }

    class MyViewHolder extends BaseViewHolder{
        @BindView(R.id.image_home_category_item)
        RoundedImageView mImage;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
