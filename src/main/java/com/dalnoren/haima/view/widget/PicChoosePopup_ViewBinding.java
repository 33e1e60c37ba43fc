/*
 * Binds a PicChoosePopup to the views under a caller-supplied source; unlike the other bindings
 * here, it has no one-argument constructor. Three containers are only stored in fields. Six avatar
 * images are stored and also made clickable. Four more views (the root, choose picture, take
 * picture and cancel) get a click listener but no field on the target. All ten clickable views
 * call the same onClick through debouncing listeners. unbind nulls the nine target fields, removes
 * the ten listeners and can run once.
 */
package com.dalnoren.haima.view.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoren.haima.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PicChoosePopup_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind; the null marks the binding as cleared.
     */
    private PicChoosePopup target;

    /**
     * One field per clickable view. This includes the four with no target field, for which this is
     * the only reference unbind can reach.
     */
    private View avatar1View;
    private View avatar2View;
    private View avatar3View;
    private View avatar4View;
    private View avatar5View;
    private View avatar6View;
    /**
     * No target field backs these four views, so their click listeners are all that binds them.
     */
    private View rootView;
    private View choosePicView;
    private View takePicView;
    private View cancelView;

    /**
     * The popup is not itself the view tree, so source must be the inflated content that holds
     * these ids, or each lookup throws.
     */
    @UiThread
    public PicChoosePopup_ViewBinding(final PicChoosePopup target, View source) {
        this.target = target;

        View view;
        // These containers are bound without listeners, so taps on them are not routed to onClick.
        target.mCardView = Utils.findRequiredViewAsType(source, R.id.cardview_picture_choose, "field 'mCardView'", CardView.class);
        target.mLinearBottom = Utils.findRequiredViewAsType(source, R.id.linear_picture_choose_bottom, "field 'mLinearBottom'", LinearLayout.class);
        target.mLinearAvatars = Utils.findRequiredViewAsType(source, R.id.linear_picture_choose_avatars, "field 'mLinearAvatars'", LinearLayout.class);
        // The description names both the field and the method, so a missing id reports both in its
        // error.
        view = Utils.findRequiredView(source, R.id.image_picture_choose_avatar_1, "field 'mImageAvatar1' and method 'onClick'");
        target.mImageAvatar1 = Utils.castView(view, R.id.image_picture_choose_avatar_1, "field 'mImageAvatar1'", CircleImageView.class);
        avatar1View = view;
        // Every avatar passes the clicked view itself, so onClick has to branch on its id to know
        // which avatar was picked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.image_picture_choose_avatar_2, "field 'mImageAvatar2' and method 'onClick'");
        target.mImageAvatar2 = Utils.castView(view, R.id.image_picture_choose_avatar_2, "field 'mImageAvatar2'", CircleImageView.class);
        avatar2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.image_picture_choose_avatar_3, "field 'mImageAvatar3' and method 'onClick'");
        target.mImageAvatar3 = Utils.castView(view, R.id.image_picture_choose_avatar_3, "field 'mImageAvatar3'", CircleImageView.class);
        avatar3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.image_picture_choose_avatar_4, "field 'mImageAvatar4' and method 'onClick'");
        target.mImageAvatar4 = Utils.castView(view, R.id.image_picture_choose_avatar_4, "field 'mImageAvatar4'", CircleImageView.class);
        avatar4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.image_picture_choose_avatar_5, "field 'mImageAvatar5' and method 'onClick'");
        target.mImageAvatar5 = Utils.castView(view, R.id.image_picture_choose_avatar_5, "field 'mImageAvatar5'", CircleImageView.class);
        avatar5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.image_picture_choose_avatar_6, "field 'mImageAvatar6' and method 'onClick'");
        target.mImageAvatar6 = Utils.castView(view, R.id.image_picture_choose_avatar_6, "field 'mImageAvatar6'", CircleImageView.class);
        avatar6View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // A description of only "method 'onClick'" means no field is set. The view is held here
        // purely for the listener.
        view = Utils.findRequiredView(source, R.id.relative_picture_choose_root, "method 'onClick'");
        rootView = view;
        // The root also forwards its clicks to onClick. A tap on the root area therefore reaches
        // the same handler as the buttons.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // Choose-picture and take-picture go to the same onClick as cancel. Only the view id
        // separates them there.
        view = Utils.findRequiredView(source, R.id.tv_picture_choose_choose_pic, "method 'onClick'");
        choosePicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_picture_choose_take_pic, "method 'onClick'");
        takePicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The cancel button is the last view bound. A missing id in the layout throws before this
        // listener is set.
        view = Utils.findRequiredView(source, R.id.btn_picture_choose_cancel, "method 'onClick'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PicChoosePopup target = this.target;
        // A second unbind fails here before touching any field already nulled below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All nine target fields are cleared, including the three containers that never had
        // listeners.
        target.mCardView = null;
        target.mLinearBottom = null;
        target.mLinearAvatars = null;
        target.mImageAvatar1 = null;
        target.mImageAvatar2 = null;
        target.mImageAvatar3 = null;
        target.mImageAvatar4 = null;
        target.mImageAvatar5 = null;
        target.mImageAvatar6 = null;

        // Ten listeners are removed in the same order they were set. Each removal drops an
        // anonymous class that captured target.
        avatar1View.setOnClickListener(null);
        avatar1View = null;
        avatar2View.setOnClickListener(null);
        avatar2View = null;
        avatar3View.setOnClickListener(null);
        avatar3View = null;
        avatar4View.setOnClickListener(null);
        avatar4View = null;
        avatar5View.setOnClickListener(null);
        avatar5View = null;
        avatar6View.setOnClickListener(null);
        avatar6View = null;
        // The root view and the three buttons below have no target field. Clearing their listeners
        // is their only cleanup.
        rootView.setOnClickListener(null);
        rootView = null;
        choosePicView.setOnClickListener(null);
        choosePicView = null;
        takePicView.setOnClickListener(null);
        takePicView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
