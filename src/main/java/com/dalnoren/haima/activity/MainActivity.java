/*
 * Hosts five bottom-tab fragments in the single main_frame container and switches among them by
 * hiding every created fragment, then adding or showing the chosen one, all in one transaction.
 * setNavItem is the one path for startup, tab clicks and the EventBus message with tag 8. It
 * creates each fragment on its first selection and afterwards only shows or hides it, while
 * keeping mCurrentIndex and the selected state of the nav views in step. The fifth tab opens only
 * when Global.isLogin returns true. On creation the activity also requests the map stored in
 * Global.H5Map, and orientation changes turn density adaptation on or off.
 */
package com.dalnoren.haima.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnoren.haima.R;
import com.dalnoren.haima.bean.BaseDataBean;
import com.dalnoren.haima.bean.EventBus.MessageEvent;
import com.dalnoren.haima.data.DataUrl;
import com.dalnoren.haima.data.Global;
import com.dalnoren.haima.fragment.BBSFragment;
import com.dalnoren.haima.fragment.CategoryFragment;
import com.dalnoren.haima.fragment.HomeFragment;
import com.dalnoren.haima.fragment.MeFragment;
import com.dalnoren.haima.fragment.RankFragment;
import com.dalnoren.haima.retrofit.utils.BaseListener;
import com.dalnoren.haima.retrofit.utils.MyBasePresenter;
import com.dalnoren.haima.view.BottomNavImageView;
import com.gyf.barlibrary.ImmersionBar;

import java.util.HashMap;
import java.util.Map;

