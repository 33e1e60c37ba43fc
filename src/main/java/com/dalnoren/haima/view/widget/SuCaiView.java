/*
 * Shows a pull-to-refresh list of items fetched from the "hi_bbs_list" endpoint, filtered by one
 * of four category tabs. Construction inflates the layout, binds the views and wires the adapter
 * and listeners, then starts the first fetch. Tab clicks set the channel id, recolour the tabs and
 * reload. mCurrPage and mSuCaiType are the request state that getBbsList reads. Its callbacks
 * either replace or append adapter rows, and every callback path ends both the refresh and
 * load-more indicators.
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
import com.dalnoren.haima.adapter.SuCaiAdapter;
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

public class SuCaiView extends RelativeLayout {

    private View mView;
    private Context mContext;

    @BindView(R.id.refresh_bbs_sucai)
    RefreshLayout refreshLayout;
    @BindView(R.id.recyclerview_bbs_sucai)
    RecyclerView mRecyclerView;
    @BindView(R.id.fab_bbs_sucai)
    FloatingActionButton mFab;
    @BindView(R.id.tv_bbs_sucai_type_all)
    TextView mTxtTypeAll;
    @BindView(R.id.tv_bbs_sucai_type_zaoan)
    TextView mTxtTypeZaoAn;
    @BindView(R.id.tv_bbs_sucai_type_share)
    TextView mTxtTypeShare;
    @BindView(R.id.tv_bbs_sucai_type_haima)
    TextView mTxtTypeHaiMa;

    /**
     * Filled in initView after binding, in the order all, zaoan, share, haima, which is the index
     * order setChoosedType colours by.
     */
    TextView mTxtTypes[];

    private SuCaiAdapter mAdapter;
    /**
     * 1-based page number sent as "page"; reset to 1 on pull-to-refresh and stepped back by one
     * when a fetch returns no rows.
     */
    private int mCurrPage = 1;

    // channel_id sent with the list request
    private String mSuCaiType = "2";

    /**
     * Every constructor stores the context and runs initView, so the view starts fetching as soon
     * as it is created.
     */
    public SuCaiView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public SuCaiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public SuCaiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        // Inflating with this view as root attaches the layout to this RelativeLayout and returns
        // it, so mView is this view and the bound fields are its children.
        mView = LayoutInflater.from(mContext).inflate(R.layout.view_bbs_sucai, this);
        // Binding must come before any use of the @BindView fields below, which stay null until
        // then.
        ButterKnife.bind(this, mView);

        mTxtTypes = new TextView[]{mTxtTypeAll, mTxtTypeZaoAn, mTxtTypeShare, mTxtTypeHaiMa};

        mAdapter = new SuCaiAdapter();
        // The adapter shows this when it holds no rows, for example after a refresh clears the
        // list and the server returns nothing.
        mAdapter.setEmptyView(new EmptyView(mContext));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // 10dp of spacing between rows, converted to pixels for the current screen density.
        mRecyclerView.addItemDecoration(new MyRecyclerViewItemDecoration(AutoSizeUtils.dp2px(mContext, 10.0F)));
        mRecyclerView.setAdapter(mAdapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 1 and passes isRefresh true so existing rows
                // are replaced, not appended to.
                mCurrPage = 1;
                getBbsList(true);
            }
        });
        // The load-more listener below advances mCurrPage and appends without clearing, and it
        // only fires while load-more is enabled, which this line turns off.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mCurrPage++;
                getBbsList(false);
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast holds because initView installs a LinearLayoutManager on this
                // RecyclerView.
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                int position = linearLayoutManager.findFirstVisibleItemPosition();
                // The button appears once the first visible row is index 3 or later: position 3
                // shows it, position 2 hides it. This runs on every scroll event.
                if (position > 2) {
                    mFab.show();
                } else {
                    mFab.hide();
                }
            }
        });

        // Initial load with isRefresh false; the adapter is still empty, so page 1 of channel "2"
        // is simply appended.
        getBbsList(false);
    }

    @OnClick({R.id.tv_bbs_sucai_type_all, R.id.tv_bbs_sucai_type_zaoan, R.id.tv_bbs_sucai_type_share, R.id.tv_bbs_sucai_type_haima})
    public void onClick(View view) {
        // Each tab sets a channel_id string and a tab index, and the index must match that tab's
        // position in mTxtTypes.
        switch (view.getId()) {
            case R.id.tv_bbs_sucai_type_all:
                mSuCaiType = "2";
                setChoosedType(0);
                break;
            case R.id.tv_bbs_sucai_type_zaoan:
                mSuCaiType = "4";
                setChoosedType(1);
                break;
            case R.id.tv_bbs_sucai_type_share:
                mSuCaiType = "5";
                setChoosedType(2);
                break;
            case R.id.tv_bbs_sucai_type_haima:
                mSuCaiType = "6";
                setChoosedType(3);
                break;
            default:
                break;
        }
    }

    /**
     * Colours the chosen tab pink and every other tab with text_color_15, then reloads with
     * isRefresh true so the old channel's rows are cleared when the response arrives.
     */
    private void setChoosedType(int type) {
        for (int i = 0; i < mTxtTypes.length; i++) {
            if (type == i) {
                mTxtTypes[i].setTextColor(ContextCompat.getColor(mContext, R.color.text_color_pink_2));
            } else {
                mTxtTypes[i].setTextColor(ContextCompat.getColor(mContext, R.color.text_color_15));
            }
        }
        getBbsList(true);
    }

    private void getBbsList(final boolean isRefresh) {
        // Clamps the page to at least 1. For example, after an empty first page steps it down to
        // 0, the next request still asks for page 1.
        mCurrPage = mCurrPage >= 1 ? mCurrPage : 1;

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("page", String.valueOf(mCurrPage));
        params.put("channel_id", mSuCaiType);

        MyBasePresenter.getInstance(mContext)
                .progressShow(false, "加载中...")
                .addRequestParams(params)
                .postNetData(DataUrl.getUrl("hi_bbs_list"), new BaseListener() {
                    @Override
                    public void onSuccess(BaseDataBean data) {
                        // Rows are cleared only after a successful response, so on failure or
                        // error the previous list stays visible.
                        if (isRefresh) {
                            mAdapter.setNewData(null);
                        }
                        // The payload is cast unchecked to a list of string maps, one map per row
                        // handed to the adapter.
                        List<Map<String, String>> mList = (List<Map<String, String>>) data.response;
                        if (mList == null || mList.isEmpty()) {
                            onRefreshCompleted();
                            // Undoes the page advance so the next load-more asks for the same page
                            // again. On page 1 this gives 0, which getBbsList clamps back to 1.
                            mCurrPage--;
                            return;
                        }
                        mAdapter.addData(mList);
                        onRefreshCompleted();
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
     * Ending both indicators covers either trigger of the fetch, refresh or load-more.
     */
    private void onRefreshCompleted() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

}
