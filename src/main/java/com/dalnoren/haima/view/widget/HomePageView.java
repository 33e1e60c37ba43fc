/*
 * Builds a home-page panel for one category: it inflates its layout into itself, fills a grid with
 * the category's sublist entries, and shows a goods list below a collapsing app bar. Tapping a
 * grid entry opens either a web page or a goods list, depending on the entry's kind. refreshData
 * first loads the category's banner, then shows its first image or hides it, and only then
 * refreshes the goods list. An outside OnAppbarScrollListener is told when pull-to-refresh may
 * start (app bar fully expanded) and when a refresh has finished.
 */
package com.dalnoren.haima.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnoren.haima.R;
import com.dalnoren.haima.activity.GoodsListActivity;
import com.dalnoren.haima.activity.WebActivity;
import com.dalnoren.haima.adapter.HomeGridAdapter;
import com.dalnoren.haima.bean.BaseDataBean;
import com.dalnoren.haima.data.DataUrl;
import com.dalnoren.haima.retrofit.utils.BaseListener;
import com.dalnoren.haima.retrofit.utils.MyBasePresenter;
import com.dalnoren.haima.utils.GlideUtils;
import com.dalnoren.haima.view.MyGridView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class HomePageView extends RelativeLayout{

    @BindView(R.id.gridview_home_page)
    MyGridView mGridView;
    @BindView(R.id.filter_home_page)
    FilterView filterView;
    @BindView(R.id.goodsview_home_page)
    GoodsListView mGoodsListView;
    @BindView(R.id.appbar_home_page)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.image_home_page_top)
    ImageView mImageRecomd;

    private HomeGridAdapter mAdapter;
    private Context mContext;
    private View mView;

    /**
     * Category record passed in by the caller; its "id" serves as the banner request's gcid and
     * the goods list's first-level id, and its "sublist" feeds the grid. The attribute-set
     * constructors supply an empty map, so both lookups return null there.
     */
    private Map<String, Object> mCategoryMap;

    private int mAppBarBannerScrollDistance;
    public int mToolbarAlpha = 0;
    /**
     * Holds the last value sent to onRefreshEnable: true only while the app bar is fully expanded.
     */
    public boolean isCanRefresh = true;

    /**
     * The category map is stored before initView runs, since initView reads it.
     */
    public HomePageView(Context context, Map<String, Object> categoryMap) {
        super(context);
        this.mContext = context;
        this.mCategoryMap = categoryMap;
        initView();
    }


    public HomePageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        this.mCategoryMap = new HashMap<>();
        initView();
    }

    public HomePageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        this.mCategoryMap = new HashMap<>();
        initView();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView(){
        // With attachToRoot true, the layout becomes this view's children and inflate returns this
        // view itself, so the bindings search this view's own tree.
        this.mView = LayoutInflater.from(mContext).inflate(R.layout.view_home_page, this);
        ButterKnife.bind(this, mView);

        List<Map<String,String>> list = (List<Map<String,String>>) mCategoryMap.get("sublist");

        mAdapter = new HomeGridAdapter(mContext);
        mAdapter.setList(list);
        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The sublist is read again from the map at click time, and the clicked position
                // indexes straight into it.
                List<Map<String,String>> list = (List<Map<String, String>>) mCategoryMap.get("sublist");
                Map<String, String> mapItem = list.get(position);

                // Entries of kind "linkurl" open their url in WebActivity and are ignored when the
                // url is null or empty; every other kind opens GoodsListActivity with the entry's
                // title, and its id passed as "gcid_2".
                if(TextUtils.equals(mapItem.get("kind"), "linkurl")){
                    String url = mapItem.get("url");
                    if(!TextUtils.isEmpty(url)){
                        Intent intent = new Intent(mContext, WebActivity.class);
                        intent.putExtra("url", url);
                        intent.putExtra("isGoods", true);
                        mContext.startActivity(intent);
                    }
                }else{
                    Intent intent = new Intent(mContext, GoodsListActivity.class);
                    intent.putExtra("title", mapItem.get("title"));
                    intent.putExtra("gcid_2", mapItem.get("id"));
                    mContext.startActivity(intent);
                }
            }
        });

        mAppBarBannerScrollDistance = AutoSizeUtils.dp2px(mContext, 100);
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Math.abs(offset) <= 0 holds only for offset 0, i.e. a fully expanded app bar;
                // for example, an offset of -30 after scrolling up gives false. The result is
                // pushed to the listener on every offset change, not only when it flips.
                isCanRefresh = Math.abs(verticalOffset) <= 0;
                onRefreshEnable(isCanRefresh);
            }
        });

        // Tab selection is ignored here; only the switch of layout mode is passed on to the goods
        // list.
        filterView.setOnTabSelectedListener(new FilterView.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int type) {

            }

            @Override
            public void onLayoutManagerChanged(boolean isLinearManager) {
                mGoodsListView.changeLayoutManager(isLinearManager);
            }
        });

        // Ties the goods list to this category's id before any refresh.
        mGoodsListView.setGoodsGcid1((String) mCategoryMap.get("id"));
        // On the success path, the finished signal comes from here, once the goods list reports
        // its load finished, rather than from the banner callback.
        mGoodsListView.setOnLoadMoreFinishListener(new GoodsListView.OnLoadMoreFinishListener() {
            @Override
            public void onLoadMoreFinished() {
                onRefreshFinished();
            }
        });

    }

    /**
     * Entry point for a refresh; the goods list is refreshed only after the banner request
     * succeeds, and it gets the same force flag.
     */
    public void refreshData(boolean isForceRefresh){
        getBanner(isForceRefresh);
    }


    private void getBanner(final boolean isForceRefresh) {
        //获取推荐图
        HashMap<String, String> params = new HashMap<>();
        // The category id is sent as "gcid" so the banner matches this panel's category.
        params.put("gcid", (String) mCategoryMap.get("id"));
        MyBasePresenter.getInstance(mContext)
                .progressShow(false, "加载中...")
                .addRequestParams(params)
                .postNetData(DataUrl.getUrl("banner_list"), new BaseListener() {
                    @Override
                    public void onSuccess(BaseDataBean data) {
                        // Only the first banner's image is shown; a null or empty list hides the
                        // image view instead.
                        List<Map<String, String>> mBannerList = (List<Map<String, String>>) data.response;
                        if (mBannerList != null && !mBannerList.isEmpty()) {
                            mImageRecomd.setVisibility(View.VISIBLE);
                            GlideUtils.into(mContext, mBannerList.get(0).get("main_image"), mImageRecomd, R.mipmap.pic_default_icon);
                        } else {
                            mImageRecomd.setVisibility(View.GONE);
                        }
                        // The app bar is made visible once a banner response arrives, whether or
                        // not it held an image.
                        mAppBarLayout.setVisibility(View.VISIBLE);
                        mGoodsListView.refreshData(isForceRefresh);
                    }

                    // On failure or error no goods-list refresh is started, so the finished signal
                    // is sent here directly.
                    @Override
                    public void onFailure(BaseDataBean data) {
                        onRefreshFinished();
                    }

                    @Override
                    public void onError(String errormsg) {
                        onRefreshFinished();
                    }
                });
    }


    /**
     * A single optional observer: setting a new one replaces the old one, and null turns
     * notifications off.
     */
    private OnAppbarScrollListener onAppbarScrollListener;
    public void setOnAppbarScrollListener(OnAppbarScrollListener onAppbarScrollListener){
        this.onAppbarScrollListener = onAppbarScrollListener;
    }

    /**
     * Both forwarders do nothing when no listener is set.
     */
    private void onRefreshEnable(boolean isRefreshEnable){
        if(onAppbarScrollListener != null){
            onAppbarScrollListener.onRefreshEnable(isRefreshEnable);
        }
    }

    private void onRefreshFinished(){
        if(onAppbarScrollListener != null){
            onAppbarScrollListener.onRefreshFinished();
        }
    }

    /**
     * Implemented by the caller: onRefreshEnable reports whether pull-to-refresh may start, and
     * onRefreshFinished ends a refresh begun with refreshData.
     */
    public interface OnAppbarScrollListener{
        void onRefreshEnable(boolean isRefreshEnable);
        void onRefreshFinished();
    }
}
