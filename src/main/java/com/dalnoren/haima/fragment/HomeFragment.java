/*
 * Builds the home screen: a banner carousel, a tab strip and a pager whose page 0 is a
 * HomeJingXuanView and whose later pages are one HomePageView per goods category. onViewCreated
 * wires the listeners, shows a loading dialog and calls getBanner; the first banner success calls
 * getHomeGoodsCategory, which adds the category pages, sets the pager adapter and hands category 0
 * to page 0. mCurrTabPosition is the shared state that decides which page's callbacks may change
 * the pull-to-refresh switch and the tab bar colour, and which page a pull-to-refresh reloads. A
 * null mGoodsCategoryList marks categories as not yet loaded.
 */
package com.dalnoren.haima.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.androidkun.xtablayout.XTabLayout;
import com.dalnoren.haima.R;
import com.dalnoren.haima.activity.SearchActivity;
import com.dalnoren.haima.activity.WebActivity;
import com.dalnoren.haima.adapter.ViewPagerAdapter;
import com.dalnoren.haima.bean.BaseDataBean;
import com.dalnoren.haima.data.DataUrl;
import com.dalnoren.haima.retrofit.utils.BaseListener;
import com.dalnoren.haima.retrofit.utils.MyBasePresenter;
import com.dalnoren.haima.utils.GlideUtils;
import com.dalnoren.haima.view.LoadingDialog;
import com.dalnoren.haima.view.NoScrollViewPager;
import com.dalnoren.haima.view.widget.HomeJingXuanView;
import com.dalnoren.haima.view.widget.HomePageView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeFragment extends BaseFragment {

	/**
	 * Held statically, so newInstance returns the same fragment on every call; the empty argument
	 * Bundle is set only when it is first created.
	 */
	private static HomeFragment mInstance = null;
	@BindView(R.id.refreshlayout_home_frag)
	RefreshLayout mRefreshLayout;

	@BindView(R.id.banner_home_frag)
	MZBannerView mzBannerView;

	@BindView(R.id.tablayout_luntan_frag)
	XTabLayout xTabLayout;

	@BindView(R.id.viewpager_luntan_frag)
	NoScrollViewPager mViewPager;

	@BindView(R.id.linear_home_frag_tab)
	LinearLayout mLinearTab;

	/**
	 * Pager pages by position: index 0 is the HomeJingXuanView and index i is the page for
	 * category i, which is also the tag set on that view.
	 */
	private ArrayList<View> mViewList;
	/**
	 * Banner entries read for "main_image" and "url"; entry i is shown as banner page i.
	 */
	private List<Map<String, String>> mBannerList;
	private List<Map<String, Object>> mGoodsCategoryList;
	public OnLoadingCompleted onLoadingCompleted;

	private LoadingDialog mLoadingDialog;
	private Unbinder unbinder;
	private int mCurrTabPosition = 0;

	public static HomeFragment newInstance() {
		if (mInstance == null) {
			mInstance = new HomeFragment();
			Bundle args = new Bundle();
			mInstance.setArguments(args);
		}
		return mInstance;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setCurrTabIndex(0);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_home, container, false);
		unbinder = ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Banner pages auto-advance every 4000 ms.
		mzBannerView.setIndicatorRes(R.drawable.indicator_normal, R.drawable.indicator_selected);
		mzBannerView.setDelayedTime(4000);
		mzBannerView.setIndicatorPadding(0, 0, 0, 0);
		//滚动fragment
		mViewList = new ArrayList<>();
		final HomeJingXuanView jingXuanView = new HomeJingXuanView(getActivity());
		jingXuanView.setOnBannerSlideListener(new HomeJingXuanView.OnBannerSlideListener() {
			@Override
			public void onBannerSlide(boolean isTouching) {
				// While the inner banner is touched, outer pager swipes are blocked and auto-play
				// is paused, so the two gestures do not compete.
				mViewPager.setNoScroll(isTouching);
				if (isTouching) {
					mzBannerView.pause();
				} else {
					mzBannerView.start();
				}
			}

			@Override
			public void onBannerClick() {
				try {
					// The selected banner page picks its entry; an empty url does nothing, and a
					// null list or a position out of range is caught here.
					String url = mBannerList.get(mzBannerView.getCurrPosition()).get("url");
					if (!TextUtils.isEmpty(url)) {
						Intent intent = new Intent(getActivity(), WebActivity.class);
						intent.putExtra("url", url);
						startActivity(intent);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onBannerChanged(boolean isNext) {
				int mCurrPosition = mzBannerView.getViewPager().getCurrentItem();
				int count = mzBannerView.getViewPager().getAdapter().getCount();
				int targetPosition;
				// Wraps around the banner's inner pager: with a count of 5, next from 4 goes to 0
				// and previous from 0 goes to 4.
				if (isNext) {
					if (mCurrPosition == count - 1) {
						targetPosition = 0;
					} else {
						targetPosition = mCurrPosition + 1;
					}
				} else {
					if (mCurrPosition == 0) {
						targetPosition = count - 1;
					} else {
						targetPosition = mCurrPosition - 1;
					}
				}
				mzBannerView.getViewPager().setCurrentItem(targetPosition, true);
			}

			@Override
			public void onBannerStartPlay() {
				mzBannerView.start();
			}

			@Override
			public void onTabBgAlpha(int alpha) {
				// Only page 0 fades the tab bar; other pages keep it opaque, set in
				// onPageSelected.
				if (mCurrTabPosition == 0) {
					mLinearTab.setBackgroundColor(Color.argb(alpha, 53, 81, 255));
				}
			}

			@Override
			public void onRefreshEnable(boolean enableRefresh) {
				if (mCurrTabPosition == 0) {
					mRefreshLayout.setEnableRefresh(enableRefresh);
				}
			}

			@Override
			public void onRefreshFinished() {
				// Ends both the pull-to-refresh and the loading dialog shown in onViewCreated.
				mRefreshLayout.finishRefresh();
				mLoadingDialog.cancel();
			}
		});
		mViewList.add(jingXuanView);

		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// Swipes are enabled again in case a banner touch left them blocked.
				mCurrTabPosition = position;
				mViewPager.setNoScroll(false);
				if (position == 0) {
					mzBannerView.start();
					// Restores page 0's last alpha and refresh flag, which the view keeps in its
					// own fields.
					mLinearTab.setBackgroundColor(Color.argb(jingXuanView.mToolbarAlpha, 53, 81, 255));
					mRefreshLayout.setEnableRefresh(jingXuanView.isCanRefresh);
				} else {
					mzBannerView.pause();
					HomePageView homePageView = (HomePageView) mViewList.get(position);
					mLinearTab.setBackgroundColor(Color.argb(255, 53, 81, 255));
					mRefreshLayout.setEnableRefresh(homePageView.isCanRefresh);
					// Called with false on each selection of a category page, whereas
					// pull-to-refresh passes true.
					homePageView.refreshData(false);
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

		mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(@NonNull RefreshLayout refreshLayout) {
				// Page 0 refreshes through getBanner, whose success reloads page 0 once categories
				// exist; other pages reload themselves.
				if (mCurrTabPosition == 0) {
					getBanner();
				} else {
					HomePageView homePageView = (HomePageView) mViewList.get(mCurrTabPosition);
					homePageView.refreshData(true);
				}
			}
		});

		// Cancelled later by onRefreshFinished or by a request failure.
		mLoadingDialog = LoadingDialog.getInstance(getActivity(), null, true);
		mLoadingDialog.show();
		// A new view has a new, empty pager, so the categories are loaded again and page 0 shows.
		mGoodsCategoryList = null;
		mCurrTabPosition = 0;
		getBanner();

	}

	@OnClick({R.id.tv_home_frag_search})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tv_home_frag_search:
				//搜索
				Intent intent = new Intent(getActivity(), SearchActivity.class);
				startActivity(intent);
				break;
		}
	}

	/**
	 * Posts banner_list with gcid "0". The first success also loads the categories, which builds
	 * the pager. Later successes only refresh page 0, and only when it is selected. Failure and
	 * error close the loading dialog and end the refresh.
	 */
	private void getBanner() {
		HashMap<String, String> params = new HashMap<>();
		// Asks for the banners with gcid "0".
		params.put("gcid", "0");
		MyBasePresenter.getInstance(getActivity()).progressShow(false, "加载中...").addRequestParams(params).postNetData(DataUrl.getUrl("banner_list"), new BaseListener() {
			@Override
			public void onSuccess(BaseDataBean data) {
				// A null response skips the banner update but still goes on to the category load
				// or page 0 refresh below.
				mBannerList = (List<Map<String, String>>) data.response;
				if (mBannerList != null) {
					List<String> list = new ArrayList<>();// 图片资源
					for (int i = 0; i < mBannerList.size(); i++) {
						// Image urls keep the list order, so banner position i still maps to
						// mBannerList entry i in onBannerClick.
						list.add(mBannerList.get(i).get("main_image"));
					}

					mzBannerView.setPages(list, new MZHolderCreator<BannerViewHolder>() {
						@Override
						public BannerViewHolder createViewHolder() {
							return new BannerViewHolder();
						}
					});
					mzBannerView.start();
				}
				// The first success builds the pager; later ones reload page 0 only if it is
				// selected.
				if (mGoodsCategoryList == null) {
					getHomeGoodsCategory();
				} else {
					if (mCurrTabPosition == 0) {
						HomeJingXuanView jingXuanView = (HomeJingXuanView) mViewList.get(0);
						jingXuanView.refreshData();
					}
				}
			}

			@Override
			public void onFailure(BaseDataBean data) {
				mRefreshLayout.finishRefresh();
				mLoadingDialog.cancel();
			}

			@Override
			public void onError(String errormsg) {
				onFailure(null);
			}
		});
	}

	private void getHomeGoodsCategory() {
		HashMap<String, String> params = new HashMap<>();
		params.put("id", "id");
		params.put("type", "index");
		MyBasePresenter.getInstance(getActivity()).progressShow(false, "加载中...").addRequestParams(params).postNetData(DataUrl.getUrl("goods_category_list"), new BaseListener() {
			@Override
			public void onSuccess(BaseDataBean data) {
				mGoodsCategoryList = (List<Map<String, Object>>) data.response;
				try {
					ArrayList<String> mTabTitleList = new ArrayList<>();
					// Category 0 gives only the first tab title and goes to page 0, so the loop
					// starts at 1; with 4 categories there are 4 views and 4 titles.
					mTabTitleList.add((String) mGoodsCategoryList.get(0).get("title"));
					for (int i = 1; i < mGoodsCategoryList.size(); i++) {
						final HomePageView homePageView = new HomePageView(getActivity(), mGoodsCategoryList.get(i));
						// The tag equals this view's pager position and is compared with
						// mCurrTabPosition below.
						homePageView.setTag(i);
						mViewList.add(homePageView);
						mTabTitleList.add((String) mGoodsCategoryList.get(i).get("title"));
						homePageView.setOnAppbarScrollListener(new HomePageView.OnAppbarScrollListener() {
							@Override
							public void onRefreshEnable(boolean enableRefresh) {
								if ((int) homePageView.getTag() == mCurrTabPosition) {
									mRefreshLayout.setEnableRefresh(enableRefresh);
								}
							}

							@Override
							public void onRefreshFinished() {
								// Any page's finished refresh ends the pull-to-refresh, whichever
								// tab is selected.
								mRefreshLayout.finishRefresh();
							}
						});
					}
					// The adapter pairs views and titles by index, and the tab strip takes its
					// titles from it.
					mViewPager.setAdapter(new ViewPagerAdapter(mViewList, mTabTitleList));
					mViewPager.setNoScroll(false);
					xTabLayout.setupWithViewPager(mViewPager);

				} catch (Exception e) {
					e.printStackTrace();
					// Unusable data: back to page 0 alone, and the next banner success asks again.
					mViewList.subList(1, mViewList.size()).clear();
					mGoodsCategoryList = null;
				}
				// Failure closes the dialog here; on success the dialog stays up until a later
				// callback such as onRefreshFinished cancels it.
				if (mGoodsCategoryList == null) {
					onFailure(data);
				} else if (mCurrTabPosition == 0) {
					HomeJingXuanView jingXuanView = (HomeJingXuanView) mViewList.get(0);
					jingXuanView.setGoodsCategoryMap(mGoodsCategoryList.get(0));
					jingXuanView.refreshData();
				}
			}

			@Override
			public void onFailure(BaseDataBean data) {
				mRefreshLayout.finishRefresh();
				mLoadingDialog.cancel();
			}

			@Override
			public void onError(String errormsg) {
				onFailure(null);
			}
		});
	}

	/**
	 * Static, so holders keep no fragment reference; createView stores the ImageView that onBind
	 * then fills for each position.
	 */
	public static class BannerViewHolder implements MZViewHolder<String> {
		private ImageView mImageView;

		@Override
		public View createView(Context context) {
			// 返回页面布局
			View view = LayoutInflater.from(context).inflate(R.layout.a_item_banner, null);
			mImageView = view.findViewById(R.id.image_banner_item);
			return view;
		}

		@Override
		public void onBind(Context context, int position, String url) {
			// 数据绑定
			GlideUtils.into(context, url, mImageView, R.mipmap.pic_default_icon);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Unbinding clears the bound views; calling it again on the same binding throws.
		mLoadingDialog.dismiss();
		unbinder.unbind();
	}

	public interface OnLoadingCompleted {
		void onLoadingCompleted();
	}

	public void setOnLoadingCompleted(OnLoadingCompleted onLoadingCompleted) {
		this.onLoadingCompleted = onLoadingCompleted;
	}
}
