/*
 * Concrete cabin row binding driven by a two-bit dirty mask. setCabin, or setVariable with id 5,
 * stores the cabin and marks bit 0x1; invalidateAll marks 0x2; both schedule a rebind.
 * executeBindings then copies and clears the mask under the lock and, if either bit is set, copies
 * the cabin's selected flag and display strings into the check box and text views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velvelio.cheapflights.data.model.search_result.result.filterdata.Cabin;

public final class CabinSummaryBinding extends app.binding.CabinItemBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        // ids of views without expressions, mapped to their slot in the bindings array
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362765, 4);
    }
    /**
     * 0x1 marks a new cabin and 0x2 a forced full rebind; the methods here change it only inside
     * blocks synchronized on this object.
     */
    public long mDirtyFlags;

    public CabinSummaryBinding(Object bindingComponent, View root
        , CheckBox checkBox
        , ConstraintLayout layout
        , TextView priceText
        , TextView valueText
        ) {
        super(bindingComponent, root, checkBox, layout, priceText, valueText);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // This overwrites any pending 0x1 bit, which does no harm because the 0x3 mask in
                // executeBindings covers both bits.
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
        if (5 == variableId) {
            setCabin((Cabin) variable);
        }
        else {
            // Unknown ids leave the binding untouched and report false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setCabin(Cabin Cabin) {
        this.mCabin = Cabin;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners hear about id 5 before the views change, because the views are only updated in
        // a later executeBindings pass.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change here ever needs a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing in the same block as the copy keeps a concurrent setCabin from losing its
            // bit.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Cabin cabin = mCabin;
        java.lang.Boolean cabinSelected = null;
        java.lang.String cabinValueDisplay = null;
        java.lang.String cabinPriceDisplay = null;
        boolean cabinSelectedUnboxed = false;

        // Example: the mask is 0x1 after setCabin, 0x2 after invalidateAll and 0x3 after both;
        // each gives a nonzero result against 0x3.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null cabin leaves all three values null; safeUnbox then yields false, so the
                // box is unchecked and both texts end up empty.
                if (cabin != null) {
                    // read cabin.selected
                    cabinSelected = cabin.getSelected();
                    // read cabin.valueDisplay
                    cabinValueDisplay = cabin.getValueDisplay();
                    // read cabin.priceDisplay
                    cabinPriceDisplay = cabin.getPriceDisplay();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(cabin.selected)
                cabinSelectedUnboxed = ViewDataBinding.safeUnbox(cabinSelected);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox, cabinSelectedUnboxed);
            this.priceText.setText(cabinPriceDisplay);
            TextViewBindingAdapter.setText(this.valueText, cabinValueDisplay);
        }
    }
}
