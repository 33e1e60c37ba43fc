/*
 * Custom RelativeLayout that inflates a two-button prompt layout into itself and passes its button
 * taps to a single listener. Callers fill the texts with setInfo, may hide the cancel side with
 * showOnlyConfirm, and register an OnConfirmClickListener. If no listener is registered, tapping
 * either button does nothing.
 */
package com.dalnoren.haima.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalnoren.haima.R;

public class RemindView extends RelativeLayout implements View.OnClickListener {

    private View view;
    private TextView mTxtTitle;
    private TextView mTxtCancel;
    private TextView mTxtConfirm;
    private TextView mTxtContent;
    private View mViewMiddleLine;
    /**
     * Kept so that initView, which every constructor runs after super, inflates with the same
     * context the view was created with.
     */
    private Context context;
    public RemindView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public RemindView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public RemindView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }


    private void initView() {
        // Passing this as the root attaches the inflated layout to this view, so the returned view
        // is this layout itself and the lookups below search its children.
        view = LayoutInflater.from(context).inflate(R.layout.view_remind_dialog_1, this);
        mTxtTitle = view.findViewById(R.id.tv_remind_dialog_title);
        mTxtCancel = view.findViewById(R.id.tv_remind_dialog_cancel);
        mTxtConfirm = view.findViewById(R.id.tv_remind_dialog_confirm);
        mTxtContent = view.findViewById(R.id.tv_remind_dialog_content);
        mViewMiddleLine = view.findViewById(R.id.view_remind_dialog_line);
        mTxtCancel.setOnClickListener(this);
        mTxtConfirm.setOnClickListener(this);
    }

    /**
     * 设置弹出框内容
     * @param title
     * @param content
     * @param confirmTxt
     */
    public void setInfo(String title,String content,String confirmTxt){
        // A null or empty title or confirm text keeps the layout's default text. Content is set
        // every time, so passing null shows empty content.
        if (!TextUtils.isEmpty(title))
            mTxtTitle.setText(title);

        mTxtContent.setText(content);

        if (!TextUtils.isEmpty(confirmTxt))
            mTxtConfirm.setText(confirmTxt);

    }

    /**
     * 只显示确定按钮
     */
    public void showOnlyConfirm(){
        // GONE hides both the cancel button and the divider between the buttons and frees their
        // space. Nothing in this class makes them visible again.
        mTxtCancel.setVisibility(View.GONE);
        mViewMiddleLine.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
           // Both buttons share this handler and are told apart by view id.
           switch (v.getId()){
               case R.id.tv_remind_dialog_cancel:
                   if (onConfirmClickListener != null)
                       onConfirmClickListener.onCanceled();
                   break;
               case R.id.tv_remind_dialog_confirm:
                   if (onConfirmClickListener != null)
                       onConfirmClickListener.onConfirmed();
                   break;
           }
    }

    //对外监听
    public interface OnConfirmClickListener{
        void onCanceled();
        void onConfirmed();
    }

    /**
     * Null until set, and each call to the setter replaces the earlier listener.
     */
    OnConfirmClickListener onConfirmClickListener;
    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener){
        this.onConfirmClickListener = onConfirmClickListener;
    }
}
