/*
 * Builds the home "featured" tab as one compound view: it inflates its layout into itself, binds
 * the child views, and wires a banner touch area, a collapsing app bar, a notice marquee, a
 * category grid, a per-platform recommendation strip and three paged goods lists. Data comes in
 * two ways: setGoodsCategoryMap fills the grid, and refreshData posts a request whose success
 * fills the background, the eight icons and the platform-0 strip, then loads the goods of the
 * current tab. Every outward event goes to a single OnBannerSlideListener and is dropped while
 * none is set. The touch coordinates, mCategoryMap, mRecomdMap and mCurrTabPosition are state
 * shared between these callbacks.
 */
package com.dalnoren.haima.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.dalnoren.haima.R;
import com.dalnoren.haima.activity.GoodsListActivity;
import com.dalnoren.haima.activity.WebActivity;
import com.dalnoren.haima.adapter.HomeCategoryAdapter;
import com.dalnoren.haima.adapter.HomeGridAdapter;
import com.dalnoren.haima.adapter.ViewPagerAdapter;
import com.dalnoren.haima.bean.BaseDataBean;
import com.dalnoren.haima.data.DataUrl;
import com.dalnoren.haima.data.Global;
import com.dalnoren.haima.retrofit.utils.BaseListener;
import com.dalnoren.haima.retrofit.utils.MyBasePresenter;
import com.dalnoren.haima.utils.GlideUtils;
import com.dalnoren.haima.view.MyGridView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.sunfusheng.marqueeview.MarqueeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * - 首页精选view
 */

