/*
 * Robolectric tests of GoodsListActivity against the local backend. Each test first calls
 * TestBackend.start. open builds and resumes the activity from alternating key/value string
 * extras. The helpers read the RecyclerView's BaseQuickAdapter data, and waitForGoods keeps idling
 * the main looper until that data holds an exact count. The tests check the title, listings by
 * category and by search key (through ordered ids), paging and its page counter, retry after a
 * failed page, the empty view, and the layout toggle with a tap that opens WebActivity.
 */
package com.dalnoren.haima.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalnoren.haima.R;
import com.dalnoren.haima.TestBackend;
import com.dalnoren.haima.data.DataUrl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class GoodsListActivityTest {

    @Before
    public void setUp() throws Exception {
        // Re-points DataUrl at the shared server before every test, since a test may have changed
        // the interface list.
        TestBackend.start();
    }

    /**
     * Extras are read in pairs: "title", "T恤" becomes one extra. An odd count throws on the last
     * key.
     */
    private static GoodsListActivity open(String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsListActivity.class);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        // setup() drives the activity through create, start and resume, so the first goods request
        // is already under way.
        return Robolectric.buildActivity(GoodsListActivity.class, intent).setup().get();
    }

    private static RecyclerView list(GoodsListActivity activity) {
        return activity.findViewById(R.id.recyclerview_goods_list);
    }

    private static BaseQuickAdapter<?, ?> adapter(GoodsListActivity activity) {
        return (BaseQuickAdapter<?, ?>) list(activity).getAdapter();
    }

    /**
     * Waits for an exact count, so a page that overshoots never matches and times out after ten
     * seconds.
     */
    private static void waitForGoods(GoodsListActivity activity, int count) throws InterruptedException {
        TestBackend.waitFor(() -> adapter(activity).getData().size() == count);
    }

    /**
     * Joins the ids in adapter order, so the assertions also check the order the server returned.
     */
    private static String ids(GoodsListActivity activity) {
        StringBuilder ids = new StringBuilder();
        for (Object goods : adapter(activity).getData()) {
            ids.append(((Map<?, ?>) goods).get("id")).append(' ');
        }
        return ids.toString().trim();
    }

    /** The title it was given, the goods of its gcid_2, and back closes it. */
    @Test
    public void showsTitleAndGoodsOfGcid2AndBackCloses() throws Exception {
        GoodsListActivity activity = open("title", "T恤", "gcid_2", "102");
        assertEquals("T恤", ((TextView) activity.findViewById(R.id.tv_topbar_title)).getText().toString());
        // The title is set straight from the extra, but the goods arrive asynchronously and must
        // be waited for.
        waitForGoods(activity, 4);
        assertEquals("3 4 21 30", ids(activity));
        activity.findViewById(R.id.relative_topbar_left).performClick();
        assertTrue(activity.isFinishing());
    }

    /** A search key titles the screen and lists the goods matching it. */
    @Test
    public void searchKeyListsItsGoods() throws Exception {
        GoodsListActivity activity = open("searchkey", "连衣裙");
        assertEquals("连衣裙", ((TextView) activity.findViewById(R.id.tv_topbar_title)).getText().toString());
        waitForGoods(activity, 4);
        assertEquals("1 2 14 26", ids(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.empty_view_goods_list).getVisibility());
    }

    /** Load-more adds pages until the server answers an empty list. */
    @Test
    public void loadMorePagesUntilTheListIsEmpty() throws Exception {
        GoodsListActivity activity = open("title", "女装", "gcid_1", "1");
        waitForGoods(activity, 10);
        // A large scroll reaches the end of the list and triggers load-more. Page 1 had 10 goods
        // and page 2 adds 1, making 11.
        list(activity).scrollBy(0, 100000);
        waitForGoods(activity, 11);
        View goodsView = activity.findViewById(R.id.goods_list_view);
        list(activity).scrollBy(0, 100000);
        // Read before the looper runs: the counter has already moved to 3 when the request for
        // page 3 goes out.
        assertEquals(3, (int) ReflectionHelpers.getField(goodsView, "mCurrPage"));
        // The empty answer for page 3 moves the counter back from 3 to 2, and the list stays at
        // 11.
        TestBackend.waitFor(() -> (int) ReflectionHelpers.getField(goodsView, "mCurrPage") == 2);
        assertEquals(11, adapter(activity).getData().size());
        assertEquals(View.GONE, activity.findViewById(R.id.empty_view_goods_list).getVisibility());
    }

    /** A failed load-more asks for the same page again. */
    @Test
    public void aFailedLoadMoreAsksForTheSamePageAgain() throws Exception {
        GoodsListActivity activity = open("title", "女装", "gcid_1", "1");
        waitForGoods(activity, 10);
        // Map.put returns the previous address, which is saved to restore later. api/none makes
        // the page-2 request fail.
        String url = DataUrl.INTERFACEList.put("goods_coupons_list", DataUrl.BASE_URL + "api/none");
        list(activity).scrollBy(0, 100000);
        View goodsView = activity.findViewById(R.id.goods_list_view);
        // The failed request moves the counter back from 2 to 1, so the next load-more asks for
        // page 2 again.
        TestBackend.waitFor(() -> (int) ReflectionHelpers.getField(goodsView, "mCurrPage") == 1);
        DataUrl.INTERFACEList.put("goods_coupons_list", url);
        // Moves away from the end so that the following scroll reaches it again and fires
        // load-more.
        list(activity).scrollBy(0, -100000);
        list(activity).scrollBy(0, 100000);
        waitForGoods(activity, 11);
    }

    /** No goods shows the empty view. */
    @Test
    public void noGoodsShowsTheEmptyView() throws Exception {
        // A search key with no matches leaves the adapter empty and the empty view visible.
        GoodsListActivity activity = open("searchkey", "不存在");
        View empty = activity.findViewById(R.id.empty_view_goods_list);
        TestBackend.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertTrue(adapter(activity).getData().isEmpty());
    }

    /** The toggle switches grid and list, and a tapped goods opens its goods_url. */
    @Test
    public void layoutToggleAndGoodsTap() throws Exception {
        GoodsListActivity activity = open("title", "连衣裙", "gcid_2", "101");
        waitForGoods(activity, 4);
        RecyclerView list = list(activity);
        // The list starts as a grid; each toggle swaps the layout manager.
        assertTrue(list.getLayoutManager() instanceof GridLayoutManager);
        activity.findViewById(R.id.image_filter_layout_change).performClick();
        // Idles so any work posted by the toggle runs before the manager is checked.
        ShadowLooper.idleMainLooper();
        assertFalse(list.getLayoutManager() instanceof GridLayoutManager);
        String url = (String) ((Map<?, ?>) adapter(activity).getData().get(0)).get("goods_url");
        // The tap is made in list mode, using the list item layout's root view.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.relative_goods_one_item_root).performClick();
        // Robolectric records the started intent instead of launching the activity, so its target
        // and url extra can be checked.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(url, started.getStringExtra("url"));
        activity.findViewById(R.id.image_filter_layout_change).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(list.getLayoutManager() instanceof GridLayoutManager);
    }
}
