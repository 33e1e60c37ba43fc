/*
 * Links HomeFragment's bound fields and its search click handler to views in the inflated layout.
 * The constructor looks up each id, failing if a view is missing or of the wrong type, and unbind
 * clears those fields and the click listener once.
 */
package com.dalnoren.haima.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.dalnoren.haima.R;
import com.dalnoren.haima.view.NoScrollViewPager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zhouwei.mzbanner.MZBannerView;

public class HomeFragment_ViewBinding implements Unbinder {

    private HomeFragment target;

    /**
     * Kept so unbind can detach the click listener from the search view.
     */
    private View view2131755396;

    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        View view;
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout_home_frag, "field 'mRefreshLayout'", RefreshLayout.class);
        target.mzBannerView = Utils.findRequiredViewAsType(source, R.id.banner_home_frag, "field 'mzBannerView'", MZBannerView.class);
        target.xTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout_luntan_frag, "field 'xTabLayout'", XTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_luntan_frag, "field 'mViewPager'", NoScrollViewPager.class);
        target.mLinearTab = Utils.findRequiredViewAsType(source, R.id.linear_home_frag_tab, "field 'mLinearTab'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_home_frag_search, "method 'onClick'");
        view2131755396 = view;
        // Debounced, so rapid repeat taps on search reach onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        // A second unbind finds target already nulled and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRefreshLayout = null;
        target.mzBannerView = null;
        target.xTabLayout = null;
        target.mViewPager = null;
        target.mLinearTab = null;

        view2131755396.setOnClickListener(null);
        view2131755396 = null;
    }
}
