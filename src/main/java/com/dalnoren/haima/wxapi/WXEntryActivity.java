/*
 * Receives WeChat SDK callbacks for sharing and login and reports the outcome to the rest of the
 * app as DalnorenBroadcastUtils broadcasts. onCreate and onNewIntent pass the incoming intent to
 * the SDK, which calls back onReq or onResp. A successful share broadcasts "share_success". A
 * successful login passes its authorization code to getWeChatAccessToken, which exchanges it for
 * an access token and openid. getUserInfo then fetches the profile and broadcasts
 * "weixin_login_success" with it. Failures along the login path broadcast "weixin_login_failure",
 * and each login outcome ends by finishing the activity.
 */
package com.dalnoren.haima.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.dalnoren.haima.R;
import com.dalnoren.haima.bean.WeiXinLoginReturnBean;
import com.dalnoren.haima.data.Global;
import com.dalnoren.haima.retrofit.utils.BaseStringListener;
import com.dalnoren.haima.retrofit.utils.WeChatBasePresenter;
import com.dalnoren.haima.utils.DalnorenBroadcastUtils;
import com.dalnoren.haima.view.MyProgressDialog;
import com.dalnoren.haima.view.TopBarView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    TopBarView mTopBar;

    /**
     * Compared with resp.getType() in onResp to tell a login response (1) from a share response
     * (2).
     */
    private static final int RETURN_MSG_TYPE_LOGIN = 1;

    private static final int RETURN_MSG_TYPE_SHARE = 2;

    private IWXAPI api;

    MyProgressDialog mProgress;
    /**
     * Profile values set in getUserInfo from the userinfo response and copied into the bean sent
     * with the success broadcast.
     */
    private String openID = "";
    private String nickname = "";
    private String avatar_url = "";
    private String sex = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_callback);

        mTopBar = findViewById(R.id.topbar_wx_callback);
        mTopBar.setTitle("微信");

        // The third argument is the SDK's signature-check flag. handleIntent then dispatches to
        // onReq or onResp on this handler.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls return it rather than the one that
        // started the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests coming from WeChat are not acted on; the activity just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only ERR_OK goes on to a share or login step. Denial and cancel show a toast and close,
        // and any other code closes silently.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                switch (resp.getType()) {
                    case RETURN_MSG_TYPE_SHARE:
                        Global.showToast("微信分享成功", this);
                        new DalnorenBroadcastUtils(this).sendBroadcast("share_success", null);
                        finish();
                        break;
                    case RETURN_MSG_TYPE_LOGIN:
                        // A login response carries the one-time authorization code needed for the
                        // token exchange.
                        String code = ((SendAuth.Resp) resp).code;
                        Log.e("code", "auth code received--");
                        getWeChatAccessToken(code);
                        break;
                }
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Global.showToast("登录失败", this);
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Global.showToast("用户取消", this);
                finish();
                break;
            default:
                finish();
                break;
        }
    }

    public void getWeChatAccessToken(String code) {

        // OAuth2 authorization-code grant: the app id, secret and code are sent to get back
        // access_token and openid.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("appid", "YOUR_WECHAT_APP_ID");
        params.put("secret", "YOUR_WECHAT_APP_SECRET");
        params.put("code", code);
        params.put("grant_type", "authorization_code");

        new WeChatBasePresenter(this).progressShow(true, "正在登录微信").addRequestParams(params).getWeChatAccessToken("https://api.weixin.qq.com/sns/oauth2/access_token?", new BaseStringListener() {
            @Override
            public void onSuccess(String response) {
                // An empty body takes the failure path, which shows a toast, sends the failure
                // broadcast and closes.
                if (TextUtils.isEmpty(response)) {
                    onFailure(response);
                    return;
                }
                Type type = new TypeToken<Map<String, Object>>() {
                }.getType();
                Gson gson = new Gson();
                // Gson fills a generic map, so the presence of access_token alone decides whether
                // to continue to the profile request.
                Map<String, Object> access_tokenMap = gson.fromJson(response, type);
                if (access_tokenMap != null && access_tokenMap.get("access_token") != null) {
                    // String concatenation turns each value into text, so an absent openid would
                    // be passed on as "null".
                    getUserInfo("" + access_tokenMap.get("access_token"), "" + access_tokenMap.get("openid"));
                } else {
                    new DalnorenBroadcastUtils(WXEntryActivity.this).sendBroadcast("weixin_login_failure", null);
                    finish();
                }
            }

            @Override
            public void onFailure(String data) {
                Global.showToast("数据返回错误，请检查网络重试...", WXEntryActivity.this);
                new DalnorenBroadcastUtils(WXEntryActivity.this).sendBroadcast("weixin_login_failure", null);
                finish();
            }

            @Override
            public void onError(String errormsg) {
                // Errors reuse the failure handler, so listeners get the same weixin_login_failure
                // broadcast either way.
                onFailure(errormsg);
            }
        });
    }

    public void getUserInfo(String access_token, String openid) {

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("access_token", access_token);
        params.put("openid", openid);

        new WeChatBasePresenter(this).progressShow(true, "正在获取微信信息").addRequestParams(params).getWeChatPersionInfo("https://api.weixin.qq.com/sns/userinfo?", new BaseStringListener() {
            @Override
            public void onSuccess(String response) {
                if (TextUtils.isEmpty(response)) {
                    onFailure(response);
                    return;
                }
                Type type = new TypeToken<Map<String, Object>>() {
                }.getType();
                Gson gson = new Gson();
                Map<String, Object> userInfoMap = gson.fromJson(response, type);
                // The presence of openid marks a valid profile. Other fields that are missing
                // become the text "null" through concatenation.
                if (userInfoMap != null && userInfoMap.get("openid") != null) {
                    openID = "" + userInfoMap.get("openid");// openid
                    nickname = "" + userInfoMap.get("nickname");// 昵称
                    avatar_url = "" + userInfoMap.get("headimgurl");// 头像
                    // Gson reads JSON numbers into a generic map as Double, so a sex of 1 arrives
                    // as 1.0; intValue turns it back into "1". Non-numeric values are concatenated
                    // as they are.
                    sex = userInfoMap.get("sex") instanceof Number ? "" + ((Number) userInfoMap.get("sex")).intValue() : "" + userInfoMap.get("sex");// 性别
                    WeiXinLoginReturnBean data = new WeiXinLoginReturnBean();
                    data.openid = openID;
                    data.headimgurl = avatar_url;
                    data.nickname = nickname;
                    data.sex = sex;

                    Bundle b = new Bundle();
                    // The bean travels under the key "weixindata" in the success broadcast's
                    // Bundle, which putSerializable requires to be Serializable.
                    b.putSerializable("weixindata", data);
                    new DalnorenBroadcastUtils(WXEntryActivity.this).sendBroadcast("weixin_login_success", b);
                } else {
                    new DalnorenBroadcastUtils(WXEntryActivity.this).sendBroadcast("weixin_login_failure", null);
                }
                // Closes the activity after either broadcast, so the profile step is the last step
                // of a successful login.
                finish();
            }

            @Override
            public void onFailure(String data) {
                Global.showToast("数据返回错误，请检查网络重试...", WXEntryActivity.this);
                new DalnorenBroadcastUtils(WXEntryActivity.this).sendBroadcast("weixin_login_failure", null);
                finish();
            }

            @Override
            public void onError(String errormsg) {
                // Errors share the failure handler: toast, failure broadcast, then finish.
                onFailure(errormsg);
            }
        });
    }
}
