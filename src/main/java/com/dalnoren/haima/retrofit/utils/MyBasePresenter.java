/*
 * Wraps Retrofit with a String scalar converter to send form POSTs and multipart uploads to the
 * app's base URL, decode replies into BaseDataBean and hand them to caller listeners. A caller
 * gets a new instance from getInstance or getUploadInstance, may chain progressShow and
 * addRequestParams, then calls postNetData or an upload method. callRequest enqueues the call and
 * passes each reply through resolveResponse before the listener sees it. resolveResponse also
 * stores any token found in a reply, which the header interceptors read back on later requests,
 * and on code 401 opens the login screen and clears stored data. The Context lives in a static
 * field, so the most recently built instance sets it for every interceptor.
 */
package com.dalnoren.haima.retrofit.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;

import com.dalnoren.haima.R;
import com.dalnoren.haima.activity.LoginActivity;
import com.dalnoren.haima.bean.BaseDataBean;
import com.dalnoren.haima.bean.EventBus.MessageEvent;
import com.dalnoren.haima.data.DataUrl;
import com.dalnoren.haima.data.Global;
import com.dalnoren.haima.utils.UploadAttachmentUtils;
import com.dalnoren.haima.view.LoadingDialog;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.jessyan.progressmanager.ProgressListener;
import me.jessyan.progressmanager.ProgressManager;
import me.jessyan.progressmanager.body.ProgressInfo;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Description: 主类封装
 */

public class MyBasePresenter implements PresenterInterface {
    /**
     * Static, so each constructor or getInstance call replaces it for all instances, including
     * interceptors built earlier, which read it when a request is sent.
     */
    private static Context mContext;
    private APIUrlInterface mRetrointerface;
    /**
     * Set by progressShow; callRequest closes the loading dialog after a reply only when this is
     * true.
     */
    private boolean isShowProgress = false;
    /**
     * Created on the first progressShow(true) made while the network is available, then reused by
     * this instance.
     */
    private LoadingDialog mLoadingDialog;
    private Retrofit mRetrofit;
    /**
     * Overwritten on every factory call; both factories always build a new instance rather than
     * returning this one.
     */
    private static MyBasePresenter mInstance;
    /**
     * Horizontal 0–100 dialog created by each uploadFile call that asks for progress, otherwise
     * null; being non-null is also what lets mHasUploadedNum advance.
     */
    ProgressDialog mUploadProgress;
    /**
     * Reset to 0 by each uploadFile call; the progress listener uses it to count the bytes of
     * files already sent.
     */
    private int mHasUploadedNum;//已经上传了的附件数量
    //上传成功后返回的附件的列表数据
    ArrayList<UploadAttachmentUtils.ImageAdapterMode> mUplodModelList=new ArrayList<>();
    /**
     * Form fields that postNetData sends; null until addRequestParams is called on this instance.
     */
    protected HashMap<String, String> mQuestParam;

