/*
 * Splash screen that runs a six-second skip countdown alongside a chain of startup requests, and
 * opens MainActivity once both are done. After a 500 ms delay it asks for storage permission, then
 * calls getDomain, which on success calls getInterfaceAddress, which calls getUserInfo only when a
 * saved token exists. The countdown and the request chain each set one of two shared flags and
 * check the other, so whichever finishes second opens the main screen. A failure in the domain or
 * interface step shows a dialog that ends the process, while a failed user-info call still lets
 * startup continue. OpenInstall wake-up data, if present, sets a global invite code.
 */
package com.dalnoren.haima.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalnoren.haima.R;
import com.dalnoren.haima.bean.BaseDataBean;
import com.dalnoren.haima.bean.InviteCodeBean;
import com.dalnoren.haima.bean.UserInfoBean;
import com.dalnoren.haima.data.Constants;
import com.dalnoren.haima.data.DataUrl;
import com.dalnoren.haima.data.Global;
import com.dalnoren.haima.retrofit.utils.BaseListener;
import com.dalnoren.haima.retrofit.utils.MyBasePresenter;
import com.dalnoren.haima.utils.SPUtils;
import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.HashMap;
import java.util.Map;

public class StartActivity extends BaseActivity {
    private RelativeLayout mRelaiveJump;
    private TextView mTxtJump;
    private ProgressBar mProgressBar;
    private CountDownTimer countDownTimer;
    /**
     * Filled in init from SPUtils.getAccountInfo when that returns a map; they stay empty when
     * nothing is saved.
     */
    private String mPhone = "", mPassWord = "";
    /**
     * Both are set from callbacks. The countdown path checks isAutoLoginFinished and the login
     * path checks isCountDownFinished, so MainActivity opens from whichever path completes last.
     */
    private boolean isCountDownFinished, isAutoLoginFinished;
    private static boolean firstEnter = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A launcher or VIEW intent arriving while this is not the task root just finishes, so the
        // existing task stays in front instead of a second splash starting over it.
        if (!isTaskRoot()) { //判断当前activity是不是所在任务栈的根
            Intent mainIntent = getIntent();
            String action = mainIntent.getAction();
            if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                finish();
                return;
            }
            if (Intent.ACTION_VIEW.equals(action)) {
                finish();
                return;
            }
        }
        setContentView(R.layout.activity_start);
        // Immersive fullscreen hides both the status bar and the navigation bar for the splash.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        init();
    }

    private void init() {
        mRelaiveJump = findViewById(R.id.relative_start_jump);
        mTxtJump = findViewById(R.id.tv_start_jump);
        mProgressBar = findViewById(R.id.progressbar_start);
        // Counts 6000 ms in 1000 ms ticks. The label shows whole seconds left by integer division,
        // so 4500 ms remaining displays "跳过 4".
        countDownTimer = new CountDownTimer(6000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTxtJump.setText("跳过 " + millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                mTxtJump.setVisibility(View.INVISIBLE);
                mProgressBar.setVisibility(View.VISIBLE);
                isCountDownFinished = true;
                if (isAutoLoginFinished) {
                    openMainActivity();
                }
            }
        };

        // Tapping skip shows the progress bar right away, but it only cancels the timer and leaves
        // when login is finished. Otherwise the timer keeps running, and the chain opens
        // MainActivity only after the countdown also ends.
        mRelaiveJump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTxtJump.setVisibility(View.INVISIBLE);
                mProgressBar.setVisibility(View.VISIBLE);
                if (isAutoLoginFinished) {
                    countDownTimer.cancel();
                    openMainActivity();
                }
            }
        });

        mRelaiveJump.setVisibility(View.VISIBLE);
        countDownTimer.start();
        firstEnter = false;

        Global.getScreenWH(this);
        Log.e("日志", "屏幕宽度dp-- " + Global.pxTodip(this, Global.screenWidth));

        // Missing keys come back as null from Map.get, so these fields can end up null rather than
        // empty.
        Map<String, String> loginMap = SPUtils.getAccountInfo(this);
        if (loginMap != null) {
            mPhone = loginMap.get("username");
            mPassWord = loginMap.get("password");
        }

        // The permission result is ignored, so getDomain runs whether storage access is granted or
        // denied.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                RxPermissions rxPermissions = new RxPermissions(StartActivity.this);
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).
                        subscribe(aBoolean -> getDomain());
            }
        }, 500);


        // Checks the launch intent for wake-up data. onNewIntent repeats the check for intents
        // delivered to an instance that is already running.
        OpenInstall.getWakeUp(getIntent(), wakeUpAdapter);

    }

    /**
     * Parses the wake-up payload as JSON into InviteCodeBean and copies a non-empty recom_no into
     * the global Constants.INVITE_CODE. An empty payload is only logged.
     */
    AppWakeUpAdapter wakeUpAdapter = new AppWakeUpAdapter() {
        @Override
        public void onWakeUp(AppData appData) {
            // The channel value is read and discarded.
            appData.getChannel();
            //获取自定义数据
            String bindData = appData.getData();
            Log.e("日志", "分享--getInstall : installData = " + bindData);
            if (!TextUtils.isEmpty(bindData)) {
                InviteCodeBean inviteCodeBean = new Gson().fromJson(bindData, new TypeToken<InviteCodeBean>() {
                }.getType());
                if (inviteCodeBean != null && !TextUtils.isEmpty(inviteCodeBean.recom_no)) {
                    Constants.INVITE_CODE = inviteCodeBean.recom_no;
                    Log.e("日志", "分享--getInstall : installData = " + inviteCodeBean.recom_no);
                }
            } else {
                Log.e("日志", "分享--getInstall : installData = " + bindData);
            }

        }
    };

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        OpenInstall.getWakeUp(intent, wakeUpAdapter);
        Log.e("日志", "分享--getInstall : 1111111111111 " );
    }

    /**
     * 获取域名
     */
    public void getDomain() {
        // The domain lookup sends a fixed tag, the app version code and a device id.
        HashMap<String, String> params = new HashMap<>();
        params.put("tag", "haima");
        params.put("code", String.valueOf(Global.getAppVersionCode(this)));
        params.put("osno", Global.getUniqueId(this));
        MyBasePresenter.getInstance(this).progressShow(false, "请稍等...")
                .addRequestParams(params)
                .postNetData(DataUrl.GET_DOMAIN_URL, new BaseListener() {
                    @Override
                    public void onSuccess(BaseDataBean data) {

                        try {
                            // The response must be a map holding domain, socketip and socket_port.
                            // A missing domain or a non-numeric port throws here, and the catch
                            // shows the shutdown dialog.
                            Map<String, String> mDomainMap = (Map<String, String>) data.response;
                            String domain = mDomainMap.get("domain");
                            // Ensures a trailing slash, so a domain without one gets "/" appended
                            // before it becomes BASE_URL.
                            if (!domain.endsWith("/"))
                                domain += "/";
                            DataUrl.BASE_URL = domain;
                            // The socket base ends with a colon and the port is kept separately in
                            // SOCKET_PORT.
                            DataUrl.SOCKET_BASE_URL = "ws://" + mDomainMap.get("socketip") + ":";
                            DataUrl.SOCKET_PORT = Integer.parseInt(mDomainMap.get("socket_port"));
                            Log.e("日志获取域名", "域名：" + DataUrl.BASE_URL +
                                    "  socket: " + DataUrl.SOCKET_BASE_URL + "  port: " + DataUrl.SOCKET_PORT);

                            // Chained here so the interface list is only requested after the
                            // domain values are stored.
                            getInterfaceAddress();
                        } catch (Exception e) {
                            e.printStackTrace();
                            showRemindDialog();

                        }
                    }

                    @Override
                    public void onFailure(BaseDataBean data) {
                        showRemindDialog();
                    }

                    @Override
                    public void onError(String errormsg) {
                        showRemindDialog();
                    }
                });
    }

    /**
     * 获取接口地址列表
     */
    public void getInterfaceAddress() {
        HashMap<String, String> params = new HashMap<>();
        MyBasePresenter.getInstance(this).progressShow(false, "请稍等...")
                .addRequestParams(params)
                .postNetData(DataUrl.GET_INTERFACE_ADDRESS, new BaseListener() {
                    @Override
                    public void onSuccess(BaseDataBean data) {
                        try {
                            // Stored before getUserInfo runs, because that call builds its URL
                            // with DataUrl.getUrl("userinfo").
                            DataUrl.INTERFACEList = (Map<String, String>) data.response;
                            //自动登录
                            String token = (String) Global.readSerializeData(StartActivity.this, "com.dalnoren.tiankongtiyutoken");
                            // Logs only whether a token exists, never its value.
                            Log.e("日志", "登录token; " + (TextUtils.isEmpty(token) ? "empty" : "***"));
                            if (!TextUtils.isEmpty(token)) {
                                getUserInfo();
                            } else {
                                isAutoLoginFinished = true;
                                if (isCountDownFinished) {
                                    openMainActivity();
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            showRemindDialog();
                        }
                    }

                    @Override
                    public void onFailure(BaseDataBean data) {
                        showRemindDialog();

                    }

                    @Override
                    public void onError(String errormsg) {
                        showRemindDialog();
                    }
                });
    }

    /**
     * Reached from any failure in the domain or interface step. Pressing OK finishes the activity
     * and kills the process, so the app never proceeds without those values.
     */
    private void showRemindDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("系统维护中，请稍后打开！");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                StartActivity.this.finish();
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
        builder.create().show();
    }

    /**
     * 后台调取数据
     */
    public void getUserInfo() {
        // The progress flag is false here as in the other requests.
        HashMap<String, String> params = new HashMap<>();
        MyBasePresenter.getInstance(this).progressShow(false, "加载中...")
                .addRequestParams(params)
                .postNetData(DataUrl.getUrl("userinfo"), new BaseListener() {
                    @Override
                    public void onSuccess(BaseDataBean data) {
                        // On success the user map is wrapped into the global Global.USERINFOBEAN
                        // before login is marked finished.
                        Map<String, Object> userMap = (Map<String, Object>) data.response;

                        Global.USERINFOBEAN = new UserInfoBean(userMap);
                        //自动登录
                        isAutoLoginFinished = true;
                        if (isCountDownFinished) {
                            openMainActivity();
                        }
                    }

                    @Override
                    public void onFailure(BaseDataBean data) {
                        //自动登录
                        isAutoLoginFinished = true;
                        if (isCountDownFinished) {
                            openMainActivity();
                        }
                    }

                    @Override
                    public void onError(String errormsg) {
                        //自动登录
                        isAutoLoginFinished = true;
                        if (isCountDownFinished) {
                            openMainActivity();
                        }
                    }
                });
    }

    /**
     * Finishing removes the splash from the back stack, so Back from MainActivity does not return
     * here.
     */
    private void openMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back cancels the countdown so onFinish cannot fire later. The key is then still passed
        // to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                countDownTimer.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is cancelled on destroy so its callbacks do not touch views after the activity
        // is gone.
        try {
            wakeUpAdapter = null;
            countDownTimer.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
