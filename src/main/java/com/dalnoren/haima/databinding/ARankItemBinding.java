/*
 * Binds the views of the a_rank_item layout to typed fields and keeps one TextView's text in step
 * with a string map. The constructor collects all 13 views in one pass through mapBindings. It
 * uses the slot numbers in sViewsWithIds, plus slot 0 for the root and slot 1 for the nickname
 * TextView, and then marks everything dirty. setItemMap stores the map, raises dirty bit 0x1 and
 * asks for a rebind. executeBindings later takes and clears the dirty flags under the lock and,
 * when either bit is set, copies the map's "nickname" entry into tvRankItemHaikeName. Instances
 * come from the static inflate and bind factories, which check the root view's tag first.
 */
package com.dalnoren.haima.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalnoren.haima.BR;
import com.dalnoren.haima.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Map;

public class ARankItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each number is the slot in the bindings array that the constructor reads for that id;
        // slots 0 and 1 are absent because the root and the nickname TextView are located through
        // their layout tags instead of by id.
        sViewsWithIds.put(R.id.tv_rank_item_rank, 2);
        sViewsWithIds.put(R.id.image_rank_item, 3);
        sViewsWithIds.put(R.id.relative_rank_item_baokuan, 4);
        sViewsWithIds.put(R.id.relative_rank_item_desc, 5);
        sViewsWithIds.put(R.id.tv_goods_two_desc, 6);
        sViewsWithIds.put(R.id.tv_goods_two_from, 7);
        sViewsWithIds.put(R.id.tv_rank_item_quan, 8);
        sViewsWithIds.put(R.id.tv_rank_item_discount, 9);
        sViewsWithIds.put(R.id.tv_rank_item_sales, 10);
        sViewsWithIds.put(R.id.relative_rank_item_haike, 11);
        sViewsWithIds.put(R.id.tv_rank_item_haike_yongjin, 12);
    }
    // views
    @NonNull
    public final CircleImageView imageRankItem;
    @NonNull
    public final RelativeLayout relativeRankItemBaokuan;
    @NonNull
    public final RelativeLayout relativeRankItemDesc;
    @NonNull
    public final RelativeLayout relativeRankItemHaike;
    @NonNull
    public final RelativeLayout relativeRankItemRoot;
    @NonNull
    public final TextView tvGoodsTwoDesc;
    @NonNull
    public final TextView tvGoodsTwoFrom;
    @NonNull
    public final TextView tvRankItemDiscount;
    @NonNull
    public final TextView tvRankItemHaikeName;
    @NonNull
    public final TextView tvRankItemHaikeYongjin;
    @NonNull
    public final TextView tvRankItemQuan;
    @NonNull
    public final TextView tvRankItemRank;
    @NonNull
    public final TextView tvRankItemSales;
    // variables
    @Nullable
    private Map<String, String> mItemMap;

    public ARankItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 13 is the array length, covering slots 0 to 12, where 12 is the largest slot in
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.imageRankItem = (CircleImageView) bindings[3];
        this.relativeRankItemBaokuan = (RelativeLayout) bindings[4];
        this.relativeRankItemDesc = (RelativeLayout) bindings[5];
        this.relativeRankItemHaike = (RelativeLayout) bindings[11];
        this.relativeRankItemRoot = (RelativeLayout) bindings[0];
        // The root and the nickname view were found by their binding tags, so those tags are
        // cleared once the views are captured.
        this.relativeRankItemRoot.setTag(null);
        this.tvGoodsTwoDesc = (TextView) bindings[6];
        this.tvGoodsTwoFrom = (TextView) bindings[7];
        this.tvRankItemDiscount = (TextView) bindings[9];
        this.tvRankItemHaikeName = (TextView) bindings[1];
        this.tvRankItemHaikeName.setTag(null);
        this.tvRankItemHaikeYongjin = (TextView) bindings[12];
        this.tvRankItemQuan = (TextView) bindings[8];
        this.tvRankItemRank = (TextView) bindings[2];
        this.tvRankItemSales = (TextView) bindings[10];
        // Ties this binding to the root view so DataBindingUtil can return it for the same view
        // later.
        setRootTag(root);
        // Sets dirty bit 0x2 so the first executeBindings runs even if no map is ever set, which
        // writes null text into the nickname view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is touched by the setter and by executeBindings, so every access takes this
        // lock.
        synchronized(this) {
                // Bit 0x2 alone is enough because executeBindings tests the mask 0x3, which covers
                // both this bit and the map bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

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
     * Only BR.itemMap is accepted and returns true; any other id changes nothing and returns
     * false, and a value that is not a Map throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.itemMap == variableId) {
            setItemMap((Map<String, String>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is assigned before the flag is raised, so the pass that the flag triggers reads
     * the new map; a null map is allowed and later shows null text.
     */
    public void setItemMap(@Nullable Map<String, String> ItemMap) {
        this.mItemMap = ItemMap;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property listeners that itemMap changed, then schedules executeBindings.
        notifyPropertyChanged(BR.itemMap);
        super.requestRebind();
    }
    @Nullable
    public Map<String, String> getItemMap() {
        return mItemMap;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound here, so a field change never needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a setItemMap that arrives during
            // this pass raises a new flag and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemMapNickname = null;
        java.util.Map<String, String> itemMap = mItemMap;

        // Example: after the first pass clears the flags, setItemMap sets 0x1, and 0x1 & 0x3 is
        // non-zero, so the nickname is read; a map without "nickname" gives null and clears the
        // text.
        if ((dirtyFlags & 0x3L) != 0) {

                if (itemMap != null) {
                    // read itemMap.get("nickname")
                    itemMapNickname = itemMap.get("nickname");
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvRankItemHaikeName, itemMapNickname);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ItemMap
        flag 1 (0x2L): null
        flag 2 (0x3L): null
    flag mapping end*/

    @NonNull
    public static ARankItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ARankItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates the layout into root, attaching it only if attachToRoot is true, and returns
        // its binding.
        return DataBindingUtil.<ARankItemBinding>inflate(inflater, com.dalnoren.haima.R.layout.a_rank_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ARankItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ARankItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the layout is not attached, then goes through bind so the
        // tag check still runs.
        return bind(inflater.inflate(com.dalnoren.haima.R.layout.a_rank_item, null, false), bindingComponent);
    }
    @NonNull
    public static ARankItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ARankItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/a_rank_item_0"; any other view, including one with a
        // null tag, throws instead of having its children cast to the wrong types.
        if (!"layout/a_rank_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ARankItemBinding(bindingComponent, view);
    }
}
