/*
 * Binds RankFragment's nine annotated view fields to views in the inflated layout and clears them
 * again on unbind. The constructor looks up each id in source and casts the view to the field's
 * type. A layout that lacks one of these ids, or holds a different view type there, therefore
 * fails at bind time rather than later. unbind may run once per binding: it nulls its own target
 * first and throws IllegalStateException on a second call. It then sets each field back to null,
 * so the fragment no longer references the destroyed view tree.
 */
package com.dalnoren.haima.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.dalnoren.haima.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class RankFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind. Its null state marks the binding as
   * cleared.
   */
  private RankFragment target;

  @UiThread
  public RankFragment_ViewBinding(RankFragment target, View source) {
    this.target = target;

    target.xTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout_rank_frag, "field 'xTabLayout'", XTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_rank_frag, "field 'mViewPager'", ViewPager.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_rank_frag, "field 'refreshLayout'", RefreshLayout.class);
    target.mImageOne = Utils.findRequiredViewAsType(source, R.id.image_rank_frag_header_no1, "field 'mImageOne'", RoundedImageView.class);
    target.mImageTwo = Utils.findRequiredViewAsType(source, R.id.image_rank_frag_header_no2, "field 'mImageTwo'", RoundedImageView.class);
    target.mImageThree = Utils.findRequiredViewAsType(source, R.id.image_rank_frag_header_no3, "field 'mImageThree'", RoundedImageView.class);
    target.mTxtOne = Utils.findRequiredViewAsType(source, R.id.tv_rank_frag_no1, "field 'mTxtOne'", TextView.class);
    target.mTxtTwo = Utils.findRequiredViewAsType(source, R.id.tv_rank_frag_no2, "field 'mTxtTwo'", TextView.class);
    target.mTxtThree = Utils.findRequiredViewAsType(source, R.id.tv_rank_frag_no3, "field 'mTxtThree'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xTabLayout = null;
    target.mViewPager = null;
    target.refreshLayout = null;
    target.mImageOne = null;
    target.mImageTwo = null;
    target.mImageThree = null;
    target.mTxtOne = null;
    target.mTxtTwo = null;
    target.mTxtThree = null;
  }
}
