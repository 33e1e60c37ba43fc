/*
 * Placeholder for a failed web page load that shows either a tappable error text or a progress bar
 * in the same spot. showError displays the text. Tapping the text swaps it for the progress bar
 * and calls the OnRefreshListener, so the caller is expected to reload and call showError again if
 * that load fails.
 */
package com.dalnoren.haima.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalnoren.haima.R;

public class WebLoadErrorView extends RelativeLayout implements View.OnClickListener{

    private View mView;

    private ProgressBar mProgressBarError;
    private TextView mTxtError;

    private Context mContext;

    public WebLoadErrorView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public WebLoadErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public WebLoadErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        mView = LayoutInflater.from(mContext).inflate(R.layout.view_web_load_error, this);
        mTxtError = mView.findViewById(R.id.tv_webview_error_view);
        mProgressBarError = mView.findViewById(R.id.progressbar_web_load_error);
        mTxtError.setOnClickListener(this);
    }

    /**
     * 刷新
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_webview_error_view:
                // Both views swap with INVISIBLE, so each keeps its space and the layout does not
                // jump.
                mTxtError.setVisibility(INVISIBLE);
                mProgressBarError.setVisibility(VISIBLE);
                // With no listener set, the progress bar stays visible until showError is called.
                onRefresh();
                break;
            default:
                break;
        }
    }

    /**
     * Returns the view to its tappable error state, whichever state it was in before.
     */
    public void showError(){
        mTxtError.setVisibility(VISIBLE);
        mProgressBarError.setVisibility(INVISIBLE);
    }

    public interface OnRefreshListener{
        void onRefresh();
    }

    /**
     * Null until set; onRefresh checks for null before calling it.
     */
    private OnRefreshListener onRefreshListener;

    public void setOnRefreshListener(OnRefreshListener onRefreshListener){
        this.onRefreshListener = onRefreshListener;
    }

    private void onRefresh(){
        if (onRefreshListener != null){
            onRefreshListener.onRefresh();
        }
    }
}
