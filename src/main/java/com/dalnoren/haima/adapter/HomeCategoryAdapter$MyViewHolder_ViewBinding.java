/*
 * Finds the rounded category image of a HomeCategoryAdapter row, stores it in the holder, and
 * nulls it in unbind. unbind clears target before the field, so a repeated call hits the null
 * check and throws instead of touching a released holder.
 */
package com.dalnoren.haima.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnoren.haima.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class HomeCategoryAdapter$MyViewHolder_ViewBinding implements Unbinder{
  private HomeCategoryAdapter.MyViewHolder target;

  @UiThread
  public HomeCategoryAdapter$MyViewHolder_ViewBinding(HomeCategoryAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.mImage = Utils.findRequiredViewAsType(source, R.id.image_home_category_item, "field 'mImage'", RoundedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeCategoryAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
  }
}
