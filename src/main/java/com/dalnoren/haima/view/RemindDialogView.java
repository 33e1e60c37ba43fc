/*
 * Prompt view with three modes, each picked by a setter. Type 1 has an input box with cancel and
 * agree buttons, type 2 is a chat notice whose single button cancels, and type 3 is a payment
 * notice with an enlarged amount and a single button that confirms payment. Every button routes to
 * the one OnDoClickListener, and each path does nothing when none is set. Setters only show or
 * hide views for their own mode and never restore the others, so switching modes on one view keeps
 * whatever an earlier mode hid.
 */
package com.dalnoren.haima.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalnoren.haima.R;
import com.dalnoren.haima.data.Global;

public class RemindDialogView extends RelativeLayout {

    private ImageView mImageLogo;
    private RelativeLayout mRelativeGuZhuTitle;
    private TextView mTxtGuZhuName;
    private ImageView mImageGuZhuTitleLine;
    private TextView mTxtRindTitle;
    private ImageView mImageBottomLine;
    private EditText mEditContent;
    private TextView mTxtCancel;
    private LinearLayout mLinearCancelAgree;
    private TextView mTxtAgree;
    private ImageView mImageDismiss;
    private TextView mTxtMeKnow;

    private View mView;
    private Context mContext;

    public RemindDialogView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public RemindDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public RemindDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        // Inflates into this view and wires the buttons; the dismiss icon and the cancel text both
        // end in onCancel.
        mView = LayoutInflater.from(mContext).inflate(R.layout.view_remind_dialog, this);
        mTxtRindTitle = mView.findViewById(R.id.tv_remind_dialog_title);
        mTxtCancel = mView.findViewById(R.id.tv_remind_dialog_cancel);
        mTxtAgree = mView.findViewById(R.id.tv_remind_dialog_agree);
        mTxtMeKnow = mView.findViewById(R.id.tv_remind_dialog_me_know);
        mTxtGuZhuName = mView.findViewById(R.id.tv_remind_dialog_name);
        mEditContent = mView.findViewById(R.id.edit_remind_dialog_content);
        mImageLogo = mView.findViewById(R.id.image_remind_dialog_logo);
        mImageBottomLine = mView.findViewById(R.id.image_remind_dialog_bottom_line);
        mImageDismiss = mView.findViewById(R.id.image_remind_dialog_dismiss);
        mImageGuZhuTitleLine = mView.findViewById(R.id.image_remind_dialog_guzhu_remind_line);
        mRelativeGuZhuTitle = mView.findViewById(R.id.relative_remind_dialog_guzhu_remind);
        mLinearCancelAgree = mView.findViewById(R.id.linear_remind_dialog_cancel_agree);

        mTxtCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancelClick();
            }
        });

        mTxtAgree.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The input is trimmed first, so whitespace-only text counts as empty, shows a
                // toast and never reaches onAgree.
                String content = mEditContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    Global.showToast("请输入申请内容",mContext);
                } else {
                    onAgreeClick(content);
                }
            }
        });
        mImageDismiss.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancelClick();
            }
        });
        mTxtMeKnow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The single button's action depends on the mode: it cancels in type 2, confirms
                // payment in type 3, and does nothing in the default type 1, where
                // setAddFriendRemindInfo hides it.
                if (type == 2) {
                    onCancelClick();
                }else if (type==3){
                    toPay();
                }
            }
        });
    }

    /**
     * Current mode: 1 for add-friend or notice, 2 for chat notice, 3 for payment. It stays at 1
     * until a setter runs.
     */
    private int type = 1;

    /**
     * 设置添加好友或通知提醒
     *
     * @param remindTitle
     */
    public void setAddFriendRemindInfo(String remindTitle) {
        // Keeps the layout's input box and cancel/agree row and only hides the single button.
        this.type = 1;
        mTxtRindTitle.setText(remindTitle);
        mTxtMeKnow.setVisibility(GONE);
    }

    /**
     * 设置聊天提醒
     *
     * @param title
     */
    public void setChatRemindInfo(String title) {
        // Swaps the input and the two-button row for the logo, header and single button, which
        // cancels in this mode.
        this.type = 2;
        mImageLogo.setVisibility(VISIBLE);
        mRelativeGuZhuTitle.setVisibility(VISIBLE);
        mEditContent.setVisibility(GONE);
        mImageBottomLine.setVisibility(GONE);
        mLinearCancelAgree.setVisibility(GONE);
        mTxtMeKnow.setVisibility(VISIBLE);
        mTxtRindTitle.setText(title);
    }

    /**
     * 设置付款提醒
     */
    public void setChargeRemindInfo(String money) {
        // Shows the header without its line, relabels the header and the single button for
        // payment, and centers the amount in red.
        this.type = 3;
        mImageGuZhuTitleLine.setVisibility(GONE);
        mRelativeGuZhuTitle.setVisibility(VISIBLE);
        mEditContent.setVisibility(GONE);
        mLinearCancelAgree.setVisibility(GONE);
        mImageBottomLine.setVisibility(GONE);
        mTxtRindTitle.setGravity(Gravity.CENTER_HORIZONTAL);
        mTxtRindTitle.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_red_1));
        mTxtGuZhuName.setText("你需支付");
        mTxtMeKnow.setText("确认支付");
        SpannableString spanString = new SpannableString(money);
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(2.5f);
        // All but the last two characters are drawn 2.5 times larger; for a 6-character amount the
        // first four grow and the last two stay normal. The amount needs at least two characters,
        // or the span end is negative and setSpan throws.
        spanString.setSpan(sizeSpan, 0, money.length()-2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mTxtRindTitle.setText(spanString);
    }

    /*******************************************点击事件*******************************************/

    public void setOnDoClickListener(OnDoClickListener onDoClickListener) {
        this.onDoClickListener = onDoClickListener;
    }

    private OnDoClickListener onDoClickListener;

    public interface OnDoClickListener {
        void onAgree(String content);

        void onCancel();

        void confirmToPay();
    }

    /**
     * These three wrappers null-check the listener, so any click before setOnDoClickListener is
     * ignored.
     */
    public void onAgreeClick(String editContent) {
        if (onDoClickListener != null)
            onDoClickListener.onAgree(editContent);
    }

    public void onCancelClick() {
        if (onDoClickListener != null)
            onDoClickListener.onCancel();
    }


    public void toPay() {
        if (onDoClickListener != null)
            onDoClickListener.confirmToPay();
    }
}
