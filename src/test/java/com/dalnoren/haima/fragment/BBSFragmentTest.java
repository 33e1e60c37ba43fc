/*
 * Drives BBSFragment inside a plain AppCompatActivity under Robolectric, with TestBackend serving
 * its data. The tests check that the three channel lists (baokuan, sucai and college) load the
 * expected posts, that sub-type tabs reload a list in place, that the copy button puts a fixed
 * string on the clipboard, that a refresh reloads the list, and that an empty channel shows
 * EmptyView. Each test starts from setUp, which starts the backend and adds the fragment. Results
 * arrive asynchronously, so every check that depends on loaded data is passed to
 * TestBackend.waitFor.
 */
package com.dalnoren.haima.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalnoren.haima.R;
import com.dalnoren.haima.TestBackend;
import com.dalnoren.haima.view.widget.EmptyView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class BBSFragmentTest {
    private AppCompatActivity activity;

    @Before
    public void setUp() throws Exception {
        // The backend is started before the fragment is committed, because committing builds the
        // fragment's views and the tests then wait on the data those views request.
        TestBackend.start();
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow, unlike commit, leaves the fragment's views in place when setUp returns, so
        // tests can look them up at once without idling the main looper.
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new BBSFragment()).commitNow();
    }

    /** Waits until the list holds count posts and shows first's name on its top row. */
    private void awaitPosts(int listId, int count, int nameId, String first) throws Exception {
        // The list view is only captured after it exists; capturing it earlier would leave a null
        // inside the lambda below.
        TestBackend.waitFor(() -> activity.findViewById(listId) != null);
        RecyclerView list = activity.findViewById(listId);
        // Count and first name are checked together because the count alone repeats: share and
        // haima both hold 2 posts, so only the name on the top row shows which load landed. The
        // child-count and view checks come first so that getText never runs on a missing row.
        TestBackend.waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == count
                && list.getChildCount() > 0 && list.getChildAt(0).findViewById(nameId) != null
                && ((TextView) list.getChildAt(0).findViewById(nameId)).getText().toString().equals(first));
    }

    @Test
    public void baoKuanListsChannelOneCopiesTheFixedTextAndRefreshes() throws Exception {
        // No tab is selected before this wait, so the baokuan list is the one showing by default:
        // 10 posts with 小雨 on top.
        awaitPosts(R.id.recyclerview_bbs_baokuan, 10, R.id.tv_baokuan_item_name, "小雨");
        RecyclerView list = activity.findViewById(R.id.recyclerview_bbs_baokuan);
        // The copy button on the first bound row must put the bbs_baokuan_copy string resource on
        // the clipboard, not the post's own text.
        list.getChildAt(0).findViewById(R.id.tv_baokuan_item_copy_comment).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(activity.getString(R.string.bbs_baokuan_copy), clipboard.getPrimaryClip().getItemAt(0).getText());

        SwipeRefreshLayout refresh = activity.findViewById(R.id.refresh_bbs_baokuan);
        // Refreshing is set to true first so that the later !isRefreshing wait marks the end of
        // the reload, not a state that was never entered. The private mListener is then read by
        // reflection and called directly, in place of a swipe gesture.
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(refresh, "mListener")).onRefresh();
        TestBackend.waitFor(() -> !refresh.isRefreshing());
        // The list holds 10 after the refresh, not 20, so a refresh replaces the first page rather
        // than appending to it.
        assertEquals(10, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
    }

    @Test
    public void suCaiSubTabsSwitchTheChannel() throws Exception {
        // The same RecyclerView is reused for every sub-type: all gives 7 (木子 first), zaoan 3
        // (阿杰), share 2 (木子), haima 2 (老王), and all again 7 (木子).
        awaitPosts(R.id.recyclerview_bbs_sucai, 7, R.id.tv_sucai_item_name, "木子");
        activity.findViewById(R.id.tv_bbs_sucai_type_zaoan).performClick();
        awaitPosts(R.id.recyclerview_bbs_sucai, 3, R.id.tv_sucai_item_name, "阿杰");
        activity.findViewById(R.id.tv_bbs_sucai_type_share).performClick();
        awaitPosts(R.id.recyclerview_bbs_sucai, 2, R.id.tv_sucai_item_name, "木子");
        activity.findViewById(R.id.tv_bbs_sucai_type_haima).performClick();
        awaitPosts(R.id.recyclerview_bbs_sucai, 2, R.id.tv_sucai_item_name, "老王");
        activity.findViewById(R.id.tv_bbs_sucai_type_all).performClick();
        awaitPosts(R.id.recyclerview_bbs_sucai, 7, R.id.tv_sucai_item_name, "木子");
    }

    @Test
    public void collegeSubTabsSwitchTheChannelAndAnEmptyOneShowsTheEmptyView() throws Exception {
        ((XTabLayout) activity.findViewById(R.id.tablayout_bbs_frag)).getTabAt(2).select();
        // The college channel sits at tab index 2; once that tab is selected its list holds 3
        // posts headed by 阿飞.
        awaitPosts(R.id.recyclerview_bbs_college, 3, R.id.tv_college_item_name, "阿飞");
        activity.findViewById(R.id.tv_bbs_college_type_dakashare).performClick();
        RecyclerView list = activity.findViewById(R.id.recyclerview_bbs_college);
        // An empty channel leaves exactly one child: a FrameLayout whose first child is EmptyView.
        // No post rows remain from the earlier load.
        TestBackend.waitFor(() -> list.getChildCount() == 1 && list.getChildAt(0) instanceof FrameLayout);
        assertTrue(((FrameLayout) list.getChildAt(0)).getChildAt(0) instanceof EmptyView);
        // Switching to jinpin afterwards must bring the 3 rows back, so the empty state does not
        // persist.
        activity.findViewById(R.id.tv_bbs_college_type_jinpin).performClick();
        awaitPosts(R.id.recyclerview_bbs_college, 3, R.id.tv_college_item_name, "阿飞");
    }
}
