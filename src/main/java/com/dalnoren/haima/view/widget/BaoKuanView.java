/*
 * Shows a vertically scrolling list of posts for channel 1 from the "hi_bbs_list" endpoint, and
 * loads page 1 as soon as the view is built. initView inflates and binds the layout and wires the
 * adapter and the refresh, load-more and scroll listeners. It then calls getBbsList, whose
 * callback fills the adapter and stops the refresh animation through onRefreshCompleted. mCurrPage
 * is shared by the listeners and the callback: pull-to-refresh resets it to 1, load-more advances
 * it, and an empty page steps it back.
 */
package com.dalnoren.haima.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnoren.haima.R;
import com.dalnoren.haima.adapter.BaoKuanAdapter;
import com.dalnoren.haima.bean.BaseDataBean;
import com.dalnoren.haima.data.DataUrl;
import com.dalnoren.haima.retrofit.utils.BaseListener;
import com.dalnoren.haima.retrofit.utils.MyBasePresenter;
import com.dalnoren.haima.view.MyRecyclerViewItemDecoration;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class BaoKuanView extends RelativeLayout {

    @BindView(R.id.recyclerview_bbs_baokuan)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_bbs_baokuan)
    RefreshLayout refreshLayout;
    @BindView(R.id.fab_bbs_baokuan)
    FloatingActionButton mFab;

    private View mView;
    private BaoKuanAdapter mAdapter;
    /**
     * Next page to request; it starts at 1 and is clamped back to at least 1 before each request.
     */
    private int mCurrPage = 1;

    private Context mContext;

    public BaoKuanView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public BaoKuanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public BaoKuanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        // Passing this as root attaches the layout directly under this RelativeLayout, and
        // ButterKnife.bind must follow it because the bound views exist only after inflation.
        mView = LayoutInflater.from(mContext).inflate(R.layout.view_bbs_baokuan, this);
        ButterKnife.bind(this, mView);

        mAdapter = new BaoKuanAdapter();
        mAdapter.setEmptyView(new EmptyView(mContext));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new MyRecyclerViewItemDecoration(AutoSizeUtils.dp2px(mContext, 10f)));
        mRecyclerView.setAdapter(mAdapter);

        /*刷新*/
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-to-refresh restarts from page 1 and passes true, so the old rows are
                // dropped once the new page arrives.
                mCurrPage = 1;
                getBbsList(true);
            }
        });
        // Load-more is switched off here, so the listener below runs only if it is enabled later.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mCurrPage += 1;
                getBbsList(false);
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                int mFirstItemPosi = linearLayoutManager.findFirstVisibleItemPosition();
                // The button appears once the first visible row index is past 2: with row 3 at the
                // top it shows, and with row 2 it hides again.
                if(mFirstItemPosi > 2){
                    mFab.show();
                }else{
                    mFab.hide();
                }
            }
        });
        getBbsList(false);
    }

    private void getBbsList(final boolean isRefresh){

        // Undoes the step-back made for an empty page: if page 1 came back empty, mCurrPage is 0,
        // and this puts it back to 1.
        mCurrPage = mCurrPage >= 1 ? mCurrPage : 1;

        HashMap<String,String> params = new HashMap<>();
        params.put("page",String.valueOf(mCurrPage));
        params.put("channel_id",String.valueOf(1));
        MyBasePresenter.getInstance(mContext).progressShow(false,"加载中...").addRequestParams(params).postNetData(DataUrl.getUrl("hi_bbs_list"), new BaseListener() {
            @Override
            public void onSuccess(BaseDataBean data) {

                if(isRefresh){
                    // Old rows are cleared only after a successful response, so they stay on
                    // screen while loading and after a failure.
                    mAdapter.setNewData(null);
                }
                List<Map<String, String>> mList = (List) data.response;
                if(mList == null || mList.isEmpty()){
                    onRefreshCompleted();
                    // An empty page steps the counter back, so asking for page 4 and getting
                    // nothing leaves mCurrPage at 3, and the next load-more asks for 4 again.
                    mCurrPage -= 1;
                }else{
                    mAdapter.addData(mList);
                    onRefreshCompleted();
                }
            }

            @Override
            public void onFailure(BaseDataBean data) {
                onRefreshCompleted();
            }

            @Override
            public void onError(String errormsg) {
                onRefreshCompleted();
            }
        });
    }

    /**
     * Ends both the refresh and the load-more animation, because the callback does not record
     * which gesture started the request.
     */
    private void onRefreshCompleted(){
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
