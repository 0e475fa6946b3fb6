/*
 * Concrete extra list binding built from an inflated root. The views are collected into an
 * eight-slot array, the base class keeps five of them, their mapping tags are cleared and a first
 * rebind is scheduled. setExtra, or setVariable with id 28, stores the FilterViewModel and sets
 * bit 0x1. executeBindings copies and clears the mask under the lock and passes the view model to
 * the check box and each of the three texts.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import searchresult.FilterViewModel;
import adapters.BindingAdapters;

public final class ExtraListBinding extends app.binding.ExtraBaseBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        // ids of views without expressions, mapped to their slot in the bindings array
        sViewsWithIds = new SparseIntArray();
        // These three slots are filled by id lookup; slot 6 becomes recyclerView and the other two
        // are not kept.
        sViewsWithIds.put(2131362642, 5);
        sViewsWithIds.put(2131362417, 6);
        sViewsWithIds.put(2131362201, 7);
    }
    /**
     * All bits stay set until the constructor calls invalidateAll, which replaces the value with
     * 0x2.
     */
    public long mDirtyFlags = -1L;

    public ExtraListBinding(View root, DataBindingComponent bindingComponent) {
        // The null argument means no included layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private ExtraListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order and field order differ: slot 1 is priceText, 2 the check box, 3 valueText and
        // 4 labelText.
        super(bindingComponent, root
            , (CheckBox) bindings[2]
            , (RecyclerView) bindings[6]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        this.checkBox.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.priceText.setTag(null);
        this.valueText.setTag(null);
        this.labelText.setTag(null);
        setRootTag(root);
        // This comes last, so the scheduled pass sees every field already assigned.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (28 == variableId) {
            setExtra((searchresult.FilterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setExtra(FilterViewModel Extra) {
        this.mExtra = Extra;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        searchresult.FilterViewModel extra = mExtra;
        // Example: a fresh instance holds 0x2, and a following setExtra makes it 0x3; either way
        // the four views get the current view model, even when it is null.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.bindViewModel(this.checkBox, extra);
            BindingAdapters.bindViewModel(this.priceText, extra);
            BindingAdapters.bindViewModel(this.valueText, extra);
            BindingAdapters.bindViewModel(this.labelText, extra);
        }
    }
}
