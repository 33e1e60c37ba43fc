/*
 * Runs the forgot-password screen: the user enters a phone number, requests a verification code
 * and submits a new password. Three text watchers recompute the complete button's selected state
 * on every edit. That state gates the submit click, which then validates each field before
 * posting. Both network calls go through MyBasePresenter with a progress dialog. A sent code
 * starts the countdown view, and a successful reset pops the fragment off the back stack.
 */
package com.dalnoren.haima.fragment.login;

import android.os.Bundle;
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
import com.dalnoren.haima.data.DataUrl;
import com.dalnoren.haima.data.Global;
import com.dalnoren.haima.retrofit.utils.BaseListener;
import com.dalnoren.haima.retrofit.utils.MyBasePresenter;
import com.dalnoren.haima.view.TimingView;
import com.dalnoren.haima.view.TopBarView;

import java.util.HashMap;

/**
 * 忘记密码页面
 */
public class ForgetPwdFrag extends Fragment implements View.OnClickListener {

    @BindView(R.id.topbar_frag_forget_pwd)
    TopBarView mTopbarView;
    @BindView(R.id.edit_frag_forget_pwd_phone)
    EditText mEditPhone;
    @BindView(R.id.edit_frag_forget_pwd_vericode)
    EditText mEditVeriCode;
    @BindView(R.id.edit_frag_forget_pwd_pwd)
    EditText mEditPwd;
    @BindView(R.id.tv_frag_forget_pwd_complete)
    TextView mTxtComplete;
    @BindView(R.id.tv_forget_pwd_timing)
    TimingView mTimingView;
    /**
     * Optional callbacks set by the host. Each stays null until its setter runs, and until then
     * the matching public method does nothing.
     */
    private OnNextClickListener onNextClickListener;
    private OnBackClickListener onBackClickListener;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forget_pwd, container, false);
        ButterKnife.bind(this, view);

        return view;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mTopbarView.setBlueTheme(false);
        mTopbarView.setTitle("忘记密码");
        // The top bar's left button closes this screen by popping the back stack, the same way a
        // successful reset does.
        mTopbarView.setOnClickLeftListener(new TopBarView.OnClickLeftView() {
            @Override
            public void onClickLeftView() {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });

        // Each of the three watchers re-runs the same check, so the button state follows edits to
        // any of the three fields, not just the one changed.
        mEditPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkoutInputState();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mEditVeriCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkoutInputState();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mEditPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkoutInputState();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    /**
     * Marks the complete button selected only when phone, code and password are all non-empty
     * after trimming. For example, a phone of three spaces trims to empty and leaves the button
     * unselected. Length rules are checked only at submit, not here.
     */
    private void checkoutInputState() {
        String phone = mEditPhone.getText().toString().trim();
        String veriCode = mEditVeriCode.getText().toString().trim();
        String pwd = mEditPwd.getText().toString().trim();

        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(veriCode) && !TextUtils.isEmpty(pwd)) {
            mTxtComplete.setSelected(true);
        } else {
            mTxtComplete.setSelected(false);
        }
    }


    @OnClick({R.id.tv_forget_pwd_timing, R.id.tv_frag_forget_pwd_complete})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_forget_pwd_timing:
                // A code request needs a trimmed phone of at least 8 characters. A 7-character
                // entry gets the error toast and sends nothing.
                String phoneNumber = mEditPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phoneNumber)) {
                    Global.showToast("请输入手机号码", getActivity());
                } else if (phoneNumber.length() < 8) {
                    Global.showToast("手机号输入有误", getActivity());
                } else {
                    getVeriCode(phoneNumber);
                }
                break;

            case R.id.tv_frag_forget_pwd_complete:
                // A click on an unselected button is ignored silently. The checks below repeat the
                // emptiness tests and add length rules.
                if (mTxtComplete.isSelected()) {
                    String phone = mEditPhone.getText().toString().trim();
                    String veriCode = mEditVeriCode.getText().toString().trim();
                    String pwd = mEditPwd.getText().toString().trim();

                    // Rules are checked in order, so only the first failing one is reported. The
                    // phone needs at least 8 characters and the trimmed password 6 to 32, so 5 or
                    // 33 characters fail while 6 and 32 pass.
                    if (TextUtils.isEmpty(phone)) {
                        Global.showToast("请输入手机号码", getActivity());
                    } else if (phone.length() < 8) {
                        Global.showToast("手机号输入有误", getActivity());
                    } else if (TextUtils.isEmpty(veriCode)) {
                        Global.showToast("请输入验证码", getActivity());
                    } else if (pwd.length() < 6 || pwd.length() > 32) {
                        Global.showToast("请输入6~32位密码", getActivity());
                    } else {
                        resetPwd(phone, veriCode, pwd);
                    }
                }
                break;
        }
    }


    /**
     * Posts the phone with event resetpwd to the send endpoint. The countdown on the timing view
     * starts only once the server reports success.
     */
    private void getVeriCode(String phone) {
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("event", "resetpwd");

        MyBasePresenter.getInstance(getActivity()).progressShow(true, "加载中...").addRequestParams(params).postNetData(
                DataUrl.getUrl("send"), new BaseListener() {
                    @Override
                    public void onSuccess(BaseDataBean data) {
                        mTimingView.startTiming();
                    }

                    @Override
                    public void onFailure(BaseDataBean data) {

                    }

                    @Override
                    public void onError(String errormsg) {

                    }
                });
    }


    /**
     * Called only after onClick's checks pass, so the values arrive already trimmed and within the
     * length rules.
     */
    private void resetPwd(String phone, String vericode, String password) {
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("newpassword", password);
        params.put("captcha", vericode);


        // On success the fragment pops itself off the back stack, returning to the previous
        // screen, unless it has been detached meanwhile.
        MyBasePresenter.getInstance(getActivity()).progressShow(true, "加载中...").addRequestParams(params).postNetData(
                DataUrl.getUrl("resetpwd"), new BaseListener() {
                    @Override
                    public void onSuccess(BaseDataBean data) {
                        if (getActivity() != null)
                            getActivity().getSupportFragmentManager().popBackStack();
                    }

                    @Override
                    public void onFailure(BaseDataBean data) {

                    }

                    @Override
                    public void onError(String errormsg) {

                    }
                });
    }


    /**
     * Replaces any earlier listener. Passing null turns onNextClick into a no-op.
     */
    public void SetOnNextClickListener(OnNextClickListener onNextClickListener) {
        this.onNextClickListener = onNextClickListener;
    }


    /**
     * Forwards gender to the registered listener, or does nothing if none is set.
     */
    public void onNextClick(String gender) {
        if (onNextClickListener != null) {
            onNextClickListener.onNextClick(gender);
        }
    }


    /**
     * Replaces any earlier listener. Passing null turns onBackClick into a no-op.
     */
    public void SetOnBackClickListener(OnBackClickListener onBackClickListener) {
        this.onBackClickListener = onBackClickListener;
    }


    public void onBackClick() {
        if (onBackClickListener != null) {
            onBackClickListener.onBack();
        }
    }

    /**
     * Implemented by the host to receive the value passed to onNextClick.
     */
    public interface  OnNextClickListener {
        void onNextClick(String gender);
    }


    public interface  OnBackClickListener {
        void onBack();
    }
}
