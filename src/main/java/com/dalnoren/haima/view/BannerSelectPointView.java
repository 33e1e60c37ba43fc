/*
 * Draws a row of dot bitmaps centred across the view, with the dot at the current index using the
 * selected icon. Callers set the count first and then the index, since only setSelectIndex
 * triggers a redraw. setPointHeight reads the bitmap decoded by the last onDraw.
 */
package com.dalnoren.haima.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.dalnoren.haima.R;

public class BannerSelectPointView extends View {

    int mViewNum = 0;
    int mCurrSelectIndex = 0;

    int mSelectedIcon = R.mipmap.pic_banner_select_icon;
    int mUnSelectedIcon = R.mipmap.pic_banner_un_select_icon;
    /**
     * Zero means the default vertical placement in onDraw; any other value is used directly as the
     * top of each dot.
     */
    int mPointHeight = 0;

    private Bitmap mBitmap ;

    Context mContext ;

    public BannerSelectPointView(Context context){
        super(context);
        mContext = context ;
    }

    public BannerSelectPointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context ;
    }

    public BannerSelectPointView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context ;
    }

    public void setPointNum(int num){
        mViewNum = num ;
    }

    public void setPointNum(int num,int selectedIcon,int unSelectedIcon){
        mViewNum = num ;
        mSelectedIcon = selectedIcon ;
        mUnSelectedIcon = unSelectedIcon ;
    }

    /**
     * An index at or beyond mViewNum draws every dot with the unselected icon.
     */
    public void setSelectIndex(int index){
        mCurrSelectIndex = index ;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mBitmap = null ;
        // Dots are one icon width apart, so n dots span (2n-1) widths: for a 100-pixel view with 3
        // dots of 10 pixels, the row starts at 50 - 25 = 25, and the dots sit at 25, 45 and 65.
        for(int i = 0 ; i < mViewNum ; i++){
            if(i == mCurrSelectIndex){
                mBitmap = BitmapFactory.decodeResource(getResources(),mSelectedIcon);
            }else{
                mBitmap = BitmapFactory.decodeResource(getResources(),mUnSelectedIcon);
            }


            // 起始位置
            float left = getMeasuredWidth() / 2.0F - (( mViewNum * mBitmap.getWidth() + (mViewNum - 1) * mBitmap.getWidth()) / 2.0F) ;
            // 每次要加的大小
            left += i * 2.0F * mBitmap.getWidth() ;

            if(mPointHeight != 0){
                canvas.drawBitmap(mBitmap, left, mPointHeight, null) ;
            }else{
                // Without a set height, each dot's top sits three icon heights above the bottom,
                // e.g. 170 for a 200-pixel view and 10-pixel icons.
                canvas.drawBitmap(mBitmap, left, getMeasuredHeight() - mBitmap.getHeight() * 3, null) ;
            }
        }

    }

    /**
     * Uses the measured height, so it gives a useful offset only after layout; mBitmap stays null
     * until onDraw has drawn at least one dot.
     */
    public void setPointHeight(int height){
        if(mBitmap == null){
            mPointHeight = getMeasuredHeight() - 12 * 3 - height;
        }else{
            mPointHeight = getMeasuredHeight() - mBitmap.getHeight()* 3 - height;
        }

    }
}
