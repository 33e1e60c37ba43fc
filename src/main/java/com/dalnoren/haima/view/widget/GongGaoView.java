/*
 * Shows a notice with a title and a web page, and passes close taps out through an optional
 * OnDoClickListener. setGongGaoInfo fills the title and loads the map's "url" entry into the web
 * view. The close image calls cancelDialog, which forwards to onCancel when a listener is set.
 */
package com.dalnoren.haima.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalnoren.haima.R;
import com.dalnoren.haima.view.MyWebView;

import java.util.Map;

public class GongGaoView extends RelativeLayout {

    private Context mContext;
    private View mView;
    private TextView mTxtTitle;
    private MyWebView mWebView;
    private ImageView mImageCancel;
    private Map<String,String> mGongGaoMap;
    private OnDoClickListener onDoClickListener;

    public GongGaoView(Context context) {
        // Both shorter constructors hand null attributes and style 0 down to the three-argument
        // one, so initView runs once per construction.
        this(context,null);
    }

    public GongGaoView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public GongGaoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    private void initView() {
        mView = LayoutInflater.from(mContext).inflate(R.layout.view_gonggao,this);
        mTxtTitle = mView.findViewById(R.id.tv_gonggao_title);
        mWebView = mView.findViewById(R.id.webview_home_gonggao);
        mImageCancel = mView.findViewById(R.id.image_gonggao_close);
        mImageCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDialog();
            }
        });
    }

    /**
     * Any exception, such as one from a null map, is printed and swallowed; the title then keeps
     * its previous text and no page is loaded.
     */
    public void setGongGaoInfo(Map<String,String> gongGaoMap){
        try{
            mGongGaoMap = gongGaoMap;
            String title = mGongGaoMap.get("title");
            // A missing or empty "title" entry falls back to the default heading "公告".
            mTxtTitle.setText(TextUtils.isEmpty(title) ? "公告" : title);
            String url = mGongGaoMap.get("url");
            mWebView.loadUrl(url);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setOnCancelClickListener(OnDoClickListener clickListener){
        this.onDoClickListener = clickListener;
    }

    /**
     * cancelDialog and lookDetail both do nothing when no listener has been set.
     */
    public void cancelDialog(){
        if(this.onDoClickListener != null){
            onDoClickListener.onCancel();
        }
    }

    public void lookDetail(){
        if(this.onDoClickListener != null){
            onDoClickListener.onDetail();
        }
    }

    public interface OnDoClickListener{
        void onCancel();
        void onDetail();

        void onPageFinished();
    }
}
