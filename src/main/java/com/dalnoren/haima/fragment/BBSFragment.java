/*
 * Shows the community screen as three swipeable pages under a tab strip. onCreateView inflates the
 * layout and binds the views. onViewCreated builds the three page views and hands them, with their
 * titles, to the ViewPager, and the tab strip is tied to that pager. onDestroyView releases the
 * bindings.
 */
package com.dalnoren.haima.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.androidkun.xtablayout.XTabLayout;
import com.dalnoren.haima.R;
import com.dalnoren.haima.adapter.ViewPagerAdapter;
import com.dalnoren.haima.view.widget.BaoKuanView;
import com.dalnoren.haima.view.widget.CollegeView;
import com.dalnoren.haima.view.widget.SuCaiView;

import java.util.ArrayList;

/**
 * 社区页面: the 爆款, 素材 and 学院 feeds as pages under a tab strip. Each page loads itself when
 * it is created.
 */
public class BBSFragment extends BaseFragment {

    @BindView(R.id.view_bbs_frag_statusbar)
    View mStatusBar;
    @BindView(R.id.tablayout_bbs_frag)
    XTabLayout xTabLayout;
    @BindView(R.id.viewpager_bbs_frag)
    ViewPager mViewPager;

    /**
     * Single shared fragment: newInstance creates it once and returns the same object on every
     * later call, so its empty arguments Bundle is set only once.
     */
    private static BBSFragment mInstance;
    private Unbinder unbinder;

    public static BBSFragment newInstance() {
        if (mInstance == null) {
            mInstance = new BBSFragment();
            Bundle args = new Bundle();
            mInstance.setArguments(args);
        }
        return mInstance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes index 3 to BaseFragment when the fragment is created.
        setCurrTabIndex(3);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bbs, container, false);
        // Kept so onDestroyView can clear the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Titles and page views are listed in the same order.
        String[] mTabTitles = {"爆款", "素材", "学院"};
        ArrayList<View> mViewList = new ArrayList<>();
        mViewList.add(new BaoKuanView(getActivity()));
        mViewList.add(new SuCaiView(getActivity()));
        mViewList.add(new CollegeView(getActivity()));

        mViewPager.setAdapter(new ViewPagerAdapter(mViewList, mTabTitles));
        // Called after setAdapter, so the pager already has its adapter when the tabs are built
        // from it.
        xTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
