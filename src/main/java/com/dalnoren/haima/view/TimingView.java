package com.dalnoren.haima.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * Verification-code button: startTiming shows a 60 s countdown ("60s" .. "1s") with the view
 * disabled, then restores its text and enables it again.
 */
public class TimingView extends AppCompatTextView {

    private CountDownTimer mTimer;

    public TimingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startTiming() {
        if (mTimer != null) {
            return;
        }
        final CharSequence originalText = getText();
        setEnabled(false);
        mTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                mTimer = null;
                setText(originalText);
                setEnabled(true);
            }
        };
        mTimer.start();
    }
}
