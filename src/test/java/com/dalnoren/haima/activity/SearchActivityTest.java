/*
 * Exercises the search screen. search() types a keyword and fires the keyboard search action;
 * tags() joins the history tag texts with spaces; assertSearched checks that GoodsListActivity was
 * started with the keyword in the searchkey extra. After each search the looper is advanced by one
 * or two seconds, so delayed work such as the history refresh has run before tags() reads it.
 */
package com.dalnoren.haima.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.dalnoren.haima.R;
import com.dalnoren.haima.TestBackend;
import com.dalnoren.haima.view.tagview.TagFlowLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
    }

    private static void search(SearchActivity activity, String keyword) {
        EditText edit = activity.findViewById(R.id.edit_search);
        edit.setText(keyword);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /**
     * Assumes every child of the flow layout is a TextView.
     */
    private static String tags(SearchActivity activity) {
        TagFlowLayout history = activity.findViewById(R.id.flowlayout_search_history);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < history.getChildCount(); i++) {
            text.append(((TextView) history.getChildAt(i)).getText()).append(' ');
        }
        // trim drops the trailing space, so an empty history gives "" and two tags give "first
        // second".
        return text.toString().trim();
    }

    private static void assertSearched(SearchActivity activity, String keyword) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsListActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(keyword, started.getStringExtra("searchkey"));
    }

    /** A keyword from the keyboard opens the results and joins the history, newest first; blank does nothing. */
    @Test
    public void keywordSearchOpensResultsAndKeepsHistoryNewestFirst() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // A keyword of only spaces must start nothing and add no history, even after two seconds.
        search(activity, "   ");
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("", tags(activity));

        search(activity, "连衣裙");
        assertSearched(activity, "连衣裙");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Surrounding spaces are trimmed before the keyword is sent and stored; the later search
        // comes first in the history.
        search(activity, " 手机 ");
        assertSearched(activity, "手机");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("手机 连衣裙", tags(activity));
    }

    /** A history tag searches its keyword without saving it again; delete clears the history. */
    @Test
    public void historyTagSearchesAndDeleteClears() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search(activity, "连衣裙");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Consumes the intent from the typed search, so assertSearched sees the one from the tag
        // click.
        shadowOf(activity).getNextStartedActivity();
        TagFlowLayout history = activity.findViewById(R.id.flowlayout_search_history);
        history.getChildAt(0).performClick();
        assertSearched(activity, "连衣裙");
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // Still a single tag, so searching from a history tag adds no duplicate.
        assertEquals("连衣裙", tags(activity));

        activity.findViewById(R.id.tv_search_history_del).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("", tags(activity));
    }
}
