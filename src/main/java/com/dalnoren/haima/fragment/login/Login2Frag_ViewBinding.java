/*
 * Binds a Login2Frag to its views. The top bar, the phone and password fields and the login text
 * are stored in the fragment. The login text and two other clickable views all send taps to the
 * fragment's single onClick, which has to tell them apart by the clicked view. unbind clears the
 * fields and listeners and may run only once.
 */
package com.dalnoren.haima.fragment.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoren.haima.R;
import com.dalnoren.haima.view.TopBarView;

public class Login2Frag_ViewBinding implements Unbinder {
  private Login2Frag target;

  /**
   * The three numbered fields keep the clickable views so unbind can remove their listeners.
   */
  private View view2131755431;

  private View view2131755432;

  private View view2131755433;

  @UiThread
  public Login2Frag_ViewBinding(final Login2Frag target, View source) {
    this.target = target;

    View view;
    target.mTopbarView = Utils.findRequiredViewAsType(source, R.id.topbar_frag_login2, "field 'mTopbarView'", TopBarView.class);
    target.mEditPhone = Utils.findRequiredViewAsType(source, R.id.edit_frag_login2_phone, "field 'mEditPhone'", EditText.class);
    target.mEditPwd = Utils.findRequiredViewAsType(source, R.id.edit_frag_login2_pwd, "field 'mEditPwd'", EditText.class);
    // One lookup serves both the mTxtLogin field and the click listener; castView then checks that
    // the same view is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_frag_login1_login, "field 'mTxtLogin' and method 'onClick'");
    target.mTxtLogin = Utils.castView(view, R.id.tv_frag_login1_login, "field 'mTxtLogin'", TextView.class);
    view2131755431 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two views get click handling only; no fragment field points at them.
    view = Utils.findRequiredView(source, R.id.tv_frag_login2_verify_login, "method 'onClick'");
    view2131755432 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_frag_login2_forget_pwd, "method 'onClick'");
    view2131755433 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Login2Frag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind hits the check above and throws.
    this.target = null;

    target.mTopbarView = null;
    target.mEditPhone = null;
    target.mEditPwd = null;
    target.mTxtLogin = null;

    view2131755431.setOnClickListener(null);
    view2131755431 = null;
    view2131755432.setOnClickListener(null);
    view2131755432 = null;
    view2131755433.setOnClickListener(null);
    view2131755433 = null;
  }
}
