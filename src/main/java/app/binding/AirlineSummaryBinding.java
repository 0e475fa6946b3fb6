/*
 * Concrete airline row binding that records changes as bits in a dirty mask and applies only the
 * matching view updates when a rebind runs. Each setter stores its value, sets its bit, notifies
 * listeners and asks for a rebind. executeBindings copies and clears the mask under the lock, then
 * updates the check box and two texts for an airline change and the icon for a subtitle change.
 * invalidateAll sets a bit that both tests include, forcing a full pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velvelio.cheapflights.data.model.search_result.result.filterdata.Airline;

import adapters.BindingAdapters;

public final class AirlineSummaryBinding extends app.binding.AirlineItemBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        // ids of views without expressions, mapped to their slot in the bindings array
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362765, 5);
    }
    /**
     * Bit 0x1 means the airline changed, 0x2 the subtitle changed, and 0x4 that everything is
     * stale; the setters and executeBindings read and write it under this object's lock.
     */
    public long mDirtyFlags;

    public AirlineSummaryBinding(Object bindingComponent, View root
        , CheckBox checkBox
        , ConstraintLayout layout
        , ImageView iconView
        , TextView priceText
        , TextView valueText
        ) {
        super(bindingComponent, root, checkBox, layout, iconView, priceText, valueText);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because 0x4 is inside both masks tested in
                // executeBindings, so every view is refreshed.
                mDirtyFlags = 0x4L;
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
        // Any other id returns false, telling the caller this layout has no such variable.
        if (3 == variableId) {
            setAirline((Airline) variable);
        }
        else if (11 == variableId) {
            setSubtitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setAirline(Airline Airline) {
        this.mAirline = Airline;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        // This only schedules the pass, so several setter calls in a row end up in one
        // executeBindings run with their bits combined.
        super.requestRebind();
    }
    @Override
    public final void setSubtitle(java.lang.String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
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
            // Copying and clearing in one locked block means a setter that runs during binding
            // keeps its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Airline airline = mAirline;
        java.lang.String airlineValueDisplay = null;
        java.lang.String airlinePriceDisplay = null;
        java.lang.Boolean airlineSelected = null;
        boolean airlineSelectedUnboxed = false;
        java.lang.String subtitle = mSubtitle;

        // Example: after setSubtitle alone the mask is 0x2, and 0x2 & 0x5 is 0, so the airline is
        // skipped; after invalidateAll it is 0x4, which passes this test and the 0x6 one.
        if ((dirtyFlags & 0x5L) != 0) {
                // With a null airline the texts stay null, and safeUnbox turns the null Boolean
                // into false, so the box is cleared.
                if (airline != null) {
                    // read airline.valueDisplay
                    airlineValueDisplay = airline.getValueDisplay();
                    // read airline.priceDisplay
                    airlinePriceDisplay = airline.getPriceDisplay();
                    // read airline.selected
                    airlineSelected = airline.getSelected();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(airline.selected)
                airlineSelectedUnboxed = ViewDataBinding.safeUnbox(airlineSelected);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox, airlineSelectedUnboxed);
            this.priceText.setText(airlinePriceDisplay);
            // The adapter compares against the current text and skips unchanged values, while
            // priceText is written directly on every pass.
            TextViewBindingAdapter.setText(this.valueText, airlineValueDisplay);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            BindingAdapters.bindSubtitle(this.iconView, subtitle);
        }
    }
}
