/*
 * Connects a CollegeView to the views in its layout. The two-argument constructor looks up each
 * required id under source and stores it in the target's fields. Clicks on the three type tabs and
 * the floating button all go to the target's single onClick, through a debouncing listener. Each
 * clickable view is also kept in a field here so that unbind can detach its listener later. unbind
 * clears both the target's fields and those listeners, and it works only once: a second call
 * throws.
 */
package com.dalnoren.haima.view.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoren.haima.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class CollegeView_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null is how a repeated unbind is detected.
     */
    private CollegeView target;

    /**
     * Kept only for unbind. The target's own field is nulled first, so these fields are the
     * remaining handles for removing the listeners.
     */
    private View typeAllView;
    private View typeJingPinView;
    private View typeDaKaShareView;
    private View fabView;

    @UiThread
    public CollegeView_ViewBinding(CollegeView target) {
        // Passing the view as both target and source makes every id lookup search the
        // CollegeView's own hierarchy.
        this(target, target);
    }

    @UiThread
    public CollegeView_ViewBinding(final CollegeView target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent under source. The description string goes
        // into that error, naming the field and method that needed the view.
        view = Utils.findRequiredView(source, R.id.tv_bbs_college_type_all, "field 'mTxtTypeAll' and method 'onClick'");
        // castView throws if the found view is not a TextView, so a layout change to another
        // widget type fails here at bind time rather than later.
        target.mTxtTypeAll = Utils.castView(view, R.id.tv_bbs_college_type_all, "field 'mTxtTypeAll'", TextView.class);
        typeAllView = view;
        // ButterKnife's debouncing listener drops clicks until the main looper re-arms it. A quick
        // double tap on any bound view therefore reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_bbs_college_type_jinpin, "field 'mTxtTypeJingPin' and method 'onClick'");
        target.mTxtTypeJingPin = Utils.castView(view, R.id.tv_bbs_college_type_jinpin, "field 'mTxtTypeJingPin'", TextView.class);
        typeJingPinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_bbs_college_type_dakashare, "field 'mTxtTypeDaKaShare' and method 'onClick'");
        target.mTxtTypeDaKaShare = Utils.castView(view, R.id.tv_bbs_college_type_dakashare, "field 'mTxtTypeDaKaShare'", TextView.class);
        typeDaKaShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The list and the refresh layout get no listener, so unbind only has to null their
        // fields.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_bbs_college, "field 'mRecyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_bbs_college, "field 'refreshLayout'", RefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.fab_bbs_college, "field 'mFab' and method 'onClick'");
        target.mFab = Utils.castView(view, R.id.fab_bbs_college, "field 'mFab'", FloatingActionButton.class);
        fabView = view;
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
        CollegeView target = this.target;
        // Throwing instead of returning makes a double unbind show up immediately.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binder is marked as spent even if a later step fails.
        this.target = null;

        target.mTxtTypeAll = null;
        target.mTxtTypeJingPin = null;
        target.mTxtTypeDaKaShare = null;
        target.mRecyclerView = null;
        target.refreshLayout = null;
        target.mFab = null;

        // Removing the listeners drops the anonymous classes that capture target, so views that
        // outlive this binder stop calling into it.
        typeAllView.setOnClickListener(null);
        typeAllView = null;
        typeJingPinView.setOnClickListener(null);
        typeJingPinView = null;
        typeDaKaShareView.setOnClickListener(null);
        typeDaKaShareView = null;
        fabView.setOnClickListener(null);
        fabView = null;
    }
}
