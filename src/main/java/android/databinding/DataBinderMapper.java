/*
 * Maps layout resource ids to binding classes for the two bound layouts, and maps back from tags.
 * getDataBinder checks the root view's tag before it builds an ARankItemBinding or a
 * MeFragBinding, so a view inflated from another layout fails at once. getLayoutId turns such a
 * tag into its layout id. convertBrIdToString turns a numeric binding-variable id into its name
 * through BR_KEYS.
 */
package android.databinding;

import com.dalnoren.haima.R;
import com.dalnoren.haima.databinding.ARankItemBinding;
import com.dalnoren.haima.databinding.MeFragBinding;

public class DataBinderMapper {
    static final int TARGET_MIN_SDK = 21;
    /**
     * The index is the binding-variable id: 0 is "_all" and 3 is "user".
     */
    private static final String[] BR_KEYS = {"_all", "itemMap", "presenter", "user"};

    public DataBinderMapper() {
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, android.view.View view, int layoutId) {
        switch (layoutId) {
            case R.layout.a_rank_item: {
                Object tag = view.getTag();
                // equals is called on the literal, so a null tag fails the test and reaches the
                // throw instead of causing a NullPointerException.
                if ("layout/a_rank_item_0".equals(tag)) {
                    return new ARankItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for a_rank_item is invalid. Received: " + tag);
            }
            case R.layout.fragment_me: {
                Object tag = view.getTag();
                if ("layout/fragment_me_0".equals(tag)) {
                    return new MeFragBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_me is invalid. Received: " + tag);
            }
        }
        // Any other layout id yields null rather than an exception.
        return null;
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, android.view.View[] views, int layoutId) {
        // Always null: no layout here binds to several root views.
        return null;
    }

    public int getLayoutId(String tag) {
        // A null tag gives 0, the same as an unknown tag, and returns before the string switch,
        // which would throw on null.
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case "layout/a_rank_item_0":
                return R.layout.a_rank_item;
            case "layout/fragment_me_0":
                return R.layout.fragment_me;
        }
        return 0;
    }

    public String convertBrIdToString(int id) {
        // Out-of-range ids, negatives included, give null; for example 2 gives "presenter" and 4
        // gives null.
        return id >= 0 && id < BR_KEYS.length ? BR_KEYS[id] : null;
    }
}
