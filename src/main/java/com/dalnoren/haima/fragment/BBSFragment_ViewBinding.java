/*
 * Looks up the status-bar view, the XTabLayout and the ViewPager in a BBSFragment's view by id and
 * stores them in the fragment's fields, and unbind sets them back to null. One binder serves one
 * fragment and can be unbound only once.
 */
package com.dalnoren.haima.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.dalnoren.haima.R;

public class BBSFragment_ViewBinding implements Unbinder {
  private BBSFragment target;

  @UiThread
  public BBSFragment_ViewBinding(BBSFragment target, View source) {
    this.target = target;

    // findRequiredView throws if the id is missing, and the quoted text names the field in that
    // error.
    target.mStatusBar = Utils.findRequiredView(source, R.id.view_bbs_frag_statusbar, "field 'mStatusBar'");
    target.xTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout_bbs_frag, "field 'xTabLayout'", XTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_bbs_frag, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BBSFragment target = this.target;
    // A second call throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusBar = null;
    target.xTabLayout = null;
    target.mViewPager = null;
  }
}
