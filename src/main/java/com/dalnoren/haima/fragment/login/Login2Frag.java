/*
 * Phone-and-password sign-in screen. It keeps the login label selected only while both fields hold
 * non-blank text, and it treats that selected state as the enabled flag. A click on a selected
 * label checks the lengths of the phone and password, then posts them to the "login" endpoint. On
 * a successful reply, the "userinfo" map becomes the global user info and the hosting activity
 * finishes. The forget-password and code-login links go to a listener the host sets, and initView
 * lets the host clear the form when the screen is shown again.
 */
package com.dalnoren.haima.fragment.login;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnoren.haima.R;
import com.dalnoren.haima.bean.BaseDataBean;
import com.dalnoren.haima.bean.UserInfoBean;
import com.dalnoren.haima.data.DataUrl;
import com.dalnoren.haima.data.Global;
import com.dalnoren.haima.retrofit.utils.BaseListener;
import com.dalnoren.haima.retrofit.utils.MyBasePresenter;
import com.dalnoren.haima.view.TopBarView;

import java.util.HashMap;
import java.util.Map;

/**
 * 手机号登录
 *
 */
public class Login2Frag extends Fragment implements View.OnClickListener {

    /**
     * These fields are filled by ButterKnife.bind in onCreateView and stay null until then, which
     * initView relies on to tell whether the view exists yet.
     */
    @BindView(R.id.topbar_frag_login2)
    TopBarView mTopbarView;    //顶部栏

    @BindView(R.id.edit_frag_login2_phone)
    EditText mEditPhone;      //手机号

    @BindView(R.id.edit_frag_login2_pwd)
    EditText mEditPwd;        //密码

    @BindView(R.id.tv_frag_login1_login)
    TextView mTxtLogin;    //登录


    /**
     * Host-supplied callbacks. Either may be null, so every call site checks first.
     */
    private OnNextClickListener onNextClickListener;
    private OnBackClickListener onBackClickListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_2, container, false);
        // Binding must happen here, because onViewCreated uses the bound views without null
        // checks.
        ButterKnife.bind(this, view);

        return view;
    }
    /**
     * Clears both fields and deselects login 10 ms later through a Handler. It does nothing when
     * the view has not been created, since mEditPhone is then still null.
     */
    public void initView() {
        if (mEditPhone != null) {
            //延迟10毫秒刷新一下状态
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mEditPhone.setText("");
                    mEditPwd.setText("");
                    // Clearing the text already fires both watchers, which deselect the label;
                    // this line sets the same state directly.
                    mTxtLogin.setSelected(false);
                }
            }, 10);
        }
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mTopbarView.setBlueTheme(false);
        mTopbarView.setTitle("登录");
        mTopbarView.setOnClickLeftListener(new TopBarView.OnClickLeftView() {
            @Override
            public void onClickLeftView() {
                // The back arrow pops the activity's back stack itself instead of going through
                // onBackClick.
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });

        // Both fields share the same watcher body, so an edit in either one recomputes the button
        // state from both values.
        mEditPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                checkoutInputState();
            }
            @Override
            public void afterTextChanged(Editable editable) { }
        });

        mEditPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                checkoutInputState();
            }
            @Override
            public void afterTextChanged(Editable editable) { }
        });


    }

    //检测输入状态，是否能点击
    private void checkoutInputState() {
        // Values are trimmed, so a field holding only spaces counts as empty. For example, phone
        // "123" with password "   " leaves login deselected.
        String phone = mEditPhone.getText().toString().trim();
        String pwd = mEditPwd.getText().toString().trim();
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(pwd)) {
            mTxtLogin.setSelected(true);
        } else {
            mTxtLogin.setSelected(false);
        }
    }


    /**
     * ButterKnife routes these three ids here. A login click while the label is deselected falls
     * through and does nothing.
     */
    @OnClick({R.id.tv_frag_login2_verify_login, R.id.tv_frag_login2_forget_pwd, R.id.tv_frag_login1_login})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_frag_login2_forget_pwd:  //忘记密码
                if (onNextClickListener != null) {
                    onNextClickListener.onForgetPwd();
                }
                break;
            case R.id.tv_frag_login2_verify_login:  //验证码登录
                if (onNextClickListener != null) {
                    onNextClickListener.onVeriCodeLogin();
                }
                break;
            case R.id.tv_frag_login1_login:  //登录
                if (mTxtLogin.isSelected()) {
                    String phone = mEditPhone.getText().toString().trim();
                    String pwd = mEditPwd.getText().toString().trim();
                    // Checks use the trimmed values. A phone shorter than 8 characters, or a
                    // password outside 6 to 32 characters, shows a toast and sends nothing. For
                    // example, "1234567" fails and "12345678" passes; digits are not checked.
                    if (phone.length() < 8) {
                        Global.showToast("手机号输入有误", getActivity());
                        return;
                    }
                    if (pwd.length() < 6 || pwd.length() > 32) {
                        Global.showToast("请输入6~32位密码", getActivity());
                        return;
                    }
                    login(phone, pwd);
                }
                break;
        }
    }

    //登录
    private void login(final String phone, String password) {
        // The phone is sent under the key "username".
        HashMap<String, String> params = new HashMap<>();
        params.put("username", phone);
        params.put("password", password);

        // Failures and errors have empty handlers, so the form stays as it was and the user can
        // try again.
        MyBasePresenter.getInstance(getActivity()).progressShow(true, "加载中...").addRequestParams(params).postNetData(DataUrl.getUrl("login"), new BaseListener() {
            // Casts data.response to a map and reads its "userinfo" map. Any other response shape
            // would throw a ClassCastException. The user info is stored globally before finish()
            // closes the whole activity.
            @Override
            public void onSuccess(BaseDataBean data) {
                //登录成功
                Map<String, Object> userMap = (Map<String, Object>) ((Map<String, Object>)data.response).get("userinfo");
                Global.USERINFOBEAN = new UserInfoBean(userMap);
                getActivity().finish();
            }

            @Override
            public void onFailure(BaseDataBean data) { }

            @Override
            public void onError(String errormsg) {  }
        });
    }


    //点击跳转到下一个fragment接口
    public interface OnNextClickListener {
        //验证码登录
        void onVeriCodeLogin();

        //忘记密码
        void onForgetPwd();

    }

    //         点击跳转事件
    public void SetOnNextClickListener(OnNextClickListener onNextClickListener) {
        // The host calls this to receive the forget-password and code-login clicks.
        this.onNextClickListener = onNextClickListener;
    }


    //返回事件接口
    public interface OnBackClickListener {
        void onBack();
    }

    //        返回事件
    public void SetOnBackClickListener(OnBackClickListener onBackClickListener) {
        // Stored for onBackClick to use.
        this.onBackClickListener = onBackClickListener;
    }

    /**
     * Back hook called by the host. It forwards to the back listener if one was set and otherwise
     * does nothing.
     */
    public void onBackClick() {
        if (onBackClickListener != null) {
            onBackClickListener.onBack();
        }
    }


}