    /**
     * 设置头部信息
     *
     * @param context 上下文
     */
    public MyBasePresenter(Context context) {
        mContext = context;
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        // Runs on every request and reads the token at send time, so a token that resolveResponse
        // saves applies to the next request without a rebuilt client.
        httpClient.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();
                /*
                 * 获取系统自带的 User Agent，并追加自定义标识
                 */
                String userAgent = System.getProperty("http.agent");
                Request.Builder request = original.newBuilder();
                // header() replaces any existing user-agent value instead of adding a second one.
                request.header("user-agent", userAgent + ";DalnorenAppAndroid");
                String token = (String) Global.readSerializeData(mContext, "com.dalnoren.tiankongtiyutoken");
                if (!TextUtils.isEmpty(token)) {
                    request.header("token", token);
                    // Timestamp in whole seconds, e.g. a clock of 12345678 ms gives 12345.
                    request.header("timestamp", (System.currentTimeMillis() / 1000) + "");
                }
                request.build();
                return chain.proceed(request.build());
            }
        });
        // The cookie is read once, when the client is built; cookies stored later reach requests
        // only through a new instance.
        String cookie = getCookie();
        //添加拦截器，回传cookie
        if (!TextUtils.isEmpty(cookie)) {
            httpClient.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request.Builder builder = chain.request().newBuilder();
                    builder.addHeader("Cookie", cookie);
                    Log.e("日志", "添加cookie");
                    return chain.proceed(builder.build());
                }
            });
        }
        OkHttpClient client = httpClient.build();
        // With the scalars converter every call yields the raw body as a String, which
        // resolveResponse then parses with Gson.
        mRetrofit = new Retrofit.Builder()
                .baseUrl(DataUrl.BASE_URL) // 配置服务器路径
                .client(client) // 设置OKhttp
                .addConverterFactory(ScalarsConverterFactory.create())//String converter
                .build();
        mRetrointerface = mRetrofit.create(APIUrlInterface.class);
    }

    /**
     * 设置上传的OKHttpClient，用于监听上传进度
     */
    public MyBasePresenter(Context context, OkHttpClient okHttpClient) {
        // Uses the client exactly as supplied, adding no cookie interceptor; headers and progress
        // tracking come from the caller's client.
        mContext = context;
        mRetrofit = new Retrofit.Builder()
                .baseUrl(DataUrl.BASE_URL) // 配置服务器路径
                .client(okHttpClient) // 设置OKhttp
                .addConverterFactory(ScalarsConverterFactory.create())//String converter
                .build();
        mRetrofit.create(APIUrlInterface.class);
        mRetrointerface = mRetrofit.create(APIUrlInterface.class);
    }

    /**
     * 获取Cookie
     *
     * @return cookie，不存在时返回空字符串
     */
    private String getCookie() {
        CookieManager cookieManager = CookieManager.getInstance();
        // Reads the WebView cookie store for the base URL; null is mapped to an empty string so
        // the constructor can test it with isEmpty.
        String CookieStr = cookieManager.getCookie(DataUrl.BASE_URL);
        return CookieStr == null ? "" : CookieStr;
    }

    /**
     * 获取实例，请求头中带token
     */
    public static MyBasePresenter getInstance(Context context) {
        mContext = context;
        // Each call builds a new client and Retrofit, so per-instance state such as mQuestParam
        // and the loading dialog is not shared between callers.
        mInstance = new MyBasePresenter(context);
        return mInstance;
    }

    /**
     * 获取实例，请求头中带token,用于上传，可以监听进度
     */
    public static MyBasePresenter getUploadInstance(Context context) {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();
                /*
                 * 获取系统自带的 User Agent，并追加自定义标识
                 */
                String userAgent = System.getProperty("http.agent");
                Request.Builder request = original.newBuilder();
                request.header("user-agent", userAgent + ";DalnorenAppAndroid");
                // mContext is static and is assigned by the constructor called below, before any
                // request through this client can run.
                String token = (String) Global.readSerializeData(mContext, "com.dalnoren.tiankongtiyutoken");
                if (!TextUtils.isEmpty(token)) {
                    request.header("token", token);
                    request.header("timestamp", (System.currentTimeMillis() / 1000) + "");
                }
                return chain.proceed(request.build());
            }
        });
        // ProgressManager wraps the client so that upload byte counts reach listeners registered
        // by URL, as uploadFile does for the upload endpoint.
        OkHttpClient okHttpClient = ProgressManager.getInstance().with(httpClient).build();
        mInstance = new MyBasePresenter(context, okHttpClient);
        return mInstance;
    }

    /**
     * 设置显示加载框
     *
     * @param showprogress true 显示加载框，false 不显示
     * @param msg          提示语
     * @return
     */
    @Override
    public MyBasePresenter progressShow(boolean showprogress, String msg) {
        this.isShowProgress = showprogress;
        // When offline no dialog is shown; callRequest then reports the error at once.
        if (isShowProgress && Global.isNetworkAvailable(mContext)) {
            if (mLoadingDialog == null) {
                mLoadingDialog = LoadingDialog.getInstance(mContext, null, true);
            }
            // Guards against showing the same dialog twice when progressShow is called again.
            if (!mLoadingDialog.isShowing()) {
                mLoadingDialog.show();
            }
        }
        return this;
    }

    /**
     * 设置post请求参数      *
     */
    @Override
    public MyBasePresenter addRequestParams(HashMap<String, String> params) {
        // The caller's own map is kept and changed in place: the device field is added to it, and
        // the caller's later edits change what postNetData sends.
        mQuestParam = params;
        if (mQuestParam == null) {
            mQuestParam = new HashMap<>();
        }
        mQuestParam.put("device", "Android");
        return this;
    }

    /********************************************网络请求接口*********************************************************/

    /**
     * 网络请求基类
     *
     * @param call
     * @param listener
     */
    private void callRequest(Call<String> call, final BaseListener listener) {
        //判断网络是否可用
        if (!Global.isNetworkAvailable(mContext)) {
            //直接关闭加载动画
            if ((mLoadingDialog != null) && (mLoadingDialog.isShowing())) {
                mLoadingDialog.dismiss();
            }
            // The listener gets onError with the localized offline message, and the call is never
            // enqueued.
            listener.onError(mContext.getResources().getString(R.string.network_is_disconnect));
        } else {
            // On Android, Retrofit delivers these callbacks on the main thread, which the dialog
            // and toast calls here rely on.
            call.enqueue(new Callback<String>() {
                //请求返回
                @Override
                public void onResponse(Call<String> call,
                                       retrofit2.Response<String> response) {
                    // Only HTTP 200 counts as success; any other status, e.g. 401 or 404, is still
                    // parsed by resolveResponse and then goes to onFailure.
                    if (response.code() == 200) {
                        listener.onSuccess(resolveResponse(response));
                    } else {
                        listener.onFailure(resolveResponse(response));

                    }
                    // The dialog closes after the listener has run, and only if progressShow
                    // turned it on for this instance.
                    if (isShowProgress && mLoadingDialog != null) {
                        mLoadingDialog.cancel();
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Reached when no HTTP reply arrives, e.g. on a timeout, so the listener gets
                    // onError and the user sees the exception text as a toast.
                    t.printStackTrace();
                    listener.onError(t.toString());
                    //显示错误信息
                    Global.showToast(t.toString(), mContext);
                    if (isShowProgress && mLoadingDialog != null) {
                        mLoadingDialog.cancel();
                    }
                }
            });
        }
    }

    /**
     * 单个文件上传
     *
     * @param uploadImgFile：上传的文件（图片或mp4视频）
     * @param listener
     */
    public void uploadSingleFile(File uploadImgFile, BaseListener listener) {
        Call<String> call;
        String mediaType;
        Log.e("日志", "文件类型" + uploadImgFile.getAbsolutePath());
        // The type comes from the path suffix: any path ending in mp4 is sent as video/mp4, and
        // anything else, even a PNG, is sent as image/jpeg.
        if (uploadImgFile.getAbsolutePath().endsWith("mp4")) {
            mediaType = "video/mp4";
        } else {
            mediaType = "image/jpeg";
        }
        // The uptype field is a text part holding "8", sent with the same media type as the file.
        RequestBody tokenBody = RequestBody.create(MediaType.parse(mediaType), "8");
        HashMap<String, RequestBody> maps = new HashMap<>();
        maps.put("uptype", tokenBody);
        RequestBody requestFile = RequestBody.create(MediaType.parse(mediaType), uploadImgFile);
        // The server receives the file under form field "file" with its original file name.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", uploadImgFile.getName(), requestFile);
        call = mRetrointerface.uploadFiles(DataUrl.getUrl("upload"), maps,body);
        callRequest(call, listener);
    }

    /**
     * 文件数据（图片，视频，音频，文件等）上传接口封装
     *
     * @param uploadlist：上传数据列表
     * @param isShowProgress：是否显示上传进度弹窗
     * @param listener
     */
    public void uploadFile(final ArrayList<String> uploadlist, boolean isShowProgress, final IAttachmentUploadListener listener) {
        // Results for each file come back through the listener set below, and run() at the end
        // starts the work.
        final UploadAttachmentUtils uploadUtils = new UploadAttachmentUtils(mContext);
        // Total bytes of every listed file, used as the denominator of the percentage shown.
        final long mAllFileSize = Global.getAllFileSize(uploadlist);
        mHasUploadedNum = 0;
        // A fresh list for each call, so models from an earlier batch are not passed to
        // onAllSuccess again.
        mUplodModelList = new ArrayList<>();
        if (isShowProgress) {
            mUploadProgress = new ProgressDialog(mContext, R.style.AlertDialog_Custom);
            mUploadProgress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            mUploadProgress.setTitle("上传中");
            mUploadProgress.setIcon(R.mipmap.ic_launcher);
            mUploadProgress.setMax(100);
            mUploadProgress.setProgress(0);
            // The abort button only calls stopUpload; the dialog itself is closed in the
            // listener's complete or failure branch.
            mUploadProgress.setButton(DialogInterface.BUTTON_POSITIVE, "中止上传", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    uploadUtils.stopUpload();
                }
            });
            mUploadProgress.setIndeterminate(false);
            // Back press does not dismiss it, so it stays up until the abort button or a complete
            // or failure report.
            mUploadProgress.setCancelable(false);
            mUploadProgress.show();
            //设置进度监听
            ProgressManager.getInstance().addRequestListener(DataUrl.getUrl("upload"), new ProgressListener() {
                @Override
                public void onProgress(ProgressInfo progressInfo) {
                    long oneUploadProgress = progressInfo.getCurrentbytes();
                    Log.e("日志", "上传进度::" + oneUploadProgress);
                    // Adds the bytes sent for the current file to Global.getFrontFileSize for the
                    // files before it, e.g. (150 + 200) * 100 / 500 gives 70 percent.
                    int mProgress = (int) ((oneUploadProgress + Global.getFrontFileSize(uploadlist, mHasUploadedNum)) * 100 / mAllFileSize);
                    mUploadProgress.setProgress(mProgress);
                }

                @Override
                public void onError(long id, Exception e) {
                    Log.e("日志", "上传出错" + e.getMessage());
                }
            });
        } else {
            mUploadProgress = null;
        }
        uploadUtils.setUploadTaskList(uploadlist).setUploadListener(new UploadAttachmentUtils.UploadAttachmentListener() {
            @Override
            public void uploadattachment(int returnCode, int currentSuccess, UploadAttachmentUtils.ImageAdapterMode model) {
                switch (returnCode) {
                    case UploadAttachmentUtils.MSG_UPLOAD_SUCCESS:
                        if (mUploadProgress != null) {
                            // Set to currentSuccess + 1, e.g. 0 becomes 1; it only changes while
                            // the progress dialog exists, because only the progress listener reads
                            // it.
                            mHasUploadedNum = currentSuccess + 1;
                        }
                        mUplodModelList.add(model);
                        listener.onSingleSuccess(currentSuccess, model);
                        break;
                    case UploadAttachmentUtils.MSG_UPLOAD_COMPLETE:
                        //全部上传完成，弹框消失
                        if (mUploadProgress != null) {
                            // The dialog closes before the listener is told that all files are
                            // done.
                            mUploadProgress.cancel();
                            mUploadProgress.setProgress(0);
                        }
                        // Receives the models collected in this batch.
                        listener.onAllSuccess(mUplodModelList);
                        break;
                    case UploadAttachmentUtils.MSG_UPLOAD_FAILURE:
                        //用户中断
                       if (mUploadProgress != null) {
                            mUploadProgress.cancel();
                            mUploadProgress.setProgress(0);
                        }
                        // Models collected so far are not passed on; the listener learns only that
                        // the batch stopped.
                        listener.onInterrupt();
                        break;
                }
            }
        }).run();
    }

    /**
     * 返回数据的解析方法
     *
     * @param response
     * @return
     */
    @Override
    public BaseDataBean resolveResponse(retrofit2.Response<String> response) {
        // Only the bodies of 200, 400, 404 and 500 replies are read; for any other status the
        // content stays empty.
        int code = response.code();
        Log.e("日志", "response::code--: " + code);
        String content = "";
        if (code == 200) {
            content = response.body();
        } else if ((code == 400) || (code == 404) || (code == 500)) {
            ResponseBody rb = response.errorBody();
            try {
                // string() consumes the error body, so it can be read only once.
                content = rb.string();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Gson gson = new Gson();
        BaseDataBean data;
        try {
            // Gson returns null for empty or null content rather than throwing, so data may be
            // null below; malformed JSON instead returns a bean with code 400 at once, skipping
            // the toast, token and 401 steps.
            data = gson.fromJson(content, BaseDataBean.class);
        } catch (JsonSyntaxException exception) {
            exception.printStackTrace();
            data = new BaseDataBean();
            data.code = 400;
            return data;
        }
        if (data != null && (!TextUtils.isEmpty(data.msg) || !TextUtils.isEmpty(data.message))) {
            // msg is preferred; message is shown only when msg is empty.
            Global.showFastToast(TextUtils.isEmpty(data.msg) ? data.message : data.msg, mContext);
        }
        //保存token
        if ((data != null) && (data.response instanceof Map)) {
            try {
                Map<String, Object> loginData = (Map<String, Object>) data.response;
                // A top-level token wins, otherwise the token inside userinfo is used; a missing
                // userinfo or a non-string value throws and is caught, which leaves the stored
                // token unchanged.
                String token = (String) loginData.get("token");
                if (!TextUtils.isEmpty(token)) {
                    // Saved under the same key the header interceptors read, so later requests
                    // carry it.
                    Global.serializeData(mContext, token, "com.dalnoren.tiankongtiyutoken");
                } else {
                    Map<String, Object> userinfo = (Map<String, Object>) loginData.get("userinfo");
                    String accountToken = (String) userinfo.get("token");
                    if (!TextUtils.isEmpty(accountToken)) {
                        Global.serializeData(mContext, accountToken, "com.dalnoren.tiankongtiyutoken");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // On 401 the login screen opens, a MessageEvent with code 6 is posted and stored data is
        // cleared, but the bean is still returned to the listener.
        if (data!=null &&data.code == 401) {
            Intent intent = new Intent(mContext, LoginActivity.class);
            mContext.startActivity(intent);
            EventBus.getDefault().post(new MessageEvent(6));
            Global.clearAllData(mContext);
        }
        return data;
    }

    /**
     * 具体的Retrofit请求接口
     *
     * @param url
     */
    public void postNetData(String url, final BaseListener listener) {
        // An empty URL returns without a request or any listener call.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Log.e("日志", "接口地址：" + url + "");
        // Sends whatever map addRequestParams last set on this instance.
        Call<String> call = mRetrointerface.postNetData(url, mQuestParam);
        callRequest(call, listener);
    }
}
