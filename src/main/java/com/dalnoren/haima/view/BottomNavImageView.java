/*
 * A vertical item that builds its icon and label in code and switches both between selected and
 * unselected looks on request.
 */
package com.dalnoren.haima.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnoren.haima.R;

/**
 * Bottom tab item: a selector icon above a label. The label is blue when selected, grey otherwise.
 */
public class BottomNavImageView extends LinearLayout {

    private ImageView mImageIcon;
    private TextView mTxtLabel;

    public BottomNavImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        mImageIcon = new ImageView(context);
        mTxtLabel = new TextView(context);
        mTxtLabel.setTextSize(11);
        mTxtLabel.setTextColor(ContextCompat.getColor(context, R.color.text_color_2));
        // The icon is added first so it sits above the label.
        addView(mImageIcon);
        addView(mTxtLabel);
    }

    public void setIcon(int selectorRes, String text) {
        mImageIcon.setImageResource(selectorRes);
        mTxtLabel.setText(text);
    }

    /**
     * Sets the selected state on the icon so a state-list drawable given to setIcon shows its
     * selected image; the label color is also set directly.
     */
    public void setSelected(int index, boolean selected) {
        mImageIcon.setSelected(selected);
        mTxtLabel.setSelected(selected);
        mTxtLabel.setTextColor(ContextCompat.getColor(getContext(), selected ? R.color.text_color_blue : R.color.text_color_2));
    }
}
