/*
 * A TextView that centres the tabs_empty_text string in the text_color_2 colour. Its top and
 * bottom padding both come from tabs_empty_padding, and all of this is set once in the
 * constructors.
 */
package com.dalnoren.haima.view.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.dalnoren.haima.R;

/**
 * Centred "暂无数据" text shown in place of an empty list.
 */
public class EmptyView extends TextView {

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // getDimensionPixelSize rounds to whole pixels. The horizontal padding is zero, so the
        // centring spans the full width.
        int padding = getResources().getDimensionPixelSize(R.dimen.tabs_empty_padding);
        setPadding(0, padding, 0, padding);
        setTextColor(ContextCompat.getColor(context, R.color.text_color_2));
        setText(R.string.tabs_empty_text);
    }
}
