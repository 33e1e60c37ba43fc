/*
 * Binds ForgetPwdFrag's six view fields and routes clicks on the complete button and the timing
 * view to the fragment's onClick. Each view is looked up by id and cast to its field type, so a
 * missing or mismatched view fails at bind time. The two clickable views are kept in fields
 * because unbind must remove their click listeners as well as null the fragment's fields. A second
 * unbind throws IllegalStateException.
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
import com.dalnoren.haima.view.TimingView;
import com.dalnoren.haima.view.TopBarView;

public class ForgetPwdFrag_ViewBinding implements Unbinder {
  private ForgetPwdFrag target;

  /**
   * Kept only so that unbind can detach the click listeners from these two views.
   */
  private View completeView;
  private View timingView;

  @UiThread
  public ForgetPwdFrag_ViewBinding(final ForgetPwdFrag target, View source) {
    this.target = target;

    target.mTopbarView = Utils.findRequiredViewAsType(source, R.id.topbar_frag_forget_pwd, "field 'mTopbarView'", TopBarView.class);
    target.mEditPhone = Utils.findRequiredViewAsType(source, R.id.edit_frag_forget_pwd_phone, "field 'mEditPhone'", EditText.class);
    target.mEditVeriCode = Utils.findRequiredViewAsType(source, R.id.edit_frag_forget_pwd_vericode, "field 'mEditVeriCode'", EditText.class);
    target.mEditPwd = Utils.findRequiredViewAsType(source, R.id.edit_frag_forget_pwd_pwd, "field 'mEditPwd'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_frag_forget_pwd_complete, "field 'mTxtComplete' and method 'onClick'");
    target.mTxtComplete = Utils.castView(view, R.id.tv_frag_forget_pwd_complete, "field 'mTxtComplete'", TextView.class);
    completeView = view;
    // DebouncingOnClickListener collapses rapid repeat taps, so a quick double tap reaches onClick
    // once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Both views call the same onClick, which tells them apart by id.
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd_timing, "field 'mTimingView' and method 'onClick'");
    target.mTimingView = Utils.castView(view, R.id.tv_forget_pwd_timing, "field 'mTimingView'", TimingView.class);
    timingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPwdFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopbarView = null;
    target.mEditPhone = null;
    target.mEditVeriCode = null;
    target.mEditPwd = null;
    target.mTxtComplete = null;
    target.mTimingView = null;

    // Removing the listeners drops the anonymous classes' reference to the fragment along with the
    // views.
    completeView.setOnClickListener(null);
    completeView = null;
    timingView.setOnClickListener(null);
    timingView = null;
  }
}
