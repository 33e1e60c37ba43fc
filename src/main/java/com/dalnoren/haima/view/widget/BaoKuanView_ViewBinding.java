/*
 * Connects a BaoKuanView to its three child views by resource id and later releases them. unbind
 * nulls the fields and may run only once; a second call throws IllegalStateException.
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

public class BaoKuanView_ViewBinding implements Unbinder {
  private BaoKuanView target;

  @UiThread
  public BaoKuanView_ViewBinding(BaoKuanView target) {
    // With no separate source, the target view itself is searched for the children.
    this(target, target);
  }

  @UiThread
  public BaoKuanView_ViewBinding(BaoKuanView target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view is of another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_bbs_baokuan, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_bbs_baokuan, "field 'refreshLayout'", RefreshLayout.class);
    target.mFab = Utils.findRequiredViewAsType(source, R.id.fab_bbs_baokuan, "field 'mFab'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaoKuanView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.mFab = null;
  }
}
