/*
 * Serves a fixed list of prebuilt views as pages. A page is added to the container when
 * instantiated and removed when destroyed, and the view itself is the page key. The titles list is
 * indexed by page position.
 */
package com.dalnoren.haima.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Pages over ready-made views; title i belongs to view i.
 */
public class ViewPagerAdapter extends PagerAdapter {

    private ArrayList<View> mViews;
    private List<String> mTitles;

    public ViewPagerAdapter(ArrayList<View> views, List<String> titles) {
        mViews = views;
        mTitles = titles;
    }

    public ViewPagerAdapter(ArrayList<View> views, String[] titles) {
        // Arrays.asList wraps the array, so the list shares the array's contents and fixed size.
        this(views, Arrays.asList(titles));
    }

    @Override
    public int getCount() {
        return mViews.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // This works because instantiateItem returns the view itself as the key.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = mViews.get(position);
        // A view can have only one parent, so destroyItem must have removed it before it is added
        // again.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are read by page index, so the title list needs at least as many entries as there
        // are views.
        return mTitles.get(position);
    }
}
