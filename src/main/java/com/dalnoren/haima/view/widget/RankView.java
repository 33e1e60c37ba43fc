/*
 * A ranking panel with day, week and month tabs above a paged list, filled from one of two server
 * endpoints chosen by the type given to the constructor: type 0 posts to goods_stat and any other
 * value posts to earn_stat. Selecting a tab recolors the tabs and forces a reload from page 1,
 * while load-more advances mCurrPage and requests the next page. On a refresh response, the first
 * three rows go to the OnLoadMoreFinishListener and the rest go to RankAdapter. Each response,
 * whether success, failure or error, ends by finishing the load-more and notifying that listener.
 */
package com.dalnoren.haima.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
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
import com.dalnoren.haima.adapter.RankAdapter;
import com.dalnoren.haima.bean.BaseDataBean;
import com.dalnoren.haima.data.DataUrl;
import com.dalnoren.haima.retrofit.utils.BaseListener;
import com.dalnoren.haima.retrofit.utils.MyBasePresenter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RankView extends RelativeLayout {

    @BindView(R.id.tv_rank_onemonth)
    TextView mTxtOneMonth;

    @BindView(R.id.tv_rank_oneweek)
    TextView mTxtOneWeek;
    @BindView(R.id.tv_rank_oneday)
    TextView mTxtOneDay;

    @BindView(R.id.recyclerview_rank)
    RecyclerView mRecyclerView;

    @BindView(R.id.refresh_rank)
    RefreshLayout refreshLayout;

    /**
     * Ordered day, week, month, so setSelected's index i matches the tab at that position.
     */
    TextView[] mTxtTypes;

    private View mView;
    private Context mContext;

    private RankAdapter mAdapter;

    /**
     * Sent as the kind parameter. It starts at day, matching the tab that initView selects.
     */
    private String mTimeType = "day";
    /**
     * 0 selects goods_stat and any other value selects earn_stat. The constructors that take
     * attributes leave it at 0.
     */
    private int mType;

    public RankView(Context context, int type) {
        super(context);
        mContext = context;
        // Must be set before initView, which passes it to the adapter and, through setSelected(0),
        // starts the first request.
        this.mType = type;
        initView();

    }

    public RankView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }


    public RankView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }


    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        mView = LayoutInflater.from(mContext).inflate(R.layout.view_rank, this);
        ButterKnife.bind(this, mView);

        mTxtTypes = new TextView[]{mTxtOneDay, mTxtOneWeek, mTxtOneMonth};
        mAdapter = new RankAdapter();
        mAdapter.setEmptyView(new EmptyView(mContext));
        mAdapter.setType(mType);


        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);

        // Load-more starts disabled, so the listener below only runs once something enables it.
        refreshLayout.setEnableLoadMore(false);

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advances the page before the request. If that page comes back empty, the
                // response handler steps it back.
                mCurrPage++;
                if (mType == 0) {
                    getBaoKuanList(true);
                } else {
                    getHaiKeList(true);
                }
            }
        });
        // Colors the day tab and triggers a forced load, so constructing the view already sends a
        // request.
        setSelected(0);
    }

    @OnClick({R.id.tv_rank_oneday, R.id.tv_rank_oneweek, R.id.tv_rank_onemonth})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_rank_oneday:
                // The time kind is set before setSelected, so the forced reload it triggers sends
                // the new value.
                mTimeType = "day";
                setSelected(0);
                break;
            case R.id.tv_rank_oneweek:
                mTimeType = "week";
                setSelected(1);
                break;
            case R.id.tv_rank_onemonth:
                mTimeType = "month";
                setSelected(2);
                break;
        }
    }

    /**
     * type is a tab index from 0 to 2. The chosen tab turns text_color_blue, the others
     * text_color_2, and the data is then reloaded.
     */
    private void setSelected(int type) {
        for (int i = 0; i < mTxtTypes.length; i++) {
            if (type == i) {
                mTxtTypes[i].setTextColor(ContextCompat.getColor(mContext, R.color.text_color_blue));
            } else {
                mTxtTypes[i].setTextColor(ContextCompat.getColor(mContext, R.color.text_color_2));
            }
        }
        refreshData(true);
    }

    /**
     * The page number sent to the server. It starts at 0, and the request methods raise it to 1
     * before use.
     */
    private int mCurrPage;

    /**
     * A forced refresh restarts at page 1. Otherwise data is loaded only when the adapter holds no
     * rows, and the current page is kept.
     */
    public void refreshData(boolean isForce) {
        if (isForce) {
            mCurrPage = 1;
            if (mType == 0) {
                getBaoKuanList(true);
            } else {
                getHaiKeList(true);
            }
        } else {
            if (mAdapter.getData() == null || mAdapter.getData().isEmpty()) {
                if (mType == 0) {
                    getBaoKuanList(false);
                } else {
                    getHaiKeList(false);
                }
            }
        }
    }

    public void getBaoKuanList(boolean isRefresh) {
        // Raises a page of 0 or below to 1, such as the initial 0 or a page that was stepped back
        // from 1.
        mCurrPage = (mCurrPage >= 1) ? mCurrPage : 1;

        HashMap<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(mCurrPage));
        params.put("kind", mTimeType);

        MyBasePresenter.getInstance(mContext).progressShow(false, "加载中...").addRequestParams(params).postNetData(DataUrl.getUrl("goods_stat"), new BaseListener() {
            @Override
            public void onSuccess(BaseDataBean data) {

                // On a refresh, the adapter is emptied before the new rows are handled, even when
                // the response holds no rows.
                if (isRefresh) {
                    mAdapter.setNewData(null);
                }
                // Unchecked cast that assumes the response is a list of string maps.
                List<Map<String, String>> mList = (List<Map<String, String>>) data.response;

                if (mList != null && !mList.isEmpty()) {
                    if (isRefresh) {
                        // Example: a refresh with 10 rows sends rows 0 to 2 to onBaoKuanTopThree
                        // and the seven rows 3 to 9 to the adapter. With 3 rows or fewer, all of
                        // them go to the top three and the adapter stays empty.
                        if (mList.size() <= 3) {
                            onBaoKuanTopThree(mList);
                        } else {
                            List<Map<String, String>> list = mList.subList(0, 3);
                            onBaoKuanTopThree(list);

                            List<Map<String, String>> mNewList = mList.subList(3, mList.size());
                            mAdapter.addData(mNewList);
                        }
                    } else {
                        // Later pages are appended whole, without the top-three split.
                        mAdapter.addData(mList);
                    }
                    onRefreshFinished();
                } else {
                    // An empty page undoes the increment, so the next load-more asks for the same
                    // page again. For example, an empty page 2 steps back to 1, and the next
                    // load-more asks for 2 again.
                    mCurrPage--;
                    onRefreshFinished();
                }
            }

            @Override
            public void onFailure(BaseDataBean data) {
                // A failure keeps the page number and the current rows, and only ends the
                // load-more state.
                onRefreshFinished();
            }

            @Override
            public void onError(String errormsg) {
                onRefreshFinished();
            }
        });
    }

    /**
     * Same flow as getBaoKuanList, but against earn_stat, and the top three are reported through
     * onHaiKeTopThree.
     */
    public void getHaiKeList(boolean isRefresh) {
        mCurrPage = (mCurrPage >= 1) ? mCurrPage : 1;

        HashMap<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(mCurrPage));
        params.put("kind", mTimeType);
        MyBasePresenter.getInstance(mContext).progressShow(false, "加载中...").addRequestParams(params).postNetData(DataUrl.getUrl("earn_stat"), new BaseListener() {
            @Override
            public void onSuccess(BaseDataBean data) {
                if (isRefresh) {
                    mAdapter.setNewData(null);
                }

                List<Map<String, String>> mList = (List<Map<String, String>>) data.response;
                if (mList != null && !mList.isEmpty()) {
                    if (isRefresh) {
                        if (mList.size() <= 3) {
                            onHaiKeTopThree(mList);
                        } else {
                            List<Map<String, String>> list = mList.subList(0, 3);
                            onHaiKeTopThree(list);

                            List<Map<String, String>> mNewList = mList.subList(3, mList.size());
                            mAdapter.addData(mNewList);
                        }
                    } else {
                        mAdapter.addData(mList);
                    }
                    onRefreshFinished();
                } else {
                    mCurrPage--;
                    onRefreshFinished();
                }
            }

            @Override
            public void onFailure(BaseDataBean data) {
                onRefreshFinished();
            }

            @Override
            public void onError(String errormsg) {
                onRefreshFinished();
            }
        });
    }

    private OnLoadMoreFinishListener onLoadMoreFinishListener;

    public void setOnLoadMoreFinishListener(OnLoadMoreFinishListener onLoadMoreFinishListener) {
        this.onLoadMoreFinishListener = onLoadMoreFinishListener;
    }


    /**
     * Called at the end of each response path, so the load-more indicator stops and the listener
     * hears that the response is finished.
     */
    private void onRefreshFinished() {
        refreshLayout.finishLoadMore();
        if (onLoadMoreFinishListener != null) {
            onLoadMoreFinishListener.onLoadMoreFinished();
        }
    }

    /**
     * Forwards only when a listener is set. Without one, this view shows the top three rows
     * nowhere.
     */
    private void onBaoKuanTopThree(List<Map<String, String>> list) {
        if (onLoadMoreFinishListener != null) {
            onLoadMoreFinishListener.onBaoKuanTopThree(list);
        }
    }

    private void onHaiKeTopThree(List<Map<String, String>> list) {
        if (onLoadMoreFinishListener != null) {
            onLoadMoreFinishListener.onHaiKeTopThree(list);
        }
    }

    /**
     * A single listener receives both the finish signal and the top-three rows for either ranking
     * type.
     */
    public interface OnLoadMoreFinishListener {
        void onLoadMoreFinished();

        void onBaoKuanTopThree(List<Map<String, String>> list);

        void onHaiKeTopThree(List<Map<String, String>> list);

    }
}
