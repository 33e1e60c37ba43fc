/*
 * Binds one goods entry, a map of string values, into the single-column item layout: image,
 * platform label, title, current and struck-through prices, sales count, optional coupon and
 * commission badges. The enclosing multi-type list uses this provider for items whose type is
 * GoodsListAdapter.VIEW_TYPE_ONE. Tapping the row root launches WebActivity with the entry's
 * "goods_url" as the "url" extra, and does nothing when that value is null or empty.
 */
package com.dalnoren.haima.adapter.provider;

import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.dalnoren.haima.R;
import com.dalnoren.haima.activity.WebActivity;
import com.dalnoren.haima.adapter.GoodsListAdapter;
import com.dalnoren.haima.utils.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.Map;

public class GoodsLinearItemProvider extends BaseItemProvider<Map<String, Object>, BaseViewHolder> {

    @Override
    public int viewType() {
        // The list adapter routes items to providers by this value, so it must stay distinct from
        // the grid provider's type.
        return GoodsListAdapter.VIEW_TYPE_ONE;
    }

    @Override
    public int layout() {
        return R.layout.a_goods_one_item;
    }

    /**
     * Kept empty; row taps go through the click listener attached to the root layout in convert
     * instead.
     */
    @Override
    public void onClick(BaseViewHolder helper, Map<String, Object> dataMap, int position) {

    }

    @Override
    public boolean onLongClick(BaseViewHolder helper, Map<String, Object> dataMap, int position) {
        // Returning true marks long presses as consumed so they go no further.
        return true;
    }

    @Override
    public void convert(BaseViewHolder helper, Map<String, Object> dataMap, int position) {
        RoundedImageView imageView = helper.getView(R.id.image_goods_one_item);
        GlideUtils.into(mContext, (String)dataMap.get("main_image"), imageView, R.mipmap.pic_default_icon);

        String platType =  (String)dataMap.get("plattype");
        String desc = (String)dataMap.get("title");
        // Only the three entries of GOODS_PLATS are handled: each writes its own label and puts
        // tab characters before the title, five for the first two and seven for the third. An
        // unmatched platType leaves the label as a reused view last had it and the title
        // unindented.
        if (TextUtils.equals(platType, GoodsListAdapter.GOODS_PLATS[0])) {
            helper.setText(R.id.tv_goods_one_plat, "淘宝");
            desc = "\t\t\t\t\t" + desc;
        } else if (TextUtils.equals(platType, GoodsListAdapter.GOODS_PLATS[1])){
            helper.setText(R.id.tv_goods_one_plat, "京东");
            desc = "\t\t\t\t\t" + desc;
        } else if (TextUtils.equals(platType, GoodsListAdapter.GOODS_PLATS[2])) {
            helper.setText(R.id.tv_goods_one_plat, "拼多多");
            desc = "\t\t\t\t\t\t\t" + desc;
        }
        helper.setText(R.id.tv_goods_one_desc, desc);
        // String concatenation turns an absent "price" into the currency sign followed by null
        // rather than failing.
        helper.setText(R.id.tv_goods_one_nowprice, "￥" + dataMap.get("price"));
        TextView mTxtDiscount = helper.getView(R.id.tv_goods_one_discount_price);
        mTxtDiscount.setText("￥" + dataMap.get("dis_price"));
        // setFlags overwrites every existing paint flag, so anti-aliasing must be listed again
        // alongside strike-through.
        mTxtDiscount.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // A non-String "sell_nums" value makes this cast throw ClassCastException.
        helper.setText(R.id.tv_goods_one_sale_num, (String) dataMap.get("sell_nums") + "人已买");

        TextView mTxtQuan = helper.getView(R.id.tv_goods_one_ticket);
        String youHuiQuan = (String) dataMap.get("coupon_info");
        // Both branches set visibility so a reused row cannot keep the coupon or commission badge
        // of an earlier item.
        if (TextUtils.isEmpty(youHuiQuan)) {
            mTxtQuan.setVisibility(View.GONE);
        } else {
            mTxtQuan.setVisibility(View.VISIBLE);
            mTxtQuan.setText(youHuiQuan + "元券");
        }

        TextView mTxtShareEarn = helper.getView(R.id.tv_goods_one_share);
        String mEarnMoney = (String) dataMap.get("commission");
        if (TextUtils.isEmpty(mEarnMoney)) {
            mTxtShareEarn.setVisibility(View.GONE);
        } else {
            mTxtShareEarn.setVisibility(View.VISIBLE);
            mTxtShareEarn.setText("分享约赚：￥" + dataMap.get("commission"));
        }

        RelativeLayout mRelativeRoot = helper.getView(R.id.relative_goods_one_item_root);
        mRelativeRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looked up at tap time from the map captured when the row was bound.
                String url = (String) dataMap.get("goods_url");
                if (!TextUtils.isEmpty(url)) {
                    Intent intent = new Intent(mContext, WebActivity.class);
                    intent.putExtra("url", url);
                    mContext.startActivity(intent);
                }
            }
        });
    }
}
