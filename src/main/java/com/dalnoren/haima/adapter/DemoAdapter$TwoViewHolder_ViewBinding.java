/*
 * Stores the root LinearLayout of a DemoAdapter second-style row in its holder, where DemoAdapter
 * attaches the row's click handler, and nulls it again on unbind. unbind clears target first, so
 * it can run only once; a second call throws IllegalStateException instead of touching a released
 * holder.
 */
package com.dalnoren.haima.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnoren.haima.R;

public class DemoAdapter$TwoViewHolder_ViewBinding implements Unbinder{
  private DemoAdapter.TwoViewHolder target;

  @UiThread
  public DemoAdapter$TwoViewHolder_ViewBinding(DemoAdapter.TwoViewHolder target, View source) {
    this.target = target;

    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.linear_goods_two_root, "field 'mLinearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DemoAdapter.TwoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinearLayout = null;
  }
}
