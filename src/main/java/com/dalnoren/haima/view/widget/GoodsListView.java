/*
 * Shows a paged list of goods fetched from the goods_coupons_list endpoint inside a load-more
 * layout, switchable between a one-column list and a two-column grid. Callers set one filter
 * (platform type, gcid_1, gcid_2 or search key) and then call refreshData, which restarts at page
 * 1. Each load-more gesture bumps mCurrPage and fetches the next page. Every network outcome runs
 * onRefreshFinished and checkoutEmptyView, so the loading dialog, the load-more spinner, the
 * listener and the empty view stay in step with the adapter's data. mCurrPage is shared between
 * the gesture handler and the callbacks, which step it back when a page yields nothing.
 */
package com.dalnoren.haima.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnoren.haima.R;
import com.dalnoren.haima.adapter.GoodsListAdapter;
import com.dalnoren.haima.bean.BaseDataBean;
import com.dalnoren.haima.data.DataUrl;
import com.dalnoren.haima.retrofit.utils.BaseListener;
import com.dalnoren.haima.retrofit.utils.MyBasePresenter;
import com.dalnoren.haima.view.LoadingDialog;
import com.dalnoren.haima.view.RecyclerViewItemDecoration;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class GoodsListView extends RelativeLayout {
    @BindView(R.id.refresh_goods_list)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerview_goods_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.fab_goods_list)
    FloatingActionButton mFab;
    @BindView(R.id.empty_view_goods_list)
    EmptyView mEmptyView;

    private GoodsListAdapter mAdapter;
    /**
     * Page number sent as "page"; getGoodsList raises it to 1 if a step-back left it at 0.
     */
    private int mCurrPage = 1;
    private Context mContext;
    private View mView;
    private String mGcid1, mGcid2, mSearchKey;
    private LoadingDialog mLoadingDialog;
    private RecyclerViewItemDecoration mItemDecoration;
    /**
     * Only the boolean constructor sets this; views inflated from XML keep false and so start as a
     * grid.
     */
    private boolean isLinearLayout;
    private OnLoadMoreFinishListener onLoadMoreFinishListener;

    public interface OnLoadMoreFinishListener {
        void onLoadMoreFinished();
    }

    public GoodsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public GoodsListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    public GoodsListView(Context context, boolean isLinearLayout) {
        super(context);
        this.mContext = context;
        this.isLinearLayout = isLinearLayout;
        initView();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        mView = LayoutInflater.from(mContext).inflate(R.layout.view_goods_list, this);
        ButterKnife.bind(this, mView);

        // The button stays hidden until the list is scrolled past its first few items.
        mFab.hide();

        // The 8dp spacing is attached only in grid mode, by changeLayoutManager.
        mItemDecoration = new RecyclerViewItemDecoration(AutoSizeUtils.dp2px(mContext, 8));
        mAdapter = new GoodsListAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);

        changeLayoutManager(isLinearLayout);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int position;
                // GridLayoutManager extends LinearLayoutManager, so this branch handles both
                // modes.
                if (mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                    position = linearLayoutManager.findFirstVisibleItemPosition();
                } else {
                    GridLayoutManager gridLayoutManager = (GridLayoutManager) mRecyclerView.getLayoutManager();
                    position = gridLayoutManager.findFirstVisibleItemPosition();
                }

                // For example, with item 5 as the first visible one the button shows; scrolling
                // back so that items 0 to 4 lead hides it again.
                if (position > 4) {
                    mFab.show();
                } else {
                    mFab.hide();
                }
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request; the empty, failure and error callbacks
                // lower it again, so a page that fails is asked for again on the next gesture.
                mCurrPage++;
                getGoodsList(false);
            }
        });
    }

    public void changeLayoutManager(boolean isLinearLayout) {
        // The position is read before the manager is replaced, so the same item stays on top after
        // switching. On the first call from initView no manager is set yet: the null cast passes,
        // the method call throws, and the catch in getFirstVisiblePosition returns 0.
        int position = getFirstVisiblePosition();
        if (isLinearLayout) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            if (mRecyclerView.getItemDecorationCount() > 0) {
                mRecyclerView.removeItemDecoration(mItemDecoration);
            }
            mAdapter.setItemViewType(GoodsListAdapter.VIEW_TYPE_ONE);
        } else {
            mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
            mRecyclerView.addItemDecoration(mItemDecoration);
            mAdapter.setItemViewType(GoodsListAdapter.VIEW_TYPE_TWO);
        }
        // The adapter must rebind every row because the item view type has just changed.
        mAdapter.notifyDataSetChanged();
        mRecyclerView.scrollToPosition(position);
    }

    private int getFirstVisiblePosition() {
        int position = 0;
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        try {
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                position = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
            } else {
                GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                position = gridLayoutManager.findFirstCompletelyVisibleItemPosition();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return position;
    }

    /**
     * -1 means no platform filter; 0, 1 and 2 select taobao, jd and pdd in getGoodsList.
     */
    private int mPlatType = -1;

    public void setPlatType(int platType) {
        this.mPlatType = platType;
    }

    public void setGoodsGcid1(String gcid1) {
        this.mGcid1 = gcid1;
    }

    public void setGoodsGcid2(String gcid2) {
        this.mGcid2 = gcid2;
    }

    public void setSearchKey(String searchKey) {
        this.mSearchKey = searchKey;
    }

    /**
     * A forced refresh always reloads page 1 without a dialog. Otherwise it reloads only when the
     * adapter holds no items, and it shows the lazily created loading dialog, which
     * onRefreshFinished cancels.
     */
    public void refreshData(boolean isForce) {
        if (isForce) {
            mCurrPage = 1;
            getGoodsList(true);
        } else {
            if (mAdapter.getData() == null || mAdapter.getData().isEmpty()) {
                if (mLoadingDialog == null) {
                    mLoadingDialog = LoadingDialog.getInstance(mContext, null, true);
                }
                mLoadingDialog.show();

                mCurrPage = 1;
                getGoodsList(true);
            }
        }
    }

    public void getGoodsList(final boolean isRefresh) {
        mCurrPage = mCurrPage < 1 ? 1 : mCurrPage;

        HashMap<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(mCurrPage));

        // Only one filter is sent, chosen in this order: platform, gcid_1, gcid_2, then search
        // key. For example, platType 1 together with a search key sends only plattype=jd.
        if (mPlatType == 0) {
            params.put("plattype", "taobao");
        } else if (mPlatType == 1) {
            params.put("plattype", "jd");
        } else if (mPlatType == 2) {
            params.put("plattype", "pdd");
        } else if (!TextUtils.isEmpty(mGcid1)) {
            params.put("gcid_1", mGcid1);
        } else if (!TextUtils.isEmpty(mGcid2)) {
            params.put("gcid_2", mGcid2);
        } else if (!TextUtils.isEmpty(mSearchKey)) {
            params.put("keywords", mSearchKey);
        }

        MyBasePresenter.getInstance(mContext)
                .progressShow(false, "加载中...")
                .addRequestParams(params)
                .postNetData(DataUrl.getUrl("goods_coupons_list"), new BaseListener() {
                    @Override
                    public void onSuccess(BaseDataBean data) {
                        if (isRefresh) {
                            // On a refresh, the old items are cleared before the new page is
                            // appended, so page 1 replaces the list instead of extending it.
                            mAdapter.setNewData(null);
                        }

                        // The response is assumed to be a list of maps, which the adapter receives
                        // as is.
                        List<Map<String, Object>> mList = (List<Map<String, Object>>) data.response;
                        // An empty page steps the counter back. For example, if page 3 comes back
                        // empty, mCurrPage returns to 2 and the next gesture asks for 3 again. On
                        // an empty refresh it drops to 0, which the clamp turns back into 1.
                        if (mList == null || mList.isEmpty()) {
                            mCurrPage--;
                            onRefreshFinished();
                            checkoutEmptyView();
                            return;
                        }

                        mAdapter.addData(mList);
                        onRefreshFinished();
                        checkoutEmptyView();
                    }

                    @Override
                    public void onFailure(BaseDataBean data) {
                        // Every outcome ends the loading state and rechecks the empty view. A
                        // failed page steps back, so the next load-more asks for it again.
                        mCurrPage--;
                        onRefreshFinished();
                        checkoutEmptyView();
                    }

                    @Override
                    public void onError(String errormsg) {
                        // Transport errors are handled in the same way as a failed response.
                        mCurrPage--;
                        onRefreshFinished();
                        checkoutEmptyView();
                    }
                });
    }

    /**
     * The empty view follows the adapter alone, so after a failed load-more the items already
     * shown stay visible.
     */
    private void checkoutEmptyView() {
        boolean isEmpty = mAdapter.getData() == null || mAdapter.getData().isEmpty();
        mEmptyView.setVisibility(isEmpty ? VISIBLE : GONE);
    }

    public void setOnLoadMoreFinishListener(OnLoadMoreFinishListener onLoadMoreFinishListener) {
        this.onLoadMoreFinishListener = onLoadMoreFinishListener;
    }

    /**
     * This runs after every request, refresh or load-more alike, so finishLoadMore and the
     * listener also fire after a plain refresh.
     */
    private void onRefreshFinished() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.cancel();
        }

        mRefreshLayout.finishLoadMore();

        if (onLoadMoreFinishListener != null) {
            onLoadMoreFinishListener.onLoadMoreFinished();
        }
    }
}
