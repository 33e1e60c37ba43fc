/*
 * A full-screen popup, dimmed by a translucent background, that shows two action texts and a
 * cancel button and, in mode 0, a card with default avatar images loaded from the server. The
 * constructor inflates the layout, binds views through ButterKnife and findViewById, and sets up
 * the layout for the mode given by its type argument. show() schedules a blurred snapshot of the
 * screen behind the card and centers the popup on the activity's content view. Taps go through
 * onClick, which dismisses the popup and then calls the OnDoClickListener if one is set. The
 * context passed in must be an Activity, because several methods cast it to one.
 */
package com.dalnoren.haima.view.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.CardView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnoren.haima.R;
import com.dalnoren.haima.data.DataUrl;
import com.dalnoren.haima.utils.EasyBlur;
import com.dalnoren.haima.utils.GlideUtils;
import com.gyf.barlibrary.ImmersionBar;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class PicChoosePopup extends PopupWindow implements View.OnClickListener {

    @BindView(R.id.cardview_picture_choose)
    CardView mCardView;
    @BindView(R.id.linear_picture_choose_bottom)
    LinearLayout mLinearBottom;
    @BindView(R.id.linear_picture_choose_avatars)
    LinearLayout mLinearAvatars;

    @BindView(R.id.image_picture_choose_avatar_1)
    CircleImageView mImageAvatar1;
    @BindView(R.id.image_picture_choose_avatar_2)
    CircleImageView mImageAvatar2;
    @BindView(R.id.image_picture_choose_avatar_3)
    CircleImageView mImageAvatar3;
    @BindView(R.id.image_picture_choose_avatar_4)
    CircleImageView mImageAvatar4;
    @BindView(R.id.image_picture_choose_avatar_5)
    CircleImageView mImageAvatar5;
    @BindView(R.id.image_picture_choose_avatar_6)
    CircleImageView mImageAvatar6;


    /**
     * Server-relative paths that are joined to DataUrl.BASE_URL when loaded. Index i backs avatar
     * view i+1, so the five paths cover the first five of the six avatar views.
     */
    String[] mDefaultAvatars = {"/uploads/avatar/avatar01.png",
            "/uploads/avatar/avatar02.png", "/uploads/avatar/avatar03.png", "/uploads/avatar/avatar04.png", "/uploads/avatar/avatar05.png"};

    private Context mContext;
    private View mView;
    private TextView mTxtTakePic;
    private TextView mTxtChoosePic;
    private Button mBtnCancel;
    private LinearLayout mLinearCaoGao;
    private RelativeLayout mRelativeRoot;

    /**
     * Filled in the constructor after ButterKnife.bind, so its entries are the bound views. If it
     * were built before binding, every entry would be null.
     */
    CircleImageView[] mImageAvatars;


    private OnDoClickListener onDoClickListener;

    public PicChoosePopup(Context context, int type) {
        super(context);
        mContext = context;

        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.view_picture_choose, null);
        // Fills the @BindView fields, so it must run before mImageAvatars and mCardView are used
        // below.
        ButterKnife.bind(this, mView);


        mTxtTakePic = mView.findViewById(R.id.tv_picture_choose_take_pic);
        mTxtChoosePic = mView.findViewById(R.id.tv_picture_choose_choose_pic);
        mBtnCancel = mView.findViewById(R.id.btn_picture_choose_cancel);
        mLinearCaoGao = mView.findViewById(R.id.linear_picture_choose_caogao);
        mRelativeRoot = mView.findViewById(R.id.relative_picture_choose_root);

        mImageAvatars = new CircleImageView[]{mImageAvatar1, mImageAvatar2, mImageAvatar3, mImageAvatar4, mImageAvatar5, mImageAvatar6};

        mTxtTakePic.setOnClickListener(this);
        mTxtChoosePic.setOnClickListener(this);
        mBtnCancel.setOnClickListener(this);
        mRelativeRoot.setOnClickListener(this);

        // MATCH_PARENT in both directions with clipping disabled lets the popup cover the whole
        // screen, including the area under the system bars.
        this.setContentView(mView);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setClippingEnabled(false);
        this.setAnimationStyle(R.style.PopupWindowAnim);

        // The translucent black background behind the content gives the popup its dimmed look.
        ColorDrawable cd = new ColorDrawable(0x88000000);
        this.setBackgroundDrawable(cd);

        this.setOutsideTouchable(false);

        // The popup extends under the navigation bar, so the cancel button's bottom margin is that
        // bar's height plus 15dp to keep the button above it. The params are changed in place
        // before the view is first laid out. This cast fails if the context is not an Activity.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mBtnCancel.getLayoutParams();
        int dp2px = AutoSizeUtils.dp2px(context, 15);
        layoutParams.bottomMargin = ImmersionBar.getNavigationBarHeight((Activity) mContext) + dp2px;

        // Any type other than 0, 1 or 2 keeps the visibilities and texts defined in the layout.
        if (type == 0) {
            mCardView.setVisibility(View.VISIBLE);
            mLinearCaoGao.setVisibility(View.GONE);
            mLinearBottom.setVisibility(View.GONE);
            {
                mTxtTakePic.setText("拍照");
                mTxtChoosePic.setText("相册");

                // Runs over indexes 0 to 4, one for each default path. The sixth avatar view gets
                // no image here; clicking it enlarges the card in onClick instead.
                for (int i = 0; i < mImageAvatars.length - 1; i++) {
                    String url = DataUrl.BASE_URL + mDefaultAvatars[i];
                    GlideUtils.into(mContext, url, mImageAvatars[i], R.mipmap.pic_default_icon);
                }
            }
        } else if (type == 1) {
            // Type 1 relabels the two actions, shows mLinearCaoGao and hides the avatar card.
            // Clicks still reach onTakePic and onChoosePic by view id, whatever the labels say.
            mTxtTakePic.setText("保存");
            mTxtChoosePic.setText("不保存");
            mLinearCaoGao.setVisibility(View.VISIBLE);
            mCardView.setVisibility(View.GONE);
        } else if (type == 2) {
            // Type 2 hides both the card and mLinearCaoGao, leaves the bottom row as the layout
            // defines it, and only relabels the actions.
            mCardView.setVisibility(View.GONE);
            mLinearCaoGao.setVisibility(View.GONE);
            {
                mTxtTakePic.setText("视频");
                mTxtChoosePic.setText("照片");
            }
        }

    }

    /**
     * Sets the alpha of the host activity's window. The value is not clamped here, so callers must
     * keep it between 0.0 and 1.0.
     */
    public void setWindowAlpha(float windowAlpha) {
        Window window = ((Activity) mContext).getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.alpha = windowAlpha;// 0.0-1.0
        window.setAttributes(wl);
    }

    @OnClick({R.id.relative_picture_choose_root, R.id.image_picture_choose_avatar_1, R.id.image_picture_choose_avatar_2,
            R.id.image_picture_choose_avatar_3, R.id.image_picture_choose_avatar_4, R.id.image_picture_choose_avatar_5,
            R.id.image_picture_choose_avatar_6, R.id.tv_picture_choose_choose_pic, R.id.tv_picture_choose_take_pic, R.id.btn_picture_choose_cancel})
    @Override
    public void onClick(View v) {
        // Every branch except the sixth avatar dismisses the popup first. Each listener call is
        // skipped when no listener has been set.
        switch (v.getId()) {
            case R.id.relative_picture_choose_root:
                dismiss();
                if (onDoClickListener != null) {
                    onDoClickListener.onCancel();
                }
                break;
            case R.id.image_picture_choose_avatar_1:
                // Avatars 1 to 5 map to mDefaultAvatars[0] to [4], and editUserInfo dismisses the
                // popup.
                editUserInfo(mDefaultAvatars[0]);
                break;
            case R.id.image_picture_choose_avatar_2:
                editUserInfo(mDefaultAvatars[1]);
                break;
            case R.id.image_picture_choose_avatar_3:
                editUserInfo(mDefaultAvatars[2]);
                break;
            case R.id.image_picture_choose_avatar_4:
                editUserInfo(mDefaultAvatars[3]);
                break;
            case R.id.image_picture_choose_avatar_5:
                editUserInfo(mDefaultAvatars[4]);
                break;
            case R.id.image_picture_choose_avatar_6:
            {
                // The sixth avatar enlarges the card to full width minus 40dp on each side, 170dp
                // from the top, centered horizontally. setMargins overwrites the topMargin set
                // just before it with the same value.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.topMargin = AutoSizeUtils.dp2px(mContext, 170);
                layoutParams.setMargins(AutoSizeUtils.dp2px(mContext, 40), AutoSizeUtils.dp2px(mContext, 170), AutoSizeUtils.dp2px(mContext, 40), 0);
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                mCardView.setLayoutParams(layoutParams);
                mLinearBottom.setVisibility(View.VISIBLE);

                // The card's size and position have changed, so the blurred background is
                // generated again. The post inside setCardviewBg lets the new layout be measured
                // first.
                setCardviewBg();
                break;
            }
            case R.id.tv_picture_choose_choose_pic:
                dismiss();
                if (onDoClickListener != null) {
                    onDoClickListener.onChoosePic();
                }
                break;
            case R.id.tv_picture_choose_take_pic:
                dismiss();
                if (onDoClickListener != null) {
                    onDoClickListener.onTakePic();
                }
                break;
            case R.id.btn_picture_choose_cancel:
                dismiss();
                if (onDoClickListener != null) {
                    onDoClickListener.onCancel();
                }
                break;
        }
    }

    public void show() {
        // setCardviewBg only posts its work, so the snapshot is taken later on the UI thread, once
        // the card has a measured size.
        setCardviewBg();
        View rootView = ((Activity) mContext).findViewById(android.R.id.content);
        this.showAtLocation(rootView, Gravity.CENTER, 0, 0);
    }

    private void setCardviewBg() {
        // Posting defers the capture until the card's measured size and its left and top offsets
        // are available.
        mCardView.post(new Runnable() {
            @Override
            public void run() {
                // a hidden or unmeasured card has no area to blur
                if (mCardView.getMeasuredWidth() <= 0 || mCardView.getMeasuredHeight() <= 0) {
                    return;
                }
                // Takes a snapshot of the whole activity window through its drawing cache, which
                // is released once the blur is done.
                View rootView = ((Activity) mContext).getWindow().getDecorView();
                rootView.buildDrawingCache();
                Bitmap bmp = rootView.getDrawingCache();

                Bitmap overlay = Bitmap.createBitmap(mCardView.getMeasuredWidth(), mCardView.getMeasuredHeight(),
                        Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(overlay);
                // Shifting the canvas by the card's left and top makes the card-sized overlay hold
                // only that region of the snapshot. For example, a card at left 40 and top 170
                // copies the snapshot pixels starting at (40, 170).
                canvas.translate(-mCardView.getLeft(), -mCardView.getTop());
                canvas.drawBitmap(bmp, 0, 0, null);

                Bitmap finalBitmap = EasyBlur.with(mContext)
                        .bitmap(overlay) //要模糊的图片
                        .radius(10)//模糊半径
                        .policy(EasyBlur.BlurPolicy.RS_BLUR)//RenderScript模糊策略
                        .blur();

                // The blurred bitmap becomes the background of the avatar row, not of the card
                // itself.
                mLinearAvatars.setBackground(new BitmapDrawable(mContext.getResources(), finalBitmap));
                rootView.destroyDrawingCache();
            }
        });
    }

    public void editUserInfo(String avatar) {
        // Receives one of the mDefaultAvatars paths and dismisses the popup before building the
        // parameter map.
        dismiss();

        HashMap<String, String> params = new HashMap<>();
        params.put("avatar", avatar);
    }

    /**
     * Only one listener is kept: a later call replaces the earlier one, and passing null turns the
     * callbacks off.
     */
    public void setOnDoClickListener(OnDoClickListener onDoClickListener) {
        this.onDoClickListener = onDoClickListener;
    }


    // 提交点击监听
    public interface OnDoClickListener {
        void onTakePic();

        void refreshAvatar();

        void onChoosePic();

        void onCancel();
    }
}
