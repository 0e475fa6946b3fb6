/*
 * Builds the search form binding from a root view and passes a SearchFormViewModel to five of its
 * views through BindingAdapters.bindViewModel. The public constructor maps the tree into a 19-slot
 * array, and the private one casts those slots into the base-class fields, then calls
 * invalidateAll. setViewModel and invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings takes and clears those bits under the lock and, when any bit is set, rebinds the
 * container, the swap row, both icons and the origin label.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import adapters.BindingAdapters;
import app.location.search.SearchFormViewModel;

import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class SearchFormBindingImpl extends SearchFormBinding {

    /**
     * Sends the views found by id to slots 6 to 18. Slots 0 to 5 hold the root and the five views
     * that get the model.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * 0x1 marks a new model and 0x2 a full invalidation, and both pass the 0x3 mask.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362584, 6);
        sViewsWithIds.put(2131362403, 7);
        sViewsWithIds.put(2131361996, 8);
        sViewsWithIds.put(2131362053, 9);
        sViewsWithIds.put(2131362052, 10);
        sViewsWithIds.put(2131361998, 11);
        sViewsWithIds.put(2131362170, 12);
        sViewsWithIds.put(2131362695, 13);
        sViewsWithIds.put(2131362767, 14);
        sViewsWithIds.put(2131362425, 15);
        sViewsWithIds.put(2131361999, 16);
        sViewsWithIds.put(2131362585, 17);
        sViewsWithIds.put(2131362428, 18);
    }

    public SearchFormBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
    }

    private SearchFormBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The slot numbers do not follow the parameter order; for example, the origin icon is slot
        // 1 and the origin input is slot 10. A change to the layout means checking each index
        // here.
        super(bindingComponent, root, (LinearLayout) bindings[3], (ConstraintLayout) bindings[11],
              (ConstraintLayout) bindings[16], (LinearLayout) bindings[2],
              (AppCompatAutoCompleteTextView) bindings[10], (AppCompatAutoCompleteTextView) bindings[9],
              (ImageView) bindings[1], (ImageView) bindings[4],
              (LinearProgressIndicator) bindings[7], (RecyclerView) bindings[15],
              (RecyclerView) bindings[18], (TextView) bindings[5], (TextView) bindings[13]);
        // -1 marks all bits dirty until invalidateAll below narrows it to 0x2.
        this.mDirtyFlags = -1L;
        // Tags are cleared on slots 0 to 5, the views that are not listed in sViewsWithIds.
        this.container.setTag(null);
        this.swapRow.setTag(null);
        this.originIcon.setTag(null);
        this.destinationIcon.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.originLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 28 is accepted; other ids return false.
        if (28 == variableId) {
            setViewModel((SearchFormViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(SearchFormViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // ORing keeps a pending 0x2 from invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing together means a flag set during the pass waits for the next
            // pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SearchFormViewModel viewModel = this.viewModel;
        // Example: after setViewModel the flags are 0x1, and 0x1 & 0x3 is non-zero, so all five
        // views get the model. The inputs, lists and destinationLabel are never passed it.
        if ((dirtyFlags & 0x3L) != 0) {

            BindingAdapters.bindViewModel(this.container, viewModel);
            BindingAdapters.bindViewModel(this.swapRow, viewModel);
            BindingAdapters.bindViewModel(this.originIcon, viewModel);
            BindingAdapters.bindViewModel(this.destinationIcon, viewModel);
            BindingAdapters.bindViewModel(this.originLabel, viewModel);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; 0x2 alone still passes the 0x3 mask, so a full pass
            // follows.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
