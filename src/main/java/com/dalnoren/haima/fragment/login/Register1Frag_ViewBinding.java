/*
 * ButterKnife.bind finds this class by the fragment's name and uses it to fill Register1Frag's
 * bound fields from the inflated view. The constructor looks up each required id and casts it,
 * throwing if a view is missing or has the wrong type, with the quoted field name in the message.
 * It also sends Next's clicks to the fragment's onClick. unbind clears every field and the
 * listener, and a second call throws.
 */
package com.dalnoren.haima.fragment.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoren.haima.R;
import com.dalnoren.haima.view.TopBarView;

import de.hdodenhof.circleimageview.CircleImageView;

public class Register1Frag_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses it to detect a repeated call.
   */
  private Register1Frag target;

  /**
   * Keeps the Next view so that unbind can remove its click listener after the fragment fields are
   * cleared.
   */
  private View view2131755457;

  @UiThread
  public Register1Frag_ViewBinding(final Register1Frag target, View source) {
    this.target = target;

    View view;
    target.mTopbarView = Utils.findRequiredViewAsType(source, R.id.topbar_frag_register_1, "field 'mTopbarView'", TopBarView.class);
    target.mEditInviteCode = Utils.findRequiredViewAsType(source, R.id.edit_frag_register1_invite_code, "field 'mEditInviteCode'", EditText.class);
    // Next is both a field and a click target, so it is found once as a plain View and then cast.
    view = Utils.findRequiredView(source, R.id.tv_frag_register1_next, "field 'mTxtNext' and method 'onClick'");
    target.mTxtNext = Utils.castView(view, R.id.tv_frag_register1_next, "field 'mTxtNext'", TextView.class);
    view2131755457 = view;
    // Rapid repeat clicks are filtered by the debouncing listener before doClick calls the
    // fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mImageInviterAvatar = Utils.findRequiredViewAsType(source, R.id.image_frag_register1_invite_avatar, "field 'mImageInviterAvatar'", CircleImageView.class);
    target.mTxtInviterName = Utils.findRequiredViewAsType(source, R.id.tv_frag_register1_invite_name, "field 'mTxtInviterName'", TextView.class);
    target.mRelativeInviteInfo = Utils.findRequiredViewAsType(source, R.id.relative_frag_register1_invite_info, "field 'mRelativeInviteInfo'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Register1Frag target = this.target;
    // The target was set to null by an earlier unbind, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopbarView = null;
    target.mEditInviteCode = null;
    target.mTxtNext = null;
    target.mImageInviterAvatar = null;
    target.mTxtInviterName = null;
    target.mRelativeInviteInfo = null;

    // Removing the listener stops the view from calling back into the fragment after unbinding.
    view2131755457.setOnClickListener(null);
    view2131755457 = null;
  }
}
