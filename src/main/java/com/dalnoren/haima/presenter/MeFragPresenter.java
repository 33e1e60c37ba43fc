/*
 * Maps clicks on the profile screen's entries to web pages. Each active handler passes a fixed key
 * to intentToWeb, which looks up an H5 URL through Global and opens WebActivity with it. Handlers
 * with empty bodies do nothing when clicked.
 */
package com.dalnoren.haima.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.dalnoren.haima.activity.WebActivity;
import com.dalnoren.haima.data.Global;

public class MeFragPresenter {

	/**
	 * The clicked View is used only to get a Context for starting the activity.
	 */
	public void onMsgClick(View v) {
		intentToWeb(v.getContext(), "message");
	}

	public void onSettingClick(View v) {
		intentToWeb(v.getContext(), "setting");
	}

	public void onCopyInviteCodeClick(View v) {

	}

	public void onYunFaDanClick(View v) {

	}

	public void onTiXianClick(View v) {
		intentToWeb(v.getContext(), "tixian");
	}

	public void onEarnMoreDataClick(View v) {
		intentToWeb(v.getContext(), "earn");
	}

	public void onMiddleHotImageClick(View v) {

	}

	public void onJieSuanRemindClick(View v) {

	}

	public void onShouYiClick(View v) {
		intentToWeb(v.getContext(), "earnlog");
	}

	public void onOrderClick(View v) {
		intentToWeb(v.getContext(), "orders");

	}

	public void onFansClick(View v) {
		intentToWeb(v.getContext(), "fans");
	}

	public void onInviteClick(View v) {
		intentToWeb(v.getContext(), "recom");
	}

	public void onWuLiaoRecomdClick(View v) {

	}

	public void onAlipayRedPackageClick(View v) {
		// 阿里宝   和  红包
	}

	public void onEventRiClick(View v) {

	}

	public void onCollectionClick(View v) {
		intentToWeb(v.getContext(), "favorite");
	}

	public void onCommonQuestionClick(View v) {
		intentToWeb(v.getContext(), "question");

	}

	public void onGongGaoClick(View v) {
		intentToWeb(v.getContext(), "gonggao");

	}

	public void onFeedbackClick(View v) {
		intentToWeb(v.getContext(), "feedback");
	}

	public void onAboutUsClick(View v) {
		intentToWeb(v.getContext(), "aboutus");
	}

	public void onKeFuClick(View v) {
		intentToWeb(v.getContext(), "kefu");
	}

	/**
	 * Nothing opens when the key is empty, Global.H5Map has not been loaded, or the key maps to no
	 * URL, so a click before the map is filled is silently ignored.
	 */
	private void intentToWeb(Context context, String key) {
		if (!TextUtils.isEmpty(key) && Global.H5Map != null) {
			String url = Global.getH5Url(key);
			if (!TextUtils.isEmpty(url)) {
				Intent intent = new Intent(context, WebActivity.class);
				// The page address travels to WebActivity as the "url" extra.
				intent.putExtra("url", url);
				context.startActivity(intent);
			}

		}
	}
}
