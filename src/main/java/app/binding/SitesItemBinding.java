/*
 * Binds a SitesItem to a check box and two text views. setItem stores the item and sets dirty bit
 * 0x1, invalidateAll sets bit 0x2, and each requests a rebind. executeBindings clears the bits
 * under the lock. When either bit is set, it checks and enables the box from the item's selected
 * and disabled values and writes the item's price and value display.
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

import com.velvelio.cheapflights.data.model.search_result.result.filterdata.SitesItem;

public final class SitesItemBinding extends SitesItemBindingBase {
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131361962, 4);
        viewIdMap.put(2131362765, 5);
    }
    /**
     * Starts at 0, so no pass is pending until invalidateAll or setItem sets a bit.
     */
    public long dirtyFlags;

    public SitesItemBinding(Object _bindingComponent, View _root, CheckBox checkBox, ConstraintLayout container, TextView countView, TextView displayValueView) {
        super(_bindingComponent, _root, checkBox, container, countView, displayValueView);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigned, not ORed, because bit 0x2 alone makes executeBindings rewrite every view.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0L) return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 23 is accepted; any other id returns false.
        if (23 == variableId) {
            setItem((SitesItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(SitesItem Item) {
        this.mItem = Item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            // The snapshot and the clear happen under one lock, so bits set by a setItem during
            // binding survive to the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        Boolean disabled = null, value = null;
        boolean valueBool = false, nonDisabledBool = false;
        String valueDisplay = null, priceDisplay = null;
        SitesItem item = mItem;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null item leaves every value null: the box ends up unchecked and enabled, and both
            // texts are cleared.
            if (item != null) {
                disabled = item.getDisabled();
                value = item.getSelected();
                valueDisplay = item.getValueDisplay();
                priceDisplay = item.getPriceDisplay();
            }
            valueBool = ViewDataBinding.safeUnbox(value);
            // nonDisabledBool holds the unboxed disabled flag, with null read as false; the box is
            // enabled when it is false.
            nonDisabledBool = ViewDataBinding.safeUnbox(disabled);

        }
        if ((dirtyFlags & 0x3L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox, valueBool);
            this.checkBox.setEnabled(!nonDisabledBool);
            // countView receives the price display text.
            this.countView.setText(priceDisplay);
            TextViewBindingAdapter.setText(this.displayValueView, valueDisplay);
        }
    }
    // flag mapping
    //         flag 0 (0x1L): item
    //         flag 1 (0x2L): null
    // flag mapping end
}
