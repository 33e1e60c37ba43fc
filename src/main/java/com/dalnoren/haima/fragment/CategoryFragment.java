/*
 * Shows a two-level goods category browser, with first-level categories in a ListView on the left
 * and the sub-categories of the selected one in a grid on the right. Once the views are bound, it
 * requests the category list from the server, and on success it shows the first category's
 * sub-categories. Picking a left row swaps the grid to that entry's "sublist". Picking a grid cell
 * opens either a web page for "linkurl" items or a goods list for the sub-category id. The search
 * text opens the search screen.
 */
package com.dalnoren.haima.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dalnoren.haima.R;
import com.dalnoren.haima.activity.GoodsListActivity;
import com.dalnoren.haima.activity.SearchActivity;
import com.dalnoren.haima.activity.WebActivity;
import com.dalnoren.haima.adapter.CategoryOneAdapter;
import com.dalnoren.haima.adapter.CategoryTwoAdapter;
import com.dalnoren.haima.bean.BaseDataBean;
import com.dalnoren.haima.data.DataUrl;
import com.dalnoren.haima.retrofit.utils.BaseListener;
import com.dalnoren.haima.retrofit.utils.MyBasePresenter;
import com.dalnoren.haima.view.MyGridView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分类.
 */
public class CategoryFragment extends BaseFragment {
  /**
   * One shared instance lives in this static field, so newInstance returns the same fragment on
   * every call after the first.
   */
  private static CategoryFragment mInstance;
  @BindView(R.id.tv_category_frag_title)
  TextView mTxtCategoryTitle;   //标题
  @BindView(R.id.list_category_left)
  ListView mListView;          //一级分类ListView
  @BindView(R.id.grid_category_right)
  MyGridView mGridView;        //二级分类GridView
  private Unbinder unbinder;
  private CategoryOneAdapter mOneAdapter;
  private CategoryTwoAdapter mTwoAdapter;
  private List<Map<String, Object>> mGoodsCategoryList;

  /**
   * Index into mGoodsCategoryList; the grid's click handler reads the sublist at this index, so it
   * must match what the grid is showing.
   */
  private int mCurrOneCategoryIndex = 0;
  private String mCurrOneCategoryID = "0";

  public CategoryFragment() {
  }

  public static CategoryFragment newInstance() {
    if (mInstance == null) {
      mInstance = new CategoryFragment();
      Bundle args = new Bundle();
      mInstance.setArguments(args);
    }
    return mInstance;
  }


  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Index 1 marks this fragment as the second tab for BaseFragment.
    setCurrTabIndex(1);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_category, container, false);
    // The Unbinder is kept so onDestroyView can release the bound views.
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    mOneAdapter = new CategoryOneAdapter(getActivity());
    mTwoAdapter = new CategoryTwoAdapter(getActivity());
    mListView.setAdapter(mOneAdapter);
    mGridView.setAdapter(mTwoAdapter);
    mOneAdapter.setOnItemSelectedListener(new CategoryOneAdapter.OnItemSelectedListener() {
      @Override
      public void OnItemClick(int position, String classId) {
        // Tapping the row that is already selected does nothing, so the grid is not reloaded.
        if (mCurrOneCategoryIndex != position) {
          mCurrOneCategoryIndex = position;
          mOneAdapter.setSelectItem(position);
          mListView.setItemChecked(position, true);
          // Each category map holds its sub-categories under "sublist" as a list of string maps,
          // and the cast to that type is unchecked.
          List<Map<String, String>> mList = (List<Map<String, String>>) mGoodsCategoryList.get(position).get("sublist");
          mTwoAdapter.setList(mList);
        }
      }
    });

    mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
        // Reads the sublist of the selected first-level category, so position is the tapped cell's
        // index within that list.
        List<Map<String, String>> mList = (List<Map<String, String>>) mGoodsCategoryList.get(mCurrOneCategoryIndex).get("sublist");
        Map<String, String> map = mList.get(position);
        //kind    linkurl:链接
        if (TextUtils.equals(map.get("kind"), "linkurl")) {
          String url = map.get("url");
          if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(getActivity(), WebActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("isGoods", true);
            startActivity(intent);
          }
        } else {
          Intent intent = new Intent(getActivity(), GoodsListActivity.class);
          intent.putExtra("title", map.get("title"));
          intent.putExtra("gcid_2", map.get("id"));
          startActivity(intent);
        }
      }
    });

    getHomeGoodsCategory();
  }



  @OnClick({R.id.tv_category_frag_search, R.id.category_frag_barcode})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tv_category_frag_search: {
        // Tapping the search text opens SearchActivity.
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        startActivity(intent);
        break;
      }
      default:
        break;
    }
  }

  /**
   * 分类
   */
  private void getHomeGoodsCategory() {
    HashMap<String, String> params = new HashMap<>();
    params.put("id", "id");
    params.put("type", "gclass");
    // Posts the params to the goods_category_list URL; the listener runs when the response
    // arrives.
    MyBasePresenter.getInstance(getActivity()).progressShow(false, "加载中...").addRequestParams(params).postNetData(DataUrl.getUrl("goods_category_list"), new BaseListener() {
      @Override
      public void onSuccess(BaseDataBean data) {
        mGoodsCategoryList = (List<Map<String, Object>>) data.response;
        // The list has been replaced, so the selection goes back to the first category and the
        // grid shows that category's sublist.
        mCurrOneCategoryIndex = 0;
        mOneAdapter.setList(mGoodsCategoryList);
        List<Map<String, String>> mList = (List<Map<String, String>>) mGoodsCategoryList.get(0).get("sublist");
        mTwoAdapter.setList(mList);
      }

      // On failure or error the adapters keep whatever they were showing.
      @Override
      public void onFailure(BaseDataBean data) {

      }

      @Override
      public void onError(String errormsg) {

      }
    });
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Releases the bound views, while the fragment itself, held in the static mInstance, outlives
    // its view.
    unbinder.unbind();
  }
}
