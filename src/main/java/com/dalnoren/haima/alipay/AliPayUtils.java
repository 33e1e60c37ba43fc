package com.dalnoren.haima.alipay;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the Alipay payment service, which is not available: every payment answers unpaid.
 */
public class AliPayUtils {

    private Context mContext;

    public AliPayUtils(Context context) {
        mContext = context;
    }

    /**
     * Always returns false (unpaid).
     */
    public boolean payV2(String orderId, String goodsName, String goodsDetail, float price) {
        Toast.makeText(mContext, "支付宝支付不可用", Toast.LENGTH_SHORT).show();
        return false;
    }
}
