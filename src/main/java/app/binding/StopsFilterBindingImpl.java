/*
 * Binding for the stops filter row. It accepts a RangedStopsByLeg under variable id 25 but writes
 * nothing to its views. invalidateAll marks bit 0x2 and requests a rebind. executeBindings only
 * clears the flags, so each rebind leaves the views unchanged and hasPendingBindings then returns
 * false.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velvelio.cheapflights.data.model.search_result.result.filterdata.RangedStopsByLeg;

public final class StopsFilterBindingImpl extends StopsFilterBinding {

    /**
     * Starts at 0 and is set only by invalidateAll, to 0x2; nothing here sets 0x1.
     */
    public long dirtyFlags;

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(2131361994, 1);
        viewIdMap.put(2131361944, 2);
        viewIdMap.put(2131362742, 3);
        viewIdMap.put(2131362696, 4);
        viewIdMap.put(2131362765, 5);
    }

    public StopsFilterBindingImpl(Object bindingComponent, View view, AppCompatCheckBox checkBox, ConstraintLayout rootLayout, TextView titleView, TextView subtitleView) {
        super(bindingComponent, view, checkBox, rootLayout, titleView, subtitleView);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2;
        }

        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (25 == variableId) {
            // accepted, but nothing in this layout is bound to it
            RangedStopsByLeg filter = (RangedStopsByLeg) variable;
        } else {
            variableSet = false;
        }
            // Returns true for id 25 even though the value is not kept, and false for any other
            // id.
            return variableSet;
    }

    @Override
    public final void executeBindings(){
        synchronized (this) {
            // Resetting the flags is the only work, since nothing is bound. It ends the pending
            // state that invalidateAll set.
            this.dirtyFlags = 0;
        }
    }
}
