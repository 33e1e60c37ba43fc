/*
 * Binds the fragment_me layout to a UserInfoBean and a MeFragPresenter. It looks up the layout's
 * views once, shows the user's name, account, fan count, invite code and avatar, and forwards
 * twenty-one view clicks to presenter methods. Setters and ObservableField change callbacks only
 * set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the object lock and updates only the views whose bits are set. Each click listener is a
 * numbered OnClickListener that calls back into _internalCallbackOnClick, which reads the current
 * presenter at click time. Instances come from the static inflate and bind methods, which require
 * the root view to carry the layout tag.
 */
package com.dalnoren.haima.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalnoren.haima.BR;
import com.dalnoren.haima.R;
import com.dalnoren.haima.bean.UserInfoBean;
import com.dalnoren.haima.presenter.MeFragPresenter;

/**
 * Implements OnClickListener.Listener so that every numbered click listener created in the
 * constructor calls back into _internalCallbackOnClick on this same object, passing its number and
 * the clicked view.
 */
public class MeFragBinding extends ViewDataBinding implements OnClickListener.Listener {

    /**
     * Null because the layout has no included layouts, so mapBindings creates no nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 27 to 35 of the bindings array. These views have no setter or
     * listener applied in executeBindings, and they are located by id rather than by a binding
     * tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrollview_me_frag, 27);
        sViewsWithIds.put(R.id.relative_me_frag_avatar, 28);
        sViewsWithIds.put(R.id.relative_me_frag_fans, 29);
        sViewsWithIds.put(R.id.tablayout_me_frag, 30);
        sViewsWithIds.put(R.id.tv_me_frag_today_pre, 31);
        sViewsWithIds.put(R.id.tv_me_frag_today_fans, 32);
        sViewsWithIds.put(R.id.tv_me_frag_month_pre, 33);
        sViewsWithIds.put(R.id.relative_me_frag_middle_name, 34);
        sViewsWithIds.put(R.id.tv_me_frag_name_middle, 35);
    }
    // views
    @NonNull
    public final com.makeramen.roundedimageview.RoundedImageView imageMeFragAvatar;
    @NonNull
    public final android.widget.ImageView imageMeFragHotSale;
    @NonNull
    public final android.widget.ImageView imageMeFragMsg;
    @NonNull
    public final android.widget.ImageView imageMeFragSetting;
    @NonNull
    public final android.widget.LinearLayout linearMeFragEventDay;
    @NonNull
    public final android.widget.LinearLayout linearMeFragWuliaoRecomd;
    @NonNull
    public final android.widget.LinearLayout linearMeFragZhifubaoRedpacket;
    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshMeFrag;
    @NonNull
    public final android.widget.RelativeLayout relativeMeFragAvatar;
    @NonNull
    public final android.widget.RelativeLayout relativeMeFragFans;
    @NonNull
    public final android.widget.RelativeLayout relativeMeFragMiddleName;
    @NonNull
    public final com.dalnoren.haima.view.MyNestedScrollView scrollviewMeFrag;
    @NonNull
    public final com.androidkun.xtablayout.XTabLayout tablayoutMeFrag;
    @NonNull
    public final android.widget.TextView tvMeFragAboutus;
    @NonNull
    public final android.widget.TextView tvMeFragAccount;
    @NonNull
    public final android.widget.TextView tvMeFragCollection;
    @NonNull
    public final android.widget.TextView tvMeFragCopy;
    @NonNull
    public final android.widget.TextView tvMeFragFaceback;
    @NonNull
    public final android.widget.TextView tvMeFragFadan;
    @NonNull
    public final android.widget.TextView tvMeFragFans;
    @NonNull
    public final android.widget.TextView tvMeFragFansNum;
    @NonNull
    public final android.widget.TextView tvMeFragGonggao;
    @NonNull
    public final android.widget.TextView tvMeFragInvite;
    @NonNull
    public final android.widget.TextView tvMeFragInviteCode;
    @NonNull
    public final android.widget.TextView tvMeFragKefu;
    @NonNull
    public final android.widget.TextView tvMeFragMonthPre;
    @NonNull
    public final android.widget.TextView tvMeFragMoreData;
    @NonNull
    public final android.widget.TextView tvMeFragName;
    @NonNull
    public final android.widget.TextView tvMeFragNameMiddle;
    @NonNull
    public final android.widget.TextView tvMeFragOrders;
    @NonNull
    public final android.widget.TextView tvMeFragQuestion;
    @NonNull
    public final android.widget.TextView tvMeFragShouyi;
    @NonNull
    public final android.widget.TextView tvMeFragTixian;
    @NonNull
    public final android.widget.TextView tvMeFragTixianRemind;
    @NonNull
    public final android.widget.TextView tvMeFragTodayFans;
    @NonNull
    public final android.widget.TextView tvMeFragTodayPre;
    // variables
    @Nullable
    private MeFragPresenter mPresenter;
    /**
     * Set through setUser or setVariable and may be null. When it is null, executeBindings reads
     * no fields and every displayed value falls back to its default or to null.
     */
    @Nullable
    private UserInfoBean mUser;
    /**
     * Bit layout: 0x1 to 0x10 are the observed user fields (fans, name, account, invite code,
     * avatar, matching registration slots 0 to 4), 0x20 is the presenter, 0x40 is the user and
     * 0x80 is a full invalidation. It starts at -1 so hasPendingBindings reports true even before
     * the constructor's invalidateAll replaces it with 0x80.
     */
    private long mDirtyFlags = -1L;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback19;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback17;
    @Nullable
    private final android.view.View.OnClickListener mCallback21;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback20;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback18;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    /**
     * The 5 given to the superclass is the number of observable slots, which must match the
     * registration ids 0 to 4 used by updateRegistration in executeBindings and by the switch in
     * onFieldChange.
     */
    public MeFragBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 5);
        // Fills an array of 36 slots: views marked with binding tags land at their tag index (slot
        // 0 is the root), and views listed in sViewsWithIds land at slots 27 to 35.
        final Object[] bindings = mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds);
        this.imageMeFragAvatar = (com.makeramen.roundedimageview.RoundedImageView) bindings[1];
        // Clearing the tag removes the binding marker the layout put on the view. Views found by
        // id, such as relativeMeFragAvatar below, never had one and are not touched.
        this.imageMeFragAvatar.setTag(null);
        this.imageMeFragHotSale = (android.widget.ImageView) bindings[13];
        this.imageMeFragHotSale.setTag(null);
        this.imageMeFragMsg = (android.widget.ImageView) bindings[6];
        this.imageMeFragMsg.setTag(null);
        this.imageMeFragSetting = (android.widget.ImageView) bindings[5];
        this.imageMeFragSetting.setTag(null);
        this.linearMeFragEventDay = (android.widget.LinearLayout) bindings[20];
        this.linearMeFragEventDay.setTag(null);
        this.linearMeFragWuliaoRecomd = (android.widget.LinearLayout) bindings[18];
        this.linearMeFragWuliaoRecomd.setTag(null);
        this.linearMeFragZhifubaoRedpacket = (android.widget.LinearLayout) bindings[19];
        this.linearMeFragZhifubaoRedpacket.setTag(null);
        // Slot 0 is the root view of the layout, a SmartRefreshLayout.
        this.refreshMeFrag = (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[0];
        this.refreshMeFrag.setTag(null);
        // Slots 27 to 35 come from sViewsWithIds and are only exposed as fields; nothing in this
        // class writes to them.
        this.relativeMeFragAvatar = (android.widget.RelativeLayout) bindings[28];
        this.relativeMeFragFans = (android.widget.RelativeLayout) bindings[29];
        this.relativeMeFragMiddleName = (android.widget.RelativeLayout) bindings[34];
        this.scrollviewMeFrag = (com.dalnoren.haima.view.MyNestedScrollView) bindings[27];
        this.tablayoutMeFrag = (com.androidkun.xtablayout.XTabLayout) bindings[30];
        this.tvMeFragAboutus = (android.widget.TextView) bindings[25];
        this.tvMeFragAboutus.setTag(null);
        this.tvMeFragAccount = (android.widget.TextView) bindings[9];
        this.tvMeFragAccount.setTag(null);
        this.tvMeFragCollection = (android.widget.TextView) bindings[21];
        this.tvMeFragCollection.setTag(null);
        this.tvMeFragCopy = (android.widget.TextView) bindings[4];
        this.tvMeFragCopy.setTag(null);
        this.tvMeFragFaceback = (android.widget.TextView) bindings[24];
        this.tvMeFragFaceback.setTag(null);
        this.tvMeFragFadan = (android.widget.TextView) bindings[8];
        this.tvMeFragFadan.setTag(null);
        this.tvMeFragFans = (android.widget.TextView) bindings[16];
        this.tvMeFragFans.setTag(null);
        this.tvMeFragFansNum = (android.widget.TextView) bindings[7];
        this.tvMeFragFansNum.setTag(null);
        this.tvMeFragGonggao = (android.widget.TextView) bindings[23];
        this.tvMeFragGonggao.setTag(null);
        this.tvMeFragInvite = (android.widget.TextView) bindings[17];
        this.tvMeFragInvite.setTag(null);
        this.tvMeFragInviteCode = (android.widget.TextView) bindings[3];
        this.tvMeFragInviteCode.setTag(null);
        this.tvMeFragKefu = (android.widget.TextView) bindings[26];
        this.tvMeFragKefu.setTag(null);
        this.tvMeFragMonthPre = (android.widget.TextView) bindings[33];
        this.tvMeFragMoreData = (android.widget.TextView) bindings[12];
        this.tvMeFragMoreData.setTag(null);
        this.tvMeFragName = (android.widget.TextView) bindings[2];
        this.tvMeFragName.setTag(null);
        this.tvMeFragNameMiddle = (android.widget.TextView) bindings[35];
        this.tvMeFragOrders = (android.widget.TextView) bindings[15];
        this.tvMeFragOrders.setTag(null);
        this.tvMeFragQuestion = (android.widget.TextView) bindings[22];
        this.tvMeFragQuestion.setTag(null);
        this.tvMeFragShouyi = (android.widget.TextView) bindings[14];
        this.tvMeFragShouyi.setTag(null);
        this.tvMeFragTixian = (android.widget.TextView) bindings[11];
        this.tvMeFragTixian.setTag(null);
        this.tvMeFragTixianRemind = (android.widget.TextView) bindings[10];
        this.tvMeFragTixianRemind.setTag(null);
        this.tvMeFragTodayFans = (android.widget.TextView) bindings[32];
        this.tvMeFragTodayPre = (android.widget.TextView) bindings[31];
        // Tags the root with this binding so DataBindingUtil can later find the binding from the
        // view.
        setRootTag(root);
        // listeners
        mCallback15 = new OnClickListener(this, 15);
        // Each listener keeps its number, and a click calls _internalCallbackOnClick with it. The
        // number, the case label there and the view the listener is attached to in executeBindings
        // must stay in step, or a click will reach the wrong presenter method.
        mCallback2 = new OnClickListener(this, 2);
        mCallback16 = new OnClickListener(this, 16);
        mCallback9 = new OnClickListener(this, 9);
        mCallback1 = new OnClickListener(this, 1);
        mCallback13 = new OnClickListener(this, 13);
        mCallback8 = new OnClickListener(this, 8);
        mCallback14 = new OnClickListener(this, 14);
        mCallback7 = new OnClickListener(this, 7);
        mCallback11 = new OnClickListener(this, 11);
        mCallback19 = new OnClickListener(this, 19);
        mCallback6 = new OnClickListener(this, 6);
        mCallback12 = new OnClickListener(this, 12);
        mCallback5 = new OnClickListener(this, 5);
        mCallback17 = new OnClickListener(this, 17);
        mCallback21 = new OnClickListener(this, 21);
        mCallback4 = new OnClickListener(this, 4);
        mCallback20 = new OnClickListener(this, 20);
        mCallback10 = new OnClickListener(this, 10);
        mCallback18 = new OnClickListener(this, 18);
        mCallback3 = new OnClickListener(this, 3);
        // Marks everything dirty with 0x80 so the first executeBindings pass fills every bound
        // view and attaches all the listeners.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs the flag. 0x80 is part of every mask tested in executeBindings, so
     * on its own it forces every view update and the listener wiring, and any other pending bits
     * add nothing.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set, that is, between a change or invalidation and the next
     * executeBindings pass, which zeroes the field.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable to its typed setter by BR id. It returns false for any other id so the
     * caller knows the variable does not belong to this layout. A value of the wrong type fails
     * with ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.presenter == variableId) {
            setPresenter((MeFragPresenter) variable);
        }
        else if (BR.user == variableId) {
            setUser((UserInfoBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the presenter and sets bit 0x20. No mask in executeBindings includes that bit,
     * because click handling reads mPresenter only when a click arrives. A new presenter therefore
     * takes effect on the next click without any view being rewritten.
     */
    public void setPresenter(@Nullable MeFragPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    @Nullable
    public MeFragPresenter getPresenter() {
        return mPresenter;
    }

    /**
     * Stores the user and sets bit 0x40, which is in every user mask (0xc1, 0xc2, 0xc4, 0xc8,
     * 0xd0). The next pass rereads all five fields of the new user and moves each registration
     * slot from the old user's ObservableField to the new one.
     */
    public void setUser(@Nullable UserInfoBean User) {
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }
    @Nullable
    public UserInfoBean getUser() {
        return mUser;
    }

    /**
     * Called when a registered ObservableField reports a change. localFieldId is the slot given to
     * updateRegistration (0 fans, 1 name, 2 account, 3 invite code, 4 avatar). Returning true
     * tells the base class a rebind is needed; an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUserMFansNum((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeUserMName((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeUserMAccount((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeUserMInviteCode((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeUserMAvatar((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all), which ObservableField.set reports, marks bit 0x1. Any
     * other field id is ignored and returns false, so no rebind follows.
     */
    private boolean onChangeUserMFansNum(ObservableField<String> UserMFansNum, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as onChangeUserMFansNum, marking bit 0x2 for the name slot.
     */
    private boolean onChangeUserMName(ObservableField<String> UserMName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, marking bit 0x4 for the account slot.
     */
    private boolean onChangeUserMAccount(ObservableField<String> UserMAccount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, marking bit 0x8 for the invite code slot.
     */
    private boolean onChangeUserMInviteCode(ObservableField<String> UserMInviteCode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, marking bit 0x10 for the avatar slot.
     */
    private boolean onChangeUserMAvatar(ObservableField<String> UserMAvatar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Snapshots the dirty bits and zeroes them inside the lock. A change arriving while views are
     * being written then sets fresh bits and schedules another pass instead of being lost. The
     * first phase reads only the fields whose own bit, the user bit or the full bit is set, and
     * builds display strings. The second phase writes the views under the same masks.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dalnoren.haima.presenter.MeFragPresenter presenter = mPresenter;
        android.databinding.ObservableField<java.lang.String> userMFansNum = null;
        java.lang.String userMFansNumGet = null;
        android.databinding.ObservableField<java.lang.String> userMName = null;
        java.lang.String userMNameGet = null;
        android.databinding.ObservableField<java.lang.String> userMAccount = null;
        android.databinding.ObservableField<java.lang.String> userMInviteCode = null;
        boolean userMAccountEmpty = false;
        java.lang.String userMAccountGet = null;
        // Copied once so every block below sees the same user even if setUser runs during the
        // pass.
        com.dalnoren.haima.bean.UserInfoBean user = mUser;
        boolean userMNameEmpty = false;
        boolean userMFansNumEmpty = false;
        android.databinding.ObservableField<java.lang.String> userMAvatar = null;
        java.lang.String userMInviteCodeGet = null;
        java.lang.String tvMeFragFansNumAndroidStringTvMeFragFansNumUserMFansNumInTvMeFragFansNum0 = null;
        java.lang.String userMAvatarGet = null;
        java.lang.String tvMeFragAccountAndroidStringTvMeFragAccountTvMeFragAccountAndroidStringTvMeFragAccountUserMAccountInTvMeFragAccount0 = null;
        java.lang.String tvMeFragNameAndroidStringTvMeFragNameUserMNameInTvMeFragName0 = null;

        // 0xdf covers the five field bits, the user bit and the full bit, leaving out only the
        // presenter bit 0x20, so a presenter-only change reads nothing here. For example, after
        // setUser the snapshot is 0x40, every inner mask matches, and all five fields are reread.
        if ((dirtyFlags & 0xdfL) != 0) {


            // 0xc1 means a full invalidation, a user change or a fans change. If only the fans
            // field fired (snapshot 0x1), just this block and the fans text write run, and the
            // other four views are left alone.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (user != null) {
                        // read user.mFansNum
                        userMFansNum = user.mFansNum;
                    }
                    // Registers slot 0 with the current field, or with null when there is no user.
                    // This also drops the listener on whatever field the slot held before, so a
                    // replaced user's fans field no longer reaches onFieldChange.
                    updateRegistration(0, userMFansNum);


                    // A null user or a null field leaves the value null, which the null test below
                    // treats as empty. A missing user therefore shows the same defaults as a
                    // missing value; only null counts as empty.
                    if (userMFansNum != null) {
                        // read user.mFansNum.get()
                        userMFansNumGet = userMFansNum.get();
                    }


                    // read user.mFansNum.get() == null
                    userMFansNumEmpty = userMFansNumGet == null;
                if((dirtyFlags & 0xc1L) != 0) {
                    if(userMFansNumEmpty) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
            }
            // Same steps for the name under mask 0xc2, using registration slot 1.
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (user != null) {
                        // read user.mName
                        userMName = user.mName;
                    }
                    updateRegistration(1, userMName);


                    if (userMName != null) {
                        // read user.mName.get()
                        userMNameGet = userMName.get();
                    }


                    // read user.mName.get() == null
                    userMNameEmpty = userMNameGet == null;
                if((dirtyFlags & 0xc2L) != 0) {
                    if(userMNameEmpty) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
            }
            // Same steps for the account under mask 0xc4, using registration slot 2.
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (user != null) {
                        // read user.mAccount
                        userMAccount = user.mAccount;
                    }
                    updateRegistration(2, userMAccount);


                    if (userMAccount != null) {
                        // read user.mAccount.get()
                        userMAccountGet = userMAccount.get();
                    }


                    // read user.mAccount.get() == null
                    userMAccountEmpty = userMAccountGet == null;
                if((dirtyFlags & 0xc4L) != 0) {
                    if(userMAccountEmpty) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
            }
            // The invite code in slot 3 gets no null test; its value, possibly null, is handed on
            // unchanged.
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (user != null) {
                        // read user.mInviteCode
                        userMInviteCode = user.mInviteCode;
                    }
                    updateRegistration(3, userMInviteCode);


                    if (userMInviteCode != null) {
                        // read user.mInviteCode.get()
                        userMInviteCodeGet = userMInviteCode.get();
                    }
            }
            // The avatar URL in slot 4 is likewise passed on exactly as read, possibly null.
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (user != null) {
                        // read user.mAvatar
                        userMAvatar = user.mAvatar;
                    }
                    updateRegistration(4, userMAvatar);


                    if (userMAvatar != null) {
                        // read user.mAvatar.get()
                        userMAvatarGet = userMAvatar.get();
                    }
            }
        }

        // batch finished

        if ((dirtyFlags & 0xc4L) != 0) {

                // balance label, "0.00" when the account is unset
                tvMeFragAccountAndroidStringTvMeFragAccountTvMeFragAccountAndroidStringTvMeFragAccountUserMAccountInTvMeFragAccount0 = java.lang.String.valueOf("\u4f59\u989d  \uffe5"
                    + (userMAccountEmpty ? "0.00" : userMAccountGet))
                ;
        }
        // The name needs no concatenation, so the chosen string goes straight to the view; a null
        // user lands in the default branch through userMNameEmpty.
        if ((dirtyFlags & 0xc2L) != 0) {

                // nickname, with a default label when the name is unset
                tvMeFragNameAndroidStringTvMeFragNameUserMNameInTvMeFragName0 = (userMNameEmpty ? "\u6635\u79f0" : userMNameGet);
        }
        // For example, a fans value of "12" yields the fixed prefix followed by 12, while a null
        // user or null value yields the prefix followed by 0.
        if ((dirtyFlags & 0xc1L) != 0) {

                // fans label, "0" when the count is unset
                tvMeFragFansNumAndroidStringTvMeFragFansNumUserMFansNumInTvMeFragFansNum0 = java.lang.String.valueOf("\u7c89\u4e1d "
                    + (userMFansNumEmpty ? "0" : userMFansNumGet));
        }
        // batch finished
        if ((dirtyFlags & 0xd0L) != 0) {

            // Runs on a full invalidation, a user change or an avatar change (mask 0xd0).
            // GlideUtils.setImageUrl receives the URL as read, including null when the user or
            // avatar is unset.
            com.dalnoren.haima.utils.GlideUtils.setImageUrl(this.imageMeFragAvatar, userMAvatarGet);
        }
        // Listeners are attached only on a full invalidation: the first pass after construction
        // and any later invalidateAll. Because the listener objects are final, they need no
        // rewiring. The view-to-callback pairing decides which presenter method a click reaches;
        // for example, imageMeFragHotSale gets mCallback8, which case 8 routes to
        // onMiddleHotImageClick.
        if ((dirtyFlags & 0x80L) != 0) {

            this.imageMeFragHotSale.setOnClickListener(mCallback8);
            this.imageMeFragMsg.setOnClickListener(mCallback3);
            this.imageMeFragSetting.setOnClickListener(mCallback2);
            this.linearMeFragEventDay.setOnClickListener(mCallback15);
            this.linearMeFragWuliaoRecomd.setOnClickListener(mCallback13);
            this.linearMeFragZhifubaoRedpacket.setOnClickListener(mCallback14);
            this.tvMeFragAboutus.setOnClickListener(mCallback20);
            this.tvMeFragCollection.setOnClickListener(mCallback16);
            this.tvMeFragCopy.setOnClickListener(mCallback1);
            this.tvMeFragFaceback.setOnClickListener(mCallback19);
            this.tvMeFragFadan.setOnClickListener(mCallback4);
            this.tvMeFragFans.setOnClickListener(mCallback11);
            this.tvMeFragGonggao.setOnClickListener(mCallback18);
            this.tvMeFragInvite.setOnClickListener(mCallback12);
            this.tvMeFragKefu.setOnClickListener(mCallback21);
            this.tvMeFragMoreData.setOnClickListener(mCallback7);
            this.tvMeFragOrders.setOnClickListener(mCallback10);
            this.tvMeFragQuestion.setOnClickListener(mCallback17);
            this.tvMeFragShouyi.setOnClickListener(mCallback9);
            this.tvMeFragTixian.setOnClickListener(mCallback6);
            this.tvMeFragTixianRemind.setOnClickListener(mCallback5);
        }
        // Text writes reuse the masks from the first phase, so each TextView is written only when
        // its own field, the user or everything changed, and a presenter-only pass writes nothing.
        if ((dirtyFlags & 0xc4L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvMeFragAccount, tvMeFragAccountAndroidStringTvMeFragAccountTvMeFragAccountAndroidStringTvMeFragAccountUserMAccountInTvMeFragAccount0);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvMeFragFansNum, tvMeFragFansNumAndroidStringTvMeFragFansNumUserMFansNumInTvMeFragFansNum0);
        }
        // The invite code goes through MeFragment.setInviteCode rather than the TextView text
        // setter. It receives null when the user or code is unset.
        if ((dirtyFlags & 0xc8L) != 0) {

            com.dalnoren.haima.fragment.MeFragment.setInviteCode(this.tvMeFragInviteCode, userMInviteCodeGet);
        }
        // The name view is written last, with the string computed above, which is never null
        // because the null case takes the default label.
        if ((dirtyFlags & 0xc2L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvMeFragName, tvMeFragNameAndroidStringTvMeFragNameUserMNameInTvMeFragName0);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId is the number given to the OnClickListener in the constructor, and
        // callbackArg_0 is the clicked view. Each case copies mPresenter into a local before the
        // null test, so a concurrent setPresenter(null) cannot turn the call into a failure after
        // the test passed. With no presenter the click is dropped, and an unknown id matches no
        // case and does nothing.
        switch(sourceId) {
            // Reached from linearMeFragEventDay through mCallback15. Case order does not matter
            // because every case ends in break.
            case 15: {
                // localize variables for thread safety
                // presenter
                com.dalnoren.haima.presenter.MeFragPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.onEventRiClick(callbackArg_0);
                }
                break;
            }
            // Reached from imageMeFragSetting through mCallback2.
            case 2: {
                // localize variables for thread safety
                // presenter
                com.dalnoren.haima.presenter.MeFragPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.onSettingClick(callbackArg_0);
                }
                break;
            }
            // Reached from tvMeFragCollection through mCallback16.
            case 16: {
                // localize variables for thread safety
                // presenter
                com.dalnoren.haima.presenter.MeFragPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.onCollectionClick(callbackArg_0);
                }
                break;
            }
            // Reached from tvMeFragShouyi through mCallback9.
            case 9: {
                // localize variables for thread safety
                // presenter
                com.dalnoren.haima.presenter.MeFragPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.onShouYiClick(callbackArg_0);
                }
                break;
            }
            // Reached from tvMeFragCopy through mCallback1; the clicked view, not the invite code
            // text, is what the presenter receives.
            case 1: {
                // localize variables for thread safety
                // presenter
                com.dalnoren.haima.presenter.MeFragPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.onCopyInviteCodeClick(callbackArg_0);
                }
                break;
            }
            // Reached from linearMeFragWuliaoRecomd through mCallback13.
            case 13: {
                // localize variables for thread safety
                // presenter
                com.dalnoren.haima.presenter.MeFragPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.onWuLiaoRecomdClick(callbackArg_0);
                }
                break;
            }
            // Reached from imageMeFragHotSale through mCallback8.
            case 8: {
                // localize variables for thread safety
                // presenter
                com.dalnoren.haima.presenter.MeFragPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.onMiddleHotImageClick(callbackArg_0);
                }
                break;
            }
            // Reached from linearMeFragZhifubaoRedpacket through mCallback14.
            case 14: {
                // localize variables for thread safety
                // presenter
                com.dalnoren.haima.presenter.MeFragPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.onAlipayRedPackageClick(callbackArg_0);
                }
                break;
            }
            // Reached from tvMeFragMoreData through mCallback7.
            case 7: {
                // localize variables for thread safety
                // presenter
                com.dalnoren.haima.presenter.MeFragPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.onEarnMoreDataClick(callbackArg_0);
                }
                break;
            }
            // Reached from tvMeFragFans through mCallback11, not from tvMeFragFansNum, which has
            // no listener.
            case 11: {
                // localize variables for thread safety
                // presenter
                com.dalnoren.haima.presenter.MeFragPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.onFansClick(callbackArg_0);
                }
                break;
            }
            // Reached from tvMeFragFaceback through mCallback19.
            case 19: {
                // localize variables for thread safety
                // presenter
                com.dalnoren.haima.presenter.MeFragPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.onFeedbackClick(callbackArg_0);
                }
                break;
            }
            // Reached from tvMeFragTixian through mCallback6.
            case 6: {
                // localize variables for thread safety
                // presenter
                com.dalnoren.haima.presenter.MeFragPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.onTiXianClick(callbackArg_0);
                }
                break;
            }
            // Reached from tvMeFragInvite through mCallback12.
            case 12: {
                // localize variables for thread safety
                // presenter
                com.dalnoren.haima.presenter.MeFragPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.onInviteClick(callbackArg_0);
                }
                break;
            }
            // Reached from tvMeFragTixianRemind through mCallback5.
            case 5: {
                // localize variables for thread safety
                // presenter
                com.dalnoren.haima.presenter.MeFragPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.onJieSuanRemindClick(callbackArg_0);
                }
                break;
            }
            // Reached from tvMeFragQuestion through mCallback17.
            case 17: {
                // localize variables for thread safety
                // presenter
                com.dalnoren.haima.presenter.MeFragPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.onCommonQuestionClick(callbackArg_0);
                }
                break;
            }
            // Reached from tvMeFragKefu through mCallback21.
            case 21: {
                // localize variables for thread safety
                // presenter
                com.dalnoren.haima.presenter.MeFragPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.onKeFuClick(callbackArg_0);
                }
                break;
            }
            // Reached from tvMeFragFadan through mCallback4.
            case 4: {
                // localize variables for thread safety
                // presenter
                com.dalnoren.haima.presenter.MeFragPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.onYunFaDanClick(callbackArg_0);
                }
                break;
            }
            // Reached from tvMeFragAboutus through mCallback20.
            case 20: {
                // localize variables for thread safety
                // presenter
                com.dalnoren.haima.presenter.MeFragPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.onAboutUsClick(callbackArg_0);
                }
                break;
            }
            // Reached from tvMeFragOrders through mCallback10.
            case 10: {
                // localize variables for thread safety
                // presenter
                com.dalnoren.haima.presenter.MeFragPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.onOrderClick(callbackArg_0);
                }
                break;
            }
            // Reached from tvMeFragGonggao through mCallback18.
            case 18: {
                // localize variables for thread safety
                // presenter
                com.dalnoren.haima.presenter.MeFragPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.onGongGaoClick(callbackArg_0);
                }
                break;
            }
            // Reached from imageMeFragMsg through mCallback3.
            case 3: {
                // localize variables for thread safety
                // presenter
                com.dalnoren.haima.presenter.MeFragPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.onMsgClick(callbackArg_0);
                }
                break;
            }
        }
    }
    /**
     * Uses the default binding component; root and attachToRoot carry their usual LayoutInflater
     * meaning.
     */
    @NonNull
    public static MeFragBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil.inflate inflates fragment_me under the given parent and returns the binding
     * created for its root.
     */
    @NonNull
    public static MeFragBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<MeFragBinding>inflate(inflater, com.dalnoren.haima.R.layout.fragment_me, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent, delegating to the variant below with the default component.
     */
    @NonNull
    public static MeFragBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflating with a null parent and attachToRoot false returns the layout's own root, which
     * bind then checks for the layout tag.
     */
    @NonNull
    public static MeFragBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.dalnoren.haima.R.layout.fragment_me, null, false), bindingComponent);
    }
    /**
     * Binds an already inflated view using the default binding component.
     */
    @NonNull
    public static MeFragBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Rejects any view whose tag is not the fragment_me root tag, including a view with no tag, by
     * throwing RuntimeException with the tag found. A view from another layout therefore never
     * reaches the constructor's casts of the bindings array.
     */
    @NonNull
    public static MeFragBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_me_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MeFragBinding(bindingComponent, view);
    }
}
