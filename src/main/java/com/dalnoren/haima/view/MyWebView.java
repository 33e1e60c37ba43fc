/*
 * Wraps a WebView in a pull-to-refresh layout with a progress bar, an optional loading dialog, and
 * an error view that replaces the page frame on network failures. loadUrl configures the view,
 * adds a stored token to the URL and loads it. The client then intercepts every navigation: it
 * dials tel: links, sends app-action links to the script bridge, and either loads other links in
 * place or opens them in a WebActivity. Scripts reach the same bridge through CocoObj, which
 * dispatches actions on the UI thread, so the Context must be an Activity. Title, menu, close,
 * in-game, refresh and load-complete events go to listeners the host sets.
 */
package com.dalnoren.haima.view;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.dalnoren.haima.R;
import com.dalnoren.haima.activity.WebActivity;
import com.dalnoren.haima.bean.DalnorenJsBean;
import com.dalnoren.haima.data.DataUrl;
import com.dalnoren.haima.data.Global;
import com.dalnoren.haima.data.TypevauleGotoDictionary;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;

/**
 * webview
 **/
public class MyWebView extends RelativeLayout {
    /**
     * Created on the first bridge call and kept for the life of this view. It is null until then,
     * so calls that forward to it do nothing before a page has sent an action.
     */
    public TypevauleGotoDictionary typevauleGotoDictionary;
    Context mContext;
    WebView webView;
    View mView;
    /**
     * When true, intercepted links load inside this view instead of opening a new WebActivity.
     */
    private boolean isGoodsUrl;
    /**
     * URL last loaded here. After loadUrl it carries the appended token, and in in-place mode it
     * follows each intercepted link. The bridge checks it against DataUrl.BASE_URL.
     */
    String mUrl = "";
    /**
     * Forwarded as the hidetopbar extra to each WebActivity opened for an intercepted link.
     */
    boolean hideTopbar = false;
    private MyProgressDialog myProgressDialog;
    private ProgressBar mProgressBar;
    RefreshLayout refreshLayout;
    /**
     * Set while the error view is showing, so onPageFinished leaves that view up instead of hiding
     * it again.
     */
    private boolean isLoadError;
    private WebLoadErrorView mErrorView;
    private FrameLayout mFrameRoot;
    private LoadingDialog mLoadingDialog;
    private OnCloseClickListener onCloseClickListener;
    private OnInGameListener onInGameListener;

    public interface OnInGameListener{
        void inGame();
    }
    public void setOnInGameListener(OnInGameListener onInGameListener) {
        this.onInGameListener = onInGameListener;
    }

    public interface OnCloseClickListener {
        void onClosed();
    }

    public void setOnCloseClickListener(OnCloseClickListener onCloseClickListener) {
        this.onCloseClickListener = onCloseClickListener;
    }

    public MyWebView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public MyWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    /**
     * Field initializers run before the constructor body, so this is true in the three standard
     * constructors. The four-argument constructor overwrites it before initView reads it.
     */
    private boolean isShowLoading
            = true;

    public MyWebView(Context context, boolean isShowLoading) {
        super(context);
        mContext = context;
        this.isShowLoading
                = isShowLoading;
        initView();
    }

