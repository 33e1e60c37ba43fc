/*
 * Connects a FilterView to its three sort labels and its layout-toggle image. The constructor
 * looks each one up under source, casts it into the target's field, and sends its clicks to the
 * target's one onClick through a debouncing listener. The same views are kept here so that unbind
 * can clear the target's fields and then remove every listener. unbind runs once; a second call
 * throws IllegalStateException.
 */
package com.dalnoren.haima.view.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoren.haima.R;

public class FilterView_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run, which is what the guard in unbind checks.
     */
    private FilterView target;

    /**
     * References used only by unbind to detach the click listeners.
     */
    private View zongHeView;
    private View discountView;
    private View saleNumView;
    private View layoutChangeView;

    @UiThread
    public FilterView_ViewBinding(FilterView target) {
        // The filter view itself is used as the root for every id lookup.
        this(target, target);
    }

    @UiThread
    public FilterView_ViewBinding(final FilterView target, View source) {
        this.target = target;

        View view;
        // The lookup throws with this description if the layout lacks the id. The cast then throws
        // if the view is not a TextView.
        view = Utils.findRequiredView(source, R.id.tv_filter_zonghe, "field 'mTxtZongHe' and method 'onClick'");
        target.mTxtZongHe = Utils.castView(view, R.id.tv_filter_zonghe, "field 'mTxtZongHe'", TextView.class);
        zongHeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Shares the same onClick as the other labels, so onClick must tell the views apart by the
        // view it receives.
        view = Utils.findRequiredView(source, R.id.tv_filter_discount, "field 'mTxtDiscount' and method 'onClick'");
        target.mTxtDiscount = Utils.castView(view, R.id.tv_filter_discount, "field 'mTxtDiscount'", TextView.class);
        discountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_filter_sale_num, "field 'mTxtSaleNum' and method 'onClick'");
        target.mTxtSaleNum = Utils.castView(view, R.id.tv_filter_sale_num, "field 'mTxtSaleNum'", TextView.class);
        saleNumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Bound as an ImageView, unlike the three labels. Changing it in the layout to another
        // view type breaks the cast.
        view = Utils.findRequiredView(source, R.id.image_filter_layout_change, "field 'mImageLayoutChange' and method 'onClick'");
        target.mImageLayoutChange = Utils.castView(view, R.id.image_filter_layout_change, "field 'mImageLayoutChange'", ImageView.class);
        layoutChangeView = view;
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
        FilterView target = this.target;
        // The early check keeps a second unbind from dereferencing views already set to null
        // below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTxtZongHe = null;
        target.mTxtDiscount = null;
        target.mTxtSaleNum = null;
        target.mImageLayoutChange = null;

        // Listeners are removed only after the fields are nulled. Each removal also drops the
        // anonymous class holding target.
        zongHeView.setOnClickListener(null);
        zongHeView = null;
        discountView.setOnClickListener(null);
        discountView = null;
        saleNumView.setOnClickListener(null);
        saleNumView = null;
        layoutChangeView.setOnClickListener(null);
        layoutChangeView = null;
    }
}
