/*
 * Runs a search screen where a key can come from typing and pressing the keyboard search action,
 * or from tapping a history or hot tag. Every path stores the key in mSearchKey and then calls
 * startToSearch, which opens GoodsListActivity with the key as the "searchkey" extra. Typed keys
 * are saved through SPUtils one second later, and the history tags are redrawn from storage. Tag
 * taps index the list by position, so mHistoryRecords must be the same list the history adapter
 * was built from, and showSearchHistory sets both together.
 */
package com.dalnoren.haima.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnoren.haima.R;
import com.dalnoren.haima.utils.SPUtils;
import com.dalnoren.haima.view.tagview.FlowLayout;
import com.dalnoren.haima.view.tagview.TagAdapter;
import com.dalnoren.haima.view.tagview.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页面
 */
public class SearchActivity extends BaseActivity {

    @BindView(R.id.edit_search)
    EditText mEditSearch;
    @BindView(R.id.tv_search_cancel)
    TextView mTxtCancel;
    @BindView(R.id.flowlayout_search_hot)
    TagFlowLayout mFlowLayoutHot;
    @BindView(R.id.flowlayout_search_history)
    TagFlowLayout mFlowLayoutHistory;


    /**
     * Created once in onCreate and reused by every tag adapter.
     */
    private LayoutInflater mInflater;
    /**
     * Shared by all search paths and the delayed save, which reads it when it runs.
     */
    private String mSearchKey;
    /**
     * Replaced whole by showSearchHistory, never appended to, so positions match the tags shown.
     */
    private List<String> mHistoryRecords = new ArrayList<>();
    private List<String> mHotSearches = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);

        mInflater = LayoutInflater.from(this);

        mFlowLayoutHistory.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The position indexes the list that was passed to the current adapter.
                mSearchKey = mHistoryRecords.get(position);
                mEditSearch.setText(mSearchKey);
                startToSearch();
                return true;
            }
        });
        mFlowLayoutHot.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                mSearchKey = mHotSearches.get(position);
                mEditSearch.setText(mSearchKey);
                startToSearch();
                return true;
            }
        });

        mEditSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled. Empty or whitespace-only input consumes the
                // event without searching, and every other case returns false so default handling
                // goes on.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Trimmed first, so "  shoes " searches and is saved as "shoes".
                    mSearchKey = mEditSearch.getText().toString().trim();
                    if (TextUtils.isEmpty(mSearchKey)) {
                        return true;
                    }
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mEditSearch.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    startToSearch();
                    // The save and redraw wait 1000 ms and use whatever mSearchKey holds when the
                    // runnable runs.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            SPUtils.saveSearchKeys(SearchActivity.this, mSearchKey);
                            showSearchHistory();
                        }
                    }, 1000);
                }
                return false;
            }
        });

        showSearchHistory();
    }


    @OnClick({R.id.tv_search_cancel, R.id.tv_search_history_del})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search_cancel:
                finish(true);
                break;
            case R.id.tv_search_history_del:
                // Reloads afterwards so the history tags reflect the cleared store.
                SPUtils.clearData(this, "search_history");
                showSearchHistory();
                break;
        }
    }


    private void startToSearch() {
        Intent intent = new Intent(this, GoodsListActivity.class);
        intent.putExtra("searchkey", mSearchKey);
        startActivity(intent);
    }


    private void showSearchHistory() {
        // Read fresh from storage each time, so the tags show what SPUtils holds, including the
        // delayed saves.
        mHistoryRecords = SPUtils.getSearchKeys(this);
        showSearchTags(mFlowLayoutHistory, mHistoryRecords);
    }

    private void showSearchTags(TagFlowLayout flowLayout, List<String> tags) {
        flowLayout.setAdapter(new TagAdapter<String>(tags) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Inflated with flowLayout as parent but not attached, so it gets the parent's
                // layout params while the adapter decides when to add it.
                TextView tv = (TextView) mInflater.inflate(R.layout.view_tag_item, flowLayout, false);
                // History tags use text_color_2, while hot tags use the pink color in showHotTags.
                tv.setTextColor(ContextCompat.getColor(SearchActivity.this, R.color.text_color_2));
                tv.setText(s);
                return tv;
            }
        });
    }

    /**
     * Builds the same tag views as showSearchTags, differing only in the text color.
     */
    private void showHotTags(TagFlowLayout flowLayout, List<String> tags) {
        flowLayout.setAdapter(new TagAdapter<String>(tags) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.view_tag_item, flowLayout, false);
                tv.setTextColor(ContextCompat.getColor(SearchActivity.this, R.color.text_color_pink_4));
                tv.setText(s);
                return tv;
            }
        });
    }


}
