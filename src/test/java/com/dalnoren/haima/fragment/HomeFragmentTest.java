/*
 * Checks HomeFragment against TestBackend: the banner's images and taps, pager tabs built from the
 * category list, the Jing Xuan page's recommendation strip, its grid and its three platform goods
 * tabs, recovery after a failed category load, and the per-category pages. The inner pages cannot
 * be reached by id from the activity alone, so helpers read the private mViewList of the fragment,
 * and that of the Jing Xuan page, by reflection. Goods are read as Maps from BaseQuickAdapter
 * data. setUp waits until the first platform tab holds 10 goods, so every test begins after that
 * first load.
 */
package com.dalnoren.haima.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalnoren.haima.R;
import com.dalnoren.haima.TestBackend;
import com.dalnoren.haima.activity.GoodsListActivity;
import com.dalnoren.haima.activity.WebActivity;
import com.dalnoren.haima.data.DataUrl;
import com.dalnoren.haima.view.widget.HomeJingXuanView;
import com.dalnoren.haima.view.widget.HomePageView;
import com.zhouwei.mzbanner.MZBannerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private AppCompatActivity activity;
    private HomeFragment fragment;

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        fragment = new HomeFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        TestBackend.waitFor(() -> goods(platformList(0)).size() == 10);
    }

    private ArrayList<View> pages() {
        // Index 0 is the HomeJingXuanView and each later index is a HomePageView, as
        // tabsComeFromTheCategoryList asserts.
        return ReflectionHelpers.getField(fragment, "mViewList");
    }

    /** The goods list of the Jing Xuan page's platform tab i. */
    private RecyclerView platformList(int i) {
        // The Jing Xuan page keeps its own mViewList of platform tabs; each tab view contains a
        // recyclerview_goods_list.
        ArrayList<View> tabs = ReflectionHelpers.getField(pages().get(0), "mViewList");
        return tabs.get(i).findViewById(R.id.recyclerview_goods_list);
    }

    private static List<?> goods(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /** The address GlideUtils handed to Glide for this view. */
    private static String image(View view) {
        // Reads the model field of the view's tag. The (Object) cast makes Java pick
        // String.valueOf(Object); without it the generic getField return could be inferred as
        // char[] and fail with a ClassCastException.
        return String.valueOf((Object) ReflectionHelpers.getField(view.getTag(), "model"));
    }

    private Intent next() {
        // Each call takes the intent off Robolectric's queue, so consecutive calls return
        // consecutive starts.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void touch(View view, int action, float x) {
        // Builds a one-pointer event at (x, 10) with down time 0. DOWN, MOVE and UP are sent to
        // the same view in turn, so its handler sees a single stroke.
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, 10, 0));
    }

    /** The banner shows banner_list's images, and a tap opens the shown banner's url. */
    @Test
    public void bannerShowsImagesAndTapOpensItsUrl() {
        ViewPager banner = ((MZBannerView<?>) activity.findViewById(R.id.banner_home_frag)).getViewPager();
        assertEquals(3, banner.getAdapter().getCount());
        assertEquals(DataUrl.BASE_URL + "img/banner-1.png", image(banner.getChildAt(0).findViewById(R.id.image_banner_item)));
        // The gestures go to a placeholder on the Jing Xuan page, not to the banner itself. A
        // 200px leftward drag (300 to 100) moves the banner from item 0 to item 1. A DOWN/UP at
        // one point then counts as a tap and opens item 1's url, promo.html?id=2.
        View placeholder = pages().get(0).findViewById(R.id.view_jx_banner_placeholder);
        touch(placeholder, MotionEvent.ACTION_DOWN, 300);
        touch(placeholder, MotionEvent.ACTION_MOVE, 100);
        touch(placeholder, MotionEvent.ACTION_UP, 100);
        assertEquals(1, banner.getCurrentItem());
        touch(placeholder, MotionEvent.ACTION_DOWN, 100);
        touch(placeholder, MotionEvent.ACTION_UP, 100);
        Intent web = next();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(DataUrl.BASE_URL + "h5/promo.html?id=2", web.getStringExtra("url"));
    }

    /** Page 0 is the Jing Xuan page, then one category page per goods_category_list entry. */
    @Test
    public void tabsComeFromTheCategoryList() {
        ViewPager pager = activity.findViewById(R.id.viewpager_luntan_frag);
        String[] titles = {"精选", "女装", "美食", "数码", "家居", "母婴"};
        assertEquals(titles.length, pager.getAdapter().getCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], pager.getAdapter().getPageTitle(i));
            // The titles are 精选 followed by five categories, so only index 0 is a
            // HomeJingXuanView.
            assertTrue(i == 0 ? pages().get(0) instanceof HomeJingXuanView : pages().get(i) instanceof HomePageView);
        }
    }

    /** The platform strip, the grid's two kinds of item, and the three goods tabs' platforms. */
    @Test
    public void jingXuanRecommendationsGridAndPlatformTabs() throws Exception {
        View page = pages().get(0);
        ImageView big = page.findViewById(R.id.image_home_category_bottom);
        RecyclerView strip = page.findViewById(R.id.recyclerview_home_category_bottom);
        String[] keys = {"tmall", "jd", "pdd"};
        int[] tabs = {R.id.tv_home_category_tianmao, R.id.tv_home_category_jingdong, R.id.tv_home_category_pinduoduo};
        // For each platform, from pdd back to tmall, the big image must be recom-<key>-1.png and
        // the strip must hold the other 3 items, starting with recom-<key>-2.png.
        for (int i = 2; i >= 0; i--) {
            page.findViewById(tabs[i]).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(DataUrl.BASE_URL + "img/recom-" + keys[i] + "-1.png", image(big));
            List<?> rest = goods(strip);
            assertEquals(3, rest.size());
            assertEquals(DataUrl.BASE_URL + "img/recom-" + keys[i] + "-2.png", ((Map<?, ?>) rest.get(0)).get("main_image"));
        }

        AdapterView<?> grid = page.findViewById(R.id.gridview_home_jx);
        // Grid position 0 is a category item that opens GoodsListActivity for 连衣裙 with gcid_2 101.
        // Position 6 is a web item that opens coupon.html with isGoods set to true.
        grid.performItemClick(null, 0, 0);
        Intent list = next();
        assertEquals(GoodsListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("连衣裙", list.getStringExtra("title"));
        assertEquals("101", list.getStringExtra("gcid_2"));
        grid.performItemClick(null, 6, 6);
        Intent web = next();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(DataUrl.BASE_URL + "h5/coupon.html", web.getStringExtra("url"));
        assertTrue(web.getBooleanExtra("isGoods", false));

        ViewPager goodsTabs = page.findViewById(R.id.viewpager_home_jx);
        String[] plats = {"taobao", "jd", "pdd"};
        int[] counts = {10, 9, 7};
        for (int i = 0; i < 3; i++) {
            assertEquals(new String[]{"淘宝精选", "京东精选", "拼多多精选"}[i], goodsTabs.getAdapter().getPageTitle(i));
            goodsTabs.setCurrentItem(i);
            RecyclerView goodsList = platformList(i);
            // counts[i] cannot be used inside the lambda because i changes, so it is copied into a
            // final local first.
            final int count = counts[i];
            // Each platform tab has its own count (taobao 10, jd 9, pdd 7), and every item in it
            // must carry that tab's plattype.
            TestBackend.waitFor(() -> goods(goodsList).size() == count);
            for (Object goods : goods(goodsList)) {
                assertEquals(plats[i], ((Map<?, ?>) goods).get("plattype"));
            }
        }
    }

    /** A new view: early taps are safe, a failed category load closes the dialog, and a refresh builds the tabs. */
    @Test
    public void aRecreatedViewBuildsItsTabsAgainAfterAFailedLoad() throws Exception {
        // put returns the previous url, which is kept for restoring later. Pointing
        // goods_category_list at api/none makes the category load fail after the re-attach.
        // INTERFACEList is static, so the old value must be put back before the refresh.
        String categories = DataUrl.INTERFACEList.put("goods_category_list", DataUrl.BASE_URL + "api/none");
        activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        // The newest dialog after re-attach is the loading dialog. Tapping the jingdong tab before
        // any data arrives must not throw, and the dialog must close once the failed load ends.
        Dialog loading = ShadowDialog.getLatestDialog();
        pages().get(0).findViewById(R.id.tv_home_category_jingdong).performClick();
        TestBackend.waitFor(() -> !loading.isShowing());
        DataUrl.INTERFACEList.put("goods_category_list", categories);
        SwipeRefreshLayout refresh = activity.findViewById(R.id.refreshlayout_home_frag);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(refresh, "mListener")).onRefresh();
        ViewPager pager = activity.findViewById(R.id.viewpager_luntan_frag);
        // The pager may have no adapter until the tabs are built, so null is checked before the
        // count. 6 is the Jing Xuan page plus 5 categories.
        TestBackend.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 6);
    }

    /** A category page shows its banner image (hidden when it has none) and its gcid_1 goods. */
    @Test
    public void categoryPageShowsItsBannerAndGoods() throws Exception {
        ViewPager pager = activity.findViewById(R.id.viewpager_luntan_frag);
        // Page 1 is made current before its list is awaited.
        pager.setCurrentItem(1);
        View page = pages().get(1);
        RecyclerView list = page.findViewById(R.id.recyclerview_goods_list);
        TestBackend.waitFor(() -> goods(list).size() == 10);
        StringBuilder ids = new StringBuilder();
        for (Object goods : goods(list)) {
            ids.append(((Map<?, ?>) goods).get("id")).append(' ');
        }
        // Ids are joined in list order, so this checks both which goods belong to the category and
        // the order they come in.
        assertEquals("1 2 3 4 5 14 21 26 27 30", ids.toString().trim());
        ImageView top = page.findViewById(R.id.image_home_page_top);
        assertEquals(View.VISIBLE, top.getVisibility());
        assertEquals(DataUrl.BASE_URL + "img/banner-c1.png", image(top));

        // Page 4 has no banner image, so its top image is GONE once its 6 goods have loaded.
        pager.setCurrentItem(4);
        View home = pages().get(4);
        RecyclerView homeList = home.findViewById(R.id.recyclerview_goods_list);
        TestBackend.waitFor(() -> goods(homeList).size() == 6);
        assertEquals(View.GONE, home.findViewById(R.id.image_home_page_top).getVisibility());
    }
}
