/*
 * Binds a QualityData entry to a check box, a count text and a display text. setItem stores the
 * item, sets dirty bit 0x1 and requests a rebind, and invalidateAll sets bit 0x2. executeBindings
 * takes and clears the bits under the lock. When either bit is set, it checks the box from the
 * item's value and writes the item's count and display value.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velvelio.cheapflights.data.model.search_result.result.filterdata.QualityData;

public final class QualityItemBinding extends QualityItemBindingBase {
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131362765, 4);
    }

    public long mDirtyFlags;

    public QualityItemBinding(Object bindingComponent, View root, CheckBox checkBox, ConstraintLayout container, TextView countView, TextView displayValueView) {
        super(bindingComponent, root, checkBox, container, countView, displayValueView);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigned, not ORed: bit 0x2 alone makes executeBindings rewrite all three views,
                // so a pending 0x1 need not survive.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Only variable id 19 is accepted; any other id returns false without touching the
            // binding.
            if (19 == variableId) {
                setItem((QualityData) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setItem(QualityData Item) {
        this.mItem = Item;
        synchronized(this) {
            // ORed so that a pending full invalidation is kept until the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The snapshot and the clear happen under one lock, so a setItem during binding leaves
            // fresh bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemDisplayValue = null;
        com.velvelio.cheapflights.data.model.search_result.result.filterdata.QualityData item = mItem;
        java.lang.Boolean itemValue = null;
        boolean itemValueBoolean = false;
        java.lang.String stringValueOfItemCount = null;
        java.lang.Integer itemCount = null;

        if ((dirtyFlags & 0x3L) != 0) {



            // A null item leaves all values null: safeUnbox turns the null value into false, and
            // both texts are cleared.
            if (item != null) {
                // read item.displayValue
                itemDisplayValue = item.getDisplayValue();
                // read item.value
                itemValue = item.getValue();
                // read item.count
                itemCount = item.getCount();
            }


            // read ViewDataBinding.safeUnbox(item.value)
            itemValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(itemValue);
            // read item.count.toString()
            if (itemCount != null) {
                // A null count keeps the string null, which clears the text; a count of 12, for
                // example, shows as "12".
                stringValueOfItemCount = itemCount.toString();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, itemValueBoolean);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countView, stringValueOfItemCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.displayValueView, itemDisplayValue);
        }
    }
    // flag mapping
    //        flag 0 (0x1L): item
    //        flag 1 (0x2L): null
    // flag mapping end
}
