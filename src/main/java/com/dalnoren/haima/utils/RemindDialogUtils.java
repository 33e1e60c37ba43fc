/*
 * Builds and shows the app's dialogs for one host context: a reminder with confirm and cancel, a
 * confirm-only notice, an announcement, a registration-success popup and a comment input fragment.
 * Confirm and cancel results from these dialogs pass through the private onConfirm and onCanceled
 * into a single OnConfirmClickListener, and typed comments go to onCommentListener. Listener
 * fields are read when a callback fires, not when a dialog is built, so a listener may be set
 * after a show call as long as it is set before the user acts. Three of the show methods return
 * this for chaining.
 */
package com.dalnoren.haima.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.dalnoren.haima.R;
import com.dalnoren.haima.fragment.CommentDialogFragment;
import com.dalnoren.haima.view.RemindView;
import com.dalnoren.haima.view.widget.GongGaoView;

import java.util.Map;

/**
 * desc: 提示框弹窗工具类
 *
 */

public class RemindDialogUtils {

    /**
     * Every builder uses this context, and each window-sizing step casts it to Activity, so it
     * must be an Activity for those dialogs.
     */
    private Context mContext;
    /**
     * The single receiver for confirm and cancel from every dialog. When it is null, results are
     * silently dropped.
     */
    private OnConfirmClickListener onConfirmClickListener;
    private onCommentListener onCommentListener;
    private OnDaShangFinishedListener onDaShangFinishedListener;

    public interface OnConfirmClickListener {
        void onConfirmed();
        void onCanceled();
    }

    public RemindDialogUtils(Context context){
        this.mContext = context;
    }

    /**
     * 只有取消和确定
     * @param remindContent 提示内容
     * @return
     */
    public RemindDialogUtils showRemindDialog(String remindContent){
        // Delegates to the two-argument form with the default confirm-button text.
        return showRemindDialog(remindContent, "\u786e\u5b9a");
    }

    /**
     * 自定确定提示内容
     * @param remindContent 提示内容
     * @param confirmTxt 确定按钮提示文字
     * @return
     */
    public RemindDialogUtils showRemindDialog(String remindContent, String confirmTxt){
        RemindView remindView = new RemindView(mContext);
        remindView.setInfo(null, remindContent, confirmTxt);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.AlertDialog_Custom);
        builder.setView(remindView);
        AlertDialog dialog = builder.create();
        dialog.show();
        // Any dismissal but the one after confirming reports onCanceled.
        dialog.setOnDismissListener(dialog1 -> onCanceled());
        Display d = ((Activity)mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        // Width is 70% of the display width, truncated. For example, a 1080 px display gives 756
        // px. The height keeps the window's own value.
        p.width = (int) (d.getWidth() * 0.7);
        dialog.getWindow().setAttributes(p);
        remindView.setOnConfirmClickListener(new RemindView.OnConfirmClickListener() {
            @Override
            public void onConfirmed() {
                // Clearing the dismiss listener before dismissing stops this close from also
                // reporting onCanceled, so a confirm yields only onConfirmed.
                dialog.setOnDismissListener(null);
                dialog.dismiss();
                RemindDialogUtils.this.onConfirm();
            }

            @Override
            public void onCanceled() {
                // Only dismisses. The dismiss listener set above turns this into the onCanceled
                // callback.
                dialog.dismiss();
            }
        });

        return this;
    }

    public RemindDialogUtils showCommentDialog(Activity activity, String hint){
        // The removal and the new fragment share one transaction, which show() commits. An earlier
        // dialog with the same tag is therefore replaced rather than stacked.
        FragmentTransaction mFragTransaction = activity.getFragmentManager().beginTransaction();
        Fragment fragment = activity.getFragmentManager()
                .findFragmentByTag("InputDialogFragment");
        //为了不重复显示dialog，在显示对话框之前移除正在显示的对话框
        if (fragment != null){
            mFragTransaction.remove(fragment);
        }
        CommentDialogFragment dialogFragment = CommentDialogFragment.newInstance(hint);
        dialogFragment.show(mFragTransaction, "InputDialogFragment");
        // The send listener is attached after show(). It forwards the typed message only when
        // onCommentListener is set.
        dialogFragment.setDialogListener(new CommentDialogFragment.CommentDialogSendListener() {
            @Override
            public void sendComment(CommentDialogFragment fragment, String message) {
                if (onCommentListener != null){
                    onCommentListener.onComment(message);
                }
            }
        });

        return this;
    }

