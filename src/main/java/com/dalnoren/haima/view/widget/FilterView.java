/*
 * Draws a three-tab sort bar and a layout toggle, and reports each choice to one optional
 * OnTabSelectedListener. mChoosedType holds the selection: 0 for the first tab, 1 or 2 for the
 * second, 3 or 4 for the third. Tapping the second or third tab again flips between its pair.
 * changState repaints every tab's colour and arrow from that value, then notifies the listener.
 * The image toggles isLinearManager and reports it through onLayoutManagerChanged; any notice sent
 * before setOnTabSelectedListener is dropped.
 */
package com.dalnoren.haima.view.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnoren.haima.R;

public class FilterView extends RelativeLayout {

    private Context mContext;
    @BindView(R.id.tv_filter_zonghe)
    TextView mTxtZongHe;
    @BindView(R.id.tv_filter_discount)
    TextView mTxtDiscount;
    @BindView(R.id.tv_filter_sale_num)
    TextView mTxtSaleNum;
    @BindView(R.id.image_filter_layout_change)
    ImageView mImageLayoutChange;

    private OnTabSelectedListener onTabSelectedListener;

    /**
     * Starts false, so the layout image begins selected; the image is selected while the
     * non-linear layout is in effect.
     */
    private boolean isLinearManager = false;

    /*0综合 1、2折扣 3、4销量*/
    private int mChoosedType;

