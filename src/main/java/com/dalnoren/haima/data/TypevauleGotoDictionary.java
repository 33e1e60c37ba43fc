/*
 * Turns commands sent from web pages into native Android actions. gotoViewChoose takes one of two
 * command forms: an old-style URL under a fixed prefix, where the text after the prefix names the
 * action and the parameters carry the data, or a JSON object parsed into DalnorenJsBean with a
 * protocol and a data map. It then picks a branch by prefix-matching the action against the string
 * constants. Results go back to the page by loading "javascript:c3_navtive_user.callback(...)"
 * into the WebView given to setWebview, so that must be set before any command that replies. The
 * parsed command is kept in static fields, and dialog listeners read them when the user answers.
 * Closing the screen and the toolbar button are passed to listeners the host registers.
 */
package com.dalnoren.haima.data;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.DatePicker;

import com.dalnoren.haima.R;
import com.dalnoren.haima.activity.LoginActivity;
import com.dalnoren.haima.activity.WebActivity;
import com.dalnoren.haima.alipay.AliPayUtils;
import com.dalnoren.haima.bean.DalnorenJsBean;
import com.dalnoren.haima.bean.EventBus.MessageEvent;
import com.dalnoren.haima.utils.DalnorenBroadcastUtils;
import com.dalnoren.haima.utils.DateTime;
import com.dalnoren.haima.utils.RemindDialogUtils;
import com.dalnoren.haima.view.EditTextItemView;
import com.dalnoren.haima.view.MyProgressDialog;
import com.dalnoren.haima.view.MyWebView;
import com.dalnoren.haima.view.SharePopupWindow;
import com.dalnoren.haima.wxapi.OpenWXPayUtils;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class TypevauleGotoDictionary {

    /**
     * Action keys. gotoViewChoose tests them with startsWith in if-chain order, so trailing text
     * after the key still matches. Any new key must not start with an earlier key in the chain, or
     * the earlier branch will take it.
     */
    private final String GOTOPAGE = "gotopage";    //跳转到新窗口
    private final String CLOSE_WINDOW = "close_window";    //关闭当前窗口
    private final String REFRESH_WINDOW = "refresh_window";    //刷新当前窗口
    private final String CLOSE_OPEN_NEW_WINDOW = "close_open_new_window";    //关闭当前窗口跳转到新页面
    private final String OPEN_NEW_WINDOW = "open_new_window";    //打开新窗口
    private final String SHARE = "share";    //调用分享
    private final String OPEN_GALLERY = "open_gallery";    //打开相册
    private final String LOGOUT = "logout";    //退出登录
    private final String GET_LOCATION = "getlocation";    //获取地理位置
    private final String LOAD_ALBUM = "load_album";    //加载相册
    private final String OPEN_LOADING = "open_loading";    //打开进度框
    private final String CLOSE_LOADING = "close_loading";    //关闭进度框
    private final String OPEN_ALERT = "open_alert";    //打开消息弹窗
    /**
     * Unlike its neighbours, the value here is just "confirm". Its branch opens a dialog with both
     * OK and cancel buttons.
     */
    private final String OPEN_CONFIRM_ALERT = "confirm";    //打开消息弹窗
    private final String OPEN_ALERT_DIALOG = "open_alert_dialog";    //打开javascript的alert
    private final String OPEN_CONFIRM_DIALOG = "open_confirm_dialog";    //打开javascript的confirm
    private final String PULL_REFRESH_WINDOW = "pull_refresh_window";    //刷新原始页栏目
    private final String CALL_PAY = "payonline";    //调用支付
    private final String CALL_EDIT_DIALOG = "prompt"; //弹出输入框
    private final String OPEN_TAB_VIEW = "open_tabview"; //开启底部tab
    private final String START_CHAT = "start_chat"; //开启聊天窗口
    private final String FORBID_REFRESH = "ban_refresh";    //禁止刷新跳转
    private final String SEND_GIFT = "give_gift"; //送礼物
    private final String RIGHT_BUTTON_ITEM = "right_button_item"; //配置右上侧按钮
    private final String COMMENT = "add_evas"; //评论
    private final String DASHANG = "add_reward"; //打赏
    private final String OPEN_VIDEO = "open_video"; //开启视频
    private final String GET_VERSION = "get_version"; //获取app版本号

    /**
     * Only mWebview receives JavaScript callbacks and reload. myWebView, when set, takes page
     * loads for gotopage and sometimes ban_refresh.
     */
    SharePopupWindow mSharePopupWindow;
    WebView mWebview;
    Context mContext;
    MyWebView myWebView = null;

    /**
     * Created once, so the date picker only overwrites year, month and day. The time of day stays
     * at the moment this object was built.
     */
    Calendar calendar = Calendar.getInstance(Locale.CHINA);

    /* 当前的数据 */
    public static HashMap<String, String> mCurrHashMap = null; // 老的数据
    /**
     * Static, so shared by every instance. Dialog listeners read the callback from this field when
     * the user clicks, not when the dialog opened, so a newer command replaces the callback an
     * open dialog will answer. The old-URL path does not reset it.
     */
    public static DalnorenJsBean mCurrDalnorenJsBean = null; // 新的数据

    private String indexNativeKey = "http://dalnoren-app/";
    private MyProgressDialog myProgressDialog;
    private ArrayList<LocalMedia> selectList = new ArrayList<>();

    /**
     * Several branches cast this context to Activity, and the gallery branch casts it to
     * AppCompatActivity. Any other context makes those commands throw ClassCastException.
     */
    public TypevauleGotoDictionary(Context context) {
        mContext = context;
    }

    //获取Webview
    public void setWebview(WebView webview) {
        mWebview = webview;
    }

    /**
     * Optional. When set, gotopage loads into it instead of mWebview, but callbacks still go to
     * mWebview.
     */
    public void setMyWebview(MyWebView myWebview) {
        myWebView = myWebview;
    }


    /**
     * Entry point for one command. For example, a bean with protocol get_version and callback cb1
     * ends in loading javascript:c3_navtive_user.callback('cb1','<version>') into mWebview.
     * Commands whose branch is empty, and unknown actions, do nothing.
     */
    public void gotoViewChoose(String url) {
        //方法判断需要解析的地址。
        Log.e("日志JS_Action", url);
        String action = "";
        Map<String, String> mCurrDataMap = null;

        // Old form. The action is everything after the prefix, query text included, which is why
        // branch matching uses startsWith rather than equals.
        if (url.startsWith(indexNativeKey)) { //使用老地址，动作在前缀之后，数据在参数里
            mCurrHashMap = Global.parseCustomUrl(url);
            mCurrDataMap = mCurrHashMap;
            action = url.substring(indexNativeKey.length());
        } else {
            // New form. Gson deserializes an untyped JSON object into a LinkedTreeMap, which is a
            // Map and so passes the instanceof test below.
            mCurrDalnorenJsBean = new Gson().fromJson(url, DalnorenJsBean.class);
            action = mCurrDalnorenJsBean.protocol;
        }
        // The bean's data is used only when the old path gave no map.
        if (mCurrDataMap == null && mCurrDalnorenJsBean.data instanceof Map) {
            mCurrDataMap = (Map) mCurrDalnorenJsBean.data;
        }

        String targetUrl;
        if (action.startsWith(GOTOPAGE)) {    //跳转到新窗口
            String target = mCurrDataMap.get("target");
            Log.e("打开当前页面", target);
            targetUrl = null;
            try {
                // If decoding fails, targetUrl stays null. Java requires every platform to support
                // UTF-8, so the exception is not expected.
                targetUrl = URLDecoder.decode(mCurrDataMap.get("url"), "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // "self" and any target other than "blank" both load in place. "blank" opens
            // WebActivity with request code 103, the same code ban_refresh uses.
            if (target.equals("self")) {
                if (myWebView != null)
                    myWebView.loadUrl(targetUrl);
                else
                    mWebview.loadUrl(targetUrl);
            } else if (target.equals("blank")) {
                Intent intent = new Intent(mContext, WebActivity.class);
                intent.putExtra("url", targetUrl);
                ((Activity) mContext).startActivityForResult(intent, 103);

            } else { //其他情况，选自己加载
                if (myWebView != null)
                    myWebView.loadUrl(targetUrl);
                else
                    mWebview.loadUrl(targetUrl);
            }
            Log.e("打开当前页面", targetUrl);

        } else if (action.startsWith(OPEN_GALLERY)) {    //打开相册
            RxPermissions rxPermissions = new RxPermissions((AppCompatActivity) mContext);
            // Copied to a final local because mCurrDataMap is reassigned above and so cannot be
            // captured by the lambda.
            final Map<String, String> galleryDataMap = mCurrDataMap;
            rxPermissions.request(Manifest.permission.CAMERA)
                    .subscribe(aBoolean -> {
                        // If permission is denied, nothing happens. If is_shoot is "1", it also
                        // returns without opening anything. Otherwise need_nums goes to
                        // openGallery.
                        if (aBoolean) {    //取得相机权限
                            if (TextUtils.equals("1", galleryDataMap.get("is_shoot"))) {  //是否调用相机
                                return;
                            } else {
                                String imageNum = galleryDataMap.get("need_nums");
                                openGallery(imageNum);
                            }
                        }
                    });

        } else if (action.startsWith(SHARE)) {    //分享
            // Without a data map the share popup is skipped. The popup is anchored to the
            // activity's content view at bottom centre.
            if (mCurrDataMap != null) {
                mSharePopupWindow = new SharePopupWindow(mContext, mCurrDataMap);
                View parent = ((Activity) mContext).findViewById(android.R.id.content);
                mSharePopupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }

        } else if (action.startsWith(CLOSE_WINDOW)) {    //关闭当前窗口
            closeCurrActivity();

        } else if (action.startsWith(REFRESH_WINDOW)) {    //刷新页面
            mWebview.reload();

        } else if (action.startsWith(CLOSE_OPEN_NEW_WINDOW)) {    //关闭当前窗口，同时打开新的窗口
            // For login or nologin it starts LoginActivity, posts event 6, replies to the page and
            // clears stored data a second later. For home it posts event 8. A missing newtag
            // throws on newTag.equalsIgnoreCase, the catch prints it, and the window still closes,
            // because closeCurrActivity sits outside the try.
            try {
                String newTag = mCurrDataMap.get("newtag");
                if ("login".equalsIgnoreCase(newTag) || newTag.equalsIgnoreCase("nologin")) {
                    //去登录 清空数据
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                    EventBus.getDefault().post(new MessageEvent(6));    //清除缓存
                    mWebview.loadUrl("javascript:c3_navtive_user.callback('" + mCurrDalnorenJsBean.callback + "')");
                    // new Handler() binds to the calling thread's Looper, so this branch must run
                    // on a thread that has one, such as the main thread.
                    new Handler().postDelayed(() -> Global.clearAllData(mContext), 1000);
                } else if ("home".equalsIgnoreCase(newTag)) {
                    EventBus.getDefault().post(new MessageEvent(8));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            closeCurrActivity();
        } else if (action.startsWith(OPEN_NEW_WINDOW)) {    //打开新窗口
            // Only login or nologin acts. It starts LoginActivity and asks the host to close this
            // screen one second later. Empty, userpage and ingame tags do nothing.
            String newTag = mCurrDataMap.get("newtag");
            if (!TextUtils.isEmpty(newTag) && !newTag.equalsIgnoreCase("userpage")) {
                if (newTag.equalsIgnoreCase("login") || newTag.equalsIgnoreCase("nologin")) {
                    //去登录
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                    new Handler().postDelayed(this::closeCurrActivity, 1000);
                } else if (newTag.equalsIgnoreCase("ingame")) {
                }
            }
        } else if (action.startsWith(LOGOUT)) {    //退出登录
            // Same steps as the login case of close_open_new_window, except the current window is
            // not closed.
            Intent intent = new Intent(mContext, LoginActivity.class);
            mContext.startActivity(intent);
            EventBus.getDefault().post(new MessageEvent(6));
            mWebview.loadUrl("javascript:c3_navtive_user.callback('" + mCurrDalnorenJsBean.callback + "')");
            new Handler().postDelayed(() -> Global.clearAllData(mContext), 1000);


        } else if (action.startsWith(PULL_REFRESH_WINDOW)) {    //刷新一级栏目
            //发广播 通知其他刷新
            DalnorenBroadcastUtils dalnorenBroadcastUtils = new DalnorenBroadcastUtils(mContext);
            // The same broadcast key the radio dialog sends after a choice.
            dalnorenBroadcastUtils.sendBroadcast("return_update_flag", null);

        } else if (action.startsWith(GET_LOCATION)) {    //获取地理位置
            Global.showToast("获取经纬度还未做好", mContext);

        } else if (action.startsWith(LOAD_ALBUM)) {    //加载相册
            // pic holds comma-separated paths. For "a.jpg,b.jpg" with index "1", the preview opens
            // on b.jpg.
            String images = mCurrDataMap.get("pic");
            if (!TextUtils.isEmpty(images)) {
                String[] pictures = images.split(",");
                ArrayList<LocalMedia> imageList = new ArrayList<>();
                for (int i = 0; i < pictures.length; i++) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(pictures[i]);
                    imageList.add(localMedia);
                }

                // A missing or non-numeric index makes parseInt throw. Nothing here catches it, so
                // the exception leaves gotoViewChoose.
                int position = Integer.parseInt(mCurrDataMap.get("index"));    //当前的图片
                PictureSelector.create(((Activity) mContext))
                        .externalPicturePreview(position, imageList);
            }
        } else if (action.startsWith(OPEN_LOADING)) {    //打开等待框
            String title = mCurrDataMap.get("title");
            // An empty title shows no dialog. showProgressDia closes any open one first, so at
            // most one is shown.
            if (!TextUtils.isEmpty(title)) {
                showProgressDia(title);
            }
        } else if (action.startsWith(CLOSE_LOADING)) {    //关闭等待框
            closeProgressDia();

        } else if (action.startsWith(OPEN_CONFIRM_ALERT)) {    //打开alert弹窗
            String message;
            if (TextUtils.isEmpty(mCurrDataMap.get("message"))) {
                message = mCurrDataMap.get("msg");
            } else {
                message = mCurrDataMap.get("message");
            }
            openAlertDialog(mCurrDataMap.get("title"), message, mCurrDalnorenJsBean.callback, true);
        } else if (action.startsWith(OPEN_ALERT) && !action.startsWith(OPEN_ALERT_DIALOG)) {    //打开alert弹窗
            String message;
            if (TextUtils.isEmpty(mCurrDataMap.get("message"))) {
                message = mCurrDataMap.get("msg");
            } else {
                message = mCurrDataMap.get("message");
            }
            Global.showToast(message, mContext);
        } else if (action.startsWith(OPEN_ALERT_DIALOG)) {  // 不带取消按钮的
            String message;
            if (TextUtils.isEmpty(mCurrDataMap.get("message"))) {
                message = mCurrDataMap.get("msg");
            } else {
                message = mCurrDataMap.get("message");
            }
            openAlertDialog(mCurrDataMap.get("title"), message, mCurrDalnorenJsBean.callback, false);
        } else if (action.startsWith(OPEN_CONFIRM_DIALOG)) {
            String message = TextUtils.isEmpty(mCurrDataMap.get("message")) ? mCurrDataMap.get("msg") : mCurrDataMap.get("message");
            openAlertDialog(mCurrDataMap.get("title"), message, mCurrDalnorenJsBean.callback, true);

        } else if (action.startsWith(CALL_PAY)) {    //支付
            // type is compared case-insensitively against alipay and weixin. A missing type, or a
            // missing or non-numeric price, throws inside the try and is printed, so no payment
            // starts.
            try {
                String apploginPayType = mCurrDataMap.get("type");    //支付方式
                if (apploginPayType.equalsIgnoreCase("alipay")) {
                    //阿里支付 goodsname为商品名字 goodsdetail为商品描述  price为支付价格
                    AliPayUtils aliPayUtils = new AliPayUtils(mContext);
                    aliPayUtils.payV2(mCurrDataMap.get("orderid"), mCurrDataMap.get("goodsname")
                            , mCurrDataMap.get("goodsdetail"), Float.parseFloat(mCurrDataMap.get("price")));
                } else if (apploginPayType.equalsIgnoreCase("weixin")) {
                    //微信支付
                    OpenWXPayUtils openWXPayUtils = new OpenWXPayUtils(
                            mContext, mCurrDataMap.get("orderid"), mCurrDataMap.get("goodsname")
                            , mCurrDataMap.get("goodsdetail"), Float.parseFloat(mCurrDataMap.get("price")));
                    // The WeChat completion listener ignores the result, so the page gets no
                    // callback from this path.
                    openWXPayUtils.setOnPayCompleteListener(new OpenWXPayUtils.OnPayCompleteListener() {
                        @Override
                        public void payComplete(int paystate) {
                        }
                    }).pay();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (action.startsWith(CALL_EDIT_DIALOG)) {   //弹出输入框
            // Also reached by any action starting with "prompt". The format and type entries
            // choose the dialog.
            callEditDialog(mCurrDataMap);

        } else if (action.startsWith(OPEN_TAB_VIEW)) {   //打开几个底部按钮指定其中的某一个的tab
        } else if (action.startsWith(START_CHAT)) { //开启聊天
        } else if (action.startsWith(FORBID_REFRESH)) { //ban_refresh禁止刷新跳转
            // Unlike gotopage, the url is used without URL-decoding. In place, myWebView is used
            // only when it is set and has no current URL. Otherwise mWebview loads with the token
            // and timestamp headers from Global.
            if (mCurrDataMap.get("target").equals("self")) {
                if (myWebView != null && TextUtils.isEmpty(myWebView.getCurrentUrl()))
                    myWebView.loadUrl(mCurrDataMap.get("url"));
                else
                    mWebview.loadUrl(mCurrDataMap.get("url"), Global.getTokenTimeStampHeader(mContext));
            } else if (mCurrDataMap.get("target").equals("blank")) {
                Intent intent = new Intent(mContext, WebActivity.class);
                intent.putExtra("url", mCurrDataMap.get("url"));
                // The blank case also passes pulldown=true to WebActivity.
                intent.putExtra("pulldown", true);
                ((Activity) mContext).startActivityForResult(intent, 103);

            } else {
                //其他情况，选自己加载
                if (myWebView != null && TextUtils.isEmpty(myWebView.getCurrentUrl()))
                    myWebView.loadUrl(mCurrDataMap.get("url"));
                else
                    mWebview.loadUrl(mCurrDataMap.get("url"), Global.getTokenTimeStampHeader(mContext));
            }

        } else if (action.startsWith(SEND_GIFT)) { //送礼物

        } else if (action.startsWith(RIGHT_BUTTON_ITEM)) { //配置右上侧按钮
            // The whole bean goes to the host listener. Nothing happens if no listener is
            // registered.
            configureToolbarRight(mCurrDalnorenJsBean);
        } else if (action.startsWith(COMMENT)) { //呼叫评论弹窗
            String content = mCurrDataMap.get("content");
            RemindDialogUtils remindDialogUtils = new RemindDialogUtils(mContext);
            remindDialogUtils.showCommentDialog((Activity) mContext, content)
                    .setonCommentListener(new RemindDialogUtils.onCommentListener() {
                        @Override
                        public void onComment(String commentdata) {
                            // The typed comment goes through escapeJs, so quotes and newlines
                            // cannot end the JavaScript string literal early.
                            String js = "javascript:c3_navtive_user.callback('" + mCurrDalnorenJsBean.callback + "','" + escapeJs(commentdata) + "');";
                            mWebview.loadUrl(js);
                        }

                    });


        } else if (action.startsWith(DASHANG)) { //添加打赏
        } else if (action.startsWith(OPEN_VIDEO)) {
            String thumb = mCurrDataMap.get("thumb");
            // An empty url only shows a toast. A non-empty one is not acted on in this branch.
            if (TextUtils.isEmpty(mCurrDataMap.get("url"))) {
                Global.showToast("视频无效", mContext);
            }
        } else if (action.startsWith(GET_VERSION)){
            //返回版本号
            String version = Global.getAppVersion(mContext);
            // The version string is put into the script as is, without escaping.
            String js = "javascript:c3_navtive_user.callback('" + mCurrDalnorenJsBean.callback + "','" + version + "');";
            mWebview.loadUrl(js);
        }
    }

    /* 转义用户输入，避免破坏javascript字符串 */
    private static String escapeJs(String text) {
        // null comes back unchanged. String concatenation then writes it into the script as the
        // text null.
        if (text == null) {
            return null;
        }
        // Backslashes are escaped first so that the backslashes added for quotes are not doubled
        // again. For example, it's becomes it\'s and a\b becomes a\\b. In the reverse order, it's
        // would become it\\' and end the string early.
        return text.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
    }


    private void showProgressDia(String progressDiaTitle) {
        // Closing first keeps the one field pointing at the only visible dialog.
        closeProgressDia();
        myProgressDialog = MyProgressDialog.show(mContext, progressDiaTitle, false, true);
    }

    private void closeProgressDia() {
        // Any exception while dismissing is printed and swallowed, so close_loading never throws.
        try {
            if (myProgressDialog != null && myProgressDialog.isShowing()) {
                myProgressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setSelectedImageList(ArrayList<LocalMedia> imageList) {
        selectList = imageList;
    }

    /**
     * An empty count does nothing. A count of 1 picks one image with square crop and no
     * compression. Any other number, including 0 or a negative, goes to multi-select with that
     * maximum, compression on and crop off. A non-numeric count makes parseInt throw. The picker
     * returns its result to the activity under PictureConfig.CHOOSE_REQUEST.
     */
    public void openGallery(String imageNum) {
        if (!TextUtils.isEmpty(imageNum)) {
            int mImageNum = Integer.parseInt(imageNum);
            if (mImageNum == 1) {
                PictureSelector.create((Activity) mContext)
                        .openGallery(PictureMimeType.ofImage())
                        .selectionMode(PictureConfig.SINGLE)
                        .minSelectNum(1)
                        .imageSpanCount(4)// 每行显示个数
                        .previewImage(true)// 是否可预览图片
                        .isCamera(true)// 是否显示拍照按钮
                        .isZoomAnim(true)// 图片列表点击 缩放效果
                        .enableCrop(true)// 是否裁剪
                        .compress(false)// 是否压缩
                        .minimumCompressSize(500)// 小于500kb的图片不压缩
                        .glideOverride(160, 160)// 设置选择图片的尺寸
                        .freeStyleCropEnabled(true)
                        .withAspectRatio(1, 1)
                        .showCropFrame(false) // 是否显示裁剪矩形边框
                        .showCropGrid(false)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            } else {
                PictureSelector.create((Activity) mContext)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(mImageNum)// 最大图片选择数量
                        .minSelectNum(1)// 最小选择数量
                        .imageSpanCount(4)// 每行显示个数
                        .selectionMode(PictureConfig.MULTIPLE)
                        .previewImage(true)// 是否可预览图片
                        .previewVideo(true)// 是否可预览视频
                        .isCamera(true)// 是否显示拍照按钮
                        .isZoomAnim(true)// 图片列表点击 缩放效果
                        .enableCrop(false)// 是否裁剪
                        .compress(true)// 是否压缩
                        .glideOverride(160, 160)// 设置选择图片的尺寸
                        .circleDimmedLayer(false)// 圆形裁剪功能
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }
        }
    }


    /**
     * OK sends only the tag, so the page learns of confirmation alone. Cancel, added only in
     * OK-cancel style, dismisses without a callback. The tag is captured when the dialog opens,
     * unlike the other dialogs here, which read the static bean at click time.
     */
    public void openAlertDialog(String CallBackTitle, String callBackMsg, final String callBackTag, boolean isOkCancelStyle) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.AlertDialog_Custom);
        builder.setTitle(CallBackTitle);
        builder.setMessage(callBackMsg);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                String js = "javascript:c3_navtive_user.callback('" + callBackTag + "');";
                mWebview.loadUrl(js);
            }
        });
        if (isOkCancelStyle) {
            builder.setNegativeButton("取消", null);
        }
        builder.create().show();
    }

    /**
     * 输入框弹出框
     *
     * @param hashmap
     */
    private void callEditDialog(Map<String, String> hashmap) {
        // Format radio needs non-empty primaryValues. Format text with no type shows a text box;
        // with a type it shows a date picker that formats with that type. Other formats and a null
        // map do nothing.
        if (hashmap != null) {
            String defaultValue = hashmap.get("defaultValue");
            String dataType = hashmap.get("format");
            if ("radio".equalsIgnoreCase(dataType)) {
                String primaryValues = hashmap.get("primaryValues");
                if (!TextUtils.isEmpty(primaryValues)) {
                    openRadioDialog(defaultValue, primaryValues, hashmap);    //单选
                }
            } else if ("text".equalsIgnoreCase(dataType)) {
                String timeformat = hashmap.get("type");
                if (TextUtils.isEmpty(timeformat)) {
                    openTextDialog(defaultValue, hashmap);
                } else {
                    openDateTimeDialog(defaultValue, timeformat, hashmap);    //日期
                }
            }
        }
    }

    private void openRadioDialog(String defaultid, String primaryValues, Map<String, String> hashmap) {
        //name_text
        //id_value
        ArrayList<Map> list = null;
        try {
            // primaryValues is URL-encoded JSON: a list of objects with name and id. Any decode or
            // parse failure leaves list null, and no dialog appears.
            String jsondecode = java.net.URLDecoder.decode(primaryValues, "utf-8");
            Gson gson = new Gson();
            list = gson.fromJson(jsondecode, new TypeToken<ArrayList<Map<String, String>>>() {
            }.getType());

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (list != null && list.size() > 0) {
            final String[] EntryNames = new String[list.size()];
            final String[] DataValues = new String[list.size()];
            // Stays 0 when no id matches the default, so the first entry is checked.
            int defaultcheckindex = 0;

            for (int i = 0; i < list.size(); i++) {
                // Gson builds each map entry as a LinkedTreeMap, which makes this cast hold.
                LinkedTreeMap<String, String> temphm = (LinkedTreeMap) list.get(i);
                EntryNames[i] = temphm.get("name");
                // The empty-string prefix turns a missing id into the text null rather than a null
                // reference, so equalsIgnoreCase below cannot throw.
                DataValues[i] = "" + temphm.get("id");

                // Matching ignores case, and with duplicate ids the last match wins. For ids 1 and
                // 2 with default 2, index 1 is checked.
                if (DataValues[i].equalsIgnoreCase(defaultid)) {
                    defaultcheckindex = i;
                }
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.AlertDialog_Custom);
            builder.setTitle("单选").setSingleChoiceItems(EntryNames, defaultcheckindex, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Picking an item calls back at once with its id, closes the dialog and
                    // broadcasts return_update_flag. No OK button is needed.
                    String js = "javascript:c3_navtive_user.callback('" + mCurrDalnorenJsBean.callback + "','" + DataValues[which] + "');";
                    mWebview.loadUrl(js);
                    dialog.dismiss();

                    //发送广播更新数据
                    DalnorenBroadcastUtils dalnorenBroadcastUtils = new DalnorenBroadcastUtils(mContext);
                    dalnorenBroadcastUtils.sendBroadcast("return_update_flag", null);

                }

            });
            builder.setCancelable(true);

            AlertDialog radiodialog = builder.create();
            radiodialog.show();
        }
    }

    private void openTextDialog(String defaultvalue, Map<String, String> hashmap) {
        final EditTextItemView edit = new EditTextItemView(mContext, null);
        edit.setText(defaultvalue);

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.AlertDialog_Custom);
        builder.setTitle("信息").setView(edit).setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                String content = edit.getText();
                // The entered text is escaped before it goes into the script. Cancel sends
                // nothing.
                String js = "javascript:c3_navtive_user.callback('" + mCurrDalnorenJsBean.callback +
                        "','" + escapeJs(content) + "');";
                mWebview.loadUrl(js);

            }

        }).setNegativeButton("取消",

                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        builder.setCancelable(true);

        builder.create().show();

    }

    private void openDateTimeDialog(String defaultvalue, final String timetype, Map<String, String> hashmap) {
        int tempyear = 2000;
        int tempmonth = 1;
        int tempday = 1;

        try {
            // Expects year-month-day separated by "-". Parts parse in order, so if the month fails
            // after the year parsed, the year is kept and month and day keep their defaults. Fewer
            // than three parts throws out of bounds, which is caught the same way.
            if (!TextUtils.isEmpty(defaultvalue)) {
                String[] splitdatearray = defaultvalue.split("-");
                tempyear = Integer.parseInt(splitdatearray[0]);
                tempmonth = Integer.parseInt(splitdatearray[1]);
                tempday = Integer.parseInt(splitdatearray[2]);
            }
        } catch (Exception e) {
            //异常 默认就可以
            e.printStackTrace();
        }

        // The month is decremented because DatePickerDialog takes a 0-based month, while the
        // default value is 1-based.
        DatePickerDialog datePickerDialog = new DatePickerDialog(mContext, android.R.style.Theme_DeviceDefault_Light_Dialog,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datepicker, int selectedYear,
                                          int selectedMonth, int selectedDay) {
                        calendar.set(Calendar.YEAR, selectedYear);
                        // The picker's month is already 0-based, like Calendar.MONTH, so no
                        // adjustment is needed here.
                        calendar.set(Calendar.MONTH, selectedMonth);
                        calendar.set(Calendar.DAY_OF_MONTH, selectedDay);

                        // The result is formatted with the type from the command and put into the
                        // script without escaping.
                        String newDatetime = DateTime.getDateFormated(timetype, calendar.getTimeInMillis());
                        String js = "javascript:c3_navtive_user.callback('" + mCurrDalnorenJsBean.callback
                                + "','" + newDatetime + "');";
                        mWebview.loadUrl(js);
                    }
                }, tempyear, tempmonth - 1, tempday);

        datePickerDialog.show();
    }


    /* 配置右上角按钮的监听 */
    private OnConfigureToolbarRightListener onConfigureToolbarRightListener;

    /**
     * Implemented by the host screen. configureToolbarRight receives the whole right_button_item
     * bean.
     */
    public interface OnConfigureToolbarRightListener {
        void configureToolbarRight(DalnorenJsBean dalnorenJsBean);

        void showLoading(String progressTitle);

        void closeLoading();
    }

    public void setOnConfigureToolbarRightListener(OnConfigureToolbarRightListener onConfigureToolbarRightListener) {
        this.onConfigureToolbarRightListener = onConfigureToolbarRightListener;
    }

    //配置右上侧按钮
    public void configureToolbarRight(DalnorenJsBean dalnorenJsBean) {
        if (onConfigureToolbarRightListener != null) {
            onConfigureToolbarRightListener.configureToolbarRight(dalnorenJsBean);
        }
    }

    /* 关闭当前页面 */
    public interface OnCloseClickListener {
        void onClosed();

    }

    /**
     * Without a registered listener, closeCurrActivity does nothing, so close_window and the
     * closing steps of other commands have no effect.
     */
    private OnCloseClickListener onCloseClickListener;

    public void setOnCloseClickListener(OnCloseClickListener onCloseClickListener) {
        this.onCloseClickListener = onCloseClickListener;
    }

    private void closeCurrActivity() {
        if (onCloseClickListener != null) {
            onCloseClickListener.onClosed();
        }
    }

    private OnInGameListener onInGameListener;

    public void setOnInGameListener(OnInGameListener onInGameListener) {
        this.onInGameListener = onInGameListener;
    }

    public interface OnInGameListener {
        void inGame();
    }


}
