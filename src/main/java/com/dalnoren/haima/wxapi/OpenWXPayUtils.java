/*
 * Holds a context and an optional completion listener. pay shows a short toast and, when a
 * listener has been set, calls it synchronously with state -1.
 */
package com.dalnoren.haima.wxapi;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the WeChat Pay service, which is not available: every payment answers unpaid (-1).
 */
public class OpenWXPayUtils {

    /**
     * Used only by pay to show the toast.
     */
    private Context mContext;
    private OnPayCompleteListener mOnPayCompleteListener;

    public OpenWXPayUtils(Context context, String orderId, String goodsName, String goodsDetail, float price) {
        mContext = context;
    }

    /**
     * Returns this, so calls can chain, as in new
     * OpenWXPayUtils(...).setOnPayCompleteListener(l).pay().
     */
    public OpenWXPayUtils setOnPayCompleteListener(OnPayCompleteListener onPayCompleteListener) {
        mOnPayCompleteListener = onPayCompleteListener;
        return this;
    }

    public void pay() {
        Toast.makeText(mContext, "微信支付不可用", Toast.LENGTH_SHORT).show();
        // With no listener set, pay only shows the toast and reports nothing.
        if (mOnPayCompleteListener != null) {
            mOnPayCompleteListener.payComplete(-1);
        }
    }

    /**
     * paystate carries the value pay passes, which is -1 on every call.
     */
    public interface OnPayCompleteListener {
        void payComplete(int paystate);
    }
}
