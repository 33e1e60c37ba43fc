/*
 * Sends requests through a Retrofit client whose base host is the WeChat open API, and returns raw
 * response text to BaseStringListener callbacks instead of a parsed bean. Callers get an instance
 * from getInstance, may chain progressShow and addRequestParams, then call getWeChatAccessToken or
 * getWeChatPersionInfo, each of which POSTs mQuestParam to the given URL through callRequest.
 * resolveResponse picks the body or the error body by status, and callRequest closes the progress
 * dialog after the listener has run. Unlike MyBasePresenter, it does no network check, JSON
 * parsing, token saving or 401 handling.
 */
package com.dalnoren.haima.retrofit.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

import com.dalnoren.haima.data.DataUrl;
import com.dalnoren.haima.data.Global;
import com.dalnoren.haima.view.MyProgressDialog;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Description: 微信接口请求封装
 */

public class WeChatBasePresenter{
    /**
     * Static, so the latest instance's context is the one every interceptor reads.
     */
    private static Context mContext;
    private APIUrlInterface mRetrointerface;
    private boolean isShowProgress = false;
    /**
     * Null until addRequestParams is called on this instance.
     */
    protected HashMap<String, String> mQuestParam;
    private Retrofit mRetrofit;
    private static WeChatBasePresenter mInstance;
    ProgressDialog mUploadProgress;
    /**
     * Created by progressShow(true) and cancelled in callRequest's callbacks; a later progressShow
     * call replaces the reference.
     */
    MyProgressDialog mProgress;

    /**
     * 设置头部信息
     * @param context  上下文
     */
    public WeChatBasePresenter(Context context) {
        mContext = context;
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        // Sends the stored token, with a timestamp in milliseconds, only to the app's own server,
        // never to the WeChat host.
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
                String token = (String) Global.readSerializeData(mContext, "com.dalnoren.tiankongtiyutoken");
                if (!TextUtils.isEmpty(token) && original.url().toString().startsWith(DataUrl.BASE_URL)) {
                    request.header("token", token);
                    // Sent as raw milliseconds, unlike MyBasePresenter, which divides by 1000.
                    request.header("timestamp", (System.currentTimeMillis()) + "");
                }
                request.build();
                return chain.proceed(request.build());
            }
        });
        OkHttpClient client = httpClient.build();
        // Because this base host differs from DataUrl.BASE_URL, the interceptor adds the token
        // only to requests whose full URL starts with BASE_URL.
        mRetrofit = new Retrofit.Builder()
                .baseUrl("https://api.weixin.qq.com/") // 配置服务器路径
                .client(client) // 设置OKhttp
                .addConverterFactory(ScalarsConverterFactory.create())//String converter
                .build();
        mRetrointerface = mRetrofit.create(APIUrlInterface.class);
    }


    /**
     * 获取实例，baseurl 参数未使用
     */
    public static WeChatBasePresenter getInstance(Context context,String baseurl) {
        mContext = context;
        mInstance = new WeChatBasePresenter(context);
        return mInstance;
    }

    /**
     * 设置显示加载框
     * @param showprogress  true 显示加载框，false 不显示
     * @param msg 提示语
     * @return
     */
    public WeChatBasePresenter progressShow(boolean showprogress, String msg) {
        isShowProgress = showprogress;
        if (isShowProgress){
            // A new dialog is created on every call, with no network check first.
            mProgress = MyProgressDialog.show(mContext,msg,false,false);
        }
        return this;
    }

    /**
     * 设置post请求参数
     */
    public WeChatBasePresenter addRequestParams(HashMap<String, String> params) {
        // The caller's map is kept and gets the device field added in place.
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
     private void callRequest(Call<String> call, final BaseStringListener listener) {
            // With no offline check, a missing network shows up through onFailure instead.
            call.enqueue(new Callback<String>() {
                //请求返回
                @Override
                public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                    // Only 200 counts as success; other statuses still pass their text through
                    // resolveResponse to onFailure.
                    if (response.code() == 200) {
                        listener.onSuccess(resolveResponse(response));
                    } else {
                        listener.onFailure(resolveResponse(response));
                    }
                    if (isShowProgress&&mProgress!=null){
                        mProgress.cancel();
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    t.printStackTrace();
                    // Transport errors go only to the listener; no toast is shown here.
                    listener.onError(t.toString());
                    if (isShowProgress&&mProgress!=null){
                        mProgress.cancel();
                    }
                }
            });
    }
    /**
     * 返回数据的解析方法
     *
     * @param response
     * @return
     */
    public String resolveResponse(retrofit2.Response<String> response) {
        int code = response.code();
        // The text is returned unparsed: the body for 200, the error body for 400, 404 or 500, and
        // an empty string for any other status or when reading the error body fails.
        String content = "";
        if (code == 200) {
            content = response.body();
        } else if ((code == 400) || (code == 404)) {
            ResponseBody rb = response.errorBody();
            try {
                content = rb.string();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (code == 500) {
            ResponseBody rb = response.errorBody();
            try {
                content = rb.string();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return content;
    }

    /**************************具体的业务接口和参数**************************************/

    /**
     * 获取微信access_token
     *
     * @param listener
     */
    public void getWeChatAccessToken(String posturl,BaseStringListener listener) {
        //创建请求对象
        Call<String> call = mRetrointerface.postNetData(posturl, mQuestParam);
        // Sends the same request as getWeChatPersionInfo; the two differ only in the URL the
        // caller supplies.
        callRequest(call, listener);
    }

    /**
     * 获取个人信息
     *
     * @param listener
     */
    public void getWeChatPersionInfo(String posturl,BaseStringListener listener) {
        //创建请求对象
        Call<String> call = mRetrointerface.postNetData(posturl, mQuestParam);
        callRequest(call, listener);
    }
}
