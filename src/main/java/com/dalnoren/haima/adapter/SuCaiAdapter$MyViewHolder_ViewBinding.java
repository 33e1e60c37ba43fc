/*
 * Fills a SuCaiAdapter.MyViewHolder's avatar and image-grid fields with the views found in one
 * item layout; unbind later nulls those fields and drops the holder, so each binding can be
 * cleared once.
 */
package com.dalnoren.haima.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnoren.haima.R;
import com.dalnoren.haima.view.MyGridView;

import de.hdodenhof.circleimageview.CircleImageView;

public class SuCaiAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SuCaiAdapter.MyViewHolder target;

  @UiThread
  public SuCaiAdapter$MyViewHolder_ViewBinding(SuCaiAdapter.MyViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when source has no view with this id or the view is of another
    // type, so a layout missing either id fails here rather than later in convert.
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.grid_sucai_item, "field 'mGridView'", MyGridView.class);
    target.mImageAvatar = Utils.findRequiredViewAsType(source, R.id.image_sucai_item_avatar, "field 'mImageAvatar'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuCaiAdapter.MyViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGridView = null;
    target.mImageAvatar = null;
  }
}
