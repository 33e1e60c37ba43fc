/*
 * Fills Register2Frag's top bar, phone field and Next label from the inflated view and sends
 * Next's clicks, filtered by the debouncing listener, to the fragment's onClick. A missing or
 * wrongly typed view throws with the quoted field name in the message. unbind clears these fields
 * and the listener, and throws if it is called again.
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

public class Register2Frag_ViewBinding implements Unbinder {
  private Register2Frag target;

  /**
   * Kept so that unbind can detach the Next click listener.
   */
  private View view2131755460;

  @UiThread
  public Register2Frag_ViewBinding(final Register2Frag target, View source) {
    this.target = target;

    View view;
    target.mTopbarView = Utils.findRequiredViewAsType(source, R.id.topbar_frag_register2, "field 'mTopbarView'", TopBarView.class);
    target.mEditPhone = Utils.findRequiredViewAsType(source, R.id.edit_frag_register2_phone, "field 'mEditPhone'", EditText.class);
    // Next serves as both field and click target, so it is found once and cast.
    view = Utils.findRequiredView(source, R.id.tv_frag_register2_next, "field 'mTxtNext' and method 'onClick'");
    target.mTxtNext = Utils.castView(view, R.id.tv_frag_register2_next, "field 'mTxtNext'", TextView.class);
    view2131755460 = view;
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
    Register2Frag target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopbarView = null;
    target.mEditPhone = null;
    target.mTxtNext = null;

    // Detaches the click listener so the view no longer calls into the fragment.
    view2131755460.setOnClickListener(null);
    view2131755460 = null;
  }
}
