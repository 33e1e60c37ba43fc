/*
 * Binds Register3Frag's three views from the inflated layout and routes clicks on the confirm text
 * to its onClick. The binding is created by ButterKnife.bind and torn down by unbind. Each
 * required lookup throws, with a message naming the field, when the view is missing or has the
 * wrong type.
 */
package com.dalnoren.haima.fragment.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoren.haima.R;
import com.dalnoren.haima.view.TopBarView;
import com.jkb.vcedittext.VerificationCodeEditText;

public class Register3Frag_ViewBinding implements Unbinder {
  private Register3Frag target;

  /**
   * Kept so that unbind can detach the click listener set in the constructor.
   */
  private View view2131755464;

  @UiThread
  public Register3Frag_ViewBinding(final Register3Frag target, View source) {
    this.target = target;

    View view;
    target.mTopbarView = Utils.findRequiredViewAsType(source, R.id.topbar_frag_register_3, "field 'mTopbarView'", TopBarView.class);
    view = Utils.findRequiredView(source, R.id.tv_frag_register3_confirm, "field 'mTxtNext' and method 'onClick'");
    target.mTxtNext = Utils.castView(view, R.id.tv_frag_register3_confirm, "field 'mTxtNext'", TextView.class);
    view2131755464 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so rapid taps reach
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEditVeriCode = Utils.findRequiredViewAsType(source, R.id.vericode_frag_register3, "field 'mEditVeriCode'", VerificationCodeEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Register3Frag target = this.target;
    // unbind may run only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are nulled the fragment must not touch its views.
    target.mTopbarView = null;
    target.mTxtNext = null;
    target.mEditVeriCode = null;

    view2131755464.setOnClickListener(null);
    view2131755464 = null;
  }
}
