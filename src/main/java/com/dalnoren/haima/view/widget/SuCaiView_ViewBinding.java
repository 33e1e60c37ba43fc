/*
 * Binds a SuCaiView to its refresh layout, list, floating button and four type tabs. The
 * constructor finds each required id under source and stores it in the target's fields. Only the
 * four tabs get click listeners, which all forward to the target's onClick through a debouncing
 * listener. Those four views are also kept here, so that unbind can null the seven target fields
 * and then detach the four listeners; unbind works once.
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

public class SuCaiView_ViewBinding implements Unbinder {
    /**
     * Reset to null by unbind, which throws when it finds it already null.
     */
    private SuCaiView target;

    /**
     * Kept only so unbind can remove the tab listeners.
     */
    private View typeAllView;
    private View typeZaoAnView;
    private View typeShareView;
    private View typeHaiMaView;

    @UiThread
    public SuCaiView_ViewBinding(SuCaiView target) {
        // The view is its own lookup root.
        this(target, target);
    }

    @UiThread
    public SuCaiView_ViewBinding(final SuCaiView target, View source) {
        this.target = target;

        View view;
        // The refresh layout, list and floating button are found and cast in one call, with no
        // listener attached.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_bbs_sucai, "field 'refreshLayout'", RefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_bbs_sucai, "field 'mRecyclerView'", RecyclerView.class);
        // The floating button is bound without a click listener here, so taps on it do not reach
        // onClick through this binding.
        target.mFab = Utils.findRequiredViewAsType(source, R.id.fab_bbs_sucai, "field 'mFab'", FloatingActionButton.class);
        // The lookup throws if the tab id is missing under source. The cast throws if the view is
        // not a TextView.
        view = Utils.findRequiredView(source, R.id.tv_bbs_sucai_type_all, "field 'mTxtTypeAll' and method 'onClick'");
        target.mTxtTypeAll = Utils.castView(view, R.id.tv_bbs_sucai_type_all, "field 'mTxtTypeAll'", TextView.class);
        typeAllView = view;
        // All four tabs share one onClick, which receives the tapped view to tell them apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_bbs_sucai_type_zaoan, "field 'mTxtTypeZaoAn' and method 'onClick'");
        target.mTxtTypeZaoAn = Utils.castView(view, R.id.tv_bbs_sucai_type_zaoan, "field 'mTxtTypeZaoAn'", TextView.class);
        typeZaoAnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_bbs_sucai_type_share, "field 'mTxtTypeShare' and method 'onClick'");
        target.mTxtTypeShare = Utils.castView(view, R.id.tv_bbs_sucai_type_share, "field 'mTxtTypeShare'", TextView.class);
        typeShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The last tab is bound in the same way; a new tab needs its own field here and its own
        // removal in unbind.
        view = Utils.findRequiredView(source, R.id.tv_bbs_sucai_type_haima, "field 'mTxtTypeHaiMa' and method 'onClick'");
        target.mTxtTypeHaiMa = Utils.castView(view, R.id.tv_bbs_sucai_type_haima, "field 'mTxtTypeHaiMa'", TextView.class);
        typeHaiMaView = view;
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
        SuCaiView target = this.target;
        // Guard against a repeated unbind, which would otherwise hit the views already nulled
        // below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are nulled in the same order they were bound, then the listeners are removed.
        target.refreshLayout = null;
        target.mRecyclerView = null;
        target.mFab = null;
        target.mTxtTypeAll = null;
        target.mTxtTypeZaoAn = null;
        target.mTxtTypeShare = null;
        target.mTxtTypeHaiMa = null;

        // Only the four tabs have listeners to remove. The floating button, list and refresh
        // layout were never given one.
        typeAllView.setOnClickListener(null);
        typeAllView = null;
        typeZaoAnView.setOnClickListener(null);
        typeZaoAnView = null;
        typeShareView.setOnClickListener(null);
        typeShareView = null;
        typeHaiMaView.setOnClickListener(null);
        typeHaiMaView = null;
    }
}
