/*
 * Share sheet built from a map of share fields, offering QQ, WeChat and, when the map marks the
 * item as not favorited, a collection entry. The constructor reads the map, inflates the layout
 * and configures the popup. onClick dismisses the popup, records the chosen share type, builds a
 * ShareAppUtils and reports the type through OnShareClickListener. Closing paths restore the host
 * window's alpha to 1.0 through setWindowAlpha, which requires the context to be an Activity.
 */
package com.dalnoren.haima.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalnoren.haima.R;
import com.dalnoren.haima.data.Global;
import com.dalnoren.haima.utils.ShareAppUtils;

import java.util.Map;

public class SharePopupWindow extends PopupWindow implements View.OnClickListener {

    private Button mCancle;
    private TextView mTxtQQ;
    private TextView mTxtWeXin;
    private TextView mTxtCollection;
    private View mView;
    Context mContext;

    String mShareUrl = "";
    String mShareTitle = "";
    String mShareDesc = "";
    String mShareImage = "";
    /**
     * Raw value of the map's "favorites" key; only the exact string "0" makes the collection entry
     * visible.
     */
    String mIsCollection = "";//是否收藏过
    String mFriendId = "";
    String mTypeId = "";
    /**
     * Stays -1 until a share option is tapped, then becomes 1 for QQ or 2 for WeChat, and is read
     * back through getmShareType.
     */
    private int mShareType = -1;

    ShareAppUtils mShareAppUtils;


    public SharePopupWindow(Context context, Map<String, String> shareinfo) {
        super(context);
        mContext = context;

        // Absent keys give null fields, but shareinfo itself must not be null.
        mShareUrl = shareinfo.get("url");
        mShareTitle = shareinfo.get("title");
        mShareDesc = shareinfo.get("content");
        // If "content" is missing or empty, the "resume" value is used instead; for example,
        // {"resume":"abc"} gives the description "abc".
        if (TextUtils.isEmpty(mShareDesc))
            mShareDesc = shareinfo.get("resume");
        mShareImage = shareinfo.get("thumb");

        mIsCollection = shareinfo.get("favorites");
        mTypeId = shareinfo.get("typeid");
        mFriendId = shareinfo.get("contentid");

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.view_share, null);
        mCancle = mView.findViewById(R.id.share_btn_cancle);
        mTxtQQ = mView.findViewById(R.id.tv_share_qq);
        mTxtWeXin = mView.findViewById(R.id.tv_share_wechat);
        mTxtCollection = mView.findViewById(R.id.tv_share_collection);
        // A null or empty value, or any value other than "0", hides the collection entry.
        if (!TextUtils.isEmpty(mIsCollection)){
            if (mIsCollection.equals("0"))
                mTxtCollection.setVisibility(View.VISIBLE);
            else
                mTxtCollection.setVisibility(View.GONE);
        }else {
            mTxtCollection.setVisibility(View.GONE);
        }


        mTxtQQ.setOnClickListener(this);
        mTxtWeXin.setOnClickListener(this);
        mTxtCollection.setOnClickListener(this);

        // 取消按钮
        mCancle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // 销毁弹出框
                dismiss();
                // Restores full window opacity after the cancel button closes the popup.
                setWindowAlpha(1.0f);
            }
        });


        // 设置弹出窗体的View
        this.setContentView(mView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.PopupWindowAnim);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        // 设置弹出窗体的背景


        this.setBackgroundDrawable(dw);

    }


    /**
     * Every branch that reaches the end of the switch dismisses the popup and resets the alpha.
     * The share branches also dismiss before they notify the listener.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_share_qq:
                dismiss();
                mShareType = 1;

                // The type code passed to ShareAppUtils matches mShareType: 1 for QQ and 2 for
                // WeChat.
                mShareAppUtils = new ShareAppUtils(mContext,1,mShareUrl,mShareTitle,mShareDesc,mShareImage);
                // Forwards the type to the registered listener, if there is one.
                onShare(mShareType);

                break;
            case R.id.tv_share_wechat:
                dismiss();
                mShareType = 2;
                mShareAppUtils = new ShareAppUtils(mContext,2,mShareUrl,mShareTitle,mShareDesc,mShareImage);
                onShare(mShareType);
                break;
            case R.id.tv_share_collection:
                // When Global.USERINFOBEAN is null, the method returns here and skips the final
                // dismiss and alpha reset, so the popup stays open.
                if (Global.USERINFOBEAN == null){
                    return;
                }
                // Both the content id and the type id from the map must be non-empty; otherwise a
                // toast is shown and the popup is still closed below.
                if (!TextUtils.isEmpty(mFriendId) && !TextUtils.isEmpty(mTypeId)){

                    dismiss();

                }else {
                    Global.showToast("没有传收藏的信息",mContext);
                }
                break;
            default:
                break;
        }

        dismiss();
        setWindowAlpha(1.0f);
    }

    // 设置添加屏幕的背景透明度
    public void setWindowAlpha(float bgAlpha) {
        // Throws ClassCastException if the popup was created with a context that is not an
        // Activity.
        Window localWindow = ((Activity) mContext).getWindow();
        WindowManager.LayoutParams localLayoutParams = localWindow.getAttributes();
        // Alpha on the window's layout params sets the opacity of the whole window, where 1.0 is
        // fully opaque.
        localLayoutParams.alpha = bgAlpha;
        localWindow.setAttributes(localLayoutParams);
    }

    public int getmShareType(){
        return mShareType;
    }

    public interface OnShareClickListener{
        void onShareClick(int shareType);
    }

    private OnShareClickListener onShareClickListener;
    public void setOnShareClickListener(OnShareClickListener onShareClickListener){
        this.onShareClickListener = onShareClickListener;
    }

    public void onShare(int shareType){
        if (onShareClickListener != null){
            onShareClickListener.onShareClick(shareType);
        }
    }

}
