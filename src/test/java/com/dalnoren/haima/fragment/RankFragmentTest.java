/*
 * Checks RankFragment's two RankView pages, goods ranking and earners ranking, against
 * TestBackend. A header outside the pages shows the current tab's top three, while each page's
 * list starts from rank 4. Period buttons such as one week and one month reload a page. The pages
 * come from the fragment's private mViewList. The last test forces a page number past the data to
 * reach the empty state.
 */
package com.dalnoren.haima.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.dalnoren.haima.R;
import com.dalnoren.haima.TestBackend;
import com.dalnoren.haima.activity.WebActivity;
import com.dalnoren.haima.view.widget.EmptyView;
import com.dalnoren.haima.view.widget.RankView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RankFragmentTest {
    private AppCompatActivity activity;
    private RankView goods;
    private RankView earners;

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RankFragment fragment = new RankFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // mViewList holds the goods ranking at index 0 and the earners ranking at index 1.
        List<View> pages = ReflectionHelpers.getField(fragment, "mViewList");
        goods = (RankView) pages.get(0);
        earners = (RankView) pages.get(1);
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private String header(int id) {
        // The header views sit outside both pages, so they are found through the decor view, and
        // they show whichever tab is current.
        return text(activity.getWindow().getDecorView(), id);
    }

    private RecyclerView list(RankView page) {
        return page.findViewById(R.id.recyclerview_rank);
    }

    @Test
    public void goodsRankingFillsHeaderAndListRankedFromFourAndOpensTheGoods() throws Exception {
        TestBackend.waitFor(() -> header(R.id.tv_rank_frag_no1).startsWith("钢化膜"));
        // Waits for a bound row before reading the first child's rank view, which would otherwise
        // be missing.
        TestBackend.waitFor(() -> list(goods).getChildCount() > 0 && list(goods).getChildAt(0).findViewById(R.id.tv_rank_item_rank) != null);
        assertTrue(header(R.id.tv_rank_frag_no3).startsWith("新鲜砂糖橘"));
        assertEquals(7, list(goods).getAdapter().getItemCount());
        View row = list(goods).getChildAt(0);
        // The top three live in the header, so the list holds 7 items and its first row shows rank
        // 4 with 已售832. Tapping that row opens goods.html?id=23 in WebActivity.
        assertEquals("4", text(row, R.id.tv_rank_item_rank));
        assertEquals("已售832", text(row, R.id.tv_rank_item_sales));
        row.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getStringExtra("url").endsWith("h5/goods.html?id=23"));

        goods.findViewById(R.id.tv_rank_oneweek).performClick();
        // The one-week period reloads the ranking, and the header's first entry changes to 百褶半身裙.
        TestBackend.waitFor(() -> header(R.id.tv_rank_frag_no1).startsWith("百褶半身裙"));
    }

    @Test
    public void earnerRankingShowsNamesThroughBindingPerPeriod() throws Exception {
        // Waits until the earners page has bound a row before tab 1 is selected.
        TestBackend.waitFor(() -> earners.findViewById(R.id.tv_rank_item_haike_name) != null);
        ((XTabLayout) activity.findViewById(R.id.tablayout_rank_frag)).getTabAt(1).select();
        TestBackend.waitFor(() -> header(R.id.tv_rank_frag_no1).equals("小北"));
        assertEquals("糖糖", header(R.id.tv_rank_frag_no3));
        TestBackend.waitFor(() -> text(list(earners).getChildAt(0), R.id.tv_rank_item_haike_name).equals("木子"));
        earners.findViewById(R.id.tv_rank_onemonth).performClick();
        TestBackend.waitFor(() -> text(list(earners).getChildAt(0), R.id.tv_rank_item_haike_name).equals("星星"));
        // Under one month the top row changes to 星星, and its commission is shown with two
        // decimals, 7085.20.
        assertEquals("7085.20", text(list(earners).getChildAt(0), R.id.tv_rank_item_haike_yongjin));
    }

    @Test
    public void earnerHeaderIsDrawnWhenItsDataComesAfterTheTabIsShown() throws Exception {
        ((XTabLayout) activity.findViewById(R.id.tablayout_rank_frag)).getTabAt(1).select();
        TestBackend.waitFor(() -> header(R.id.tv_rank_frag_no1).equals("小北"));
    }

    @Test
    public void aPagePastTheEndLeavesTheEmptyView() throws Exception {
        TestBackend.waitFor(() -> list(goods).getAdapter().getItemCount() == 7);
        // Setting mCurrPage to 5 by reflection and reloading asks for a page past the 7 ranked
        // goods. The list must then hold only the FrameLayout that wraps EmptyView.
        ReflectionHelpers.setField(goods, "mCurrPage", 5);
        goods.getBaoKuanList(true);
        TestBackend.waitFor(() -> list(goods).getChildCount() == 1 && list(goods).getChildAt(0) instanceof FrameLayout);
        assertTrue(((FrameLayout) list(goods).getChildAt(0)).getChildAt(0) instanceof EmptyView);
    }
}
