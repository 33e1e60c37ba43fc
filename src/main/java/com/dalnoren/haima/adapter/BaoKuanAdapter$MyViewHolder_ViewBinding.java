/*
 * Wires a BaoKuanAdapter row holder to its views. The constructor finds the grid and avatar views
 * in the row and stores them in the holder's fields, and unbind clears them again.
 * ButterKnife.bind, called in the holder's constructor, reaches this class by its name.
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

public class BaoKuanAdapter$MyViewHolder_ViewBinding implements Unbinder{
  private BaoKuanAdapter.MyViewHolder target;

  @UiThread
  public BaoKuanAdapter$MyViewHolder_ViewBinding(BaoKuanAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.mGridView = Utils.findRequiredViewAsType(source, R.id.grid_baokuan_item, "field 'mGridView'", MyGridView.class);
    target.mImageAvatar = Utils.findRequiredViewAsType(source, R.id.image_baokuan_item_avatar, "field 'mImageAvatar'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaoKuanAdapter.MyViewHolder target = this.target;
    // The first unbind nulls target, so a second call on the same binding fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGridView = null;
    target.mImageAvatar = null;
  }
}
