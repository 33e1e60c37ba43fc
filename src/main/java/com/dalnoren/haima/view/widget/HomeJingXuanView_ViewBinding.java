/*
 * Wires a HomeJingXuanView to the views of its inflated layout. The constructor looks up each
 * required view by id and stores it in the target's fields. It also attaches debounced click
 * listeners to four of those views, and every listener forwards to the target's single onClick
 * method. The four clickable views are also kept in this object's own fields so that unbind can
 * later detach their listeners. Binding is done on the UI thread, and unbind may be called only
 * once; afterwards every bound field of the target is null.
 */
package com.dalnoren.haima.view.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.dalnoren.haima.R;
import com.dalnoren.haima.view.MyGridView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.sunfusheng.marqueeview.MarqueeView;

public class HomeJingXuanView_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value means the bindings are already
     * cleared, and a further unbind call throws.
     */
    private HomeJingXuanView target;

    /**
     * These clickable views are kept only so unbind can remove the listeners installed on them;
     * the target's own fields for the same views are cleared separately.
     */
    private View viewLayoutChange;
    private View viewTianMao;
    private View viewJingDong;
    private View viewPinDuoDuo;

    @UiThread
    public HomeJingXuanView_ViewBinding(HomeJingXuanView target) {
        // Uses the target itself as the root to search, for a view whose layout has been inflated
        // into itself.
        this(target, target);
    }

    @UiThread
    public HomeJingXuanView_ViewBinding(final HomeJingXuanView target, View source) {
        this.target = target;

        // Each lookup fails at bind time if the id is absent from the layout, and the typed
        // variant also fails if the view is not of the given class; the quoted text names the
        // field in that error.
        target.mBannerPlaceHolder = Utils.findRequiredView(source, R.id.view_jx_banner_placeholder, "field 'mBannerPlaceHolder'");
        target.mLinearHeaderCover = Utils.findRequiredViewAsType(source, R.id.linear_home_jx_header_cover, "field 'mLinearHeaderCover'", LinearLayout.class);
        target.mTxtGongGao = Utils.findRequiredViewAsType(source, R.id.marqueeView_home_frag, "field 'mTxtGongGao'", MarqueeView.class);
        target.mGridView = Utils.findRequiredViewAsType(source, R.id.gridview_home_jx, "field 'mGridView'", MyGridView.class);
        target.xTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout_home_jx, "field 'xTabLayout'", XTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_home_jx, "field 'mViewPager'", ViewPager.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_home_jx, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mRecyclerViewCategory = Utils.findRequiredViewAsType(source, R.id.recyclerview_home_category_bottom, "field 'mRecyclerViewCategory'", RecyclerView.class);

        // The view is fetched once, untyped, so the same instance can be cast into the field,
        // remembered for unbind and given a listener.
        View view = Utils.findRequiredView(source, R.id.image_home_jx_layout_change, "field 'mImageLayoutManager' and method 'onClick'");
        target.mImageLayoutManager = Utils.castView(view, R.id.image_home_jx_layout_change, "field 'mImageLayoutManager'", ImageView.class);
        viewLayoutChange = view;
        // The debouncing listener drops rapid repeat clicks and then passes the clicked view on,
        // because the same onClick handler is attached to all four clickable views.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.mImageBg = Utils.findRequiredViewAsType(source, R.id.image_homepage_hot_category_bg, "field 'mImageBg'", ImageView.class);
        target.mImageEight1 = Utils.findRequiredViewAsType(source, R.id.image_home_jx_recomd, "field 'mImageEight1'", RoundedImageView.class);
        target.mImageEight2 = Utils.findRequiredViewAsType(source, R.id.image_home_category_0, "field 'mImageEight2'", RoundedImageView.class);
        target.mImageEight3 = Utils.findRequiredViewAsType(source, R.id.image_home_category_1, "field 'mImageEight3'", RoundedImageView.class);
        target.mImageEight4 = Utils.findRequiredViewAsType(source, R.id.image_home_category_2, "field 'mImageEight4'", RoundedImageView.class);
        target.mImageEight5 = Utils.findRequiredViewAsType(source, R.id.image_home_category_3, "field 'mImageEight5'", RoundedImageView.class);
        target.mImageEight6 = Utils.findRequiredViewAsType(source, R.id.image_home_category_4, "field 'mImageEight6'", RoundedImageView.class);
        target.mImageEight7 = Utils.findRequiredViewAsType(source, R.id.image_home_category_5, "field 'mImageEight7'", RoundedImageView.class);
        target.mImageEight8 = Utils.findRequiredViewAsType(source, R.id.image_home_category_6, "field 'mImageEight8'", RoundedImageView.class);

        // Same pattern as the layout-change view; the local variable is reused for each clickable
        // view.
        view = Utils.findRequiredView(source, R.id.tv_home_category_tianmao, "field 'mTxtTianMao' and method 'onClick'");
        target.mTxtTianMao = Utils.castView(view, R.id.tv_home_category_tianmao, "field 'mTxtTianMao'", TextView.class);
        viewTianMao = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_home_category_jingdong, "field 'mTxtJingDong' and method 'onClick'");
        target.mTxtJingDong = Utils.castView(view, R.id.tv_home_category_jingdong, "field 'mTxtJingDong'", TextView.class);
        viewJingDong = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_home_category_pinduoduo, "field 'mTxtPinDuoDuo' and method 'onClick'");
        target.mTxtPinDuoDuo = Utils.castView(view, R.id.tv_home_category_pinduoduo, "field 'mTxtPinDuoDuo'", TextView.class);
        viewPinDuoDuo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.mImageRecomd = Utils.findRequiredViewAsType(source, R.id.image_home_category_bottom, "field 'mImageRecomd'", RoundedImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeJingXuanView target = this.target;
        // The target is nulled before anything else, so a second call fails here instead of
        // clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references lets the views be released while the target object itself may
        // live on.
        target.mBannerPlaceHolder = null;
        target.mLinearHeaderCover = null;
        target.mTxtGongGao = null;
        target.mGridView = null;
        target.xTabLayout = null;
        target.mViewPager = null;
        target.mAppBarLayout = null;
        target.mRecyclerViewCategory = null;
        target.mImageLayoutManager = null;
        target.mImageBg = null;
        target.mImageEight1 = null;
        target.mImageEight2 = null;
        target.mImageEight3 = null;
        target.mImageEight4 = null;
        target.mImageEight5 = null;
        target.mImageEight6 = null;
        target.mImageEight7 = null;
        target.mImageEight8 = null;
        target.mTxtTianMao = null;
        target.mTxtJingDong = null;
        target.mTxtPinDuoDuo = null;
        target.mImageRecomd = null;

        // The listeners are removed because each anonymous listener captures the target; leaving
        // them in place would keep the target reachable from the views.
        viewLayoutChange.setOnClickListener(null);
        viewLayoutChange = null;
        viewTianMao.setOnClickListener(null);
        viewTianMao = null;
        viewJingDong.setOnClickListener(null);
        viewJingDong = null;
        viewPinDuoDuo.setOnClickListener(null);
        viewPinDuoDuo = null;
    }
}
