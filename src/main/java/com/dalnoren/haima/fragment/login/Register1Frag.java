/*
 * First registration step, in which the user enters an invite code and the server looks it up. On
 * each edit, the text watcher either hides the inviter or calls getRecomdUserInfo. The reply is
 * used only if the field still holds the same code, and showRecomdInfo then switches the inviter
 * panel, the Next label's text and its selected state together. A selected Next hands the trimmed
 * code to the host listener; initView resets the screen, and the back arrow pops the back stack.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnoren.haima.R;
import com.dalnoren.haima.bean.BaseDataBean;
import com.dalnoren.haima.data.DataUrl;
import com.dalnoren.haima.retrofit.utils.BaseListener;
import com.dalnoren.haima.retrofit.utils.MyBasePresenter;
import com.dalnoren.haima.utils.GlideUtils;
import com.dalnoren.haima.view.TopBarView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 注册第一步
 *
 */
public class Register1Frag extends Fragment implements View.OnClickListener {

    /**
     * Bound in onCreateView. initView tests mEditInviteCode for null to see whether binding has
     * happened.
     */
    @BindView(R.id.topbar_frag_register_1)
    TopBarView mTopbarView;    //顶部栏

    @BindView(R.id.edit_frag_register1_invite_code)
    EditText mEditInviteCode;  //邀请码

    @BindView(R.id.tv_frag_register1_next)
    TextView mTxtNext;  //下一步

    @BindView(R.id.image_frag_register1_invite_avatar)
    CircleImageView mImageInviterAvatar;   //邀请人头像

    @BindView(R.id.tv_frag_register1_invite_name)
    TextView mTxtInviterName;  //邀请人名字

    @BindView(R.id.relative_frag_register1_invite_info)
    RelativeLayout mRelativeInviteInfo; //邀请信息


    /**
     * Host callbacks; either may be null.
     */
    private OnNextClickListener onNextClickListener;
    private OnBackClickListener onBackClickListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register_1, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    /**
     * Clears the code, hides the inviter panel and deselects Next 10 ms later, and is skipped
     * before the view exists. Clearing the text also runs the watcher's empty-input branch.
     */
    public void initView() {
        if (mEditInviteCode != null) {
            //延迟10毫秒刷新一下状态
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mEditInviteCode.setText("");
                    mRelativeInviteInfo.setVisibility(View.GONE);
                    mTxtNext.setSelected(false);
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
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });

        // The default code is set before the watcher is attached, so setting it starts no lookup.
        // The inviter panel and Next change only after the user edits the field.
        mEditInviteCode.setText("EVQUL");
        mEditInviteCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Fewer than 6 characters, empty input included, hides the inviter and disables
                // Next. Every change at 6 or more characters sends a lookup, so typing 8 characters
                // sends lookups at 6, 7 and 8; only the reply for the code in the field counts.
                String recomd = charSequence.toString().trim();
                if (!TextUtils.isEmpty(recomd)) {
                    if (recomd.length() < 6) {
                        showRecomdInfo(false);
                    } else {
                        getRecomdUserInfo(recomd);
                    }
                } else {
                    showRecomdInfo(false);
                }
            }
            @Override
            public void afterTextChanged(Editable editable) { }
        });
    }

    /**
     * Next acts only while selected. In this class only a successful lookup of the current code
     * selects it.
     */
    @OnClick({R.id.tv_frag_register1_next})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_frag_register1_next:  //下一步
                if (mTxtNext.isSelected()) {
                    String recomdCode = mEditInviteCode.getText().toString().trim();
                    onNextClick(recomdCode);
                }
                break;
        }
    }

    //获取邀请人信息
    private void getRecomdUserInfo(String recomd) {
        // The code is sent under "keywords". progressShow gets false here, unlike the login and
        // code requests, which pass true.
        HashMap<String, String> params = new HashMap<>();
        params.put("keywords",recomd);

        MyBasePresenter.getInstance(getActivity()).progressShow(false, "加载中...").addRequestParams(params).postNetData(DataUrl.getUrl("recom_user_info"), new BaseListener() {
            // Both onSuccess and onFailure first drop the reply if the fragment has no activity or
            // the trimmed field text differs from the code sent. For example, a reply for "ABCDEF"
            // that arrives after the user typed "ABCDEFG" is ignored.
            @Override
            public void onSuccess(BaseDataBean data) {
                //获取成功
                if (getActivity() == null || !recomd.equals(mEditInviteCode.getText().toString().trim())) return;
                // A List response means no inviter was found. Any other response is read as a map
                // with "username" and "avatar" strings.
                if (data.response instanceof List) {
                    showRecomdInfo(false);
                } else {
                    showRecomdInfo(true);

                    Map<String, String> map = (Map) data.response;
                    mTxtInviterName.setText(map.get("username"));

//                    邀请人头像
                    String avatar = map.get("avatar");
                    // Loads the avatar into the round image, passing the default icon resource
                    // along with it.
                    GlideUtils.into(getActivity(), avatar, mImageInviterAvatar, R.mipmap.pic_default_icon);

                }

            }

            @Override
            public void onFailure(BaseDataBean data) {
                if (getActivity() == null || !recomd.equals(mEditInviteCode.getText().toString().trim())) return;
                showRecomdInfo(false);
            }

            // A network error leaves the code unverified, so the inviter is hidden and Next off.
            @Override
            public void onError(String errormsg) {
                // onFailure never reads its argument, so null is passed.
                onFailure(null);
            }
        });
    }

    /**
     * The only place that switches the panel, Next's selected state and Next's label together. It
     * calls getActivity() for string resources, so it needs the fragment to be attached, which the
     * reply guard checks.
     */
    private void showRecomdInfo(boolean isShow) {
        if (isShow) {
            mRelativeInviteInfo.setVisibility(View.VISIBLE);
            mTxtNext.setSelected(true);
            mTxtNext.setText(getActivity().getResources().getString(R.string.register_next));
        } else {
            mRelativeInviteInfo.setVisibility(View.GONE);
            mTxtNext.setSelected(false);
            mTxtNext.setText(getActivity().getResources().getString(R.string.register_remind1));
        }
    }


    //点击跳转到下一个fragment接口
    public interface OnNextClickListener {
        //下一步
        void onNextClick(String recomdCode);

    }

    //         点击跳转事件
    public void setOnNextClickListener(OnNextClickListener onNextClickListener) {
        // The host calls this to receive the verified code when Next is clicked.
        this.onNextClickListener = onNextClickListener;
    }
    /**
     * Passes the code on to the host; with no listener set it does nothing.
     */
    public void onNextClick(String recomdCode) {
        if (onNextClickListener != null) {
            onNextClickListener.onNextClick(recomdCode);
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
     * Forwards to the back listener if one was set.
     */
    public void onBackClick() {
        if (onBackClickListener != null) {
            onBackClickListener.onBack();
        }
    }


}
