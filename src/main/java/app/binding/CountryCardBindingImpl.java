/*
 * Binds one CountryCardViewModel onto a country card's root layout and its eight slot layouts
 * through BindingAdapters.bindViewModel. setCountry or invalidateAll sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits under the object lock and,
 * if either bit was set, passes the current model to each of the nine views. Views are passed in
 * directly rather than found by mapping a root view, and no observable fields are watched.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import adapters.BindingAdapters;
import profile.CountryCardViewModel;

import com.google.android.material.imageview.ShapeableImageView;

public final class CountryCardBindingImpl extends CountryCardBinding {

    /**
     * Pairs view ids with binding slots 10 to 18 in the form that ViewDataBinding.mapBindings
     * reads.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * Bit 0x1 marks a new model from setCountry and 0x2 a full invalidation, and executeBindings
     * acts when either is set (mask 0x3). The constructor leaves it at zero, so nothing is pending
     * until one of those two methods runs.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362105, 10);
        sViewsWithIds.put(2131361977, 11);
        sViewsWithIds.put(2131362128, 12);
        sViewsWithIds.put(2131362193, 13);
        sViewsWithIds.put(2131362194, 14);
        sViewsWithIds.put(2131362571, 15);
        sViewsWithIds.put(2131362576, 16);
        sViewsWithIds.put(2131362737, 17);
        sViewsWithIds.put(2131362709, 18);
    }

    public CountryCardBindingImpl(Object bindingComponent, View root, ConstraintLayout rootLayout,
            ShapeableImageView flagImage, RelativeLayout slotOne, RelativeLayout slotTwo,
            RelativeLayout slotThree, RelativeLayout slotFour, RelativeLayout slotFive,
            RelativeLayout slotSix, RelativeLayout slotSeven, RelativeLayout slotEight,
            TextView labelOne, TextView labelTwo, TextView labelThree, TextView labelFour) {
        super(bindingComponent, root, rootLayout, flagImage, slotOne, slotTwo, slotThree, slotFour, slotFive,
              slotSix, slotSeven, slotEight, labelOne, labelTwo, labelThree, labelFour);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock that setCountry, invalidateAll and executeBindings use, so
            // a flag raised on another thread is seen here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 28 is accepted; any other id returns false so the caller knows the
        // variable does not belong to this layout.
        if (28 == variableId) {
            setCountry((CountryCardViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setCountry(CountryCardViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // ORing keeps a waiting 0x2 from invalidateAll instead of overwriting it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing in one locked step means a flag raised after the copy lands in
            // the cleared field and triggers another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CountryCardViewModel viewModel = this.viewModel;
        // Example: after setCountry alone the flags are 0x1, and 0x1 & 0x3 is non-zero, so all
        // nine views get the model. With flags at 0 nothing is touched. A null model is passed on
        // as it is.
        if ((dirtyFlags & 0x3L) != 0) {

            BindingAdapters.bindViewModel(this.root, viewModel);
            BindingAdapters.bindViewModel(this.slotOne, viewModel);
            BindingAdapters.bindViewModel(this.slotTwo, viewModel);
            BindingAdapters.bindViewModel(this.slotThree, viewModel);
            BindingAdapters.bindViewModel(this.slotFour, viewModel);
            BindingAdapters.bindViewModel(this.slotFive, viewModel);
            BindingAdapters.bindViewModel(this.slotSix, viewModel);
            BindingAdapters.bindViewModel(this.slotSeven, viewModel);
            BindingAdapters.bindViewModel(this.slotEight, viewModel);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observable fields declared in the base constructor, no field change is ever
        // reported here.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 is dropped, but 0x2 alone still passes the
            // 0x3 mask and the views are rebound.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
