/*
 * Drives WebActivity through its page loading, its JavaScript bridge and the native dialogs the
 * bridge opens. setUp starts the stub backend, clears stored data and saves a token so page loads
 * carry one; open() starts the activity with a url extra, and webView() reaches the WebView inside
 * MyWebView. act() imitates a page calling CocoObj.AppAction with a JSON message of protocol, data
 * and callback, then returns the last loaded URL, which is where the app's javascript answer
 * lands. clickOk() presses a dialog's positive button and returns the same URL. Most answers have
 * the form javascript:c3_navtive_user.callback(callback, value).
 */
package com.dalnoren.haima.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.dalnoren.haima.R;
import com.dalnoren.haima.TestBackend;
import com.dalnoren.haima.data.Global;
import com.dalnoren.haima.data.TypevauleGotoDictionary;
import com.dalnoren.haima.retrofit.utils.IAttachmentUploadListener;
import com.dalnoren.haima.retrofit.utils.MyBasePresenter;
import com.dalnoren.haima.utils.UploadAttachmentUtils;
import com.dalnoren.haima.view.EditTextItemView;
import com.dalnoren.haima.view.MyWebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    /**
     * Storage key of the login token, the same key StartActivityTest writes.
     */
    private static final String TOKEN_KEY = "com.dalnoren.tiankongtiyutoken";
    private String base;
    private String page;

    @Before
    public void setUp() throws Exception {
        base = TestBackend.start().baseUrl();
        page = base + "h5/aboutus.html";
        Global.clearAllData(app());
        // This fixed token is the one the bridge test expects appended to URLs it navigates to.
        Global.serializeData(app(), "tok123", TOKEN_KEY);
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    private static WebActivity open(String url) {
        Intent intent = new Intent(app(), WebActivity.class).putExtra("url", url);
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    private static WebView webView(WebActivity activity) {
        // MyWebView wraps the real WebView; loads are recorded on the shadow of the one
        // getCurrentWebview returns.
        return ((MyWebView) activity.findViewById(R.id.view_my_webview)).getCurrentWebview();
    }

    /** What a page does: CocoObj.AppAction(json); returns the javascript the app answers with. */
    private static String act(WebActivity activity, String protocol, String data, String callback) {
        Object cocoObj = shadowOf(webView(activity)).getJavascriptInterface("CocoObj");
        // data is inserted raw, so callers pass JSON text (an object or array), while protocol and
        // callback are quoted as strings.
        String json = "{\"protocol\":\"" + protocol + "\",\"data\":" + data + ",\"callback\":\"" + callback + "\"}";
        // The interface comes back from the shadow as a plain Object, so AppAction is called by
        // reflection with a String argument.
        ReflectionHelpers.callInstanceMethod(cocoObj, "AppAction", ReflectionHelpers.ClassParameter.from(String.class, json));
        // Drains the looper so any work the action posted to the main thread, including its
        // answer, has run.
        ShadowLooper.idleMainLooper();
        // If the action loaded nothing, this is still the earlier URL, such as the page itself.
        return shadowOf(webView(activity)).getLastLoadedUrl();
    }

    private static String clickOk(WebActivity activity) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        return shadowOf(webView(activity)).getLastLoadedUrl();
    }

    @Test
    public void opensTheUrlWithTokenFollowsNoheaderRefreshesAndRetriesAfterAnError() throws Exception {
        TestBackend.login(app(), "13800000000", "123456");
        // The token from the stub login replaces tok123; the page must carry it both as a query
        // parameter and as a token header.
        String token = (String) Global.readSerializeData(app(), TOKEN_KEY);
        WebActivity activity = open(page + "?noheader=1");
        WebView webView = webView(activity);
        // The token is joined with & because the URL already has a query; the bridge test shows ?
        // used when it has none.
        assertEquals(page + "?noheader=1&token=" + token, shadowOf(webView).getLastLoadedUrl());
        assertEquals(token, shadowOf(webView).getLastAdditionalHttpHeaders().get("token"));
        // noheader=1 hides the title bar; a second activity opened with noheader=0 shows it.
        assertEquals(View.GONE, activity.findViewById(R.id.linear_webview_title).getVisibility());
        assertEquals(View.VISIBLE, open(page + "?noheader=0").findViewById(R.id.linear_webview_title).getVisibility());

        SwipeRefreshLayout refresh = activity.findViewById(R.id.refreshlayout_view_webview);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(refresh, "mListener")).onRefresh();
        assertEquals(1, shadowOf(webView).getReloadInvocations());

        // Simulates a host lookup failure: the error view appears, and its retry text reloads,
        // taking the count to two.
        shadowOf(webView).getWebViewClient().onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "no host", page);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.error_webview).getVisibility());
        activity.findViewById(R.id.tv_webview_error_view).performClick();
        assertEquals(2, shadowOf(webView).getReloadInvocations());
    }

    @Test
    public void bridgeNavigatesAnswersTheVersionClosesAndLogsOut() {
        WebActivity activity = open(page);
        String other = base + "h5/kefu.html";
        // The target URL is URI-encoded inside the JSON. Target self loads it in this WebView with
        // the token added; target blank opens a new WebActivity with the plain URL.
        String encoded = Uri.encode(other);
        assertEquals(other + "?token=tok123", act(activity, "gotopage", "{\"target\":\"self\",\"url\":\"" + encoded + "\"}", "c0"));
        act(activity, "gotopage", "{\"target\":\"blank\",\"url\":\"" + encoded + "\"}", "c0");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(other, next.getStringExtra("url"));

        // get_version answers with the callback name and the version string 1.0.0.
        assertEquals("javascript:c3_navtive_user.callback('v1','1.0.0');", act(activity, "get_version", "{}", "v1"));

        // the old form: the action after the native prefix, its data in the query
        TypevauleGotoDictionary.mCurrDalnorenJsBean = null;
        // The action name is the URL path and its arguments the query, so this URL alone opens
        // kefu.html in a new WebActivity.
        WebActivity old = open("http://dalnoren-app/gotopage?target=blank&url=" + encoded);
        assertEquals(other, shadowOf(old).getNextStartedActivity().getStringExtra("url"));

        // logout answers with no trailing semicolon and starts LoginActivity; the stored token is
        // gone after one more second.
        assertEquals("javascript:c3_navtive_user.callback('out')", act(activity, "logout", "{}", "out"));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(Global.readSerializeData(activity, TOKEN_KEY));

        act(activity, "close_window", "{}", "c0");
        assertTrue(activity.isFinishing());
    }

    /**
     * With isGoods set, an outside link loads in the same WebView, and a bridge call answers
     * nothing, so act() still returns the outside URL.
     */
    @Test
    public void goodsPagesOpenOutsideLinksInPlaceWithoutTheBridge() {
        Intent intent = new Intent(app(), WebActivity.class).putExtra("url", page).putExtra("isGoods", true);
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        WebView webView = webView(activity);
        String outside = "https://shop.example/item/1";
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, outside);
        assertEquals(outside, shadowOf(webView).getLastLoadedUrl());
        assertEquals(outside, act(activity, "get_version", "{}", "v1"));
    }

    @Test
    public void bridgeDialogsPromptsAndTopBarButtonAnswerThePage() {
        WebActivity activity = open(page);
        // confirm and open_confirm_dialog read the text from different keys, msg and message;
        // pressing OK answers with the callback name alone.
        act(activity, "confirm", "{\"title\":\"t\",\"msg\":\"sure?\"}", "ok1");
        assertEquals("javascript:c3_navtive_user.callback('ok1');", clickOk(activity));
        act(activity, "open_confirm_dialog", "{\"title\":\"t\",\"message\":\"sure?\"}", "ok2");
        assertEquals("javascript:c3_navtive_user.callback('ok2');", clickOk(activity));
        // open_alert shows a toast rather than a dialog and gives no answer.
        act(activity, "open_alert", "{\"msg\":\"hello\"}", "a");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        act(activity, "open_alert_dialog", "{\"title\":\"t\",\"msg\":\"note\"}", "ad");
        assertEquals("javascript:c3_navtive_user.callback('ad');", clickOk(activity));

        // primaryValues is a URI-encoded JSON array of id/name options; clicking item 1, the
        // second option B, answers with its id, 2.
        String options = Uri.encode("[{\"id\":\"1\",\"name\":\"A\"},{\"id\":\"2\",\"name\":\"B\"}]");
        act(activity, "prompt", "{\"format\":\"radio\",\"defaultValue\":\"1\",\"primaryValues\":\"" + options + "\"}", "r");
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        assertEquals("javascript:c3_navtive_user.callback('r','2');", shadowOf(webView(activity)).getLastLoadedUrl());
        // numeric ids and no default
        act(activity, "prompt", "{\"format\":\"radio\",\"primaryValues\":\"" + Uri.encode("[{\"id\":1,\"name\":\"A\"},{\"id\":2,\"name\":\"B\"}]") + "\"}", "n");
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        assertEquals("javascript:c3_navtive_user.callback('n','2');", shadowOf(webView(activity)).getLastLoadedUrl());

        act(activity, "prompt", "{\"format\":\"text\",\"defaultValue\":\"x\"}", "t");
        AlertDialog text = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditTextItemView) shadowOf(text).getView()).setText("it's");
        assertEquals("javascript:c3_navtive_user.callback('t','it\\'s');", clickOk(activity));

        // A yyyy-MM-dd type turns the prompt into a date picker; updateDate takes a zero-based
        // month, so 2021, 4, 6 answers 2021-05-06.
        act(activity, "prompt", "{\"format\":\"text\",\"type\":\"yyyy-MM-dd\",\"defaultValue\":\"2020-01-02\"}", "d");
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(2021, 4, 6);
        assertEquals("javascript:c3_navtive_user.callback('d','2021-05-06');", clickOk(activity));

        // right_button_item puts a button on the top bar from an array of items; clicking it
        // answers in double quotes, passing the item's returnTag as an escaped JSON string.
        act(activity, "right_button_item", "[{\"title\":\"保存\",\"returnTag\":\"save\",\"tagType\":\"1\"}]", "m");
        activity.findViewById(R.id.relative_topbar_right).performClick();
        assertEquals("javascript:c3_navtive_user.callback(\"m\",\"{\\\"returnTag\\\":\\\"save\\\"}\");",
                shadowOf(webView(activity)).getLastLoadedUrl());
    }

    @Test
    public void galleryPicksAreUploadedWithProgressAndTheirUrlsAnswerThePage() throws Exception {
        WebActivity activity = open(page);
        // Grants the camera permission before open_gallery; the picker intent it starts is
        // captured so a result can be sent back to it.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        act(activity, "open_gallery", "{\"is_shoot\":\"0\",\"need_nums\":\"2\"}", "g");
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        // the system picker answers with content Uris
        Uri one = Uri.parse("content://media/external/images/media/1");
        Uri two = Uri.parse("content://media/external/images/media/2");
        // Payloads of 2048 and 1024 bytes with different content, so each uploaded file can be
        // matched to its source.
        String a = String.join("", Collections.nCopies(2048, "a"));
        String b = String.join("", Collections.nCopies(1024, "b"));
        shadowOf(app().getContentResolver()).registerInputStream(one, new ByteArrayInputStream(a.getBytes()));
        shadowOf(app().getContentResolver()).registerInputStream(two, new ByteArrayInputStream(b.getBytes()));
        // Several picks come back as ClipData items rather than as a single data Uri.
        ClipData clip = ClipData.newRawUri("", one);
        clip.addItem(new ClipData.Item(two));
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, picked);
        // A progress dialog shows while the files upload and is dismissed once the answer is sent.
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        TestBackend.waitFor(() -> shadowOf(webView(activity)).getLastLoadedUrl().startsWith("javascript:"));
        String answer = shadowOf(webView(activity)).getLastLoadedUrl();
        // Each file is answered as a stub-server URL uploads/file-digits.jpg, and both are
        // comma-joined in one callback argument.
        String file = base + "uploads/file-\\d+\\.jpg";
        assertTrue(answer, answer.matches("javascript:c3_navtive_user\\.callback\\(\"g\",\"" + file + "," + file + "\"\\);"));
        assertFalse(progress.isShowing());
        Set<String> uploaded = new HashSet<>();
        // Downloading every returned URL and comparing them as a set checks both contents arrived,
        // in either order.
        for (String url : answer.replaceAll(".*\"g\",\"(.*)\"\\);", "$1").split(",")) {
            uploaded.add(new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string());
        }
        assertEquals(new HashSet<>(Arrays.asList(a, b)), uploaded);
    }

    @Test
    public void eachUploadBatchReportsItsOwnFilesAndAFailedOneEnds() throws Exception {
        WebActivity activity = open(page);
        File one = new File(app().getCacheDir(), "one.jpg");
        Files.write(one.toPath(), "one".getBytes());
        // Uploads through the presenter directly, three separate batches with one listener, to
        // check that each batch reports on its own.
        MyBasePresenter presenter = new MyBasePresenter(activity);
        ArrayList<String> answers = new ArrayList<>();
        IAttachmentUploadListener listener = new IAttachmentUploadListener() {
            @Override
            public void onSingleSuccess(int position, UploadAttachmentUtils.ImageAdapterMode entity) {
            }

            @Override
            public void onAllSuccess(ArrayList<UploadAttachmentUtils.ImageAdapterMode> entitys) {
                answers.add("all " + entitys.size());
            }

            @Override
            public void onInterrupt() {
                answers.add("interrupted");
            }
        };
        // Each batch is awaited before the next so answers keep their order: two one-file batches
        // each report all 1 rather than a growing count.
        presenter.uploadFile(new ArrayList<>(Collections.singletonList(one.getPath())), false, listener);
        TestBackend.waitFor(() -> answers.size() == 1);
        presenter.uploadFile(new ArrayList<>(Collections.singletonList(one.getPath())), false, listener);
        TestBackend.waitFor(() -> answers.size() == 2);
        // The .gone suffix names a file that was never written, so this batch reports an
        // interrupt.
        presenter.uploadFile(new ArrayList<>(Collections.singletonList(one.getPath() + ".gone")), false, listener);
        TestBackend.waitFor(() -> answers.size() == 3);
        assertEquals(Arrays.asList("all 1", "all 1", "interrupted"), answers);
    }

    @Test
    public void shareEntriesReachQqAndWechat() {
        WebActivity activity = open(page);
        // favorites decides the share popup's collection entry: with 0 it is expected to be
        // visible.
        String share = "{\"url\":\"" + page + "\",\"title\":\"t\",\"content\":\"c\",\"favorites\":\"1\"}";
        act(activity, "share", share, "s");
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        // Neither app is installed under Robolectric, so each share entry shows a not-installed
        // toast; the QQ click also closes the popup.
        popup.getContentView().findViewById(R.id.tv_share_qq).performClick();
        assertEquals("未安装QQ", ShadowToast.getTextOfLatestToast());
        assertFalse(popup.isShowing());
        act(activity, "share", share.replace("\"favorites\":\"1\"", "\"favorites\":\"0\""), "s");
        popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertEquals(View.VISIBLE, popup.getContentView().findViewById(R.id.tv_share_collection).getVisibility());
        popup.getContentView().findViewById(R.id.tv_share_wechat).performClick();
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payonlineReachesThePaymentsWhichAnswerUnpaid() {
        WebActivity activity = open(page);
        String order = "\"orderid\":\"1\",\"goodsname\":\"g\",\"goodsdetail\":\"d\",\"price\":\"9.9\"}";
        // Here each payment type only shows an unavailable toast.
        act(activity, "payonline", "{\"type\":\"alipay\"," + order, "p");
        assertEquals("支付宝支付不可用", ShadowToast.getTextOfLatestToast());
        act(activity, "payonline", "{\"type\":\"weixin\"," + order, "p");
        assertEquals("微信支付不可用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void commentDialogTextAnswersThePage() {
        WebActivity activity = open(page);
        act(activity, "add_evas", "{\"content\":\"说点什么\"}", "e");
        // add_evas opens an InputDialogFragment with the content as hint; the sent text is
        // answered with its quote escaped.
        View dialog = activity.getFragmentManager().findFragmentByTag("InputDialogFragment").getView();
        EditText edit = dialog.findViewById(R.id.edit_dialog_comment);
        assertEquals("说点什么", edit.getHint().toString());
        edit.setText("好's");
        dialog.findViewById(R.id.btn_dialog_comment_send).performClick();
        assertEquals("javascript:c3_navtive_user.callback('e','好\\'s');", shadowOf(webView(activity)).getLastLoadedUrl());
    }
}
