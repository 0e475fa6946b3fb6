/*
 * Concrete seat list binding built from an inflated root view. The public constructor maps the
 * layout into eight slots. The private one hands five of them to the base class, clears their
 * mapping tags and schedules the first pass with invalidateAll. setSeat, or setVariable with id
 * 28, stores the AirlineFilterViewModel and marks bit 0x1. executeBindings copies and clears the
 * mask under the lock before passing the view model to the check box and all three texts.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.filter.airline.AirlineFilterViewModel;
import adapters.BindingAdapters;

public final class SeatListBinding extends app.binding.SeatBaseBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        // ids of views without expressions, mapped to their slot in the bindings array
        sViewsWithIds = new SparseIntArray();
        // Of these id-mapped slots, only 6 is used, as recyclerView.
        sViewsWithIds.put(2131362641, 5);
        sViewsWithIds.put(2131362416, 6);
        sViewsWithIds.put(2131362201, 7);
    }
    /**
     * Every bit is set until the constructor's invalidateAll replaces the mask with 0x2, so a
     * half-built instance already reports pending bindings.
     */
    public long mDirtyFlags = -1L;

    public SeatListBinding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private SeatListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (CheckBox) bindings[2]
            , (RecyclerView) bindings[6]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        // Drops the tags that mapBindings used to locate each bound view.
        this.checkBox.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.priceText.setTag(null);
        this.valueText.setTag(null);
        this.labelText.setTag(null);
        setRootTag(root);
        // This is called only after all fields are set, because the pass it schedules reads them.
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
            setSeat((AirlineFilterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setSeat(AirlineFilterViewModel Seat) {
        this.mSeat = Seat;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners are notified right away, while the views change only in the scheduled pass.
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
        AirlineFilterViewModel seat = mSeat;
        // 0x3 covers both a new view model and an invalidation; each bindViewModel call receives
        // the same value, null included.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.bindViewModel(this.checkBox, seat);
            BindingAdapters.bindViewModel(this.priceText, seat);
            BindingAdapters.bindViewModel(this.valueText, seat);
            BindingAdapters.bindViewModel(this.labelText, seat);
        }
    }
}
