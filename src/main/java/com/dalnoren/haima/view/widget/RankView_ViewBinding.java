/*
 * Binds RankView's three tab TextViews, its RecyclerView and its RefreshLayout from a source view,
 * and routes clicks on each tab to RankView.onClick through ButterKnife's debouncing listener.
 * unbind() reverses this by clearing the fields and the click listeners, and it can succeed only
 * once.
 */
package com.dalnoren.haima.view.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoren.haima.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class RankView_ViewBinding implements Unbinder {
    private RankView target;

    /**
     * Kept only so that unbind can detach their click listeners.
     */
    private View monthView;
    private View weekView;
    private View dayView;

    @UiThread
    public RankView_ViewBinding(RankView target) {
        // Uses the RankView itself as the root in which the views are looked up.
        this(target, target);
    }

    @UiThread
    public RankView_ViewBinding(final RankView target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is not found, and its message names the field and
        // the method.
        view = Utils.findRequiredView(source, R.id.tv_rank_onemonth, "field 'mTxtOneMonth' and method 'onClick'");
        target.mTxtOneMonth = Utils.castView(view, R.id.tv_rank_onemonth, "field 'mTxtOneMonth'", TextView.class);
        monthView = view;
        // The debouncing listener ignores a click that arrives before the previous click has been
        // processed, so a double tap does not reload twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_rank_oneweek, "field 'mTxtOneWeek' and method 'onClick'");
        target.mTxtOneWeek = Utils.castView(view, R.id.tv_rank_oneweek, "field 'mTxtOneWeek'", TextView.class);
        weekView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_rank_oneday, "field 'mTxtOneDay' and method 'onClick'");
        target.mTxtOneDay = Utils.castView(view, R.id.tv_rank_oneday, "field 'mTxtOneDay'", TextView.class);
        dayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_rank, "field 'mRecyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_rank, "field 'refreshLayout'", RefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RankView target = this.target;
        // Clearing target first makes a second unbind throw instead of touching bindings that are
        // already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTxtOneMonth = null;
        target.mTxtOneWeek = null;
        target.mTxtOneDay = null;

        target.mRecyclerView = null;
        target.refreshLayout = null;

        monthView.setOnClickListener(null);
        monthView = null;
        weekView.setOnClickListener(null);
        weekView = null;
        dayView.setOnClickListener(null);
        dayView = null;
    }
}
