/*
 * Renders ranking rows in one of two styles chosen by setType. Goods rows show image, platform,
 * title, discounted price and sales, and a tap opens the goods URL in WebActivity; user rows show
 * avatar and score. Rows use data binding: getItemView inflates through DataBindingUtil and tags
 * the root with the binding, MyViewHolder.getBinding reads that tag back, and convert casts it to
 * ARankItemBinding before filling the views.
 */
package com.dalnoren.haima.adapter;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalnoren.haima.R;
import com.dalnoren.haima.activity.WebActivity;
import com.dalnoren.haima.databinding.ARankItemBinding;
import com.dalnoren.haima.utils.GlideUtils;

import java.util.ArrayList;
import java.util.Map;

public class RankAdapter extends BaseQuickAdapter<Map<String,String>,RankAdapter.MyViewHolder> {

    private int        mType;      // 0 宝款，1海客
    public RankAdapter(){
        super(R.layout.a_rank_item,new ArrayList<Map<String, String>>());
    }
    /**
     * 0 selects the goods style and any other value selects the user style. The value is read on
     * each bind, so rows already shown keep their style until they are bound again.
     */
    public void setType(int type)
    {
        mType=type;
    }

    @Override
    protected void convert(MyViewHolder holder, Map<String, String> item) {
        final Map<String,String> dataMap=item;
        ARankItemBinding binding=(ARankItemBinding)holder.getBinding();
        binding.setItemMap(item);
        // 排名
        binding.tvRankItemRank.setText(String.valueOf(4+holder.getAdapterPosition()));
        // 宝款样式
        if(mType==0){
            // 父布局
            binding.relativeRankItemBaokuan.setVisibility(View.VISIBLE);
            binding.relativeRankItemHaike.setVisibility(View.GONE);
            // 商品图片
            GlideUtils.into(mContext,item.get("main_image"),binding.imageRankItem,R.mipmap.pic_default_icon);

            String goodsFrom=dataMap.get("plattype");
            String goodsTitle=dataMap.get("title");
            // 来源
            if(TextUtils.equals(goodsFrom,GoodsListAdapter.GOODS_PLATS[0]))
            {
                holder.setText(R.id.tv_goods_two_from,"淘宝");
                goodsTitle="\t\t\t\t\t"+goodsTitle;
            }else if(TextUtils.equals(goodsFrom,GoodsListAdapter.GOODS_PLATS[1]))
            {
                holder.setText(R.id.tv_goods_two_from,"京东");
                goodsTitle="\t\t\t\t\t"+goodsTitle;
            }else if(TextUtils.equals(goodsFrom,GoodsListAdapter.GOODS_PLATS[2]))
            {
                holder.setText(R.id.tv_goods_two_from,"拼多多");
                goodsTitle="\t\t\t\t\t\t\t"+goodsTitle;
            }
            // 设置商品描述
            holder.setText(R.id.tv_goods_two_desc,goodsTitle);
            // 折后价
            TextView mTxtDiscount=holder.getView(R.id.tv_rank_item_discount);
            // String concatenation turns a missing "dis_price" key into the text "null" after the
            // currency sign.
            mTxtDiscount.setText("￥"+dataMap.get("dis_price"));
            // 销售量
            holder.setText(R.id.tv_rank_item_sales, "已售" + dataMap.get("sell_nums"));
            // 详细信息
            binding.relativeRankItemRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String url=dataMap.get("goods_url");
                    // Rows without a goods_url ignore taps.
                    if(!TextUtils.isEmpty(url))
                    {
                        Intent intent=new Intent(mContext, WebActivity.class);
                        intent.putExtra("url",url);
                        mContext.startActivity(intent);
                    }
                }
            });
        }else{
            // 父布局
            binding.relativeRankItemBaokuan.setVisibility(View.GONE);
            binding.relativeRankItemHaike.setVisibility(View.VISIBLE);
            // 头像
            GlideUtils.into(mContext,item.get("avatar"),binding.imageRankItem,R.mipmap.pic_default_icon);
            // 佣金
            holder.setText(R.id.tv_rank_item_haike_yongjin,dataMap.get("score"));
        }
    }

    @Override
    protected View getItemView(int layoutResId, ViewGroup parent) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), layoutResId, parent, false);
        View view;
        // DataBindingUtil.inflate returns null when the layout is not a data-binding layout; the
        // base adapter's plain inflation is then used and no binding tag is set.
        if (binding == null) {
            view = super.getItemView(layoutResId, parent);
        } else {
            view = binding.getRoot();
            // This tag under BaseQuickAdapter_databinding_support is what getBinding reads back
            // for this row.
            view.setTag(R.id.BaseQuickAdapter_databinding_support, binding);
        }

        return view;
    }

    class MyViewHolder extends BaseViewHolder{

        public MyViewHolder(View view) {
            super(view);
        }

        public ViewDataBinding getBinding()
        {
            return (ViewDataBinding)itemView.getTag(R.id.BaseQuickAdapter_databinding_support);
        }
    }
}
