/*
 * Multi-layout goods list in which every item gets the same view type, chosen by setItemViewType,
 * and the registered linear and grid providers render the rows of their types. GOODS_PLATS holds
 * the platform codes that RankAdapter compares against "plattype".
 */
package com.dalnoren.haima.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.dalnoren.haima.adapter.provider.GoodsGridItemProvider;
import com.dalnoren.haima.adapter.provider.GoodsLinearItemProvider;

import java.util.List;
import java.util.Map;

public class GoodsListAdapter extends MultipleItemRvAdapter<Map<String,Object>,BaseViewHolder>{

    // 第一种页面样式
    public static int VIEW_TYPE_ONE=1;
    // 第二种页面样式
    public static int VIEW_TYPE_TWO=2;

    // 商品所属平台
    public static String GOODS_PLATS[]=new String[]{"taobao","jd","pdd"};

    // 当前样式
    private int         mCurrItemViewType=VIEW_TYPE_ONE;

    /**
     * mProviderDelegate, used by registerItemProvider, is set up inside finishInitialize, which is
     * why that call has to come after super(data).
     */
    public GoodsListAdapter(@Nullable List<Map<String, Object>> data) {
        super(data);
        // 必须调用
        finishInitialize();
    }

    public void setItemViewType(int viewType)
    {
        mCurrItemViewType=viewType;
    }

    @Override
    protected int getViewType(Map<String, Object> entity) {
        return mCurrItemViewType;
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new GoodsLinearItemProvider());
        mProviderDelegate.registerProvider(new GoodsGridItemProvider());
    }

}
