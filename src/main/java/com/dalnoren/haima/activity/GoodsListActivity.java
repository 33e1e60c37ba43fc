/*
 * Shows a goods list filtered by the values in the starting intent: a title, a search key and two
 * category ids. The top bar shows the search key when present, otherwise the title. Exactly one
 * query criterion is passed to GoodsListView, chosen in the order gcid_1, gcid_2, search key; then
 * the first load runs. The filter view's layout toggle is forwarded to the list.
 */
package com.dalnoren.haima.activity;

import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnoren.haima.R;
import com.dalnoren.haima.view.TopBarView;
import com.dalnoren.haima.view.widget.FilterView;
import com.dalnoren.haima.view.widget.GoodsListView;

/**
 *  商品列表
 */

public class GoodsListActivity extends BaseActivity {

    @BindView(R.id.topbar_goods_list)
    TopBarView mTopbar;
    @BindView(R.id.filter_goods_list)
    FilterView mFilterView;
    @BindView(R.id.goods_list_view)
    GoodsListView mGoodsView;
    private String mSearchKey;
    private String title;
    private int mCurrPage=1;
    private int mPlatType=-1;
    private String mGcid1;
    private String mGcid2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_list);
        ButterKnife.bind(this);

        // All four extras are optional; a missing one reads as null.
        title = getIntent().getStringExtra("title");
        mSearchKey = getIntent().getStringExtra("searchkey");
        mGcid1 = getIntent().getStringExtra("gcid_1");
        mGcid2 = getIntent().getStringExtra("gcid_2");

        mTopbar.setBlueTheme(true);
        // The search key takes precedence over the title in the top bar.
        if (!TextUtils.isEmpty(mSearchKey)){
            mTopbar.setTitle(mSearchKey);
        }else {
            mTopbar.setTitle(title);
        }

        mFilterView.setOnTabSelectedListener(new FilterView.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int type) {

            }

            @Override
            public void onLayoutManagerChanged(boolean isLinearManager) {
                mGoodsView.changeLayoutManager(isLinearManager);
            }
        });

        // Only the first non-empty value is used; an intent with both gcid_1 and searchkey shows
        // the key as the title but queries by gcid_1. If all three are empty, no criterion is set
        // before the refresh.
        if (!TextUtils.isEmpty(mGcid1)){
            mGoodsView.setGoodsGcid1(mGcid1);
        }else if (!TextUtils.isEmpty(mGcid2)){
            mGoodsView.setGoodsGcid2(mGcid2);
        }else if (!TextUtils.isEmpty(mSearchKey)){
            mGoodsView.setSearchKey(mSearchKey);
        }
        //进行查询
        mGoodsView.refreshData(false);

    }

    @Override
    protected boolean isNeedInitStatusBar() {
        return false;
    }
}
