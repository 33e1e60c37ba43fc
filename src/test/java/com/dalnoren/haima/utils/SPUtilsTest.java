/*
 * Checks SPUtils' search history, which keeps the 10 newest keys with the newest first and can be
 * cleared, and its account storage, which keeps the user name but returns no password.
 */
package com.dalnoren.haima.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SPUtilsTest {

    @Test
    public void searchHistoryKeepsTheTenNewestFirstAndClears() {
        Context context = RuntimeEnvironment.getApplication();
        for (int i = 1; i <= 12; i++) {
            // After 12 saves only 10 remain, newest first: key12 sits at index 0 and key3 at index
            // 9, so key1 and key2 are dropped.
            SPUtils.saveSearchKeys(context, "key" + i);
        }
        List<String> keys = SPUtils.getSearchKeys(context);
        assertEquals(10, keys.size());
        assertEquals("key12", keys.get(0));
        assertEquals("key3", keys.get(9));

        SPUtils.clearData(context, SPUtils.SEARCH_HISTORYS);
        assertTrue(SPUtils.getSearchKeys(context).isEmpty());
    }

    @Test
    public void accountInfoKeepsTheUserButNoPassword() {
        Context context = RuntimeEnvironment.getApplication();
        // A password is passed to saveAccountInfo, yet getAccountInfo must return no PASSWORD
        // entry.
        SPUtils.saveAccountInfo(context, "13800000000", "123456");
        assertEquals("13800000000", SPUtils.getAccountInfo(context).get(SPUtils.USERNAME));
        assertNull(SPUtils.getAccountInfo(context).get(SPUtils.PASSWORD));
    }
}
