/*
 * ButterKnife binding for BaseFragmentActivity: the constructor finds six required views by id
 * under a root view and stores them in the activity's fields. unbind nulls them and drops the
 * target, and works only once.
 */
package com.dalnoren.haima.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnoren.haima.R;
import com.dalnoren.haima.view.BottomNavImageView;

public class BaseFragmentActivity_ViewBinding implements Unbinder {
  private BaseFragmentActivity target;

  @UiThread
  public BaseFragmentActivity_ViewBinding(BaseFragmentActivity target) {
    // With no root given, lookups start at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseFragmentActivity_ViewBinding(BaseFragmentActivity target, View source) {
    this.target = target;

    // A missing view, or one of the wrong type, makes this lookup throw; the quoted field name
    // appears in the error.
    target.mNavHome = Utils.findRequiredViewAsType(source, R.id.main_bottom_home, "field 'mNavHome'", BottomNavImageView.class);
    target.mNavCategory = Utils.findRequiredViewAsType(source, R.id.main_bottom_category, "field 'mNavCategory'", BottomNavImageView.class);
    target.mNavRank = Utils.findRequiredViewAsType(source, R.id.main_bottom_rank, "field 'mNavRank'", BottomNavImageView.class);
    target.mNavBBS = Utils.findRequiredViewAsType(source, R.id.main_bottom_bbs, "field 'mNavBBS'", BottomNavImageView.class);
    target.mNavMe = Utils.findRequiredViewAsType(source, R.id.main_bottom_me, "field 'mNavMe'", BottomNavImageView.class);
    target.mRelativeRoot = Utils.findRequiredViewAsType(source, R.id.relative_main_root, "field 'mRelativeRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseFragmentActivity target = this.target;
    // A second unbind call fails here, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavHome = null;
    target.mNavCategory = null;
    target.mNavRank = null;
    target.mNavBBS = null;
    target.mNavMe = null;
    target.mRelativeRoot = null;
  }
}
