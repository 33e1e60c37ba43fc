package com.dalnoren.haima.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dalnoren.haima.R;
import com.dalnoren.haima.bean.DalnorenJsBean;
import com.dalnoren.haima.bean.JsCallBackDataBean;
import com.dalnoren.haima.data.Global;
import com.dalnoren.haima.data.TypevauleGotoDictionary;
import com.dalnoren.haima.retrofit.utils.IAttachmentUploadListener;
import com.dalnoren.haima.retrofit.utils.MyBasePresenter;
import com.dalnoren.haima.utils.GlideUtils;
import com.dalnoren.haima.utils.UploadAttachmentUtils;
import com.dalnoren.haima.view.MyWebView;
import com.dalnoren.haima.view.TopBarView;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.jessyan.autosize.internal.CancelAdapt;
import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 用webView展示的网页
 */
public class WebActivity extends BaseActivity implements CancelAdapt {

    private TopBarView mTopBar;
    private MyWebView mWebView;
    private LinearLayout mLinearTitle;
    /**
     * These start empty, but onCreate overwrites them with getStringExtra, which gives null when
     * the extra is absent. Later checks use TextUtils.isEmpty, which treats null and "" alike.
     */
    private String mTitle = "";
    private String url = "";
    //不能刷新
    private boolean forbidRefresh = false;
    //是否是商城链接
    private boolean isGoodsUrl = false;
    /**
     * Key looked up in the map returned by Global.parseCustomUrl; the value "1" turns
     * pull-to-refresh off.
     */
    public static final String BAN_REFRESH = "ban_refresh";  //禁止刷新
    /**
     * Key whose value picks the header mode in onCreate: "1" hides the header, "2" hides it and
     * draws under the status bar, and any other non-empty value shows it.
     */
    private final String NOHEADER = "noheader";
    /**
     * Set only on the dalnoren-app path in onCreate, so it stays null for ordinary pages;
     * uploadMoreImages checks for that before using it.
     */
    private TypevauleGotoDictionary typevauleGotoDictionary;
    /**
     * Replaced by the picker result in onActivityResult and read by uploadMoreImages, which also
     * hands this same list to the web view and the dictionary.
     */
    private ArrayList<LocalMedia> selectList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are read before super.onCreate, so these fields already hold them while the
        // base class setup in that call runs.
        mTitle = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        isGoodsUrl = getIntent().getBooleanExtra("isGoods", false);
        forbidRefresh = getIntent().getBooleanExtra("pulldown", false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        Global.getScreenWH(this);
        // Must follow setContentView, because initView looks up its views by id in that layout.
        initView();

        mWebView.setGoodsUrl(isGoodsUrl);
        if (!TextUtils.isEmpty(url)) {
            // Internal dalnoren-app links are handed to TypevauleGotoDictionary, and the method
            // returns early. The noheader and ban_refresh handling below then never runs, and no
            // close listener is set.
            if (url.startsWith("http://dalnoren-app/")) {
                typevauleGotoDictionary = new TypevauleGotoDictionary(this);
                typevauleGotoDictionary.setWebview(mWebView.getCurrentWebview());
                typevauleGotoDictionary.setMyWebview(mWebView);
                typevauleGotoDictionary.gotoViewChoose(url);
                return;
            } else {
                mWebView.loadUrl(url);
                mWebView.setOnCloseClickListener(new MyWebView.OnCloseClickListener() {
                    @Override
                    public void onClosed() {
                        finish();
                    }
                });
            }
        }
        // Reached only for urls without the dalnoren-app prefix, because that branch returns.
        if (!TextUtils.isEmpty(url)) {
            HashMap<String, String> hashMap = Global.parseCustomUrl(url);
            // Header handling runs only when noheader has a non-empty value. The status bar always
            // gets dark font first, and mode "2" then resets that setup.
            if (hashMap != null && !TextUtils.isEmpty(hashMap.get(NOHEADER))) {
                String isNoHeader = hashMap.get(NOHEADER);
                // Below API 23 (Android 6.0) the status bar uses the transparent1 color; from API
                // 23 on it is white.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(true).statusBarColor(R.color.transparent1).init();
                } else {

                    ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(true).statusBarColor(R.color.white).init();
                }
                if (TextUtils.equals(isNoHeader, "1")) {
                    //隐藏掉头部
                    mLinearTitle.setVisibility(View.GONE);
                } else if (TextUtils.equals(isNoHeader, "2")) {
                    //隐藏掉头部，沉浸过状态栏
                    mLinearTitle.setVisibility(View.GONE);
                    // reset() drops the settings made just above. The status bar then becomes
                    // transparent with fitsSystemWindows(false), so the page draws beneath it.
                    ImmersionBar.with(this).reset().transparentStatusBar().fitsSystemWindows(false).init();

                } else {
                    //显示头部
                    mLinearTitle.setVisibility(View.VISIBLE);
                }
            }
            // This can only switch refresh off. initView already applied the pulldown extra, so
            // either the extra or ban_refresh=1 disables refresh.
            if (hashMap != null && TextUtils.equals(hashMap.get(BAN_REFRESH), "1")) {
                mWebView.setRefreshEnable(false);
            }
        }

    }

    @Override
    protected boolean isNeedInitStatusBar() {
        return true;
    }

    private void initView() {
        mTopBar = findViewById(R.id.topbar_my_webview);
        mTopBar.setBlueTheme(false);
        mTopBar.setTitle(mTitle);
        mLinearTitle = findViewById(R.id.linear_webview_title);

        mWebView = findViewById(R.id.view_my_webview);
        //如果不能刷新，限制掉
        mWebView.setRefreshEnable(!forbidRefresh);
        // Titles reported by the page replace the title passed in the Intent.
        mWebView.setOnTitleListener(title -> mTopBar.setTitle(title));
        mWebView.setOnConfigMenuListener((DalnorenJsBean dalnorenJsBean) -> {
            // The unchecked cast treats the request data as a list of maps carrying the keys title
            // and returnTag.
            final ArrayList<java.util.Map<String, String>> listdata = (ArrayList<java.util.Map<String, String>>) dalnorenJsBean.data;
            if (listdata != null && listdata.size() > 0) {
                // Only a request with exactly one entry builds a button.
                if (listdata.size() == 1) {
                    final String title = listdata.get(0).get("title");
                    final String returnTag = listdata.get(0).get("returnTag");
                    String tagType = listdata.get(0).get("tagType");
                    // Posts the button setup to the main thread, because it creates and attaches
                    // views; runOnUiThread runs it at once if the listener is already on that
                    // thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            configTopBarMenuFromHtml(title, returnTag, dalnorenJsBean.callback);
                        }
                    });
                } else if (listdata.size() == 2) {
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from PictureConfig.CHOOSE_REQUEST is handled, so a cancelled pick leaves
        // selectList unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    selectList = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);
                    Log.e("选择图片", "onActivityResult:" + selectList.size());
                    // An empty selection shows a toast and uploads nothing.
                    if (selectList != null && selectList.size() != 0) {
                        //上传
                        uploadMoreImages();
                    } else {
                        Global.showToast("选择头像失败", this);
                    }
                    break;
            }
        }
    }


    /*
     * 上传多张图片
     * */
    public void uploadMoreImages() {
        ArrayList<String> mList = new ArrayList<>();
        for (int i = 0; i < selectList.size(); i++) {
            String path;
            LocalMedia localMedia = selectList.get(i);
            // The file to upload is chosen per item. Cut but not compressed gives the cut path.
            // Any compressed item gives the compress path: for example, cut and compressed falls
            // to the second branch. Otherwise the original path is used.
            if (localMedia.isCut() && !localMedia.isCompressed()) {
                //裁剪过
                path = localMedia.getCutPath();
            } else if (localMedia.isCompressed() || localMedia.isCut() && localMedia.isCompressed()) {
                //压缩过,或者裁剪同时压缩过
                path = localMedia.getCompressPath();
            } else {
                //原图
                path = localMedia.getPath();
            }
            mList.add(path);
        }

        // The paths are uploaded in the same order as selectList; only onAllSuccess reports back
        // to the page.
        new MyBasePresenter(this).uploadFile(mList, true, new IAttachmentUploadListener() {

            @Override
            public void onAllSuccess(ArrayList<UploadAttachmentUtils.ImageAdapterMode> list) {
                // Each url is appended with a trailing comma, so two urls a and b give "a,b,"
                // before trimming.
                String attach_filepath = "";
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        String url = list.get(i).url;
                        attach_filepath = attach_filepath + url + ",";
                    }
                }
                if (!TextUtils.isEmpty(attach_filepath)) {
                    //删掉最后一个逗号
                    attach_filepath = attach_filepath.substring(0, attach_filepath.length() - 1);
                }
                Log.e("上传成功的path", attach_filepath);
                // The upload result goes to the callback of the bridge request stored in
                // TypevauleGotoDictionary.mCurrDalnorenJsBean. Uploaded urls are joined with commas,
                // so "a" and "b" become "a,b". An empty result sends "".
                String js = "javascript:" + "c3_navtive_user.callback(" + jsString(TypevauleGotoDictionary.mCurrDalnorenJsBean.callback) + "," + jsString(attach_filepath) + ");";
                mWebView.getCurrentWebview().loadUrl(js);
                if (mWebView != null) {
                    mWebView.setSelectedImageList(selectList);
                }
                // The dictionary exists only when the activity opened a dalnoren-app link.
                if (typevauleGotoDictionary != null) {
                    typevauleGotoDictionary.setSelectedImageList(selectList);
                }


            }

            @Override
            public void onInterrupt() {
            }

            @Override
            public void onSingleSuccess(int position, UploadAttachmentUtils.ImageAdapterMode data) {

            }

        });
    }


    /**
     * 根据控制动态加载view，原生view
     *
     * @param topbarRightList
     */
    public void setTopbarRightView(ArrayList<java.util.Map<String, String>> topbarRightList) {
        // Builds one right-side view per entry. Entries titled "add" are skipped here, and a null
        // list does nothing.
        if (topbarRightList != null) {
            for (int i = 0; i < topbarRightList.size(); i++) {
                java.util.Map<String, String> oneView = topbarRightList.get(i);
                String title = oneView.get("title");
                final String url = oneView.get("url");
                if (!TextUtils.equals(title, "add")) {
                    // A title that is an http or https url is shown as an image loaded from that
                    // url; any other title is shown as text.
                    if (title.startsWith("http://") || title.startsWith("https://")) {
                        ImageView imageView = new ImageView(this);
                        GlideUtils.into(this, title, imageView, R.mipmap.pic_default_icon);
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Each tap opens a new WebActivity with only the url extra, so
                                // title, isGoods and pulldown take their defaults there.
                                Intent intent = new Intent(WebActivity.this, WebActivity.class);
                                intent.putExtra("url", url);
                                startActivity(intent);
                            }
                        });

                        mTopBar.setRightView(imageView);


                    } else {
                        TextView rightView = new TextView(this);
                        rightView.setText(title);
                        rightView.setTextSize(14);
                        rightView.setTextColor(ContextCompat.getColor(this, R.color.text_color_1));
                        //上下加padding
                        rightView.setPadding(0, Global.dipTopx(this, 3), Global.dipTopx(this, 10), Global.dipTopx(this, 3));

                        rightView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(WebActivity.this, WebActivity.class);
                                intent.putExtra("url", url);
                                startActivity(intent);
                            }
                        });

                        mTopBar.setRightView(rightView);
                    }

                }
            }
        }
    }

    /**
     * 从html传回的标题可能是一个加号，图片或者是文字
     *
     * @param title
     * @param returnTag
     */
    private void configTopBarMenuFromHtml(String title, final String returnTag, final String callback) {
        // A null or empty title adds nothing. Otherwise "add" gives a plus icon, an http or https
        // url gives an image from that url, and any other text gives a text button.
        if (!TextUtils.isEmpty(title)) {
            if (!TextUtils.equals(title, "add")) {
                if (title.startsWith("http://") || title.startsWith("https://")) {
                    // Width wraps the image and height is fixed at 35dp, converted with
                    // AutoSizeUtils.
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, AutoSizeUtils.dp2px(this, 35));
                    final ImageView imageView = new ImageView(this);
                    lp.rightMargin = Global.dipTopx(this, 10);
                    imageView.setLayoutParams(lp);

                    mTopBar.setRightView(imageView);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // With returnTag "share", the JSON holds "returnTag":"share".
                            JsCallBackDataBean calldata = new JsCallBackDataBean();
                            calldata.returnTag = returnTag;
                            Gson gson = new Gson();
                            String json = gson.toJson(calldata);
                            // The JSON is quoted again by jsString, so the page gets it as a
                            // string such as "{\"returnTag\":\"share\"}" rather than as an object.
                            String js = "javascript: c3_navtive_user.callback(" + jsString(callback) + "," + jsString(json) + ");";
                            mWebView.execJsUrl(js);
                        }
                    });
                    // The same default icon is shown while loading, on error and when the url is
                    // null; centerInside fits the image in the 35dp height without cropping.
                    RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.pic_default_icon)
                            .error(R.mipmap.pic_default_icon).centerInside()
                            .fallback(R.mipmap.pic_default_icon);
                    Glide.with(this).load(title).apply(requestOptions).into(imageView);

                } else {

                    TextView tv = new TextView(this);
                    tv.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                    tv.setText(title);
                    tv.setTextSize(14);
                    int pad = Global.dipTopx(this, 10);
                    tv.setPadding(pad, pad, pad, pad);
                    tv.setTextColor(getResources().getColor(R.color.text_color_1));
                    mTopBar.setRightView(tv);

                    // For text, the tap is handled by the top bar's right-click listener, not by a
                    // click listener on the TextView.
                    mTopBar.setOnClickRightListener(new TopBarView.OnClickRightListener() {
                        @Override
                        public void onClickRight() {
                            JsCallBackDataBean calldata = new JsCallBackDataBean();
                            calldata.returnTag = returnTag;
                            Gson gson = new Gson();
                            String json = gson.toJson(calldata);
                            String js = "javascript:" + "c3_navtive_user.callback(" + jsString(callback) + "," + jsString(json) + ");";
                            mWebView.execJsUrl(js);
                        }
                    });

                }


            } else {
                //加号
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(Global.dipTopx(this, 27), Global.dipTopx(this, 27));
                // The plus icon is a 27dp square, centred vertically, with 5dp inner padding and a
                // 10dp right margin.
                lp.addRule(RelativeLayout.CENTER_VERTICAL);
                ImageView imageView = new ImageView(this);
                imageView.setImageResource(R.drawable.pic_add_guanzhu_icon);
                lp.rightMargin = Global.dipTopx(this, 10);
                imageView.setLayoutParams(lp);
                int pad = Global.dipTopx(this, 5);
                imageView.setPadding(pad, pad, pad, pad);
                mTopBar.setRightView(imageView);
                // Sends the same returnTag JSON to the page as the other two button kinds.
                imageView.setOnClickListener(v -> {
                    JsCallBackDataBean calldata = new JsCallBackDataBean();
                    calldata.returnTag = returnTag;
                    Gson gson = new Gson();
                    String json = gson.toJson(calldata);
                    String js = "javascript: c3_navtive_user.callback(" + jsString(callback) + "," + jsString(json) + ");";
                    mWebView.execJsUrl(js);
                });
            }
        }
    }

    /**
     * 从html传回的标题是图片链接时，在右侧显示图片
     *
     * @param title1
     * @param returnTag1
     */
    private void configTopBarTwoMenuFromHtml(String title1, final String returnTag1, final String callback) {
        if (!TextUtils.isEmpty(title1)) {
            // Only http or https titles produce a button here; text titles and "add" are ignored.
            if (title1.startsWith("http://") || title1.startsWith("https://")) {
                //是一个链接则是图片
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                ImageView imageView = new ImageView(this);
                lp.rightMargin = Global.dipTopx(this, 10);
                imageView.setLayoutParams(lp);
                int pad = Global.dipTopx(this, 10);
                imageView.setPadding(pad, pad, pad, pad);
                // The view is attached and given its click handler before GlideUtils starts
                // loading the image.
                mTopBar.setRightView(imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JsCallBackDataBean calldata = new JsCallBackDataBean();
                        calldata.returnTag = returnTag1;
                        Gson gson = new Gson();
                        String json = gson.toJson(calldata);
                        String js = "javascript: c3_navtive_user.callback(" + jsString(callback) + "," + jsString(json) + ");";
                        mWebView.execJsUrl(js);
                    }
                });
                GlideUtils.into(this, title1, imageView, R.mipmap.pic_default_icon);
            }

        }
    }

    /**
     * 将文本转为JavaScript字符串字面量
     */
    private static String jsString(String value) {
        // Gson serialises a Java String as a double-quoted, escaped literal that JavaScript can
        // read, so a"b becomes "a\"b". String.valueOf turns null into the text null, which is then
        // sent as the string "null".
        return new Gson().toJson(String.valueOf(value));
    }
}
