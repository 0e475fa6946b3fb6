/*
 * Concrete binding for a flight summary layout that finds five views and binds none of them. The
 * constructor maps the root ConstraintLayout and four text views, clears the root tag, registers
 * itself on the root and calls invalidateAll, so a rebind is pending from the start;
 * executeBindings only clears the flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class FlightSummaryBinding extends FlightBindingBase {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * The initial -1 marks every bit dirty, but the constructor's call to invalidateAll replaces
     * it with 1.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(2131362749, 1);
        sViewsWithIds.put(2131362730, 2);
        sViewsWithIds.put(2131362672, 3);
        sViewsWithIds.put(2131362649, 4);
    }

    public FlightSummaryBinding(View root, DataBindingComponent bindingComponent) {
        // Five slots: 0 is the root, and 1 to 4 are the text views listed in sViewsWithIds.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 5, (ViewDataBinding.IncludedLayouts)null, sViewsWithIds));
    }

    private FlightSummaryBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, 0);
        // unbound views, cast only to check their types
        TextView fourthText = (TextView)bindings[4];
        TextView thirdText = (TextView)bindings[3];
        TextView secondText = (TextView)bindings[2];
        TextView firstText = (TextView)bindings[1];
        ((ConstraintLayout)bindings[0]).setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for every id, though no variable is stored or bound.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }
}
