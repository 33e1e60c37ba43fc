/*
 * Connects GoodsListView's four annotated view fields to the children with matching ids, and
 * clears them again on unbind. The one-argument constructor searches for those views under the
 * target itself. findRequiredViewAsType fails when a view is missing or of the wrong type, and its
 * message names the quoted field. unbind nulls the stored target first, so a second call throws
 * IllegalStateException instead of clearing the fields twice.
 */
package com.dalnoren.haima.view.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnoren.haima.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class GoodsListView_ViewBinding implements Unbinder {
    private GoodsListView target;

    @UiThread
    public GoodsListView_ViewBinding(GoodsListView target) {
        this(target, target);
    }

    @UiThread
    public GoodsListView_ViewBinding(GoodsListView target, View source) {
        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_goods_list, "field 'mRefreshLayout'", RefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_goods_list, "field 'mRecyclerView'", RecyclerView.class);
        target.mFab = Utils.findRequiredViewAsType(source, R.id.fab_goods_list, "field 'mFab'", FloatingActionButton.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view_goods_list, "field 'mEmptyView'", EmptyView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsListView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.mFab = null;
        target.mEmptyView = null;
    }
}
