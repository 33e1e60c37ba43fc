/*
 * Binds the five annotated fields of HomePageView to views in its layout by id, and unbind sets
 * them back to null. No listeners are attached, so nothing else needs detaching.
 */
package com.dalnoren.haima.view.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnoren.haima.R;
import com.dalnoren.haima.view.MyGridView;

public class HomePageView_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which makes a second unbind call throw.
     */
    private HomePageView target;

    @UiThread
    public HomePageView_ViewBinding(HomePageView target) {
        this(target, target);
    }

    @UiThread
    public HomePageView_ViewBinding(HomePageView target, View source) {
        this.target = target;

        // Each lookup fails at bind time if the id is missing or the view has a different type,
        // and names the field in the error.
        target.mGridView = Utils.findRequiredViewAsType(source, R.id.gridview_home_page, "field 'mGridView'", MyGridView.class);
        target.filterView = Utils.findRequiredViewAsType(source, R.id.filter_home_page, "field 'filterView'", FilterView.class);
        target.mGoodsListView = Utils.findRequiredViewAsType(source, R.id.goodsview_home_page, "field 'mGoodsListView'", GoodsListView.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_home_page, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mImageRecomd = Utils.findRequiredViewAsType(source, R.id.image_home_page_top, "field 'mImageRecomd'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomePageView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so a second call fails at the check above instead of
        // nulling the fields again.
        this.target = null;

        target.mGridView = null;
        target.filterView = null;
        target.mGoodsListView = null;
        target.mAppBarLayout = null;
        target.mImageRecomd = null;
    }
}
