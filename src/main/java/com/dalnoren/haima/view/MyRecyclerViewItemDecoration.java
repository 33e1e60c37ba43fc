/*
 * Adds a fixed gap under each RecyclerView item.
 */
package com.dalnoren.haima.view;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Row spacing for vertical lists: a space below every item.
 */
public class MyRecyclerViewItemDecoration extends RecyclerView.ItemDecoration {

    private int mSpace;

    public MyRecyclerViewItemDecoration(int space) {
        mSpace = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only bottom is set, so items get no extra gap on other sides; the value is used as
        // pixels.
        outRect.bottom = mSpace;
    }
}
