// Stand-in for MZBannerView: banner pages on a ViewPager, a row of indicator images and autoplay.
package com.zhouwei.mzbanner;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MZBannerView<T> extends RelativeLayout {

    private final ViewPager mViewPager;
    private final LinearLayout mIndicators;
    private final Handler mHandler = new Handler();
    private List<T> mDatas = new ArrayList<>();
    private int mDelayedTime = 3000;
    private int mIndicatorNormal;
    private int mIndicatorSelected;

    private final Runnable mLoop = new Runnable() {
        @Override
        public void run() {
            if (mDatas.size() > 1) {
                // After the last page this jumps back to page 0, whereas MZBannerView in loop mode
                // pages through a larger virtual count so autoplay keeps moving forward.
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mDatas.size());
                mHandler.postDelayed(this, mDelayedTime);
            }
        }
    };

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicators = new LinearLayout(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        addView(mIndicators, lp);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicators();
            }
        });
    }

    public void setPages(List<T> datas, final MZHolderCreator<? extends MZViewHolder<T>> creator) {
        mDatas = datas == null ? new ArrayList<T>() : datas;
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // The count is exactly the number of items in this stub, with no extra virtual
                // pages for looping as MZBannerView uses.
                return mDatas.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                MZViewHolder<T> holder = creator.createViewHolder();
                View page = holder.createView(container.getContext());
                holder.onBind(container.getContext(), position, mDatas.get(position));
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        mIndicators.removeAllViews();
        for (int i = 0; i < mDatas.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(6, 0, 6, 0);
            mIndicators.addView(dot);
        }
        showIndicators();
    }

    private void showIndicators() {
        for (int i = 0; i < mIndicators.getChildCount(); i++) {
            boolean selected = i == mViewPager.getCurrentItem();
            ((ImageView) mIndicators.getChildAt(i)).setImageResource(selected ? mIndicatorSelected : mIndicatorNormal);
        }
    }

    public void setIndicatorRes(int unSelectRes, int selectRes) {
        mIndicatorNormal = unSelectRes;
        mIndicatorSelected = selectRes;
        showIndicators();
    }

    public void setIndicatorPadding(int left, int top, int right, int bottom) {
        mIndicators.setPadding(left, top, right, bottom);
    }

    public void setDelayedTime(int delayedTime) {
        mDelayedTime = delayedTime;
    }

    public void start() {
        pause();
        if (mDatas.size() > 1) {
            mHandler.postDelayed(mLoop, mDelayedTime);
        }
    }

    public void pause() {
        mHandler.removeCallbacks(mLoop);
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    public int getCurrPosition() {
        return mViewPager.getCurrentItem();
    }
}
