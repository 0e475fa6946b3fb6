/*
 * Concrete detail list binding that builds itself from an inflated root, then pushes one view
 * model into four views. The public constructor collects the layout's views into an eight-slot
 * array. The private one picks out the five views the base class keeps, clears their mapping tags
 * and calls invalidateAll for the first pass. Later setDetail calls mark bit 0x1 and schedule a
 * rebind, and executeBindings hands the current view model to the check box and the three texts.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.search.cabinfilter.CabinFilterViewModel;
import adapters.BindingAdapters;

public final class DetailListBinding extends app.binding.DetailBaseBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        // ids of views without expressions, mapped to their slot in the bindings array
        sViewsWithIds = new SparseIntArray();
        // Slots 5 to 7 are found by id; only slot 6, the recycler view, is passed to the base
        // class.
        sViewsWithIds.put(2131362648, 5);
        sViewsWithIds.put(2131362418, 6);
        sViewsWithIds.put(2131362201, 7);
    }
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the constructor's
     * invalidateAll narrows the mask to 0x2.
     */
    public long mDirtyFlags = -1L;

    public DetailListBinding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private DetailListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (CheckBox) bindings[2]
            , (RecyclerView) bindings[6]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        // Clears the tags that mapBindings used to locate each bound view.
        this.checkBox.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.priceText.setTag(null);
        this.valueText.setTag(null);
        this.labelText.setTag(null);
        setRootTag(root);
        // This must run after the fields are assigned, since it schedules an executeBindings that
        // reads them.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
        // Id 28 is the only variable this layout accepts.
        if (28 == variableId) {
            setDetail((CabinFilterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setDetail(CabinFilterViewModel Detail) {
        this.mDetail = Detail;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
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
            mDirtyFlags = 0;
        }
        CabinFilterViewModel detail = mDetail;
        // This runs for a new view model (0x1) or for the constructor's or a later invalidateAll
        // (0x2); a null view model is passed on unchanged.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.bindViewModel(this.checkBox, detail);
            BindingAdapters.bindViewModel(this.priceText, detail);
            BindingAdapters.bindViewModel(this.valueText, detail);
            BindingAdapters.bindViewModel(this.labelText, detail);
        }
    }
}
