/*
 * Shows a paged list of posts from "hi_bbs_list" for one of three channels chosen by three tabs,
 * with a button that scrolls back to the top. initView binds the views and collects the tabs into
 * mTxtTypes in the order setChoosedType uses. It then wires the refresh, load-more and scroll
 * listeners and loads the first page for channel "7". Tapping a tab stores its channel in
 * mSuCaiType, recolours the tabs and reloads through getBbsList, whose callback fills the adapter.
 * Every request reads mCurrPage and mSuCaiType.
 */
package com.dalnoren.haima.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnoren.haima.R;
import com.dalnoren.haima.adapter.CollegeAdapter;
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

public class CollegeView extends RelativeLayout {

    @BindView(R.id.tv_bbs_college_type_all)
    TextView mTxtTypeAll;
    @BindView(R.id.tv_bbs_college_type_jinpin)
    TextView mTxtTypeJingPin;
    @BindView(R.id.tv_bbs_college_type_dakashare)
    TextView mTxtTypeDaKaShare;
    @BindView(R.id.recyclerview_bbs_college)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_bbs_college)
    RefreshLayout refreshLayout;
    @BindView(R.id.fab_bbs_college)
    FloatingActionButton mFab;

    /**
     * Array order is the index passed to setChoosedType (0, 1, 2), so reordering it would
     * highlight the wrong tab.
     */
    TextView[] mTxtTypes;
    private View mView;
    private CollegeAdapter mAdapter;
    private int mCurrPage = 1;
    /**
     * Sent as channel_id; onClick sets it to "7", "8" or "9", and "7" matches the first tab and
     * the initial load.
     */
    private String mSuCaiType = "7";

    private Context mContext;

    public CollegeView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public CollegeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public CollegeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        mView = LayoutInflater.from(mContext).inflate(R.layout.view_bbs_college, this);
        ButterKnife.bind(this, mView);

        // Built after ButterKnife.bind, because the tab fields are null before it.
        mTxtTypes = new TextView[]{mTxtTypeAll,mTxtTypeJingPin,mTxtTypeDaKaShare};

        mAdapter = new CollegeAdapter();
        mAdapter.setEmptyView(new EmptyView(mContext));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new MyRecyclerViewItemDecoration(AutoSizeUtils.dp2px(mContext, 10f)));
        mRecyclerView.setAdapter(mAdapter);
        /*刷新*/
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 1 and passes true, so the current rows are
                // replaced once the response arrives.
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
                // The button shows once the first visible row index exceeds 2: index 3 at the top
                // shows it, and index 2 hides it.
                if(mFirstItemPosi > 2){
                    mFab.show();
                }else{
                    mFab.hide();
                }
            }
        });
        getBbsList(false);
    }

    /**
     * One handler serves all four views: each tab sets its channel and its index, and the button
     * jumps the list back to row 0.
     */
    @OnClick({R.id.tv_bbs_college_type_all, R.id.tv_bbs_college_type_jinpin, R.id.tv_bbs_college_type_dakashare, R.id.fab_bbs_college})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_bbs_college_type_all:
                mSuCaiType = "7";
                setChoosedType(0);
                break;
            case R.id.tv_bbs_college_type_jinpin:
                mSuCaiType = "8";
                setChoosedType(1);
                break;
            case R.id.tv_bbs_college_type_dakashare:
                mSuCaiType = "9";
                setChoosedType(2);
                break;
            case R.id.fab_bbs_college:
                mRecyclerView.scrollToPosition(0);
                break;
        }
    }

    private void setChoosedType(int type){

        for(int i = 0 ; i < mTxtTypes.length ; i++){
            if(type == i){
                // Only the tab whose index equals type gets the pink colour; the other two get the
                // plain colour.
                mTxtTypes[i].setTextColor(ContextCompat.getColor(mContext,R.color.text_color_pink_2));
            }else{
                mTxtTypes[i].setTextColor(ContextCompat.getColor(mContext,R.color.text_color_15));
            }
        }

        // Reloads with isRefresh true, so the previous channel's rows are replaced once the new
        // response arrives.
        getBbsList(true);
    }

    private void getBbsList(final boolean isRefresh){

        // Brings mCurrPage back to 1 after an empty page 1 has stepped it down to 0.
        mCurrPage = mCurrPage >= 1 ? mCurrPage : 1;

        HashMap<String,String> params = new HashMap<>();
        params.put("page",String.valueOf(mCurrPage));
        // The channel is read when the request is built, so a load-more after a tab tap sends the
        // newly chosen channel.
        params.put("channel_id",mSuCaiType);
        MyBasePresenter.getInstance(mContext).progressShow(false,"加载中...").addRequestParams(params).postNetData(DataUrl.getUrl("hi_bbs_list"), new BaseListener() {
            @Override
            public void onSuccess(BaseDataBean data) {

                if(isRefresh){
                    // Clearing waits for a successful response, so the old rows stay visible while
                    // loading and after a failure.
                    mAdapter.setNewData(null);
                }
                List<Map<String, String>> mList = (List) data.response;
                if(mList == null || mList.isEmpty()){
                    onRefreshCompleted();
                    // An empty page steps the counter back, so an empty page 3 leaves mCurrPage at
                    // 2, and the next load-more asks for 3 again.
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
     * Stops both indicators, because the callback does not know which gesture started the request.
     */
    private void onRefreshCompleted(){
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
