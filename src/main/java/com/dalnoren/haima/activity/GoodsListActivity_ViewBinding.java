/*
 * Fills the activity's top bar, filter and goods list fields from its view tree, and clears them
 * again on unbind. Each lookup is required and fails when an id is missing or has the wrong type,
 * so binding belongs after the content view is set.
 */
package com.dalnoren.haima.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnoren.haima.R;
import com.dalnoren.haima.view.TopBarView;
import com.dalnoren.haima.view.widget.FilterView;
import com.dalnoren.haima.view.widget.GoodsListView;

public class GoodsListActivity_ViewBinding implements Unbinder {
    private GoodsListActivity target;

    @UiThread
    public GoodsListActivity_ViewBinding(GoodsListActivity target) {
        // Uses the window's decor view as the root, so the whole activity layout is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoodsListActivity_ViewBinding(GoodsListActivity target, View source) {
        this.target = target;

        target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar_goods_list, "field 'mTopbar'", TopBarView.class);
        target.mFilterView = Utils.findRequiredViewAsType(source, R.id.filter_goods_list, "field 'mFilterView'", FilterView.class);
        target.mGoodsView = Utils.findRequiredViewAsType(source, R.id.goods_list_view, "field 'mGoodsView'", GoodsListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsListActivity target = this.target;
        // A second unbind throws rather than doing nothing. target is read into a local first so
        // the fields can still be cleared after the member is nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopbar = null;
        target.mFilterView = null;
        target.mGoodsView = null;
    }
}