    public FilterView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public FilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public FilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_filter, this);
        ButterKnife.bind(this, view);
        // Paints the default state 0; no listener can be set yet during construction, so the
        // tabSelected call inside reaches no one.
        changState();
        mImageLayoutChange.setSelected(!isLinearManager);
    }

    @OnClick({R.id.tv_filter_zonghe, R.id.tv_filter_discount, R.id.tv_filter_sale_num, R.id.image_filter_layout_change})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_filter_zonghe:
                mChoosedType = 0;
                changState();
                break;
            case R.id.tv_filter_discount:
                // Any state other than 1 or 2 enters the second tab at 1: from 0, a tap gives 1,
                // the next tap 2, then 1 again.
                if(mChoosedType == 1){
                    mChoosedType = 2;
                }else if(mChoosedType == 2){
                    mChoosedType = 1;
                }else{
                    mChoosedType = 1;
                }
                changState();
                break;
            case R.id.tv_filter_sale_num:
                // The same toggle for the third tab: coming from 0, 1 or 2 starts at 3, and repeat
                // taps alternate 3, 4, 3.
                if(mChoosedType == 3){
                    mChoosedType = 4;
                }else if(mChoosedType == 4){
                    mChoosedType = 3;
                }else{
                    mChoosedType = 3;
                }
                changState();
                break;
            case R.id.image_filter_layout_change:
                // Only the layout flag changes here; the sort state and tab colours stay as they
                // are.
                isLinearManager = !isLinearManager;
                mImageLayoutChange.setSelected(!isLinearManager);
                layoutManagerChanged(isLinearManager);
                break;
        }
    }

    private void changState() {
        // Every case from 0 to 4 assigns all three drawables, and onClick stores only those
        // values; any other value would leave them null for the setBounds calls below.
        Drawable mDrawableZongHe = null, mDrawableDiscount = null, mDrawableSaleNum = null;
        switch (mChoosedType) {
            // In each case the active tab turns blue and takes its own arrow: _11 for the first
            // tab, and _21 or _22 for the second and third tabs depending on the state. Inactive
            // tabs get _1 or _3.
            case 0:
                mTxtZongHe.setTextColor(ContextCompat.getColor(mContext,R.color.text_color_blue));
                mTxtDiscount.setTextColor(ContextCompat.getColor(mContext,R.color.text_color_0));
                mTxtSaleNum.setTextColor(ContextCompat.getColor(mContext,R.color.text_color_0));
                mDrawableZongHe = ContextCompat.getDrawable(mContext,R.mipmap.pic_filter_arrow_11);
                mDrawableDiscount = ContextCompat.getDrawable(mContext,R.mipmap.pic_filter_arrow_3);
                mDrawableSaleNum = ContextCompat.getDrawable(mContext,R.mipmap.pic_filter_arrow_3);
                break;
            case 1:
                mTxtZongHe.setTextColor(ContextCompat.getColor(mContext,R.color.text_color_0));
                mTxtDiscount.setTextColor(ContextCompat.getColor(mContext,R.color.text_color_blue));
                mTxtSaleNum.setTextColor(ContextCompat.getColor(mContext,R.color.text_color_0));
                mDrawableZongHe = ContextCompat.getDrawable(mContext,R.mipmap.pic_filter_arrow_1);
                mDrawableDiscount = ContextCompat.getDrawable(mContext,R.mipmap.pic_filter_arrow_21);
                mDrawableSaleNum = ContextCompat.getDrawable(mContext,R.mipmap.pic_filter_arrow_3);
                break;
            case 2:
                mTxtZongHe.setTextColor(ContextCompat.getColor(mContext,R.color.text_color_0));
                mTxtDiscount.setTextColor(ContextCompat.getColor(mContext,R.color.text_color_blue));
                mTxtSaleNum.setTextColor(ContextCompat.getColor(mContext,R.color.text_color_0));
                mDrawableZongHe = ContextCompat.getDrawable(mContext,R.mipmap.pic_filter_arrow_1);
                mDrawableDiscount = ContextCompat.getDrawable(mContext,R.mipmap.pic_filter_arrow_22);
                mDrawableSaleNum = ContextCompat.getDrawable(mContext,R.mipmap.pic_filter_arrow_3);
                break;
            case 3:
                mTxtZongHe.setTextColor(ContextCompat.getColor(mContext,R.color.text_color_0));
                mTxtDiscount.setTextColor(ContextCompat.getColor(mContext,R.color.text_color_0));
                mTxtSaleNum.setTextColor(ContextCompat.getColor(mContext,R.color.text_color_blue));
                mDrawableZongHe = ContextCompat.getDrawable(mContext,R.mipmap.pic_filter_arrow_1);
                mDrawableDiscount = ContextCompat.getDrawable(mContext,R.mipmap.pic_filter_arrow_3);
                mDrawableSaleNum = ContextCompat.getDrawable(mContext,R.mipmap.pic_filter_arrow_21);
                break;
            case 4:
                mTxtZongHe.setTextColor(ContextCompat.getColor(mContext,R.color.text_color_0));
                mTxtDiscount.setTextColor(ContextCompat.getColor(mContext,R.color.text_color_0));
                mTxtSaleNum.setTextColor(ContextCompat.getColor(mContext,R.color.text_color_blue));
                mDrawableZongHe = ContextCompat.getDrawable(mContext,R.mipmap.pic_filter_arrow_1);
                mDrawableDiscount = ContextCompat.getDrawable(mContext,R.mipmap.pic_filter_arrow_3);
                mDrawableSaleNum = ContextCompat.getDrawable(mContext,R.mipmap.pic_filter_arrow_22);
                break;
        }

        // setCompoundDrawables draws a drawable within its bounds, so each one is first sized to
        // its minimum width and height.
        mDrawableZongHe.setBounds(0, 0, mDrawableZongHe.getMinimumWidth(), mDrawableZongHe.getMinimumHeight());
        mDrawableDiscount.setBounds(0, 0, mDrawableDiscount.getMinimumWidth(), mDrawableDiscount.getMinimumHeight());
        mDrawableSaleNum.setBounds(0, 0, mDrawableSaleNum.getMinimumWidth(), mDrawableSaleNum.getMinimumHeight());
        mTxtZongHe.setCompoundDrawables(null, null, mDrawableZongHe, null);
        mTxtDiscount.setCompoundDrawables(null, null, mDrawableDiscount, null);
        mTxtSaleNum.setCompoundDrawables(null, null, mDrawableSaleNum, null);
        // The listener hears about every repaint, including a repeat tap on the already selected
        // first tab.
        tabSelected(mChoosedType);
    }

    public void setOnTabSelectedListener(OnTabSelectedListener onTabSelectedListener){
        this.onTabSelectedListener = onTabSelectedListener;
    }

    private void tabSelected(int type) {
        if(onTabSelectedListener != null){
            onTabSelectedListener.onTabSelected(type);
        }
    }

    /**
     * Sent only from the image's click, so the initial layout state is never reported.
     */
    private void layoutManagerChanged(boolean isLinear) {
        if(onTabSelectedListener != null){
            onTabSelectedListener.onLayoutManagerChanged(isLinear);
        }
    }

    /**
     * Both kinds of change arrive through this one listener, so whoever sets it must handle sort
     * changes and layout changes.
     */
    public interface OnTabSelectedListener {
        void onTabSelected(int type);

        void onLayoutManagerChanged(boolean isLinearManager);
    }
}
