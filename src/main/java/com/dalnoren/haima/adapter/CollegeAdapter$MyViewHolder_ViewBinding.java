/*
 * Looks up the avatar and large image views of a CollegeAdapter row, stores them in the holder,
 * and clears them on unbind. findRequiredViewAsType fails with an exception naming the field when
 * the id is not in the row layout or the view has another type.
 */
package com.dalnoren.haima.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnoren.haima.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CollegeAdapter$MyViewHolder_ViewBinding implements Unbinder{
  private CollegeAdapter.MyViewHolder target;

  @UiThread
  public CollegeAdapter$MyViewHolder_ViewBinding(CollegeAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.mImageAvatar = Utils.findRequiredViewAsType(source, R.id.image_college_item_avatar, "field 'mImageAvatar'", CircleImageView.class);
    target.mImageBig = Utils.findRequiredViewAsType(source, R.id.image_college_item_link, "field 'mImageBig'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollegeAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageAvatar = null;
    target.mImageBig = null;
  }
}
