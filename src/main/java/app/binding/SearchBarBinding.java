/*
 * Binds a RegionViewModel to a search bar layout built on SearchFormBinding2. The constructor
 * fills seven slots with mapBindings, passes an edit text, an image and a recycler view up to the
 * base, then invalidates so that the first rebind runs. setSearchState marks bit 0x1 and
 * invalidateAll marks bit 0x2. Whenever either bit is set, executeBindings gives the current model
 * to BindingAdapters.bindViewModel for the clear button.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import adapters.BindingAdapters;
import region.RegionViewModel;

public final class SearchBarBinding extends SearchFormBinding2 {

    public long dirtyFlags = -1L;

    /**
     * Maps five view ids to slots 2 to 6. Slot 0 is the root, and slot 1 is not in this map, so
     * mapBindings fills it another way.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(2131362212, 2);
        viewIdMap.put(2131362054, 3);
        viewIdMap.put(2131362130, 4);
        viewIdMap.put(2131362429, 5);
        viewIdMap.put(2131362403, 6);
    }

    public SearchBarBinding(View view, DataBindingComponent bindingComponent) {
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, viewIdMap));
    }

    private SearchBarBinding(View view, DataBindingComponent bindingComponent, Object[] bindings) {
        // The order of arguments in this call decides which base field each view fills. The casts
        // throw at construction if the layout puts a different view type in a slot.
        super(bindingComponent, view, (EditText) bindings[3], (ImageView) bindings[1], (RecyclerView) bindings[5]);
        // bound views that the base class does not keep
        ImageView searchIcon = (ImageView) bindings[4];
        ConstraintLayout contentLayout = (ConstraintLayout) bindings[2];
        ProgressBar progressBar = (ProgressBar) bindings[6];

        this.clearButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);

        setRootTag(view);
        // Because the constructor invalidates here, the clear button receives an adapter call on
        // the first rebind even when no model has been set yet.
        invalidateAll();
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
        // Only id 28 is accepted. Any other id returns false and leaves the binding unchanged.
        if (28 == variableId) {
            setSearchState((RegionViewModel) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setSearchState(RegionViewModel searchState) {
        this.searchState = searchState;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public final void executeBindings(){
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // The flags are cleared before the adapter runs, so a setSearchState during the pass
            // re-marks bit 0x1 instead of being lost.
            this.dirtyFlags = 0;
        }

        RegionViewModel searchState = this.searchState;

        // A null model, for example after invalidateAll alone, is still passed to the adapter.
        long l = dirtyFlags & 3L;
        if (l != 0) {
            BindingAdapters.bindViewModel(this.clearButton, searchState);
        }
    }
}
