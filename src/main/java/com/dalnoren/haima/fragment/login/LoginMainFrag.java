/*
 * Entry screen of the login and registration flow. It binds its layout, shows the register label
 * as selected, and forwards phone-login, WeChat and register clicks to a listener set by the host.
 * The close button instead calls finish(true) from BaseFragment, so it needs no listener.
 */
package com.dalnoren.haima.fragment.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnoren.haima.R;
import com.dalnoren.haima.fragment.BaseFragment;

/**
 * 登录注册主fragment
 *
 */
public class LoginMainFrag extends BaseFragment implements View.OnClickListener {

    /**
     * The register label is the only view this class keeps a field for; the other clickable ids
     * are reached only through onClick.
     */
    @BindView(R.id.tv_frag_login1_register)
    TextView mTxtRegister;  //注册

    /**
     * Either callback may be null, and each call site checks before use.
     */
    private OnNextClickListener onNextClickListener;
    private OnBackClickListener onBackClickListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_main, container, false);
        ButterKnife.bind(this, view);

        // Runs on every onCreateView, so the register label is selected again each time the view
        // is rebuilt.
        mTxtRegister.setSelected(true);//第一次初始化fragment成功，给注册按钮选中
        return view;
    }


    /**
     * ButterKnife routes these four ids here; a click with no listener set does nothing, except
     * close.
     */
    @OnClick({R.id.tv_frag_login1_phone, R.id.tv_frag_login1_wx, R.id.tv_frag_login1_register, R.id.image_frag_login1_close})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_frag_login1_phone: //手机号登录
                if (onNextClickListener != null) {
                    onNextClickListener.onPhoneLoginClick();
                }
                break;
            case R.id.tv_frag_login1_wx:  //微信登录
                if (onNextClickListener != null) {
                    onNextClickListener.onWeChatClick();
                }
                break;
            case R.id.tv_frag_login1_register:  //注册
                if (onNextClickListener != null) {
                    onNextClickListener.onRegisterClick();
                }
                break;
            case R.id.image_frag_login1_close:   //关闭登录
                // Close is the one action handled here rather than by the host.
                finish(true);
                break;
        }
    }


    //点击跳转到下一个fragment接口
    public interface OnNextClickListener {
        //注册
        void onRegisterClick();

        //微信登录
        void onWeChatClick();

        //手机号登录
        void onPhoneLoginClick();
    }

    //         点击跳转事件
    public void SetOnNextClickListener(OnNextClickListener onNextClickListener) {
        // Receives the register, WeChat and phone-login clicks.
        this.onNextClickListener = onNextClickListener;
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
     * Forwards to the back listener if present; otherwise a no-op.
     */
    public void onBackClick() {
        if (onBackClickListener != null) {
            onBackClickListener.onBack();
        }
    }
}
