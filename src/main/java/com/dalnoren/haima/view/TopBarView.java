/*
 * Title bar view that inflates its layout into itself and provides a left back area, a centered
 * title and a right area that can hold any view. A left tap finishes the host Activity until
 * setOnClickLeftListener is called; after that, left taps go only to that listener. A right tap
 * goes to the OnClickRightListener if one is set. setBlueTheme switches background, back icon and
 * title color together between two presets.
 */
package com.dalnoren.haima.view;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalnoren.haima.R;
import com.dalnoren.haima.data.Global;

public class TopBarView extends RelativeLayout implements View.OnClickListener{

	RelativeLayout mRelativeLeft;
	RelativeLayout mRelativeRight;
	RelativeLayout mRelativeTopBar;
	View mView = null;

	Context mContext = null;

	ImageView mImageLeft = null;
	TextView mTxtTitle = null;

	OnClickRightListener onclickrightview = null;

	/**
	 * Set to true once a left listener is registered and never reset. If null is registered, left
	 * taps then do nothing instead of finishing the Activity.
	 */
	boolean mOverrideClick = false;
	
	RelativeLayout mRelativeNormal;

	/**
	 * Only the two-argument constructor exists, which is the one the framework uses when inflating
	 * from XML.
	 */
	public TopBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initView();
	}

	void initView() {
		mView = LayoutInflater.from(mContext).inflate(R.layout.view_topbar, this);
		mRelativeTopBar = mView.findViewById(R.id.relative_topbar);
		
		mImageLeft = mView.findViewById(R.id.image_topbar_left);
		mRelativeLeft = mView.findViewById(R.id.relative_topbar_left);
		mRelativeRight = mView.findViewById(R.id.relative_topbar_right);
		mRelativeNormal = mView.findViewById(R.id.relative_topbar_nomal);
		mTxtTitle = mView.findViewById(R.id.tv_topbar_title);

		mRelativeLeft.setOnClickListener(this);
		mRelativeRight.setOnClickListener(this);

	}

	/**
	 * With true the bar gets the primary background, a white back icon and a white title; with
	 * false it gets a white background, a black icon and a text_color_1 title.
	 */
	public void setBlueTheme(boolean isBlue){
		if (isBlue){
			mRelativeTopBar.setBackgroundColor(ContextCompat.getColor(mContext,R.color.colorPrimary_main));

			mImageLeft.setImageResource(R.mipmap.pic_white_back_icon);

			mTxtTitle.setTextColor(ContextCompat.getColor(mContext,R.color.white));

		}else {
			mRelativeTopBar.setBackgroundColor(ContextCompat.getColor(mContext,R.color.white));

			mImageLeft.setImageResource(R.mipmap.pic_black_back_icon);
			mTxtTitle.setTextColor(ContextCompat.getColor(mContext,R.color.text_color_1));
		}
	}

	public void setBackColor(int color){
		mRelativeTopBar.setBackgroundColor(color);
	}

	/**
	 * Clears the left container, hides the default back image and makes the container visible
	 * before adding the caller's view.
	 */
	public void setLeftView(View view) {
		mRelativeLeft.removeAllViews();
		mRelativeLeft.setVisibility(View.VISIBLE);
		mImageLeft.setVisibility(View.GONE);
		mRelativeLeft.addView(view);
		mRelativeLeft.setFocusableInTouchMode(false);
		// The container stays clickable, so taps on the new view still reach onClick through the
		// left area's id.
		mRelativeLeft.setClickable(true);

	}

	public void hideLeftView(){
		// INVISIBLE keeps the area's space in the layout, unlike GONE.
		mRelativeLeft.setVisibility(INVISIBLE);
	}

	/**
	 * 设置标题
	 * 
	 * @param title
	 */
	public void setTitle(String title) {
        mTxtTitle.setText(title);
	}

	public void setTitleColor(int color){
		mTxtTitle.setTextColor(color);
	}

	public void setRightView(View view) {
		mRelativeRight.removeAllViews();
	    mRelativeRight.setVisibility(View.VISIBLE);
	    mRelativeRight.addView(view);
	}
	
	/**
	 * Builds a 14sp text view with 3dp top and bottom padding and 10dp right padding, each
	 * converted with Global.dipTopx. It then installs the view through setRightView(View), which
	 * replaces any earlier right view.
	 */
	public void setRightView(String content){
		TextView rightView = new TextView(mContext);
		rightView.setText(content);
		rightView.setTextSize(14);
		rightView.setTextColor(ContextCompat.getColor(mContext,R.color.text_color_2));
		rightView.setPadding(0, Global.dipTopx(mContext,3),  Global.dipTopx(mContext,10), Global.dipTopx(mContext,3));
		setRightView(rightView);

	}

	public void hideRightView() {//隐藏右按钮
		// INVISIBLE keeps the right area's space, so the bar's layout does not shift.
		mRelativeRight.setVisibility(INVISIBLE);
	}

	@Override
	public void onClick(View v) {
		// The left and right containers share this handler and are told apart by id.
		switch (v.getId()) {
		case R.id.relative_topbar_left:
			// Once a listener has been registered, the default finish no longer runs, even if that
			// listener is null.
			if (mOverrideClick)
				onClickLeftView();
			else
				((Activity)mContext).finish();
			
			break;
		case R.id.relative_topbar_right:
			onClickRightView();
			break;
		default:
			break;
		}

	}
	
	OnClickLeftView onclickleftview;
	
	public interface OnClickLeftView{
	      public void onClickLeftView();
	}
	
	public void setOnClickLeftListener(OnClickLeftView onclickleftview){
		// Registering any listener, including null, switches left taps away from finishing the
		// Activity.
		mOverrideClick = true;
		this.onclickleftview = onclickleftview;
		
	}
	
	private void onClickLeftView(){
		if (onclickleftview != null)
			onclickleftview.onClickLeftView();
			
	}

	public interface OnClickRightListener {
		public void onClickRight();
	}

	public void setOnClickRightListener(OnClickRightListener onClickRightListener) {
		this.onclickrightview = onClickRightListener;
	}

	private void onClickRightView() {
		if (onclickrightview != null)
			onclickrightview.onClickRight();
	}


	public interface OnHomeSearchListener{
		void homeSearch(String keyword);
	}

}
