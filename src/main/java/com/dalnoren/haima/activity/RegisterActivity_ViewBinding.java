/*
 * Binds the register screen's inputs and three clickable views to the activity. Six fields are
 * looked up directly. The register button is both a field and a click source: it is found once and
 * then cast. The login link and the guest button only forward clicks. Every click goes through the
 * activity's single onClick. unbind clears the fields and detaches the listeners held in the three
 * view fields.
 */
package com.dalnoren.haima.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoren.haima.R;
import com.dalnoren.haima.view.TimingView;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View view2131755411;

  private View view2131755412;

  private View view2131755413;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.mEditPhone = Utils.findRequiredViewAsType(source, R.id.edit_register_phone, "field 'mEditPhone'", EditText.class);
    target.mTimingView = Utils.findRequiredViewAsType(source, R.id.tv_register_countdown, "field 'mTimingView'", TimingView.class);
    target.mEditPhoneVericode = Utils.findRequiredViewAsType(source, R.id.edit_register_phone_vericode, "field 'mEditPhoneVericode'", EditText.class);
    target.mEditUserName = Utils.findRequiredViewAsType(source, R.id.edit_register_username, "field 'mEditUserName'", EditText.class);
    target.mEditPwd = Utils.findRequiredViewAsType(source, R.id.edit_register_pwd, "field 'mEditPwd'", EditText.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.checkbox_register_xieyi, "field 'mCheckBox'", CheckBox.class);
    // One lookup serves both the field and the listener. The description names both uses, so an
    // error for a missing view reports both.
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'mBtnRegister' and method 'onClick'");
    // castView checks that the view found above is a Button, and fails with the field description
    // otherwise.
    target.mBtnRegister = Utils.castView(view, R.id.btn_register, "field 'mBtnRegister'", Button.class);
    view2131755411 = view;
    // Debounced, so rapid repeat taps on register are suppressed before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_to_login, "method 'onClick'");
    view2131755412 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_guest, "method 'onClick'");
    view2131755413 = view;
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
    RegisterActivity target = this.target;
    // Reading target into a local before nulling the member lets the field clears below still
    // reach the activity; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditPhone = null;
    target.mTimingView = null;
    target.mEditPhoneVericode = null;
    target.mEditUserName = null;
    target.mEditPwd = null;
    target.mCheckBox = null;
    target.mBtnRegister = null;

    // The listeners are removed so these views no longer hold the activity through the anonymous
    // listeners, which capture target.
    view2131755411.setOnClickListener(null);
    view2131755411 = null;
    view2131755412.setOnClickListener(null);
    view2131755412 = null;
    view2131755413.setOnClickListener(null);
    view2131755413 = null;
  }
}
