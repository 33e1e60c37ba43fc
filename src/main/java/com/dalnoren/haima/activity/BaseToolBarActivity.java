/*
 * Base for screens with a toolbar. A subclass supplies its layout id, and onCreate inflates that
 * layout, binds views and installs the toolbar with a fixed id as the action bar. toolbarOption
 * applies title, style, subtitle, logo, navigation icon and one custom right view from an
 * OptionOfToolBar. The setToolbarRight* helpers swap that single right view, which mCurrRightView
 * tracks. If a subclass calls toolbarOption before the first onResumeFragments, the default option
 * is skipped.
 */
package com.dalnoren.haima.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dalnoren.haima.R;
import com.dalnoren.haima.data.Global;
import com.dalnoren.haima.view.OptionOfToolBar;

/**
 * <p>
 * 该类是具体的toolbar逻辑
 */
public abstract class BaseToolBarActivity extends BaseActivity {
    // toolbar
    public Toolbar mToolbar;
    //标记当前右边的view
    private View mCurrRightView;
    private OnBackClickListener onBackClickListener;
    public OptionOfToolBar optionOfToolBar;
    /**
     * Set true by toolbarOption; while it is false, onResumeFragments applies a default option.
     */
    boolean hasSetTitle = false;

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // The layout from getLayoutId must contain this id, since mToolbar is used right after
        // without a null check.
        mToolbar= findViewById(R.id.toolbar_base_activity);
        //将Toolbar显示到界面
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs first, then finish(true) closes the screen.
                OnBackClick();
                finish(true);
            }
        });

    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // The default option is applied only on the first resume, and only when toolbarOption has
        // not been called before it.
        if (!hasSetTitle){
            toolbarOption(new OptionOfToolBar());
            hasSetTitle=true;
        }
    }

    /**
     * toolbar 的配置
     *
     * @param option
     */
    public void toolbarOption(OptionOfToolBar option) {
        if (option != null) {
            hasSetTitle = true;
            this.optionOfToolBar = option;
            if (!TextUtils.isEmpty(option.title))
                mToolbar.setTitle(option.title);
            else {
                // An empty or null title clears any title set earlier.
                mToolbar.setTitle("");
            }
            // titleStyle works as a style resource id when above 1, selects ToolbarTitle when 0,
            // and leaves the style unchanged when it is 1 or negative.
            if (option.titleStyle > 1) {
                mToolbar.setTitleTextAppearance(this, option.titleStyle);
            } else if (option.titleStyle == 0) {
                mToolbar.setTitleTextAppearance(this, R.style.ToolbarTitle);
            }

            // Subtitle and logo change only when given, so values set earlier stay otherwise.
            if (!TextUtils.isEmpty(option.subtitle))
                mToolbar.setSubtitle(option.subtitle);
            if (option.logoIds != 0)
                mToolbar.setLogo(option.logoIds);
            // leftIconIds follows the same rule as titleStyle: above 1 is a drawable id, 0 gives
            // the default back icon, and 1 or negative keeps the current icon.
            if (option.leftIconIds > 1) {
                mToolbar.setNavigationIcon(option.leftIconIds);
            }else if (option.leftIconIds==0){
                mToolbar.setNavigationIcon(R.mipmap.pic_black_back_icon);
            }
            // A new right view replaces the tracked one; with no view in the option, the current
            // one is taken off the toolbar.
            if (option.rightView != null) {
                if (mCurrRightView != null) {
                    mToolbar.removeView(mCurrRightView);
                }
                mToolbar.addView(option.rightView);
                mCurrRightView = option.rightView;
            } else if (mCurrRightView != null) {
                mToolbar.removeView(mCurrRightView);
            }
        }
    }

    /**
     * 设置Tap 条的背景色,多种色值对应的值在color.xml
     * 也可设置一张图片（就是drawable文件下面的图片）
     *
     * @param color
     */
    public void setToolbarBg(int color) {
        // Takes a resource id, so either a color or a drawable works.
        mToolbar.setBackgroundResource(color);
    }

    /**
     * 设置toobar的背景,(不透明度，R,G,B色值用户自动调换)
     *
     * @param alpha 透明度
     * @param red   R
     * @param green G
     * @param blue  B
     */
    public void setToolbarBackgroudColor(int alpha, int red, int green, int blue) {
        // Each channel ranges from 0 to 255; for example (255, 0, 0, 0) gives opaque black.
        mToolbar.setBackgroundColor(Color.argb(alpha, red, green, blue));
    }

    /**
     * 添加右边view文字
     *
     * @param textName
     * @return
     */
    public TextView setToolbarRightView(String textName) {
        // Wrap-content view pinned right and centered vertically, with 10 dp padding and 15 dp on
        // the right, converted to pixels by Global.dipTopx.
        Toolbar.LayoutParams lp = new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT, Toolbar.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        TextView mTxtComplete = new TextView(this);
        mTxtComplete.setLayoutParams(lp);
        mTxtComplete.setText(textName);
        // The size is in sp.
        mTxtComplete.setTextSize(14);
        int padding = Global.dipTopx(this, 10);
        mTxtComplete.setPadding(padding, padding, Global.dipTopx(this, 15), padding);
        mTxtComplete.setTextColor(getResources().getColor(R.color.white));
        if (mCurrRightView != null) {
            mToolbar.removeView(mCurrRightView);
        }
        mToolbar.addView(mTxtComplete);
        mCurrRightView = mTxtComplete;
        return mTxtComplete;
    }

    /**
     * 添加右边图片
     *
     * @param imageId
     * @return
     */
    public ImageView setToolbarRightImageView(int imageId) {
        Toolbar.LayoutParams lp = new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT, Toolbar.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        ImageView mImage = new ImageView(this);
        mImage.setLayoutParams(lp);
        mImage.setImageResource(imageId);
        int padding = Global.dipTopx(this, 10);
        mImage.setPadding(padding, padding, Global.dipTopx(this, 15), padding);
        if (mCurrRightView != null) {
            mToolbar.removeView(mCurrRightView);
        }
        mToolbar.addView(mImage);
        mCurrRightView = mImage;
        return mImage;
    }

    public ImageView setToolbarRightImageView(String imageUrl) {
        // Width is one tenth of Global.screenWidth by integer division, e.g. 1080 px gives 108 px;
        // it is 0 if the screen size was never fetched.
        Toolbar.LayoutParams lp = new Toolbar.LayoutParams(Global.screenWidth/10, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.rightMargin= Global.dipTopx(this, 12);
        lp.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        ImageView mImage = new ImageView(this);
        mImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mImage.setLayoutParams(lp);
        int padding = Global.dipTopx(this, 5);
        mImage.setPadding(padding, padding, padding, padding);
        // Glide loads the image asynchronously with the application context, so the view is added
        // before the image appears.
        Glide.with(getApplicationContext()).load(imageUrl).into(mImage);

        if (mCurrRightView != null) {
            mToolbar.removeView(mCurrRightView);
        }
        mToolbar.addView(mImage);
        mCurrRightView = mImage;
        return mImage;
    }

    /**
     * 点击返回键监听
     *
     * @param onBackClickListener
     */
    public void setOnBackClickListener(OnBackClickListener onBackClickListener) {
        this.onBackClickListener = onBackClickListener;
    }

    /**
     * Does nothing when no listener has been set.
     */
    public void OnBackClick() {
        if (onBackClickListener != null) {
            onBackClickListener.onBackClick();
        }
    }

    /**
     * toolbar  返回按钮的回调监听
     */
    public interface OnBackClickListener {
        void onBackClick();
    }

    /**
     * 系统返回按钮 点击事件
     */
    @Override
    public void onBackPressed() {
        // After the default back handling, finish(true) runs as well.
        super.onBackPressed();
        finish(true);
    }

}
