/*
 * Concrete equipment row binding that extends EquipmentBinding and uses the same dirty-mask cycle
 * as the other row bindings. setEquipment, or setVariable with id 2, stores the value in the
 * inherited equipment field and sets bit 0x1; invalidateAll sets 0x2. executeBindings copies and
 * clears the mask under the lock. When either bit is set, it reads the price, value and selected
 * flag from the equipment and writes them into the check box and the two text views.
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

import com.velvelio.cheapflights.data.model.search_result.result.filterdata.Equipment;

public final class EquipmentItemBinding extends app.binding.EquipmentBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        // ids of views without expressions, mapped to their slot in the bindings array
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362765, 4);
    }
    /**
     * 0x1 tracks a new equipment value and 0x2 a full rebind request.
     */
    public long mDirtyFlags;

    public EquipmentItemBinding(Object bindingComponent, View root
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
                // Replacing the mask with 0x2 still refreshes everything, because the update test
                // uses 0x3.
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
        if (2 == variableId) {
            setEquipment((Equipment) variable);
        }
        else {
            // This is false for every id other than 2.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setEquipment(Equipment Equipment) {
        this.equipment = Equipment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        // This requests a pass rather than running one, so repeated calls before the pass runs
        // bind only the last equipment.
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
            // The local copy is what gets tested; bits set after this point wait for the next
            // pass.
            mDirtyFlags = 0;
        }
        java.lang.String equipmentPriceDisplay = null;
        java.lang.String equipmentValueDisplay = null;
        // The field is read once into a local, so all three getters see the same object even if
        // the field is replaced meanwhile.
        Equipment equipment = this.equipment;
        java.lang.Boolean equipmentSelected = null;
        boolean equipmentSelectedUnboxed = false;

        if ((dirtyFlags & 0x3L) != 0) {
                // Null equipment leaves the three locals null, and safeUnbox maps the null
                // selected flag to false.
                if (equipment != null) {
                    // read equipment.priceDisplay
                    equipmentPriceDisplay = equipment.getPriceDisplay();
                    // read equipment.valueDisplay
                    equipmentValueDisplay = equipment.getValueDisplay();
                    // read equipment.selected
                    equipmentSelected = equipment.getSelected();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(equipment.selected)
                equipmentSelectedUnboxed = ViewDataBinding.safeUnbox(equipmentSelected);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The adapter changes the checked state only when it differs from the current one.
            CompoundButtonBindingAdapter.setChecked(this.checkBox, equipmentSelectedUnboxed);
            this.priceText.setText(equipmentPriceDisplay);
            TextViewBindingAdapter.setText(this.valueText, equipmentValueDisplay);
        }
    }
}
