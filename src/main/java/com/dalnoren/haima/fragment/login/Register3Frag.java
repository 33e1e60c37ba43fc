/*
 * Takes a six-digit verification code for a phone number and posts it to the "mobilelogin"
 * endpoint, either logging in or registering depending on whether an invite id was passed.
 * onCreateView inflates and binds the layout and reads the "invite" and "phone" arguments.
 * onViewCreated wires the top bar's back button and the code field's listener. Completing the
 * code, or tapping the confirm text while it is selected, stores the trimmed code and calls
 * loginOrRegister. On success that method saves the returned user globally and finishes the host
 * activity. The confirm text's selected state is the shared flag meaning a complete code is
 * present.
 */
package com.dalnoren.haima.fragment.login;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.jkb.vcedittext.VerificationAction;
import com.jkb.vcedittext.VerificationCodeEditText;

import java.util.HashMap;
import java.util.Map;

public class Register3Frag extends Fragment implements View.OnClickListener {

	@BindView(R.id.topbar_frag_register_3)
	TopBarView       mTopbarView;
	@BindView(R.id.tv_frag_register3_confirm)
	TextView         mTxtNext;
	@BindView(R.id.vericode_frag_register3)
	VerificationCodeEditText mEditVeriCode;

	/**
	 * Stays null when there are no arguments or no "invite" key, and null or empty selects the
	 * login event.
	 */
	private String mInviteId;
	private String mPhone;
	private String mVeriCode;

	private OnNextClickListener onNextClickListener;
	private OnBackClickListener onBackClickListener;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_register_3, container, false);
		ButterKnife.bind(this, v);

		// The arguments are read only here, so mPhone and mInviteId remain null until the view has
		// been created.
		if (getArguments() != null) {
			mInviteId = getArguments().getString("invite");
			mPhone = getArguments().getString("phone");
		}
		return v;
	}

	/**
	 * Public so the host can reset the field; it does nothing before binding has set
	 * mEditVeriCode.
	 */
	public void initView() {
		if (mEditVeriCode != null) {
			// 稍后清空已输入的验证码
			final Handler handler = new Handler();
			// The clear is posted 10 ms later on the Handler bound to the calling thread's looper,
			// so it runs after the work currently being processed.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mEditVeriCode.setText("");
				}
			}, 10);

		}
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		mTopbarView.setBlueTheme(false);
		mTopbarView.setOnClickLeftListener(new TopBarView.OnClickLeftView() {
			@Override
			public void onClickLeftView() {
				// Goes back by popping the host activity's fragment back stack, not through
				// onBackClick.
				Register3Frag.this.getActivity().getSupportFragmentManager().popBackStack();
			}
		});

		mEditVeriCode.setOnVerificationCodeChangedListener(new VerificationAction.OnVerificationCodeChangedListener() {
			@Override
			public void onVerCodeChanged(CharSequence s, int start, int before, int count) {
				// Deselects the confirm text whenever the reported count is below 6, so a tap
				// cannot submit a partial code.
				if (count < 6) {
					mTxtNext.setSelected(false);
				}
			}

			@Override
			public void onInputCompleted(CharSequence s) {
				// Selecting the confirm text also enables the manual path in onClick for later
				// taps.
				mTxtNext.setSelected(true);
				Global.closeSoftInputMethod(Register3Frag.this.getActivity());
				mVeriCode = mEditVeriCode.getText().toString().trim();
				loginOrRegister();
			}
		});
	}

	@OnClick({R.id.tv_frag_register3_confirm})
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_frag_register3_confirm:
				// Taps while the confirm text is deselected are ignored, so a request is only sent
				// after a complete code has been entered.
				if (mTxtNext.isSelected()) {
					mVeriCode = mEditVeriCode.getText().toString().trim();
					Log.e("日志", "邀请码：" + mInviteId + "   phone:" + mPhone);
					loginOrRegister();
				}
				break;
			default:
				break;
		}
	}

	private void loginOrRegister() {
		HashMap<String, String> params = new HashMap<>();
		params.put("mobile", mPhone);
		params.put("captcha", mVeriCode);
		// Example: with no invite id the form is mobile, captcha and event=login; with invite
		// "abc" it becomes event=register plus recom=abc.
		if (TextUtils.isEmpty(mInviteId)) {
			params.put("event", "login");
		}else {
			params.put("event", "register");
			params.put("recom", mInviteId);
		}

		// Shows a progress dialog with the loading text while the form is posted through the
		// shared presenter instance.
		MyBasePresenter.getInstance(getActivity())
				.progressShow(true, "加载中...")
				.addRequestParams(params)
				.postNetData(DataUrl.getUrl("mobilelogin"), new BaseListener() {
	            @Override
	            public void onSuccess(BaseDataBean data) {
	                // Assumes response is a map holding a "userinfo" map; the unchecked casts
	                // throw ClassCastException if the server returns any other shape.
	                Map<String, Object> response = (Map<String, Object>) data.response;
	                Map<String, Object> userMap = (Map<String, Object>) response.get("userinfo");
					Global.USERINFOBEAN = new UserInfoBean(userMap);

	                // Finishing the activity ends the login flow once the user has been stored in
	                // Global.USERINFOBEAN.
	                Register3Frag.this.getActivity().finish();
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
	 * Holds one listener only; a later call replaces the earlier one.
	 */
	public void SetOnNextClickListener(OnNextClickListener onNextClickListener) {
		this.onNextClickListener = onNextClickListener;
	}

	/**
	 * Forwards the gender to the registered listener and does nothing when none is set.
	 */
	public void onNextClick(String mGender) {
		if (onNextClickListener != null) {
			onNextClickListener.onNextClick(mGender);
		}
	}

	public void SetOnBackClickListener(OnBackClickListener onBackClickListener) {
		this.onBackClickListener = onBackClickListener;
	}

	/**
	 * Like onNextClick, this is a no-op until a listener has been registered.
	 */
	public void onBackClick() {
		if (onBackClickListener != null) {
			onBackClickListener.onBack();
		}
	}

	/** 回调接口 */
	public interface OnNextClickListener {
		void onNextClick(String gender);
	}
	public interface OnBackClickListener {
		void onBack();
	}
}
