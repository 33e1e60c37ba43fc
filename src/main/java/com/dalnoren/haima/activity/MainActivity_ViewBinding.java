/*
 * Wires the five bottom-bar tabs of the main screen to the activity's onClick. This sits on top of
 * the bindings the BaseFragmentActivity binding sets up through super. Each tab's view is kept in
 * a field so unbind can detach its listener. unbind clears this level first and then hands over to
 * the parent's unbind.
 */
package com.dalnoren.haima.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoren.haima.R;

public class MainActivity_ViewBinding extends BaseFragmentActivity_ViewBinding {
  private MainActivity target;

  /**
   * Held only so unbind can remove the click listener; the activity gets no field for these views.
   */
  private View homeView;
  private View categoryView;
  private View rankView;
  private View bbsView;
  private View meView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    // The parent binding runs first, so its fields are bound before the tab listeners are
    // attached.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.main_bottom_home, "method 'onClick'");
    homeView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks. All five tabs share one handler,
    // and the clicked view is passed on so the handler can tell the tabs apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_bottom_category, "method 'onClick'");
    categoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_bottom_rank, "method 'onClick'");
    rankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_bottom_bbs, "method 'onClick'");
    bbsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_bottom_me, "method 'onClick'");
    meView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call throws. No local copy of the target is needed, because the activity holds no
    // fields for the tab views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    homeView.setOnClickListener(null);
    homeView = null;
    categoryView.setOnClickListener(null);
    categoryView = null;
    rankView.setOnClickListener(null);
    rankView = null;
    bbsView.setOnClickListener(null);
    bbsView = null;
    meView.setOnClickListener(null);
    meView = null;

    // Called last, so the parent clears its own state only after the listeners here are gone.
    super.unbind();
  }
}
