/*
 * Binds one airport filter entry to a check box and three text views. setAirport stores the
 * airport, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2.
 * executeBindings later takes and clears those bits under the object lock. When either bit is set,
 * it copies the airport's selection, price display, value and value display into the views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

public final class AirportItemBinding2 extends AirportItemBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131362765, 5);
    }

    public long mDirtyFlags;

    public AirportItemBinding2(Object bindingComponent, View root, CheckBox checkBox, TextView name, TextView price,
            TextView selectedValue) {
        super(bindingComponent, root, checkBox, name, price, selectedValue);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed, so any pending 0x1 is dropped; bit 0x2 alone already
                // makes executeBindings rewrite every view.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Only variable id 4 is accepted; any other id leaves the binding untouched and
            // returns false.
            if (4 == variableId) {
                setAirport((com.velvelio.cheapflights.data.model.search_result.result.filterdata.Airport) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setAirport(com.velvelio.cheapflights.data.model.search_result.result.filterdata.Airport Airport) {
        this.mAirport = Airport;
        synchronized(this) {
            // ORed so that a pending 0x2 from invalidateAll survives until the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing in one locked step means a setAirport that lands mid-bind sets
        // fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String airportPriceDisplay = null;
        java.lang.Boolean airportSelected = null;
        com.velvelio.cheapflights.data.model.search_result.result.filterdata.Airport airport = mAirport;
        java.lang.String airportValue = null;
        java.lang.String airportValueDisplay = null;
        boolean airportSelectedBoolean = false;

        // 0x3 matches either bit; for example, after only invalidateAll the flags are 0x2, and 0x2
        // & 0x3 is nonzero, so the airport is still read.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null airport every value stays null. safeUnbox turns the null selection
                // into false, so the box is unchecked and the three texts are set to null.
                if (airport != null) {
                    // read airport.priceDisplay
                    airportPriceDisplay = airport.getPriceDisplay();
                    // read airport.selected
                    airportSelected = airport.getSelected();
                    // read airport.value
                    airportValue = airport.getValue();
                    // read airport.valueDisplay
                    airportValueDisplay = airport.getValueDisplay();
                }


                // read ViewDataBinding.safeUnbox(airport.selected)
                airportSelectedBoolean = androidx.databinding.ViewDataBinding.safeUnbox(airportSelected);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, airportSelectedBoolean);
            this.priceText.setText(airportPriceDisplay);
            this.nameText.setText(airportValue);
            this.valueText.setText(airportValueDisplay);
        }
    }
    /* flag mapping
        flag 0 (0x1L): airport
        flag 1 (0x2L): null
    flag mapping end*/
}
