/*
 * Sets up the registration screen. The layout comes from getLayoutId, the toolbar title is set in
 * toolbarOption, and ButterKnife binds the views in onCreate. The activity registers with RxBus in
 * onCreate and unregisters in onDestroy, so the two calls must stay paired. isPwdOk is a static
 * length check that can be called without an instance.
 */
package com.dalnoren.haima.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnoren.haima.R;
import com.dalnoren.haima.data.Constants;
import com.dalnoren.haima.view.MyProgressDialog;
import com.dalnoren.haima.view.OptionOfToolBar;
import com.dalnoren.haima.view.TimingView;
import com.hwangjr.rxbus.RxBus;

import java.util.HashMap;

public class RegisterActivity extends BaseToolBarActivity {
    @BindView(R.id.edit_register_phone)
    EditText mEditPhone;
    @BindView(R.id.tv_register_countdown)
    TimingView mTimingView;
    @BindView(R.id.edit_register_phone_vericode)
    EditText mEditPhoneVericode;
    @BindView(R.id.edit_register_username)
    EditText mEditUserName;
    @BindView(R.id.edit_register_pwd)
    EditText mEditPwd;
    @BindView(R.id.checkbox_register_xieyi)
    CheckBox mCheckBox;
    @BindView(R.id.btn_register)
    Button mBtnRegister;
    private MyProgressDialog mProgress;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        RxBus.get().register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void toolbarOption(OptionOfToolBar option) {
        // The title is set before calling super so the base handling sees it.
        option.title = "注册";
        super.toolbarOption(option);
    }

    @OnClick({R.id.btn_register, R.id.tv_register_to_login, R.id.btn_guest})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_register_to_login:
                // Closes this screen.
                finish(true);
                break;

        }
    }

    /**
     * 密码是否合格：长度>=6&&<=16
     *
     * @param pwd
     * @return
     */
    public static boolean isPwdOk(String pwd) {

        // Counts UTF-16 chars: "abcde" (5) fails, "abcdef" (6) and a 16-char string pass, and 17
        // fails. A null argument throws NullPointerException.
        return pwd.length() >= 6 && pwd.length() <= 16;
    }


    private void getVeriCode(String phone) {
        HashMap<String, String> params = new HashMap<>();

        params.put("mobile", phone);
        params.put("event", "register");
    }

    private void register(String phone, String phoneVeriCode, String pwd) {
        mProgress = MyProgressDialog.show(this, "注册中...", false, false);

        HashMap<String, String> params = new HashMap<>();

        params.put("mobile", phone);
        params.put("cptcha", phoneVeriCode);
        params.put("password", pwd);
        // The recom key is added only when an invite code is present, so it is absent rather than
        // empty otherwise.
        if (!TextUtils.isEmpty(Constants.INVITE_CODE)) {
            params.put("recom", Constants.INVITE_CODE);
        }

    }

    private void getUserInfo() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate so this instance receives no events after it is
        // destroyed.
        RxBus.get().unregister(this);

    }

}
