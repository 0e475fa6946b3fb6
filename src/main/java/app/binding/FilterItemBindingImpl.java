/*
 * Shows a FilterItem's sort name in a single title view. setFilterItem marks bit 0x1 and
 * invalidateAll marks bit 0x2, and each then requests a rebind. executeBindings snapshots and
 * clears the bits under the lock and rewrites the title when either bit is set.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velvelio.cheapflights.data.model.search_result.result.filter.FilterItem;

public final class FilterItemBindingImpl extends FilterItemBinding2 {

    public long dirtyFlags = -1L;
    public final TextView titleView;

    public FilterItemBindingImpl(View view, DataBindingComponent bindingComponent) {
        // Two slots and no id map. Slot 0 is the root and slot 1 the title; mapBindings locates
        // both through binding tags.
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, null));
    }

    private FilterItemBindingImpl(View view, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, view, 0);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);

        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The constructor calls this, so the first rebind writes the title even before any
            // FilterItem is supplied.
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
        // Id 8 is also the property id that setFilterItem notifies. Any other id returns false and
        // changes nothing.
        if (8 == variableId) {
            setFilterItem((FilterItem) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setFilterItem(FilterItem filterItem) {
        this.mFilterItem = filterItem;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public final void executeBindings(){
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // The flags are cleared before the title is written. A setter running meanwhile
            // re-marks its bit and schedules another pass rather than being lost.
            this.dirtyFlags = 0;
        }

        FilterItem filterItem = this.mFilterItem;
        java.lang.String filterItemSortName = null;

        // The mask of 3 covers both bits. A null FilterItem writes null, which blanks the title.
        long l = dirtyFlags & 3L;
        if (l != 0) {
            if (filterItem != null) {
                filterItemSortName = filterItem.getSortName();
            }
            TextViewBindingAdapter.setText(this.titleView, filterItemSortName);
        }
    }
}