import me.jessyan.autosize.AutoSizeCompat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Resets any earlier bar settings, then makes the status bar transparent with light icons.
        ImmersionBar.with(this).reset().statusBarColor(R.color.transparent).statusBarDarkFont(false).init();
        // Registration lets onMessageEvent receive MessageEvent posts on the main thread.
        EventBus.getDefault().register(this);

        // initView must run first because setNavItem loops over mBottomNav, which initView fills.
        initView();

        getH5Url();
    }


    private void initView() {
        // The array order fixes the tab indices 0 to 4 used by onClick and setNavItem; mBottomIcom
        // and mBottomText are read with the same index.
        mBottomNav = new BottomNavImageView[]{mNavHome, mNavCategory, mNavRank, mNavBBS, mNavMe};
        for (int i = 0; i < mBottomNav.length; i++) {
            mBottomNav[i].setIcon(mBottomIcom[i], mBottomText[i]);
        }

        // setNavItem does nothing when the index equals mCurrentIndex, so this shows the home tab
        // only if the starting index is not 0.
        setNavItem(0);
    }

    @OnClick({R.id.main_bottom_home, R.id.main_bottom_category, R.id.main_bottom_rank, R.id.main_bottom_bbs, R.id.main_bottom_me})
    public void onClick(View v) {
        // Maps each bound view id to its tab index, in the same order as mBottomNav.
        switch (v.getId()) {
            case R.id.main_bottom_home:
                setNavItem(0);
                break;
            case R.id.main_bottom_category:
                setNavItem(1);
                break;
            case R.id.main_bottom_rank:
                setNavItem(2);
                break;
            case R.id.main_bottom_bbs:
                setNavItem(3);
                break;
            case R.id.main_bottom_me:
                setNavItem(4);
                break;
        }
    }

    /**
     * 切换选择的NavItem
     */
    public void setNavItem(final int index) {
        // Tapping the tab that is already current builds no transaction and leaves everything as
        // it is.
        if (mCurrentIndex != index) {
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            // Hiding every existing fragment first leaves only the selected one visible after the
            // commit.
            hideAllTransaction(transaction);
            switch (index) {
                case 0:
                    if (mHomeFragment == null) {
                        // Each tab's fragment is created and added on its first selection and only
                        // shown later, so it keeps its state across switches.
                        mHomeFragment = HomeFragment.newInstance();
                        transaction.add(R.id.main_frame, mHomeFragment);
                    } else {
                        transaction.show(mHomeFragment);
                    }
                    break;
                case 1:
                    if (mCategoryFragment == null) {
                        mCategoryFragment = CategoryFragment.newInstance();
                        transaction.add(R.id.main_frame, mCategoryFragment);
                    } else {
                        transaction.show(mCategoryFragment);
                    }
                    break;
                case 2:
                    if (mRankFragment == null) {
                        mRankFragment = RankFragment.newInstance();
                        transaction.add(R.id.main_frame, mRankFragment);
                    } else {
                        transaction.show(mRankFragment);
                    }
                    break;
                case 3:
                    if (mBBSFragment == null) {
                        mBBSFragment = BBSFragment.newInstance();
                        transaction.add(R.id.main_frame, mBBSFragment);
                    } else {
                        transaction.show(mBBSFragment);
                    }
                    break;
                case 4:
                    // When not logged in, the method returns before commit, so the queued hides
                    // are dropped. The old tab stays visible and mCurrentIndex and the nav
                    // highlight do not change.
                    if (Global.isLogin(this)) {//若是未登录，则返回不做后续操作
                        if (mMeFragment == null) {
                            mMeFragment = MeFragment.newInstance();
                            transaction.add(R.id.main_frame, mMeFragment);
                        } else {
                            transaction.show(mMeFragment);
                        }
                    } else {
                        return;
                    }
                    break;
            }
            // Allowing state loss lets a switch, such as one from an event, go through after the
            // state has been saved; such a change may be lost on restore.
            transaction.commitAllowingStateLoss();
            // Updated only after a commit, so a refused switch to the fifth tab leaves the old
            // index.
            mCurrentIndex = index;

            //设置底部图片的选中状态
            for (int i = 0; i < mBottomNav.length; i++) {
                if (i == index) {
                    mBottomNav[i].setSelected(i, true);
                } else {
                    mBottomNav[i].setSelected(i, false);
                }
            }
        }

    }

    /**
     * 隐藏所有fragment
     *
     * @param transaction
     */
    private void hideAllTransaction(FragmentTransaction transaction) {
        // Null checks skip tabs that were never opened.
        if (mHomeFragment != null) {
            transaction.hide(mHomeFragment);
        }
        if (mCategoryFragment != null) {
            transaction.hide(mCategoryFragment);
        }
        if (mRankFragment != null) {
            transaction.hide(mRankFragment);
        }
        if (mBBSFragment != null) {
            transaction.hide(mBBSFragment);
        }
        if (mMeFragment != null) {
            transaction.hide(mMeFragment);
        }
    }

    //获取h5链接
    public void getH5Url() {
        HashMap<String, String> params = new HashMap<>();
        // Posts an empty parameter map to the URL that DataUrl returns for the key get_h5_url.
        MyBasePresenter.getInstance(this)
                .progressShow(false, "加载中...")
                .addRequestParams(params)
                .postNetData(DataUrl.getUrl("get_h5_url"), new BaseListener() {
                    @Override
                    public void onSuccess(BaseDataBean data) {
                        // The response is cast to a raw Map and replaces Global.H5Map; failure and
                        // error leave the previous map in place.
                        Global.H5Map = (Map) data.response;
                    }

                    @Override
                    public void onFailure(BaseDataBean data) {

                    }

                    @Override
                    public void onError(String errormsg) {

                    }
                });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Only tag 8 is handled, and it returns to the home tab; any other tag is ignored.
        switch (event.getEventTag()) {
            case 8://回到首页
                setNavItem(0);
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // In portrait, density is adapted to a 375-wide design based on width after 300 ms. In any
        // other orientation, adaptation is cancelled at once.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {//竖屏
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    AutoSizeCompat.autoConvertDensity(getResources(), 375, true);
                }
            }, 300);
        } else {
            AutoSizeCompat.cancelAdapt(getResources());
        }
    }
}
