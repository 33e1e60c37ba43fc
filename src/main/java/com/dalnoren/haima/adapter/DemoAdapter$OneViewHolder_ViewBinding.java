/*
 * Stores the root RelativeLayout of a DemoAdapter first-style row in its holder, where DemoAdapter
 * attaches the row's click handler, and nulls it again on unbind. unbind clears target first, so
 * it can run only once; a second call throws IllegalStateException instead of touching a released
 * holder.
 */
package com.dalnoren.haima.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnoren.haima.R;

public class DemoAdapter$OneViewHolder_ViewBinding implements Unbinder{
  private DemoAdapter.OneViewHolder target;

  @UiThread
  public DemoAdapter$OneViewHolder_ViewBinding(DemoAdapter.OneViewHolder target, View source) {
    this.target = target;

    target.mRelativeRoot = Utils.findRequiredViewAsType(source, R.id.relative_goods_one_item_root, "field 'mRelativeRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DemoAdapter.OneViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRelativeRoot = null;
  }
}
