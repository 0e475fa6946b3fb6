/*
 * Binds a PriceFilterViewModel to three text views held by PriceRangeBindingBase. The constructor
 * maps eleven views, hands the range bar and six text views to the base class, clears tags and
 * triggers the first bind. setItem stores the model in mPriceRange, sets bit 0x1 and requests a
 * rebind. executeBindings clears the mask under the lock and, if either bit was set, calls
 * BindingAdapters.bindViewModel on maxPriceView, minValueView and maxValueView.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.BindingAdapters;
import app.filter.price.PriceFilterViewModel;

import com.jaygoo.widget.RangeSeekBar;

public final class PriceFilterBindingImpl extends PriceRangeBindingBase {

    /**
     * Seven id-to-slot entries fill slots 4 to 10. Together with tagged slots 0 to 3 they make the
     * 11 slots passed to mapBindings.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362671, 4);
        sViewsWithIds.put(2131362670, 5);
        sViewsWithIds.put(2131362757, 6);
        sViewsWithIds.put(2131362645, 7);
        sViewsWithIds.put(2131362401, 8);
        sViewsWithIds.put(2131362666, 9);
        sViewsWithIds.put(2131362665, 10);
    }

    public PriceFilterBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private PriceFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (RangeSeekBar) bindings[8]
            , (TextView) bindings[7]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[10]
            , (TextView) bindings[9]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Clears tags on the root and on the three text views that executeBindings later binds.
        this.maxPriceView.setTag(null);
        this.minValueView.setTag(null);
        this.maxValueView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 28 routes to setItem, the only setter here. Other ids return false.
        if (28 == variableId) {
            setItem((PriceFilterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable PriceFilterViewModel Item) {
        // The value is stored in mPriceRange, the base class field that executeBindings reads
        // back.
        this.mPriceRange = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PriceFilterViewModel item = mPriceRange;
        // Example: invalidateAll leaves 0x2, and 0x2 & 0x3 is nonzero. The three views therefore
        // rebind even if no model was set, receiving null.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.bindViewModel(
            this.maxPriceView, item);
            BindingAdapters.bindViewModel(
            this.minValueView, item);
            BindingAdapters.bindViewModel(
            this.maxValueView, item);
        }
    }
    /**
     * All bits start set, and the constructor's invalidateAll then narrows the mask to 0x2.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