public class HomeJingXuanView extends RelativeLayout {
    /**
     * Its touch listener in initView turns raw gestures into banner slide, click and change
     * callbacks.
     */
    @BindView(R.id.view_jx_banner_placeholder)
    View mBannerPlaceHolder;
    @BindView(R.id.marqueeView_home_frag)
    MarqueeView mTxtGongGao; // 通知
    @BindView(R.id.gridview_home_jx)
    MyGridView mGridView;
    @BindView(R.id.appbar_home_jx)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.viewpager_home_jx)
    ViewPager mViewPager;
    @BindView(R.id.tablayout_home_jx)
    XTabLayout xTabLayout;
    @BindView(R.id.linear_home_jx_header_cover)
    LinearLayout mLinearHeaderCover;
    @BindView(R.id.image_home_jx_layout_change)
    ImageView mImageLayoutManager;

    // 精选图标
    @BindView(R.id.image_home_jx_recomd)
    RoundedImageView mImageEight1;
    @BindView(R.id.image_home_category_0)
    RoundedImageView mImageEight2;
    @BindView(R.id.image_home_category_1)
    RoundedImageView mImageEight3;
    @BindView(R.id.image_home_category_2)
    RoundedImageView mImageEight4;
    @BindView(R.id.image_home_category_3)
    RoundedImageView mImageEight5;
    @BindView(R.id.image_home_category_4)
    RoundedImageView mImageEight6;

    @BindView(R.id.image_home_category_5)
    RoundedImageView mImageEight7;
    @BindView(R.id.image_home_category_6)
    RoundedImageView mImageEight8;

    @BindView(R.id.image_homepage_hot_category_bg)
    ImageView mImageBg; //精选更多背景

    @BindView(R.id.tv_home_category_tianmao)
    TextView mTxtTianMao; //天猫精选
    @BindView(R.id.tv_home_category_jingdong)
    TextView mTxtJingDong; //京东精选
    @BindView(R.id.tv_home_category_pinduoduo)
    TextView mTxtPinDuoDuo;//拼多多精选

    /**
     * Element i shows item i of the "index-recom" list in getHomeRecomd, and is hidden when the
     * list is shorter.
     */
    RoundedImageView[] mImageEights; // 每个精选的ImageView 添加到数组里

    /**
     * The index matches the platform index of changRecomdPingTai and its key array: 0 tmall, 1 jd,
     * 2 pdd.
     */
    TextView[] mTxtPingTais;

    @BindView(R.id.image_home_category_bottom)
    RoundedImageView mImageRecomd; //推荐图片
    @BindView(R.id.recyclerview_home_category_bottom)
    RecyclerView mRecyclerViewCategory;

    private Context mContext;
    private View mView;

    /**
     * Its "sublist" is the list given to the grid adapter, so a clicked grid position indexes the
     * same list.
     */
    private Map<String, Object> mCategoryMap; //分类Map
    /**
     * Stays null until the first successful recommendation request, and changRecomdPingTai returns
     * early while it is null.
     */
    private Map<String, Object> mRecomdMap; //首页推荐信息
    /**
     * Set on page selection; after a successful request, only this tab's goods list is reloaded.
     */
    private int mCurrTabPosition;
    /**
     * The pixel value of 100dp, the app bar offset at which the reported alpha reaches 255.
     */
    private int mAppBarBannerScrollDistance;
    private HomeGridAdapter mGridAdapter; //分类gridAdapter
    private HomeCategoryAdapter mCategoryAdapter;
    /**
     * Holds one GoodsListView per tab, and the index is both the tab position and the platform
     * type.
     */
    private ArrayList<View> mViewList;

    /**
     * Each constructor keeps the context and runs initView, so the view is fully built however it
     * is created.
     */
    public HomeJingXuanView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public HomeJingXuanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public HomeJingXuanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }


    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        mView = LayoutInflater.from(mContext).inflate(R.layout.view_home_jingxuan, this);
        // Binding must come before the arrays at the next step, because the bound fields are null
        // until now.
        ButterKnife.bind(this, mView);

        mImageEights = new RoundedImageView[]{mImageEight1, mImageEight2, mImageEight3, mImageEight4, mImageEight5, mImageEight6, mImageEight7, mImageEight8};
        mTxtPingTais = new TextView[]{mTxtTianMao, mTxtJingDong, mTxtPinDuoDuo};

        mBannerPlaceHolder.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // ACTION_DOWN starts a gesture: it stores the time and x, re-arms isStartTouching
                // and reports that a touch began.
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mBannerClickDownTime = System.currentTimeMillis();
                        isStartTouching = true;
                        onBannerSlide(true);
                        startX = Math.abs(motionEvent.getX());
                        break;
                    case MotionEvent.ACTION_UP:
                        // Tap test: if 30dp is 90px, lifting 40px from the start after 120 ms
                        // counts as a click, but the same lift after 200 ms does not.
                        long clickTime = System.currentTimeMillis() - mBannerClickDownTime;
                        // A false value means a move already fired a banner change, so the same
                        // gesture cannot also click.
                        if (isStartTouching) {
                            endX = Math.abs(motionEvent.getX());
                            mDistanceX = endX - startX;
                            if (Math.abs(mDistanceX) < AutoSizeUtils.dp2px(mContext, 30) && clickTime < 150) {
                                onBannerClick();
                            }
                        }
                        onBannerSlide(false);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (isStartTouching) {
                            endX = Math.abs(motionEvent.getX());
                            mDistanceX = endX - startX;
                            // One change fires per gesture once the move passes 30dp, and clearing
                            // the flag stops later moves from firing again. From x=300 to x=200
                            // gives -100, a leftward move, which requests the next banner.
                            if (Math.abs(mDistanceX) > AutoSizeUtils.dp2px(mContext, 30)) {
                                isStartTouching = false;
                                if (mDistanceX < 0) {
                                    onBannerChanged(true);
                                } else
                                    onBannerChanged(false);
                            }
                        }
                        break;
                    // A cancel resumes autoplay and reports the end of the touch only if the
                    // finger had moved right. The next ACTION_DOWN re-arms isStartTouching.
                    case MotionEvent.ACTION_CANCEL:
                        onBannerStartPlay();
                        endX = Math.abs(motionEvent.getX());
                        mDistanceX = endX - startX;
                        if (mDistanceX > 0) {
                            onBannerSlide(false);
                        }
                        break;
                }
                // Returning true on ACTION_DOWN is what keeps the MOVE and UP events of the
                // gesture coming to this listener.
                return true; // 消费banner占位区域的全部触摸事件
            }
        });

        // Any touch on the header cover reports the end of the banner touch. Returning false lets
        // the event continue to normal handling.
        mLinearHeaderCover.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                onBannerSlide(false);
                return false;
            }
        });

        mAppBarBannerScrollDistance = AutoSizeUtils.dp2px(mContext, 100); // 滑动这么多距离，toolbar就不透明了
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Integer arithmetic: with 300px as the distance, an offset of -150 gives
                // 150*255/300 = 127, and an offset of -400 gives 340, which is clamped to 255.
                mToolbarAlpha = (Math.abs(verticalOffset) * 255 / mAppBarBannerScrollDistance);
                mToolbarAlpha = mToolbarAlpha <= 255 ? mToolbarAlpha : 255;
                if (onBannerSlideListener != null) {
                    onBannerSlideListener.onTabBgAlpha(mToolbarAlpha);
                }
                // Refresh is allowed only when the bar is fully expanded (offset 0), and every
                // offset change reports the current value.
                isCanRefresh = Math.abs(verticalOffset) <= 0;
                onRefreshEnable(isCanRefresh);
            }
        });
        mTxtGongGao.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int postion, TextView textView) {
                // A notice tap only shows a toast with its position.
                Global.showToast("公告" + postion, mContext);
            }
        });
        // The notice lines are fixed strings set once at build time.
        List<String> info = new ArrayList<>();
        info.add("海马盒子上线了，快来领取福利哦");
        info.add("你想要的优惠这里应有尽有");
        mTxtGongGao.startWithList(info);

        mGridAdapter = new HomeGridAdapter(mContext);
        mGridView.setAdapter(mGridAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // mCategoryMap must have been set by setGoodsCategoryMap before the first grid
                // click.
                List<Map<String, String>> list = (List<Map<String, String>>) mCategoryMap.get("sublist");
                Map<String, String> map = list.get(position);
                // Kind "linkurl" opens the web page when url is non-empty and does nothing when it
                // is empty. Any other kind opens a goods list with the item's title and id.
                if (TextUtils.equals(map.get("kind"), "linkurl")) { // 是链接
                    String url = map.get("url");
                    if (!TextUtils.isEmpty(url)) {
                        Intent intent = new Intent(mContext, WebActivity.class);
                        intent.putExtra("url", url);
                        intent.putExtra("isGoods", true);
                        mContext.startActivity(intent);
                    }
                } else { // 不是链接可以去获取三级分类
                    Intent intent = new Intent(mContext, GoodsListActivity.class);
                    intent.putExtra("title", map.get("title"));
                    intent.putExtra("gcid_2", map.get("id"));
                    mContext.startActivity(intent);
                }
            }
        });

        mRecyclerViewCategory.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mCategoryAdapter = new HomeCategoryAdapter();
        mRecyclerViewCategory.setAdapter(mCategoryAdapter);

        String[] mTabTitles = new String[]{"淘宝精选", "京东精选", "拼多多精选"};
        mViewList = new ArrayList<>();
        // Each page's load-more finish is forwarded as onRefreshFinished, so the listener learns
        // when a page has finished loading.
        for (int i = 0; i < mTabTitles.length; i++) {
            // Platform type i (0 taobao, 1 jd, 2 pdd) corresponds to tab title i.
            GoodsListView view = new GoodsListView(mContext, false);
            view.setPlatType(i);
            mViewList.add(view);
            view.setOnLoadMoreFinishListener(new GoodsListView.OnLoadMoreFinishListener() {
                @Override
                public void onLoadMoreFinished() {
                    onRefreshFinished();
                }
            });
        }
        ViewPagerAdapter mAdapter = new ViewPagerAdapter(mViewList, mTabTitles);
        mViewPager.setAdapter(mAdapter);
        // Linking the tabs to the pager makes the tab labels come from the titles given to the
        // adapter.
        xTabLayout.setupWithViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Selecting a page records its index and asks that page to refresh with false.
                mCurrTabPosition = position;
                ((GoodsListView) mViewList.get(position)).refreshData(false);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Starts selected. In onClick, selected maps to changeLayoutManager(false) and unselected
        // maps to changeLayoutManager(true).
        mImageLayoutManager.setSelected(true); //切换布局图标
    }

    /**
     * The map must contain "sublist", because grid clicks later index this same list.
     */
    public void setGoodsCategoryMap(Map<String, Object> map) {
        mCategoryMap = map;
        // 设置三级分类listView
        List<Map<String, String>> list = (List<Map<String, String>>) mCategoryMap.get("sublist");
        mGridAdapter.setList(list);
    }

    @OnClick({R.id.image_home_jx_layout_change, R.id.tv_home_category_tianmao, R.id.tv_home_category_jingdong,
            R.id.tv_home_category_pinduoduo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_home_jx_layout_change: // 切换RecyclerView的布局样式
                // The state is toggled before it is read, so the first tap from the initial
                // selected state switches every page to the linear layout.
                mImageLayoutManager.setSelected(!mImageLayoutManager.isSelected());
                if (mImageLayoutManager.isSelected()) {
                    changeLayoutManager(false);
                } else
                    changeLayoutManager(true);
                break;

            case R.id.tv_home_category_tianmao:// 天猫精选
                changRecomdPingTai(0);
                break;
            case R.id.tv_home_category_jingdong:
                changRecomdPingTai(1);
                break;
            case R.id.tv_home_category_pinduoduo:
                changRecomdPingTai(2);
                break;
        }
    }

    /**
     * Does nothing before a successful getHomeRecomd, and each platform list must hold at
     * least one item. An empty list throws at get(0). The first item is the large image, and the
     * rest fill the horizontal list.
     */
    private void changRecomdPingTai(int pingTaiIndex) { //切换平台
        if (mRecomdMap == null) return;
        // The key order must match mTxtPingTais so that the highlighted label and the loaded data
        // agree.
        String[] mPingTaiKeys = {"recom-tmall", "recom-jd", "recom-pdd"};
        // Every label is recolored, but only the chosen platform's data is loaded.
        for (int i = 0; i < mTxtPingTais.length; i++) {
            if (i == pingTaiIndex) {
                mTxtPingTais[i].setTextColor(ContextCompat.getColor(mContext, R.color.text_color_blue));

                List<Map<String, String>> mList = (List<Map<String, String>>) mRecomdMap.get(mPingTaiKeys[i]);
                GlideUtils.into(mContext, mList.get(0).get("main_image"), mImageRecomd, R.mipmap.pic_default_icon);
                // subList returns a view of mList, not a copy, and a one-item list gives an empty
                // horizontal list.
                List<Map<String, String>> mRecyclerList = mList.subList(1, mList.size());
                mCategoryAdapter.setNewData(mRecyclerList);

            } else {
                mTxtPingTais[i].setTextColor(ContextCompat.getColor(mContext, R.color.text_color_1));
            }
        }
    }

    /**
     * Applies the same layout to all three pages so they stay consistent.
     */
    private void changeLayoutManager(boolean isLinearLayout) {//切换GoodsListView的布局
        for (int i = 0; i < mViewList.size(); i++) {
            GoodsListView goodsListView = (GoodsListView) mViewList.get(i);
            goodsListView.changeLayoutManager(isLinearLayout);
        }
    }

    /**
     * Only starts the recommendation request; the goods list reload happens inside its success
     * callback.
     */
    public void refreshData() {
        getHomeRecomd();
    }

    private void getHomeRecomd() {
        HashMap<String, String> params = new HashMap<>();
        MyBasePresenter.getInstance(mContext).progressShow(false, "加载中...")
                .addRequestParams(params).postNetData(DataUrl.getUrl("recom_list"), new BaseListener() {
            @Override
            public void onSuccess(BaseDataBean data) {
                // The response is used as a map keyed by "index-recom-bg", "index-recom" and the
                // three platform keys.
                mRecomdMap = (Map<String, Object>) data.response;

                // 首页背景图
                List<Map<String, String>> bgList = (List<Map<String, String>>) mRecomdMap.get("index-recom-bg");
                // Only the first background item is used, so an empty list throws here.
                GlideUtils.into(mContext, bgList.get(0).get("main_image"), mImageBg, R.mipmap.pic_default_icon);

                // 八个精选图标
                List<Map<String, String>> mEightList = (List<Map<String, String>>) mRecomdMap.get("index-recom");
                // With 5 items, icons 0–4 get images and icons 5–7 are hidden. Items beyond the
                // eighth are ignored.
                for (int i = 0; i < mImageEights.length; i++) {
                    if (i < mEightList.size()) {
                        mImageEights[i].setVisibility(VISIBLE);
                        String image = mEightList.get(i).get("main_image");
                        GlideUtils.into(mContext, image, mImageEights[i], R.mipmap.pic_default_icon);
                    } else {
                        mImageEights[i].setVisibility(GONE);
                    }
                }

                //推荐图片及推荐数据
                changRecomdPingTai(0);

                ((GoodsListView) mViewList.get(mCurrTabPosition)).getGoodsList(true);
            }

            @Override
            public void onFailure(BaseDataBean data) {
                // Failure and error both report the end of the refresh. On success, the end signal
                // comes only from a page's load-more finish callback.
                onRefreshFinished();
            }

            @Override
            public void onError(String errormsg) {
                onRefreshFinished();
            }
        });
    }

    //-------------------------------------------banner滑动监听-----------------------------------------//
    public interface OnBannerSlideListener {
        public void onBannerSlide(boolean isTouching);

        public void onBannerClick();

        public void onBannerChanged(boolean isNextBanner);

        public void onBannerStartPlay();

        public void onTabBgAlpha(int tabBgAlpha);

        public void onRefreshEnable(boolean isEnable);

        public void onRefreshFinished();
    }

    /**
     * Armed on each ACTION_DOWN and cleared once a swipe fires a banner change.
     */
    private boolean isStartTouching = true;

    private OnBannerSlideListener onBannerSlideListener;
    /**
     * Time of the last ACTION_DOWN in milliseconds, used for the 150 ms tap limit.
     */
    private long mBannerClickDownTime;

    /**
     * These are shared across the events of one gesture: the start x is set on DOWN, and the end x
     * and the distance are updated on MOVE, UP and CANCEL.
     */
    float startX;
    float endX;
    float mDistanceX;

    /**
     * Last alpha computed from the app bar offset, always clamped to at most 255.
     */
    public int mToolbarAlpha = 0;

    /**
     * Last value reported through onRefreshEnable: true only at offset 0.
     */
    public boolean isCanRefresh = true;

    /**
     * Replaces any earlier listener, and passing null silences every callback.
     */
    public void setOnBannerSlideListener(OnBannerSlideListener onBannerSlideListener) {
        this.onBannerSlideListener = onBannerSlideListener;
    }

    /**
     * This helper and the ones below it each forward to the listener only when one is set, so
     * events are dropped while it is null.
     */
    private void onBannerSlide(boolean isTouching) {
        if (onBannerSlideListener != null) {
            onBannerSlideListener.onBannerSlide(isTouching);
        }
    }

    private void onBannerClick() {
        if (onBannerSlideListener != null) {
            onBannerSlideListener.onBannerClick();
        }
    }

    private void onBannerChanged(boolean isNextBanner) {
        if (onBannerSlideListener != null) {
            onBannerSlideListener.onBannerChanged(isNextBanner);
        }
    }

    private void onBannerStartPlay() {
        if (onBannerSlideListener != null) {
            onBannerSlideListener.onBannerStartPlay();
        }
    }

    private void onRefreshEnable(boolean isEnable) {
        if (onBannerSlideListener != null) {
            onBannerSlideListener.onRefreshEnable(isEnable);
        }
    }

    private void onRefreshFinished() {
        if (onBannerSlideListener != null) {
            onBannerSlideListener.onRefreshFinished();
        }
    }
}
