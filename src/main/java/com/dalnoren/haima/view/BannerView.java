/*
 * Shows a list of images in a LoopViewPager with a dot indicator, advancing pages automatically
 * and opening a tapped page's link in WebActivity. A Timer thread only posts messages to
 * mHandlerMain, which moves the pager; touches pause and restart that timer through
 * mIsBannerScroll. The page listener, the timer handler and the tap handler all read or write
 * mCurrPagerItemPosition. The inflated layout is attached only by setScreenRatio, so that call is
 * needed before anything shows.
 */
package com.dalnoren.haima.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalnoren.haima.R;
import com.dalnoren.haima.activity.WebActivity;
import com.dalnoren.haima.data.Global;
import com.dalnoren.haima.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class BannerView extends RelativeLayout implements ViewPager.OnPageChangeListener {
    private static final int BannerRequestCode = 0;

    View mView = null;


    LoopViewPager mViewpagerBanner;
    MyViewPagerAdapter mPagerAdapter;

    BannerSelectPointView mPoints = null;

    Timer mTimer = null;
    TimerTask mTask = null;

    /**
     * Delay before the first tick and the period between ticks, in milliseconds.
     */
    int mTimerDuration = 4000;

    private static final int MSG_PAGER_SCROLL_CONTROLL = 0;

    /**
     * Checked on every timer tick, so clearing it stops page advances without cancelling the
     * timer.
     */
    boolean mIsBannerScroll = true;
    int mCurrPagerItemPosition = 0;

    /**
     * Page height as a multiple of screen width; setScreenRatio treats 1, 2, 3 and 28 as special
     * cases for the container.
     */
    float mScreenRatio = 4 ;
    float startX = 0 ;
    float endX = 0;

    float startY = 0 ;
    float endY = 0;

    float dx = 0 ;
    float dy = 0 ;

    ArrayList<Map<String, String>> mCurrBannerList = new ArrayList<>();  // 图集banner集合

    /**
     * When set, timer ticks do not advance pages, and the adapter may add one extra video page.
     */
    boolean mIsVideo = false;

    private String mThumbField = "";

    private boolean isCenterCropImage = true ;

    Context mContext;

    public BannerView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public BannerView setScreenRatio(float ratio) {
        mScreenRatio = ratio;
        RelativeLayout.LayoutParams lp;
        // 1, 2 and 3 give heights of width/ratio, 28 gives width×28/75, and other ratios multiply
        // the width. With a 1080-pixel screen, 2 gives 540, 28 gives 30240/75 = 403, and 0.5 gives
        // 540.
        if (mScreenRatio == 1) {
            lp = new RelativeLayout.LayoutParams(Global.screenWidth, Global.screenWidth);
        } else if (mScreenRatio == 2) {
            lp = new RelativeLayout.LayoutParams(Global.screenWidth, Global.screenWidth / 2);
        } else if (mScreenRatio == 3) {
            lp = new RelativeLayout.LayoutParams(Global.screenWidth, Global.screenWidth / 3);
        } else if (mScreenRatio == 28) {
            lp = new RelativeLayout.LayoutParams(Global.screenWidth, Global.screenWidth * 28 / 75);
        } else {
            lp = new RelativeLayout.LayoutParams(Global.screenWidth, (int) (Global.screenWidth * ratio));
        }

        // Removing first lets repeated calls re-add mView with new params instead of adding it
        // twice.
        removeAllViews();
        addView(mView, lp);

        return this;
    }


    public void setHasVideo(boolean ishasvideo){
        mIsVideo = ishasvideo;
    }


    public void initView() {
        mView = LayoutInflater.from(mContext).inflate(R.layout.view_banner, null);
        mViewpagerBanner = mView.findViewById(R.id.viewpager_banner);
        mPoints = mView.findViewById(R.id.viewpage_banner_point);

        mViewpagerBanner.addOnPageChangeListener(this);
        mViewpagerBanner.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets the pager still handle swipes. Touching down pauses
                // auto-scroll, and lifting the finger or a cancelled gesture restarts it.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Only horizontal distance decides a tap below; the Y values are recorded
                        // but not tested.
                        startX = Math.abs(event.getX());
                        startY = Math.abs(event.getY());
                        mIsBannerScroll = false;
                        cancelTimer();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        mIsBannerScroll = true;
                        initTimer();
                        break;
                    case MotionEvent.ACTION_UP:

                        endX = Math.abs(event.getX());
                        endY = Math.abs(event.getY());

                        dx = Math.abs(startX - endX);
                        dy = Math.abs(startY - endY);
                        // a short horizontal movement counts as a tap on the banner
                        if (dx <= 8) {
                            if (mCurrBannerList != null && mCurrBannerList.size() > 0) {

                                // A single banner is always page 0, whatever position the pager
                                // last reported.
                                if (mCurrBannerList.size() == 1) {
                                    mCurrPagerItemPosition = 0;
                                }

                                // Page i was built from mCurrBannerList.get(i) in fillData, so the
                                // current position picks the matching banner's link.
                                String linkUrl = mCurrBannerList.get(mCurrPagerItemPosition).get("linkurl");

                                if (!TextUtils.isEmpty(linkUrl)) {
                                    Intent intent = new Intent(mContext, WebActivity.class);
                                    intent.putExtra("url", linkUrl);
                                    mContext.startActivity(intent);
                                }
                            }


                        }
                        // Runs for taps and swipes alike, so auto-scroll resumes after every lift.
                        mIsBannerScroll = true;
                        initTimer();
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Without the listener, taps no longer open links and touches no longer restart the timer. The
     * timer keeps running, but its ticks post nothing.
     */
    public void stopScroll(){
        mViewpagerBanner.setOnTouchListener(null);
        mIsBannerScroll = false;
    }

    public void setPointHeight(int height){
        mPoints.setPointHeight(height);
    }

    /**
     * Null or empty lists are ignored and the previous banners stay. This overload leaves the crop
     * setting as it was, true by default.
     */
    public void loadData(ArrayList<Map<String, String>> list, String thumbFiled) {
        if (list != null && list.size() > 0) {
            mCurrBannerList = list;
            mThumbField = thumbFiled;
            fillData();
        }
    }

    public void loadData(ArrayList<Map<String, String>> list, String thumbFiled, boolean isImageCenterCrop) {
        if (list != null && list.size() > 0) {
            isCenterCropImage = isImageCenterCrop ;
            mCurrBannerList = list;
            mThumbField = thumbFiled;
            fillData();
        }
    }


    /**
     * Returns the held list itself, the same object getList returns.
     */
    public ArrayList<Map<String, String>> getData() {
        return mCurrBannerList;
    }

    public void setList(String videoimg, String videourl, String fullvideourl, final List<String> list) {
        // The dots and the timer are set right away, but the adapter only after 200 ms. The first
        // tick comes after mTimerDuration, 4000 ms by default, so the adapter is in place before
        // the handler reads its count.
        mPoints.setPointNum(list.size());
        mPoints.setSelectIndex(mCurrPagerItemPosition);
        mIsBannerScroll = true;
        initTimer();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mPagerAdapter = new MyViewPagerAdapter(videoimg, videourl, list);
                mViewpagerBanner.setAdapter(mPagerAdapter);
            }
        }, 200);
    }

    public ArrayList<Map<String, String>> getList() {
        return mCurrBannerList;
    }

    /**
     * Empties the list object the adapter holds, which after setList is the caller's own list, and
     * rewinds the position for the next data.
     */
    public void clearList() {
        if (mPagerAdapter != null) mPagerAdapter.clearList();
        mIsBannerScroll = false;
        cancelTimer();
        mCurrPagerItemPosition = 0;
    }

    class MyViewPagerAdapter extends PagerAdapter {

        private List<String> mListDatas;
        String videoimg;
        String videourl;

        public MyViewPagerAdapter(String videoimg, String videourl, List<String> listdate) {
            this.mListDatas = listdate;
            this.videoimg = videoimg;
            this.videourl = videourl;
        }

        public void clearList() {
            if (mListDatas != null) {
                mListDatas.clear();
                this.notifyDataSetChanged();
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // instantiateItem only creates ImageViews, so every page made there is removed here.
            if (!(object instanceof SurfaceView))
                container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // Each page is Global.screenWidth wide and screenWidth×mScreenRatio tall, set here
            // apart from the container height chosen in setScreenRatio. The default ratio of 4
            // gives four times the width.
            ImageView image = new ImageView(mContext);


            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(Global.screenWidth, (int) (Global.screenWidth * mScreenRatio));
            image.setLayoutParams(lp);
            if(isCenterCropImage){
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }


            // The default icon shows until GlideUtils replaces it.
            image.setImageResource(R.mipmap.pic_default_icon);
            // The extra page past the list, counted when there is a video, shows the video image.
            GlideUtils.into(mContext, position < mListDatas.size() ? this.mListDatas.get(position) : videoimg, image, R.mipmap.pic_del_icon_2);

            // The view object is returned as the page key, which isViewFromObject compares by
            // identity.
            container.addView(image, 0);
            return image;
        }

        @Override
        public int getCount() {
            // fillData passes empty video strings, so only setList with mIsVideo set and both
            // strings non-empty adds the extra page.
            if (mIsVideo && !(TextUtils.isEmpty(videoimg) || TextUtils.isEmpty(videourl))) {
                return mListDatas.size() + 1;
            } else {
                return mListDatas.size();
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the timer handler and the tap handler in step with swipes. The external listener
        // is notified only when the indicator exists.
        mCurrPagerItemPosition = position;
        if (mPoints != null) {
            mPoints.setSelectIndex(mCurrPagerItemPosition);
            pageChange(mCurrPagerItemPosition);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Replaces a running timer. The first tick comes after mTimerDuration, then one every
     * mTimerDuration. The timer thread only posts a message, so page changes run on mHandlerMain's
     * thread.
     */
    public void initTimer() {
        cancelTimer();
        mTimer = new Timer();
        mTask = new TimerTask() {
            @Override
            public void run() {
                if (mIsBannerScroll) {
                    Message mess = new Message();
                    mess.what = MSG_PAGER_SCROLL_CONTROLL;
                    mHandlerMain.sendMessage(mess);
                }
            }
        };
        mTimer.schedule(mTask, mTimerDuration, mTimerDuration);
    }

    public void cancelTimer() {
        // Both fields are set and cleared together, so either being null means no timer is
        // running; repeated calls are harmless.
        if (mTimer == null || mTask == null) return;
        mTimer.cancel();
        mTask.cancel();
        mTask = null;
        mTimer = null;
    }

    /**
     * Created with the no-argument Handler constructor during construction, so messages run on the
     * thread that built the view.
     */
    Handler mHandlerMain = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_PAGER_SCROLL_CONTROLL:
                    if (!mIsVideo) {
                        mCurrPagerItemPosition++;
                        // Wraps to the first page: with 3 pages at position 2, 3 % 3 gives 0, and
                        // the pager is sent to page 0.
                        mCurrPagerItemPosition = mCurrPagerItemPosition % mPagerAdapter.getCount();
                        mViewpagerBanner.setCurrentItem(mCurrPagerItemPosition++);
                    }
                    break;
            }
        }
    };

    private void fillData() {
        if (mCurrBannerList == null || mCurrBannerList.size() == 0) return;

        // Reads one thumbnail from each map under mThumbField, in list order, keeping page indexes
        // aligned with mCurrBannerList.
        ArrayList<String> dataList = new ArrayList<>();
        for (int i = 0; i < mCurrBannerList.size(); i++) {
            dataList.add(mCurrBannerList.get(i).get(mThumbField));
        }

        mPagerAdapter = new MyViewPagerAdapter("", "", dataList);
        mViewpagerBanner.setAdapter(mPagerAdapter);
        mPoints.setPointNum(dataList.size());
        // The new adapter starts at its first page.
        mCurrPagerItemPosition = 0;
        mPoints.setSelectIndex(mCurrPagerItemPosition);
        mIsBannerScroll = true;
        initTimer();
    }

    /**
     * Set from outside and called from onPageSelected with each newly selected position.
     */
    PageChangeListener pagechangelistener;
    public interface PageChangeListener {
        void pageChangeListener(int postion);
    }
    public void setOnPageChangeListener(PageChangeListener pagechangelistener) {
        this.pagechangelistener = pagechangelistener;
    }

    /**
     * Does nothing until a listener has been set.
     */
    private void pageChange(int postion) {
        if (pagechangelistener != null) {
            pagechangelistener.pageChangeListener(postion);
        }
    }
}