    /**
     * Inflates the layout into this view and looks up its parts. With isShowLoading, the loading
     * dialog is shown at once and stays up until progress reaches 100 or the page finishes.
     */
    private void initView() {
        mView = LayoutInflater.from(mContext).inflate(R.layout.view_webview, this);
        webView = mView.findViewById(R.id.view_webview);
        mErrorView = mView.findViewById(R.id.error_webview);
        mProgressBar = findViewById(R.id.progressbar_webview);
        mFrameRoot = findViewById(R.id.frame_webview_root);
        mProgressBar.setMax(100);
        if (isShowLoading
        ) {
            mLoadingDialog = LoadingDialog.getInstance(mContext, null, true);
            mLoadingDialog.show();
        }
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshlayout_view_webview);
        //下拉刷新
        refreshLayout.setOnRefreshListener(refreshLayout -> webView.reload());
    }

    /**
     * 加载链接
     *
     * @param url
     */
    public void loadUrl(String url) {
        // Settings, clients and the script bridge are applied again on every call, always before
        // the final load, so each page of this view starts with the same configuration.
        mUrl = url;
        webView.getSettings().setUseWideViewPort(true);
        // Remote debugging of page content is turned on only when the app's debuggable flag is
        // set.
        WebView.setWebContentsDebuggingEnabled((mContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setJavaScriptEnabled(true); // 启用支持javascript
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Falls back to the app name for empty titles, titles containing either listed
                // marker, and any title of 20 or more characters; for example, a 25-character
                // title and "404 Not Found" both show the app name.
                if (TextUtils.isEmpty(title) || title.contains("vendor.example") || title.contains("404") || title.length() >= 20) {
                    setTitle(getResources().getString(R.string.app_name));
                } else {
                    setTitle(title);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                try {
                    // At 100 both the progress bar and the loading dialog go away. Any lower value
                    // shows the bar at that percentage of the max of 100 set in initView.
                    if (newProgress == 100) {
                        //加载完成
                        mProgressBar.setVisibility(GONE);
                        mLoadingDialog.cancel();
                    } else {
                        mProgressBar.setVisibility(VISIBLE);
                        mProgressBar.setProgress(newProgress);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                super.onProgressChanged(view, newProgress);

            }
        });
        // Pages call CocoObj.AppAction(action) to reach the bridge; only methods annotated with
        // JavascriptInterface are visible to scripts.
        webView.addJavascriptInterface(new getHtmlObject(), "CocoObj");
        // Each call appends the suffix to whatever agent is currently set, so the string grows by
        // one suffix per loadUrl call on this view.
        webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString() +
                ";DalnorenAppAndroid");
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);//根据cache-control获取数据。
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // Database and app cache both live in a webview folder under the app's files directory.
        String cacheDirPath = mContext.getFilesDir().getAbsolutePath() + "/webview";
        webView.getSettings().setDatabasePath(cacheDirPath);
        webView.getSettings().setAppCachePath(cacheDirPath);
        //缓存
        webView.getSettings().setAppCacheEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Always returns true, so the WebView never navigates on its own. tel: links go to
                // the dialer, app-action links go to the bridge, and every other link either loads
                // here or opens a new WebActivity.
                Log.e("coco3g协议", url);
                if (url.startsWith("tel:")) {//电话拨打
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    mContext.startActivity(intent);
                } else {
                    if (!TextUtils.isEmpty(url)
                            && url.startsWith("http://vendor-app.example")) {
                        // Same path as the script bridge, so the dispatcher gets its listeners.
                        new getHtmlObject().AppAction(url);
                    }else {
                        // In in-place mode the link is loaded directly, without the token query or
                        // headers that loadUrl adds. mUrl follows it, so the bridge's base-URL
                        // check sees the new page.
                        if (isGoodsUrl) {
                            mUrl = url;
                            webView.loadUrl(mUrl);
                        } else {
                            // Otherwise the link opens in a new WebActivity that carries the URL
                            // and this view's hidetopbar flag.
                            Intent intent = new Intent(mContext, WebActivity.class);
                            intent.putExtra("url", url);
                            intent.putExtra("hidetopbar", hideTopbar);
                            mContext.startActivity(intent);
                        }
                    }
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Notifies listeners, stops the pull-to-refresh spinner and closes the loading
                // dialog. The error view is hidden only if no network error has been flagged.
                try {
                    if (onRefreshFinished != null) {
                        onRefreshFinished.refreshFinished();
                    }
                    if (onLoadingCompleted != null) {
                        onLoadingCompleted.onLoadingCompleted();
                    }
                    refreshLayout.finishRefresh();
                    if (mLoadingDialog != null) {
                        mLoadingDialog.cancel();
                    }
                    if (!isLoadError) {
                        showErrorView(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancels the load on any certificate error instead of proceeding.
                handler.cancel();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                Log.e("日志", "webview错误：" + errorCode);
                // Only host lookup, connection and timeout failures switch to the error view.
                // Other codes are just logged, as are HTTP status errors below.
                if (errorCode == WebViewClient.ERROR_HOST_LOOKUP || errorCode == WebViewClient.ERROR_CONNECT || errorCode == WebViewClient.ERROR_TIMEOUT) {
                    showErrorView(true);
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                Log.e("日志", "webview http错误" + errorResponse.getStatusCode());
            }
        });

        webView.setOnLongClickListener(new OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                // Consumes every long press so the WebView's default long-press handling does not
                // run.
                return true;
            }
        });
        // For a logged-in user, the cookie stored for DataUrl.BASE_URL is copied onto the
        // requested URL before the token is added, then flushed with sync.
        if (Global.USERINFOBEAN != null && !TextUtils.isEmpty(Global.USERINFOBEAN.id.get())) {
            CookieSyncManager.createInstance(mContext);
            CookieManager cookieManager = CookieManager.getInstance();
            String cookie = cookieManager.getCookie(DataUrl.BASE_URL);
            if (!TextUtils.isEmpty(cookie))
                cookieManager.setCookie(mUrl, cookie);
            CookieSyncManager.getInstance().sync();
        }
        String token = (String) Global.readSerializeData(mContext, "com.dalnoren.tiankongtiyutoken");
        if (!TextUtils.isEmpty(token)) {
            // The token goes into the query, before any #fragment.
            String fragment = mUrl.contains("#") ? mUrl.substring(mUrl.indexOf('#')) : "";
            mUrl = mUrl.substring(0, mUrl.length() - fragment.length());
            if (!mUrl.contains("?")) {
                mUrl = mUrl + "?token=" + token;
            } else {
                if (mUrl.endsWith("?")) {
                    mUrl = mUrl + "token=" + token;
                } else {
                    mUrl = mUrl + "&token=" + token;
                }
            }
            mUrl = mUrl + fragment;
        }
        Log.e("日志", "加载url::" + url);
        // Headers from Global.getTokenTimeStampHeader are passed with this load, whereas links
        // loaded in place use the plain loadUrl.
        webView.loadUrl(mUrl, Global.getTokenTimeStampHeader(mContext));
    }

    /**
     * Cancels the loading dialog only if one was created and is still showing.
     */
    public void closeLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing())
            mLoadingDialog.cancel();
    }

    public void reLoadUrl() {
        webView.reload();
    }

    public void setGoodsUrl(boolean isGoodsUrl) {
        this.isGoodsUrl = isGoodsUrl;
    }

    /**
     * Bridge object exposed to page scripts as CocoObj. shouldOverrideUrlLoading also calls it
     * directly for app-action links.
     */
    public class getHtmlObject {

        @JavascriptInterface
        public void AppAction(final String action) {
            // Builds the dispatcher on first use and wires its callbacks to this view. Menu setup
            // goes to the ConfigTopBarMenu listener, close and in-game go to the listeners set
            // here, and loading requests drive a progress dialog.
            if (typevauleGotoDictionary == null) {
                typevauleGotoDictionary = new TypevauleGotoDictionary(mContext);
                typevauleGotoDictionary.setWebview(webView);
                typevauleGotoDictionary.setMyWebview(MyWebView.this);
                typevauleGotoDictionary.setOnConfigureToolbarRightListener(new TypevauleGotoDictionary.OnConfigureToolbarRightListener() {
                    @Override
                    public void configureToolbarRight(DalnorenJsBean dalnorenJsBean) {
                        configTopMenu(dalnorenJsBean);
                    }

                    @Override
                    public void showLoading(String title) {
                        ((Activity) mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The null check keeps at most one dialog open. closeLoading nulls
                                // the field, so the next request creates a fresh dialog.
                                if (myProgressDialog == null) {
                                    myProgressDialog = MyProgressDialog.show(mContext, mContext.getResources().getString(R.string.loading),
                                            false, true);
                                }
                            }
                        });
                    }

                    @Override
                    public void closeLoading() {
                        ((Activity) mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (myProgressDialog != null) {
                                    myProgressDialog.dismiss();
                                    myProgressDialog = null;
                                }
                            }
                        });
                    }
                });
                typevauleGotoDictionary.setOnCloseClickListener(new TypevauleGotoDictionary.OnCloseClickListener() {
                    @Override
                    public void onClosed() {
                        if (onCloseClickListener != null) {
                            onCloseClickListener.onClosed();
                        }
                    }
                });
                typevauleGotoDictionary.setOnInGameListener(new TypevauleGotoDictionary.OnInGameListener() {
                    @Override
                    public void inGame() {
                        if (onInGameListener != null) {
                            onInGameListener.inGame();
                        }
                    }
                });
            }
            ((Activity) mContext).runOnUiThread(new Runnable() {
                // Dispatch is posted to the UI thread because script calls arrive on a WebView
                // background thread, and posting needs mContext to be an Activity.
                @Override
                public void run() {
                    // Only the app's own pages drive the bridge, not outside pages opened in place.
                    if (mUrl.startsWith(DataUrl.BASE_URL))
                        typevauleGotoDictionary.gotoViewChoose(action);
                }
            });
        }
    }

    /**
     * 获取当前WebView对象
     *
     * @return
     */
    public WebView getCurrentWebview() {
        return webView;
    }

    /**
     * 获取当前加载的网页网址
     *
     * @return
     */
    public String getCurrentUrl() {
        return mUrl;
    }

    /**
     * 是否隐藏标题栏
     *
     * @param hideTopbar
     */
    public void setHideTopbar(boolean hideTopbar) {
        this.hideTopbar = hideTopbar;
    }

    /**
     * 加载上传图片，选择图片后需调用
     *
     * @param selectList
     */
    public void setSelectedImageList(ArrayList<LocalMedia> selectList) {
        // Images are forwarded only once the dispatcher exists, that is, after a page has sent at
        // least one action. Before that the list is dropped.
        if (typevauleGotoDictionary != null) {
            typevauleGotoDictionary.setSelectedImageList(selectList);
        }
    }

    public void setRefreshEnable(boolean isEnable) {
        if (isEnable) {
            refreshLayout.setEnableRefresh(true);
        } else {
            refreshLayout.setEnableRefresh(false);
        }
    }

    public void save() {
        // Runs a script that clicks the element with id dosubmit through the page's $ function, so
        // it only works on pages that define $.
        webView.loadUrl("javascript:$('#dosubmit').click();");
    }

    public void execJsUrl(String js) {
        // The string goes to loadUrl unchanged, so scripts need a javascript: prefix; anything
        // else is loaded as a URL.
        webView.loadUrl(js);
    }

    /**
     * If the error view is already visible, showing only refreshes its display. Otherwise it hides
     * the page frame, shows the error view and sets a retry that clears the flag and reloads, so
     * the next onPageFinished hides the view again. Hiding clears the flag and restores the frame.
     */
    private void showErrorView(boolean isShow) {
        if (isShow) {
            isLoadError = true;
            if (mErrorView.getVisibility() != GONE) {
                mErrorView.showError();
            } else {
                mErrorView.showError();
                mFrameRoot.setVisibility(GONE);
                mErrorView.setVisibility(VISIBLE);
                mErrorView.setOnRefreshListener(new WebLoadErrorView.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        isLoadError = false;
                        webView.reload();
                    }
                });
            }
        } else {
            isLoadError = false;
            mFrameRoot.setVisibility(VISIBLE);
            mErrorView.setVisibility(GONE);
        }
    }

    public interface SetTitleListener {
        void setTitle(String title);
    }

    SetTitleListener settitlelistener;

    public void setOnTitleListener(SetTitleListener settitlelistener) {
        this.settitlelistener = settitlelistener;
    }

    /**
     * Titles ending in .html are dropped, so a page whose title is its file name never reaches the
     * listener.
     */
    private void setTitle(String title) {
        Log.e("标题", title);
        if (settitlelistener != null && !title.endsWith(".html")) {
            settitlelistener.setTitle(title);
        }
    }
    /**
     * Called from onPageFinished each time a page finishes loading.
     */
    OnRefreshFinished onRefreshFinished;
    public interface OnRefreshFinished{
        void refreshFinished();
    }
    public void setOnRefreshFinished(OnRefreshFinished onRefreshFinished) {
        this.onRefreshFinished = onRefreshFinished;
    }

    public interface ConfigTopBarMenu {
        void configmenu(DalnorenJsBean dalnorenJsBean);
    }

    ConfigTopBarMenu configtopbarmenu;

    public void setOnConfigMenuListener(ConfigTopBarMenu configtopbarmenu) {
        this.configtopbarmenu = configtopbarmenu;
    }

    /**
     * Called by the dispatcher when a page asks to set up the toolbar's right side; nothing
     * happens without a listener.
     */
    private void configTopMenu(DalnorenJsBean dalnorenJsBean) {
        if (configtopbarmenu != null) {
            configtopbarmenu.configmenu(dalnorenJsBean);
        }
    }

    public interface OnLoadingCompleted {
        void onLoadingCompleted();
    }

    public OnLoadingCompleted onLoadingCompleted;

    public void setOnLoadingCompleted(OnLoadingCompleted onLoadingCompleted) {
        this.onLoadingCompleted = onLoadingCompleted;
    }
}
