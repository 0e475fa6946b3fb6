/*
 * Concrete filter-range binding that binds no data: executeBindings only clears the dirty flags,
 * and setVariable accepts a LegLength under id 15 and a Layover under id 13 without keeping
 * either. The constructor neither maps views nor calls invalidateAll, so mDirtyFlags starts at 0
 * and hasPendingBindings is false until invalidateAll sets it to 4.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.velvelio.cheapflights.data.model.search_result.result.filterdata.Layover;
import com.velvelio.cheapflights.data.model.search_result.result.filterdata.LegLength;
import com.jaygoo.widget.RangeSeekBar;

public final class FilterRangeBindingImpl extends FilterRangeBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(2131362729, 1);
        sViewsWithIds.put(2131362743, 2);
        sViewsWithIds.put(2131362491, 3);
        sViewsWithIds.put(2131362745, 4);
        sViewsWithIds.put(2131362744, 5);
        sViewsWithIds.put(2131362721, 6);
        sViewsWithIds.put(2131362490, 7);
        sViewsWithIds.put(2131362723, 8);
        sViewsWithIds.put(2131362722, 9);
    }

    public FilterRangeBindingImpl(Object bindingComponent, View root, RangeSeekBar priceRange, RangeSeekBar durationRange, TextView minValueView, TextView maxValueView, TextView minDurationView, TextView maxDurationView, TextView rangeTitleView) {
        super(bindingComponent, root, priceRange, durationRange, minValueView, maxValueView, minDurationView, maxDurationView, rangeTitleView);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The only place a flag is set; executeBindings clears it without touching a view.
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // both variables are accepted but not bound to any view
        if (15 == variableId) {
            // The cast still throws ClassCastException when the value is not a LegLength; null
            // passes.
            LegLength legLength = (LegLength) variable;
        } else if (13 == variableId) {
            Layover layover = (Layover) variable;
        } else {
            // Other ids return false so the caller learns the variable was not taken.
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
