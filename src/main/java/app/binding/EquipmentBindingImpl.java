/*
 * Concrete binding for the checkable row: the constructor finds eight views, hands five to
 * CheckableListBinding and requests a first bind. setItem, or setVariable with id 28, stores the
 * AirlineFilterViewModel, sets dirty bit 0 and schedules a rebind, while invalidateAll sets bit 1.
 * executeBindings takes the flags and clears them, then passes the current item to
 * BindingAdapters.bindItem for the check box and all three text views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import adapters.BindingAdapters;
import app.filter.airline.AirlineFilterViewModel;

public final class EquipmentBindingImpl extends CheckableListBinding {
    /**
     * Maps three view ids to slots 5, 6 and 7 of the array mapBindings returns; slots 0 to 4 are
     * not listed here.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // bit 0: item changed, bit 1: full rebind requested
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(2131362640, 5);
        sViewsWithIds.put(2131362415, 6);
        sViewsWithIds.put(2131362201, 7);
    }

    public EquipmentBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 8, (ViewDataBinding.IncludedLayouts) null, sViewsWithIds));
    }

    private EquipmentBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (CheckBox) bindings[2], (RecyclerView) bindings[6], (TextView) bindings[1], (TextView) bindings[3], (TextView) bindings[4]);
        this.mDirtyFlags = -1L;
        // unbound views, cast only to check their types
        ConstraintLayout innerLayout = (ConstraintLayout) bindings[7];
        TextView label = (TextView) bindings[5];
        this.checkBox.setTag((Object) null);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        this.nameView.setTag((Object) null);
        this.detailView.setTag((Object) null);
        this.countView.setTag((Object) null);
        this.setRootTag(root);
        // Leaves only bit 1 set, so the first executeBindings binds all four views even if setItem
        // was never called, passing them a null item.
        this.invalidateAll();
    }

    @Override
    public final void setItem(AirlineFilterViewModel item) {
        this.item = item;
        synchronized (this) {
            // ORs instead of assigning, so a pending bit 1 from invalidateAll is kept.
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            // Reading and clearing happen in one locked step, so a setItem that runs during
            // binding sets a fresh bit and schedules another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        AirlineFilterViewModel item = this.item;
        // Mask 3 covers both bits: flags 2 after the constructor or 1 after setItem both bind, and
        // 0 binds nothing.
        if ((dirtyFlags & 3L) != 0L) {
            BindingAdapters.bindItem(this.checkBox, item);
            BindingAdapters.bindItem(this.nameView, item);
            BindingAdapters.bindItem(this.detailView, item);
            BindingAdapters.bindItem(this.countView, item);
        }

    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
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
        if (28 == variableId) {
            this.setItem((AirlineFilterViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
