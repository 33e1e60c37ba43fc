/*
 * Checks CategoryFragment's two-pane browser against TestBackend. The left ListView holds 5
 * categories and the right GridView shows the chosen category's items. A grid item starts either
 * GoodsListActivity, with title and gcid_2 extras, or WebActivity with a url, and the search field
 * starts SearchActivity. Started activities are read from Robolectric's shadow queue. Clicks are
 * followed by ShadowLooper.idleMainLooper so that posted updates land before the grid is read.
 */
package com.dalnoren.haima.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalnoren.haima.R;
import com.dalnoren.haima.TestBackend;
import com.dalnoren.haima.activity.GoodsListActivity;
import com.dalnoren.haima.activity.SearchActivity;
import com.dalnoren.haima.activity.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CategoryFragmentTest {
    private AppCompatActivity activity;

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new CategoryFragment()).commitNow();
    }

    /**
     * Asks the adapter for a fresh view at position rather than reading a laid-out child, so the
     * title can be read whether or not the grid has measured its rows.
     */
    private String gridTitle(GridView grid, int position) {
        return ((TextView) grid.getAdapter().getView(position, null, grid)
                .findViewById(R.id.tv_home_grid_item)).getText().toString();
    }

    @Test
    public void categoriesSwitchTheGridAndItemsOpenGoodsListOrWebPage() throws Exception {
        ListView list = activity.findViewById(R.id.list_category_left);
        GridView grid = activity.findViewById(R.id.grid_category_right);
        // Waits for all 5 categories and at least two bound rows, because the test clicks row 1.
        TestBackend.waitFor(() -> list.getAdapter().getCount() == 5 && list.getChildCount() > 1);
        // Before any click the first category is active, so grid item 0 is 连衣裙.
        assertEquals("连衣裙", gridTitle(grid, 0));

        // Clicking row 1 and then idling the main looper lets the grid switch to the second
        // category, whose item 0 is 零食.
        list.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("零食", gridTitle(grid, 0));

        // A null view is enough for performItemClick; position and id 1 select 茶饮, and its intent
        // carries the title and gcid_2 202.
        grid.performItemClick(null, 1, 1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("茶饮", intent.getStringExtra("title"));
        assertEquals("202", intent.getStringExtra("gcid_2"));

        // Back on category 0, item 3 opens WebActivity with a url ending in h5/topic.html, so
        // within one grid some items open a goods list and others a web page.
        list.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        grid.performItemClick(null, 3, 3);
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getStringExtra("url").endsWith("h5/topic.html"));

        activity.findViewById(R.id.tv_category_frag_search).performClick();
        ShadowLooper.idleMainLooper();
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
    }

    /**
     * Selects category 1, then detaches and re-attaches the fragment. The rebuilt view must start
     * again at category 0, whose item 0 carries gcid_2 101, not a value from category 1.
     */
    @Test
    public void aRecreatedViewStartsAgainAtTheFirstCategory() throws Exception {
        ListView list = activity.findViewById(R.id.list_category_left);
        TestBackend.waitFor(() -> list.getAdapter().getCount() == 5 && list.getChildCount() > 1);
        list.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        // Views are looked up again after attach, because detaching destroyed the old view
        // hierarchy.
        ListView again = activity.findViewById(R.id.list_category_left);
        GridView grid = activity.findViewById(R.id.grid_category_right);
        TestBackend.waitFor(() -> again.getAdapter().getCount() == 5);
        assertEquals("连衣裙", gridTitle(grid, 0));
        grid.performItemClick(null, 0, 0);
        assertEquals("101", shadowOf(activity).getNextStartedActivity().getStringExtra("gcid_2"));
    }
}
