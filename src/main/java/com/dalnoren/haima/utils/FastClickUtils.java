/*
 * Debounces clicks with one static timestamp shared by all callers. isFastClick returns false, and
 * records the time, only when at least 1000 ms have passed since the last accepted click.
 */
package com.dalnoren.haima.utils;

public class FastClickUtils {

    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime = 0;

    public static boolean isFastClick() {
        boolean flag = true;
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            flag = false;
            lastClickTime = curClickTime;
        }
        return flag;
    }
}
