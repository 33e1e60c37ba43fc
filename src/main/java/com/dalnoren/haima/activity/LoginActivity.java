/*
 * Runs the login and registration flow inside one container. initView creates all six step
 * fragments once, then wires each callback to prepare the next fragment and show it. Registration
 * passes the invite id, and then the phone number, forward in argument bundles. showFrag replaces
 * the container and adds the change to the back stack, so back returns to the previous step. The
 * first screen is added without the back stack.
 */
package com.dalnoren.haima.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.dalnoren.haima.R;
import com.dalnoren.haima.fragment.login.ForgetPwdFrag;
import com.dalnoren.haima.fragment.login.Login2Frag;
import com.dalnoren.haima.fragment.login.LoginMainFrag;
import com.dalnoren.haima.fragment.login.Register1Frag;
import com.dalnoren.haima.fragment.login.Register2Frag;
import com.dalnoren.haima.fragment.login.Register3Frag;

public class LoginActivity extends BaseActivity {

    /**
     * This activity's fragment manager, set in initView.
     */
    private FragmentManager mFragManager = null;

    private LoginMainFrag mLoginMainFrag;
    private Login2Frag mLogin2Frag;

    private ForgetPwdFrag mForgetPwdFrag;

    private Register1Frag mRegister1Frag;
    private Register2Frag mRegister2Frag;
    private Register3Frag mRegister3Frag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initView();
    }


    private void initView() {
        mFragManager = getSupportFragmentManager();
        // The instances live for the whole activity; each step reuses the same object every time
        // it is shown.
        mLoginMainFrag = new LoginMainFrag();
        mLogin2Frag = new Login2Frag();
        mForgetPwdFrag = new ForgetPwdFrag();
        mRegister1Frag = new Register1Frag();
        mRegister2Frag = new Register2Frag();
        mRegister3Frag = new Register3Frag();
        //登录首页点击
        mLoginMainFrag.SetOnNextClickListener(new LoginMainFrag.OnNextClickListener() {
            @Override
            public void onRegisterClick() {
                // Each transition calls initView on the target fragment before showing it.
                mRegister1Frag.initView();
                showFrag(mRegister1Frag);
            }

            @Override
            public void onPhoneLoginClick() {
                mLogin2Frag.initView();
                showFrag(mLogin2Frag);
            }

            @Override
            public void onWeChatClick() {

            }
        });
        //注册th第1步的回调
        mRegister1Frag.setOnNextClickListener(new Register1Frag.OnNextClickListener() {
            @Override
            public void onNextClick(String inviteId) {
                mRegister2Frag.initView();
                Bundle arguments = new Bundle();
                // Step 2 gets the invite id under "invite"; step 3 gets the same key plus "phone".
                arguments.putString("invite", inviteId);
                mRegister2Frag.setArguments(arguments);
                showFrag(mRegister2Frag);
            }
        });
        //注册th第2步的回调
        mRegister2Frag.setOnNextClickListener(new Register2Frag.OnNextClickListener() {
            @Override
            public void onNextClick(String inviteId, String phone) {
                mRegister3Frag.initView();
                Bundle arguments = new Bundle();
                arguments.putString("invite", inviteId);
                arguments.putString("phone", phone);
                mRegister3Frag.setArguments(arguments);
                showFrag(mRegister3Frag);
            }
        });

        //登录第2步的
        mLogin2Frag.SetOnNextClickListener(new Login2Frag.OnNextClickListener() {
            //点击忘记密码
            @Override
            public void onForgetPwd() {
                showFrag(mForgetPwdFrag);
            }

            //点击验证码登录
            @Override
            public void onVeriCodeLogin() {
                //验证码登录和注册的一样
                mRegister2Frag.initView();
                // Code login reuses registration step 2, but sets no argument bundle here.
                showFrag(mRegister2Frag);
            }
        });
        FragmentTransaction fragmentTransaction = mFragManager.beginTransaction();
        // The first fragment is added, not pushed on the back stack, so back from here leaves the
        // activity.
        fragmentTransaction.add(R.id.frame_login_root,mLoginMainFrag);
        fragmentTransaction.commitAllowingStateLoss();
    }

    public void showFrag(Fragment targetFragment){
        // Replacing the fragment and adding the transaction to the back stack lets back undo one
        // step; state loss is allowed so a transition after the state is saved does not throw.
        mFragManager.beginTransaction().replace(R.id.frame_login_root, targetFragment)
                           .addToBackStack(null)
                           .commitAllowingStateLoss();

    }

}
