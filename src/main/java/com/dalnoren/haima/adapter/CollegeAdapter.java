/*
 * Binds college forum rows from string maps. The avatar and the large picture are loaded through
 * GlideUtils with a default icon as placeholder, name and time are set as text, and the
 * description line is shown only when it has content.
 */
package com.dalnoren.haima.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalnoren.haima.R;
import com.dalnoren.haima.utils.GlideUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Map;

public class CollegeAdapter extends BaseQuickAdapter<Map<String,String>,CollegeAdapter.MyViewHolder> {

    public CollegeAdapter(){
        super(R.layout.a_bbs_college_item,new ArrayList<Map<String, String>>());
    }

    @Override
    protected void convert(MyViewHolder helper, Map<String, String> item) {
        // 头像
        GlideUtils.into(mContext,item.get("avatar"),helper.mImageAvatar,R.mipmap.pic_default_icon);
        // 用户名
        helper.setText(R.id.tv_college_item_name,item.get("username"));
        // 时间
        helper.setText(R.id.tv_college_item_time,item.get("publishtime"));
        // 内容
        String desc=item.get("description");
        TextView mTxtDesc=helper.getView(R.id.tv_college_item_content);
        // TextUtils.isEmpty is true for both null and the empty string, so a missing "description"
        // key also hides the line.
        if(TextUtils.isEmpty(desc))
        {
            mTxtDesc.setVisibility(View.GONE);
        }else{
            // Rows are recycled, so visibility must be set back explicitly; otherwise a row hidden
            // for an earlier empty item would stay hidden.
            mTxtDesc.setVisibility(View.VISIBLE);
            mTxtDesc.setText(desc);
        }
        // 大图
        GlideUtils.into(mContext,item.get("image"),helper.mImageBig,R.mipmap.pic_default_icon);
    }
    
    class MyViewHolder extends BaseViewHolder{

        @BindView(R.id.image_college_item_avatar)
        CircleImageView mImageAvatar;
        @BindView(R.id.image_college_item_link)
        ImageView   mImageBig;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
