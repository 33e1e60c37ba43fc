package com.dalnoren.haima.view;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spacing for a two-column grid: a full space at the outer edges, half a space on each side of the
 * middle, and a space below every item.
 */
public class RecyclerViewItemDecoration extends RecyclerView.ItemDecoration {

    private int mSpace;

    public RecyclerViewItemDecoration(int space) {
        mSpace = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        boolean isLeft = parent.getChildAdapterPosition(view) % 2 == 0;
        outRect.left = isLeft ? mSpace : mSpace / 2;
        outRect.right = isLeft ? mSpace / 2 : mSpace;
        outRect.bottom = mSpace;
    }
}
