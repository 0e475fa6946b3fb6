/*
 * Concrete slider binding built from an inflated root. The layout is mapped into five slots, the
 * min and max texts and the recycler view are handed to the base class, mapping tags are cleared
 * and invalidateAll schedules the first pass. setRange, or setVariable with id 28, stores the
 * PassengerClassViewModel and marks bit 0x1. executeBindings then copies and clears the mask under
 * the lock and passes the view model to both text views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.passenger.PassengerClassViewModel;
import adapters.BindingAdapters;

public final class SliderListBinding extends app.binding.SliderBaseBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        // ids of views without expressions, mapped to their slot in the bindings array
        sViewsWithIds = new SparseIntArray();
        // Slot 4 from this lookup becomes recyclerView; slot 3 is not kept.
        sViewsWithIds.put(2131362650, 3);
        sViewsWithIds.put(2131362419, 4);
    }
    /**
     * Starts fully dirty; the constructor's invalidateAll narrows it to 0x2.
     */
    public long mDirtyFlags = -1L;

    public SliderListBinding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private SliderListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes minText and slot 1 maxText, matching the base constructor's parameter
        // order rather than slot order.
        super(root
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (RecyclerView) bindings[4]
            , bindingComponent
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.minText.setTag(null);
        this.maxText.setTag(null);
        setRootTag(root);
        // Schedules the first executeBindings, which reads minText, maxText and mRange.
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
            setRange((PassengerClassViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setRange(PassengerClassViewModel Range) {
        this.mRange = Range;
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
        PassengerClassViewModel range = mRange;
        // Example: a new instance holds 0x2 and passes this test; setRange adds 0x1, giving 0x3,
        // which also passes.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.bindViewModel(this.minText, range);
            BindingAdapters.bindViewModel(this.maxText, range);
        }
    }
}
