/*
 * Shows a two-tab ranking screen. Each tab is a RankView in a ViewPager linked to an XTabLayout.
 * Above them, a header of three image-and-name slots shows the top three of whichever tab is
 * current. Each RankView reports its top-three list through a listener, and the fragment caches
 * that list in mBaoKuanList or mHaiKeList. The header is shared by both tabs, so a list is drawn
 * only while its tab is selected, and switching pages redraws the header from the cache.
 * Pull-to-refresh asks the current tab's view to reload, and that view's load-finished callback
 * ends the refresh animation.
 */
package com.dalnoren.haima.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.androidkun.xtablayout.XTabLayout;
import com.dalnoren.haima.R;
import com.dalnoren.haima.adapter.ViewPagerAdapter;
import com.dalnoren.haima.utils.GlideUtils;
import com.dalnoren.haima.view.widget.RankView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 排行页面
 */
public class RankFragment extends BaseFragment {

    @BindView(R.id.tablayout_rank_frag)
    XTabLayout xTabLayout;
    @BindView(R.id.viewpager_rank_frag)
    ViewPager mViewPager;
    @BindView(R.id.refresh_rank_frag)
    RefreshLayout refreshLayout;
    @BindView(R.id.image_rank_frag_header_no1)
    RoundedImageView mImageOne;
    @BindView(R.id.image_rank_frag_header_no2)
    RoundedImageView mImageTwo;
    @BindView(R.id.image_rank_frag_header_no3)
    RoundedImageView mImageThree;

    @BindView(R.id.tv_rank_frag_no1)
    TextView mTxtOne;
    @BindView(R.id.tv_rank_frag_no2)
    TextView mTxtTwo;
    @BindView(R.id.tv_rank_frag_no3)
    TextView mTxtThree;

    /**
     * The three header slots in rank order, index 0 being first place. Both show methods write
     * item i of their list into slot i.
     */
    RoundedImageView[] mImages;
    TextView[] mTxtNames;

    /**
     * Holds the single instance that newInstance hands out. It is created on the first call and
     * returned unchanged afterwards.
     */
    private static RankFragment mInstance;
    private Unbinder unbinder;

    private ArrayList<View> mViewList;

    private List<Map<String, String>> mBaoKuanList;
    private List<Map<String, String>> mHaiKeList;

    /**
     * Index of the page showing: 0 for the first tab, 1 for the second. It starts at 0 and changes
     * only in onPageSelected. It decides which cached list the header shows and which RankView a
     * pull-to-refresh reloads.
     */
    private int mCurrTabPosition;


    public static RankFragment newInstance() {
        if (mInstance == null) {
            mInstance = new RankFragment();

            Bundle args = new Bundle();
            mInstance.setArguments(args);
        }

        return mInstance;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes 2 to the base class's tab setter. This does not touch mCurrTabPosition, which
        // stays 0 until a page is selected.
        setCurrTabIndex(2);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rank, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Built after binding so the arrays hold the bound views rather than nulls.
        mImages = new RoundedImageView[] {mImageOne, mImageTwo, mImageThree};
        mTxtNames = new TextView[] {mTxtOne, mTxtTwo, mTxtThree};

        return view;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        String[] mTabTitles = {"爆款排行", "嗨客排行"};
        mViewList = new ArrayList<>();

        for (int i = 0; i < mTabTitles.length; i++) {
            // The index i tells each RankView which tab it serves, with 0 and 1 matching the title
            // order.
            RankView rankView = new RankView(getActivity(), i);
            mViewList.add(rankView);

            rankView.setOnLoadMoreFinishListener(new RankView.OnLoadMoreFinishListener() {
                @Override
                public void onLoadMoreFinished() {
                    // Ends the pull-to-refresh animation whenever either RankView finishes
                    // loading.
                    refreshLayout.finishRefresh();
                }

                @Override
                public void onBaoKuanTopThree(List<Map<String, String>> list) {
                    // Cached even while the other tab is showing, so that onPageSelected can draw
                    // it later without waiting for a reload.
                    mBaoKuanList = list;
                    if (mCurrTabPosition == 0) {
                        showBaoKuan();
                    }
                }

                @Override
                public void onHaiKeTopThree(List<Map<String, String>> list) {
                    // Drawn at once while the second tab is showing, else when it is next selected.
                    mHaiKeList = list;
                    if (mCurrTabPosition == 1) {
                        showHaiKe();
                    }
                }
            });
        }

        // Titles come from the same array as the pages, so page i is labelled mTabTitles[i].
        mViewPager.setAdapter(new ViewPagerAdapter(mViewList, mTabTitles));
        xTabLayout.setupWithViewPager(mViewPager);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Recorded before the reload and redraw so that both use the new page.
                mCurrTabPosition = position;
                ((RankView) mViewList.get(position)).refreshData(false);

                // Any position other than 0 draws the second tab's list. If that list has not
                // arrived yet, the header keeps what it showed before.
                if (mCurrTabPosition == 0) {
                    showBaoKuan();
                } else {
                    showHaiKe();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            // Reloads only the page now showing and passes true, whereas page selection passes
            // false.
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                ((RankView) mViewList.get(mCurrTabPosition)).refreshData(true);
            }
        });
    }


    /**
     * Draws the cached first-tab list into the header, taking the image from main_image and the
     * text from title, with the default icon as fallback. It does nothing until a list has
     * arrived. Slots past the list's size keep their previous content.
     */
    private void showBaoKuan() {
        if (mBaoKuanList != null) {
            for (int i = 0; i < mBaoKuanList.size(); i++) {
                Map<String, String> map = mBaoKuanList.get(i);
                GlideUtils.into(getActivity(), map.get("main_image"), mImages[i], R.mipmap.pic_default_icon);
                mTxtNames[i].setText(map.get("title"));
            }
        }
    }


    /**
     * Works like showBaoKuan but for the second tab, using avatar and nickname.
     */
    private void showHaiKe() {
        if (mHaiKeList != null) {
            for (int i = 0; i < mHaiKeList.size(); i++) {
                Map<String, String> map = mHaiKeList.get(i);
                GlideUtils.into(getActivity(), map.get("avatar"), mImages[i], R.mipmap.pic_default_icon);
                mTxtNames[i].setText(map.get("nickname"));
            }
        }
    }


}
