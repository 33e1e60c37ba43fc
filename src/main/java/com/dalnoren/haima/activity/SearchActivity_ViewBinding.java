/*
 * Binds the search screen's input, cancel text and the hot and history tag layouts to the
 * activity. Taps on cancel and on the history delete text are routed to its onClick. The cancel
 * text is found once and used both as a field and as a click source. The delete text has no field
 * and is kept only in historyDelView for unbind.
 */
package com.dalnoren.haima.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoren.haima.R;
import com.dalnoren.haima.view.tagview.TagFlowLayout;

public class SearchActivity_ViewBinding implements Unbinder {
    private SearchActivity target;

    private View cancelView;
    private View historyDelView;

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        this.target = target;

        View view;
        target.mEditSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'mEditSearch'", EditText.class);
        // The description names both the field and the method, so the error for a missing view
        // covers both uses.
        view = Utils.findRequiredView(source, R.id.tv_search_cancel, "field 'mTxtCancel' and method 'onClick'");
        target.mTxtCancel = Utils.castView(view, R.id.tv_search_cancel, "field 'mTxtCancel'", TextView.class);
        cancelView = view;
        // The anonymous listener holds the activity, which is why unbind must clear it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mFlowLayoutHot = Utils.findRequiredViewAsType(source, R.id.flowlayout_search_hot, "field 'mFlowLayoutHot'", TagFlowLayout.class);
        target.mFlowLayoutHistory = Utils.findRequiredViewAsType(source, R.id.flowlayout_search_history, "field 'mFlowLayoutHistory'", TagFlowLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_search_history_del, "method 'onClick'");
        historyDelView = view;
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
        SearchActivity target = this.target;
        // Unbinding twice throws. The local copy keeps the activity reachable for the clears after
        // the member is set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEditSearch = null;
        target.mTxtCancel = null;
        target.mFlowLayoutHot = null;
        target.mFlowLayoutHistory = null;

        // Detaching the listeners drops the last references from these views back to the activity.
        cancelView.setOnClickListener(null);
        cancelView = null;
        historyDelView.setOnClickListener(null);
        historyDelView = null;
    }
}
