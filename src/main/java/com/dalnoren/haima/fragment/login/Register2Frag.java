/*
 * Second registration step, in which the user enters a phone number of exactly 11 trimmed
 * characters and requests a verification code. The "invite" argument is read when the view is
 * created. It decides the request's event ("register" when present, "login" when absent), and on
 * success it is passed with the phone to the host listener. initView clears the form for reuse,
 * and the back arrow pops the back stack.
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
import com.dalnoren.haima.data.DataUrl;
import com.dalnoren.haima.retrofit.utils.BaseListener;
import com.dalnoren.haima.retrofit.utils.MyBasePresenter;
import com.dalnoren.haima.view.TopBarView;

import java.util.HashMap;

/**
 * 注册第二步
 *
 */
public class Register2Frag extends Fragment implements View.OnClickListener {

    @BindView(R.id.topbar_frag_register2)
    TopBarView mTopbarView;    //顶部栏

    @BindView(R.id.edit_frag_register2_phone)
    EditText mEditPhone;   //手机号

    @BindView(R.id.tv_frag_register2_next)
    TextView mTxtNext;  //下一步

       //邀请人id
    private String mInviteId;

    /**
     * Host callbacks; either may be null.
     */
    private OnNextClickListener onNextClickListener;
    private OnBackClickListener onBackClickListener;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register_2, container, false);
        ButterKnife.bind(this, view);

        // Read on every onCreateView, so mInviteId reflects the arguments the host set before the
        // view was built. Without arguments it stays null.
        if (getArguments() != null) {
            mInviteId = getArguments().getString("invite");
        }
        return view;
    }

    /**
     * Clears the phone and deselects Next 10 ms later, and is skipped before the view exists.
     */
    public void initView() {
        if (mEditPhone != null) {
            //延迟10毫秒刷新一下状态
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mEditPhone.setText("");
                    mTxtNext.setSelected(false);
                }
            }, 10);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Next starts deselected until the watcher sees a valid length.
        mTxtNext.setSelected(false);
        mTopbarView.setBlueTheme(false);
        mTopbarView.setTitle("手机号");
        mTopbarView.setOnClickLeftListener(new TopBarView.OnClickLeftView() {
            @Override
            public void onClickLeftView() {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });

        mEditPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only exactly 11 trimmed characters select Next. For example, "1234567890" (10)
                // deselects and "12345678901" selects; digits are not checked.
                String phone = charSequence.toString().trim();
                if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
                    mTxtNext.setSelected(true);
                } else {
                    mTxtNext.setSelected(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @OnClick({R.id.tv_frag_register2_next})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_frag_register2_next://下一步
                // The click checks the text length again instead of Next's selected state, so
                // whether a request is sent depends on the text alone.
                String phone = mEditPhone.getText().toString().trim();
                if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
                    //获取验证码
                    getVeriCode(phone);
                }
                break;
        }
    }

//    获取验证码
    private void getVeriCode(final String phone) {
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile",phone);

        // A null or empty invite id sends event "login"; otherwise "register".
        if (TextUtils.isEmpty(mInviteId)) {
            params.put("event", "login");
        } else {
            //如果是有邀请人就传event=register
            params.put("event","register");
        }

        // On success, the invite id (possibly null) and the phone go to the host. Failure and
        // error do nothing, so the user stays on this step.
        MyBasePresenter.getInstance(getActivity()).progressShow(true, "加载中...").addRequestParams(params).postNetData(DataUrl.getUrl("send"), new BaseListener() {
            @Override
            public void onSuccess(BaseDataBean data) {
                //获取验证码成功
                onNextClick(mInviteId,phone);
            }

            @Override
            public void onFailure(BaseDataBean data) {
            }

            @Override
            public void onError(String errormsg) {
            }
        });
    }


    //点击跳转到下一个fragment接口
    public interface OnNextClickListener {
        //下一步
        void onNextClick(String recomdCode, String phone);

    }

    //         点击跳转事件
    public void setOnNextClickListener(OnNextClickListener onNextClickListener) {
        // The host calls this to receive the invite id and phone after a code is sent.
        this.onNextClickListener = onNextClickListener;
    }

    /**
     * Passes the values on only when a listener is set.
     */
    public void onNextClick(String recomdCode, String phone) {
        if (onNextClickListener != null) {
            onNextClickListener.onNextClick(recomdCode, phone);
        }
    }


    //返回事件接口
    public interface OnBackClickListener {
        void onBack();
    }

    //        返回事件
    public void SetOnBackClickListener(OnBackClickListener onBackClickListener) {
        this.onBackClickListener = onBackClickListener;
    }

    /**
     * Forwards to the back listener if present.
     */
    public void onBackClick() {
        if (onBackClickListener != null) {
            onBackClickListener.onBack();
        }
    }


}
