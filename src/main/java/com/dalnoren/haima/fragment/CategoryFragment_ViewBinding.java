/*
 * Connects a CategoryFragment to its inflated views. The constructor looks up the title text, the
 * left list and the right grid into the fragment's fields, and wires the search and barcode views
 * so taps call the fragment's onClick. unbind undoes all of this once, nulling the fields and
 * removing both listeners.
 */
package com.dalnoren.haima.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoren.haima.R;
import com.dalnoren.haima.view.MyGridView;

public class CategoryFragment_ViewBinding implements Unbinder {
    private CategoryFragment target;

    /**
     * Held only so unbind can detach the click listeners from these two views.
     */
    private View searchView;
    private View barcodeView;

    @UiThread
    public CategoryFragment_ViewBinding(final CategoryFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from source or the view has another type; the
        // quoted text names the field in that error.
        target.mTxtCategoryTitle = Utils.findRequiredViewAsType(source, R.id.tv_category_frag_title, "field 'mTxtCategoryTitle'", TextView.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.list_category_left, "field 'mListView'", ListView.class);
        target.mGridView = Utils.findRequiredViewAsType(source, R.id.grid_category_right, "field 'mGridView'", MyGridView.class);
        view = Utils.findRequiredView(source, R.id.tv_category_frag_search, "method 'onClick'");
        searchView = view;
        // The debouncing listener ignores clicks until a reset it posts to the main thread has
        // run, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.category_frag_barcode, "method 'onClick'");
        barcodeView = view;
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
        CategoryFragment target = this.target;
        // Calling unbind twice throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTxtCategoryTitle = null;
        target.mListView = null;
        target.mGridView = null;

        searchView.setOnClickListener(null);
        searchView = null;
        barcodeView.setOnClickListener(null);
        barcodeView = null;
    }
}