    public RemindDialogUtils showConfirmDialog(String remindContent, boolean noCancel){
        RemindView remindView = new RemindView(mContext);
        remindView.showOnlyConfirm();
        remindView.setInfo(null, remindContent, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.AlertDialog_Custom);
        builder.setView(remindView);
        AlertDialog dialog = builder.create();
        // With noCancel, the back key and outside touches cannot close the dialog.
        if (noCancel) {
            dialog.setCancelable(false);
        }
        dialog.show();
        // As in showRemindDialog, every dismissal but a confirm reports onCanceled.
        dialog.setOnDismissListener(dialog1 -> onCanceled());
        Display d = ((Activity)mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        // 80% of the display width, wider than the 70% reminder dialog.
        p.width = (int) (d.getWidth() * 0.8);
        dialog.getWindow().setAttributes(p);
        remindView.setOnConfirmClickListener(new RemindView.OnConfirmClickListener() {
            @Override
            public void onConfirmed() {
                dialog.setOnDismissListener(null);
                dialog.dismiss();
                RemindDialogUtils.this.onConfirm();
            }

            @Override
            public void onCanceled() {
                dialog.dismiss();
            }
        });

        return this;
    }



    /**
     * 公告提示框
     */
    public void showGongGaoDialog(Map<String, String> gongGao){
        GongGaoView gongGaoView = new GongGaoView(mContext);
        gongGaoView.setGongGaoInfo(gongGao);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.AlertDialog_Custom);
        builder.setView(gongGaoView);
        AlertDialog dialog = builder.create();
        dialog.show();
        Display d = ((Activity)mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.width = (int) (d.getWidth() * 0.8);
        dialog.getWindow().setAttributes(p);

        // No dismiss listener exists until the view reports onPageFinished. Dismissals before that
        // send no onCanceled, and later ones report it.
        gongGaoView.setOnCancelClickListener(new GongGaoView.OnDoClickListener() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }

            @Override
            public void onDetail() {
                // Opening the detail closes the dialog and reports it through the confirm
                // callback.
                dialog.dismiss();
                onConfirm();
            }

            @Override
            public void onPageFinished() {
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        onCanceled();
                    }
                });
            }
        });
    }

    public void showRegisterSuccessDialog(){
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_reister_success_remind, null);
        RelativeLayout mRelativeRoot = view.findViewById(R.id.relative_register_success_root);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.AlertDialog_Custom);
        AlertDialog dialog = builder.create();
        dialog.show();
        // The builder has no view here. After show(), the window gets a transparent background and
        // the inflated layout as content, so only the layout's own shape is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setContentView(view);
        Display d = ((Activity)mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.width = (int) (d.getWidth() * 0.7);
        dialog.getWindow().setAttributes(p);
        // A tap anywhere on the layout root closes the popup.
        mRelativeRoot.setOnClickListener(v -> {
            dialog.dismiss();
        });

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        },2000);

    }

    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
    }

    /**
     * These two helpers are the only paths to onConfirmClickListener. Each one checks for null
     * before calling it.
     */
    private void onConfirm(){
        if (onConfirmClickListener != null){
            onConfirmClickListener.onConfirmed();
        }
    }
    private void onCanceled(){
        if (onConfirmClickListener != null){
            onConfirmClickListener.onCanceled();
        }
    }
    /**
     * Receives the text sent from showCommentDialog's fragment.
     */
    public void setonCommentListener(RemindDialogUtils.onCommentListener onCommentListener) {
        this.onCommentListener = onCommentListener;
    }
    public interface onCommentListener {
        void onComment(String message);
    }

    public void setOnDaShangFinishedListener(OnDaShangFinishedListener onDaShangFinishedListener) {
        this.onDaShangFinishedListener = onDaShangFinishedListener;
    }
    public interface OnDaShangFinishedListener {
        void daShangFinished(String message);
    }

}
