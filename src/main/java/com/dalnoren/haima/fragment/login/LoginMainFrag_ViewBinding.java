/*
 * Binds a LoginMainFrag to its views. Four views, for register, phone, wx and close, each pass
 * taps to the fragment's one onClick, and only the register text is also stored in a fragment
 * field. Every listener is debounced, and unbind removes all four and clears the field, once.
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

public class LoginMainFrag_ViewBinding implements Unbinder {
  private LoginMainFrag target;

  private View view2131755421;

  private View view2131755422;

  private View view2131755423;

  private View view2131755424;

  @UiThread
  public LoginMainFrag_ViewBinding(final LoginMainFrag target, View source) {
    this.target = target;

    View view;
    // The register view is found once and used both as the mTxtRegister field and as a click
    // target.
    view = Utils.findRequiredView(source, R.id.tv_frag_login1_register, "field 'mTxtRegister' and method 'onClick'");
    target.mTxtRegister = Utils.castView(view, R.id.tv_frag_login1_register, "field 'mTxtRegister'", TextView.class);
    view2131755421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Click only: no fragment field is set for the phone, wx or close views.
    view = Utils.findRequiredView(source, R.id.tv_frag_login1_phone, "method 'onClick'");
    view2131755422 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_frag_login1_wx, "method 'onClick'");
    view2131755423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_frag_login1_close, "method 'onClick'");
    view2131755424 = view;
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
    LoginMainFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // mTxtRegister is the only fragment field this binding sets, so it is the only one cleared.
    target.mTxtRegister = null;

    // Each listener is removed before the reference is dropped, so the views no longer call into
    // the fragment.
    view2131755421.setOnClickListener(null);
    view2131755421 = null;
    view2131755422.setOnClickListener(null);
    view2131755422 = null;
    view2131755423.setOnClickListener(null);
    view2131755423 = null;
    view2131755424.setOnClickListener(null);
    view2131755424 = null;
  }
}
