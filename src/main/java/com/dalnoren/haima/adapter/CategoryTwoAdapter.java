package com.dalnoren.haima.adapter;

import android.content.Context;

/**
 * Second-level grid of the category tab: the same "image" above "title" items as the home grids.
 */
public class CategoryTwoAdapter extends HomeGridAdapter {

    public CategoryTwoAdapter(Context context) {
        super(context);
    }
}
