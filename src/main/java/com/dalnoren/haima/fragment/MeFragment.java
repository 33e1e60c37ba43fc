/*
 * Shows the user profile screen through data binding. onCreateView inflates MeFragBinding and
 * gives it a presenter and the shared Global.USERINFOBEAN; onViewCreated sets up a timed
 * pull-to-refresh, a scroll-driven fade of the middle name bar and three store tabs. When the
 * fragment becomes visible while logged in and its index 4 matches MainActivity's current index,
 * getUserInfo posts to "userinfo" and merges the reply into that shared user object. setInviteCode
 * serves the "inviteCode" binding attribute.
 */
package com.dalnoren.haima.fragment;

import android.content.Intent;
import android.databinding.BindingAdapter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import com.androidkun.xtablayout.XTabLayout;
import com.dalnoren.haima.R;
import com.dalnoren.haima.activity.MainActivity;
import com.dalnoren.haima.bean.BaseDataBean;
import com.dalnoren.haima.data.DataUrl;
import com.dalnoren.haima.data.Global;
import com.dalnoren.haima.databinding.MeFragBinding;
import com.dalnoren.haima.presenter.MeFragPresenter;
import com.dalnoren.haima.retrofit.utils.BaseListener;
import com.dalnoren.haima.retrofit.utils.MyBasePresenter;
import com.dalnoren.haima.view.MyNestedScrollView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class MeFragment extends BaseFragment {

	/**
	 * Held statically, so newInstance hands out one shared fragment and sets its empty arguments
	 * only once.
	 */
	private static MeFragment mInstance = null;
	private MeFragBinding mMeFragBinding;
	private Unbinder unbinder;

	public static MeFragment newInstance() {
		if (mInstance == null) {
			mInstance = new MeFragment();
			Bundle args = new Bundle();
			mInstance.setArguments(args);
		}
		return mInstance;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Index 4 is compared with MainActivity.mCurrentIndex in OnFragmentVisible.
		setCurrTabIndex(4);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mMeFragBinding = MeFragBinding.inflate(inflater);
		mMeFragBinding.setPresenter(new MeFragPresenter());
		// The binding reads the same global user object that getUserInfo updates in place.
		mMeFragBinding.setUser(Global.USERINFOBEAN);
		return mMeFragBinding.getRoot();
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mMeFragBinding.refreshMeFrag.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(@NonNull RefreshLayout refreshLayout) {
				// No data is reloaded; the refresh indicator simply finishes after 1000 ms.
				refreshLayout.finishRefresh(1000);
			}
		});

		mMeFragBinding.scrollviewMeFrag.setOnScrollListener(new MyNestedScrollView.OnScrollListener() {
			@Override
			public void onScroll(int scrollY) {
				// Fades in over the first 220 dp of scroll: scrolling 110 dp gives alpha 0.5, and
				// anything past 220 dp is capped at 1.
				float percent = (float) scrollY / AutoSizeUtils.dp2px(getActivity(), 220);
				if (percent > 1) {
					percent = 1;
				}
				mMeFragBinding.relativeMeFragMiddleName.setAlpha(percent);
			}
		});

		// The tabs are added directly to the tab layout and are not tied to any pager.
		String[] tabTitles = {"淘宝", "拼多多", "京东"};
		for (int i = 0; i < tabTitles.length; i++) {
			XTabLayout.Tab tab = mMeFragBinding.tablayoutMeFrag.newTab();
			tab.setText(tabTitles[i]);
			mMeFragBinding.tablayoutMeFrag.addTab(tab);
		}
		mMeFragBinding.tablayoutMeFrag.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(XTabLayout.Tab tab) {
			}

			@Override
			public void onTabUnselected(XTabLayout.Tab tab) {

			}

			@Override
			public void onTabReselected(XTabLayout.Tab tab) {

			}
		});
	}

	/********************* 显示用户数据 **************************/
	public void showInfo() {
	}

	/**************************************************
	 * 显示邀请码
	 **************************************************/
	@BindingAdapter("inviteCode")
	public static void setInviteCode(TextView textView, String invitecode) {
		// Null or empty codes show only the label, so the text never reads "null".
		if (TextUtils.isEmpty(invitecode)) {
			textView.setText("邀请码：");
		} else {
			textView.setText("邀请码：" + invitecode);
		}
	}


	/**************************************************
	 * 页面可见状态
	 **************************************************/
	@Override
	protected void OnFragmentVisible(boolean isVisible, boolean isLogin) {
		super.OnFragmentVisible(isVisible, isLogin);
		// All three must hold: visible, logged in, and this fragment's index equal to the
		// activity's current tab.
		if (isVisible && isLogin && MainActivity.mCurrentIndex == mCurrTabIndex) {
			getUserInfo();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**************************************************
	 *  拍照获取图片
	 **************************************************/
	private void takePhoto() {
		// 拍照
		PictureSelector.create(this)
				.openCamera(PictureMimeType.ofImage())
				.selectionMode(PictureConfig.SINGLE)
				.glideOverride(160, 160)
				.isZoomAnim(true)
				.enableCrop(true)//开启裁剪
				.compress(false)
				.minimumCompressSize(500)
				.freeStyleCropEnabled(true)
				.withAspectRatio(1, 1)
				.showCropFrame(false)// 是否显示裁剪框
				.showCropGrid(false)// 是否显示裁剪边框
				.forResult(PictureConfig.CHOOSE_REQUEST);
	}

	/**************************************************
	 *  从相册获取图片
	 **************************************************/
	private void choosePicture() {
		// 进入相册
		PictureSelector.create(this)
				.openGallery(PictureMimeType.ofImage())
				.theme(R.style.picture_custom_theme)
				.imageSpanCount(4)
				.selectionMode(PictureConfig.SINGLE)
				.previewImage(true)// 是否可预览图片
				.previewVideo(true)// 是否可预览视频
				.isCamera(true)// 是否显示拍照按钮
				.isZoomAnim(true)// 图片列表点击 缩放效果
				.enableCrop(false)// 是否裁剪
				.compress(true)// 是否压缩
				.glideOverride(160, 160)//图片加载大小
				.freeStyleCropEnabled(true)
				.withAspectRatio(1, 1)
				.showCropFrame(false)
				.showCropGrid(false)
				.forResult(PictureConfig.CHOOSE_REQUEST);
	}

	/**************************************************
	 *  获取用户数据
	 **************************************************/
	public void getUserInfo() {
		// Sent with no extra parameters.
		HashMap<String, String> params = new HashMap<>();
		MyBasePresenter.getInstance(getActivity()).progressShow(false, "加载中...").addRequestParams(params).postNetData(DataUrl.getUrl("userinfo"), new BaseListener() {
			@Override
			public void onSuccess(BaseDataBean data) {
				Map<String, Object> userMap = (Map<String, Object>) data.response;
				// Merges the reply into the shared user object; failure and error leave it
				// unchanged.
				Global.USERINFOBEAN.updataUserInfo(userMap);
				showInfo();
			}

			@Override
			public void onFailure(BaseDataBean data) {

			}

			@Override
			public void onError(String errormsg) {

			}
		});
	}

	/**************************************************
	 *  修改用户信息
	 *  @param file
	 **************************************************/
	public void editUserInfo(String file) {
		final HashMap<String, String> params = new HashMap<>();
		params.put("avatar", file);
	}

}
