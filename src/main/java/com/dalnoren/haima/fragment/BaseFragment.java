/*
 * Turns resume, pause and hide/show events into one OnFragmentVisible(visible, loggedIn) callback
 * for subclasses, where logged in means Global.USERINFOBEAN is non-null. It also gives subclasses
 * a ten-second countdown to start while hidden and stop when shown; when the countdown runs out,
 * invisibleCountDownTimerComplete is called. Helpers open and close activities with slide
 * transitions.
 */
package com.dalnoren.haima.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.dalnoren.haima.R;
import com.dalnoren.haima.data.Global;

import me.jessyan.autosize.AutoSizeCompat;

public class BaseFragment extends Fragment {
    protected boolean isFragIsVisible = true;
    protected int mCurrTabIndex = 0;
    protected CountDownTimer mCountDownTimer; //在fragment不可见的时候
    protected boolean isCountDowning;
    private final long COUNT_DOWN_TOTAL_TIME = 10*1000;//默认倒计时10秒


    /**
     * fragment 是否已经初始化
     */
    protected boolean isInited = false;

    public BaseFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adjusts screen density through AutoSize on the fragment's resources before any view is
        // built.
        AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fragment that resumes while hidden is still reported as invisible.
        isFragIsVisible = !isHidden();
        if (Global.USERINFOBEAN != null) {
            OnFragmentVisible(isFragIsVisible, true);
        } else {
            OnFragmentVisible(isFragIsVisible,false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isFragIsVisible = !hidden;
        if (Global.USERINFOBEAN != null){
            OnFragmentVisible(isFragIsVisible,true);
        }else {
            OnFragmentVisible(isFragIsVisible,false);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pausing always reports invisible, whatever the hidden state.
        isFragIsVisible = false;
        if (Global.USERINFOBEAN != null){
            OnFragmentVisible(isFragIsVisible,true);
        }else {
            OnFragmentVisible(isFragIsVisible,false);
        }
    }

    /**
     * Fragment是否可见
     *
     * @param isVis
     */
    protected void OnFragmentVisible(boolean isVis,boolean isLogin) {
    }

    /**
     * 设置当前fragment 所在tab的index
     *
     * @param index
     */
    protected void setCurrTabIndex(int index) {
        mCurrTabIndex = index;
    }

    /**
     * 不可见时启动页面计时器
     */
    protected void invisibleCountDownTimerStart() {
        // A timer is built only when none exists or none is counting, so repeated calls during a
        // countdown do nothing; the flag is set before start so that no second timer is made in
        // between.
        if (mCountDownTimer == null || isCountDowning == false) {
            isCountDowning = true;
            // 10000 ms in total with a tick every 1000 ms, so about ten onTick calls come before
            // onFinish.
            mCountDownTimer = new CountDownTimer(COUNT_DOWN_TOTAL_TIME, 1000) {
                @Override
                public void onTick(long l) {
                    isCountDowning = true;
                }

                @Override
                public void onFinish() {
                    isCountDowning = false;
                    mCountDownTimer.cancel();
                    // Clearing the field lets the next start call build a fresh timer.
                    mCountDownTimer = null;
                    invisibleCountDownTimerComplete();
                }
            };
            mCountDownTimer.start();
        }

    }

    /**
     * 在不可见下tab下，倒计时结束后执行的回调, 子类自行实现
     */
    protected void invisibleCountDownTimerComplete() {

    }

    /**
     * 停止计时器
     */
    protected void visibleStopCountDownTimer() {
        // Only the timer is cancelled and cleared; isCountDowning keeps its value, and the null
        // timer alone lets the next start call create a new one.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    protected void startActivity(Intent intent, boolean isAnim) {
        // After starting, the new screen slides in from the right while the current one stays
        // still.
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.activity_stay);
    }

    protected void finish(boolean isAnim) {
        // Finishes the host activity, then slides it out to the right.
        getActivity().finish();
        getActivity().overridePendingTransition(R.anim.activity_stay, R.anim.slide_out_right);
    }
}
