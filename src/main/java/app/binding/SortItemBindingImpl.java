/*
 * Shows a SortItem as a checked or unchecked box with its title. setSortItem marks bit 0x1 and
 * invalidateAll marks bit 0x2. executeBindings snapshots and clears the bits under the lock, then
 * sets both views when either bit is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velvelio.cheapflights.data.model.sort.SortItem;

public final class SortItemBindingImpl extends SortItemBinding {

    /**
     * Starts at 0, and the constructor does not invalidate, so nothing is bound until setSortItem
     * or invalidateAll runs.
     */
    public long dirtyFlags;

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(2131362583, 3);
    }

    public SortItemBindingImpl(Object bindingComponent, View view, AppCompatCheckBox checkBox, TextView titleView) {
        super(bindingComponent, view, checkBox, titleView);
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
        // Id 24 is the same id that setSortItem notifies.
        if (24 == variableId) {
            setSortItem((SortItem) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setSortItem(SortItem sortItem) {
        this.mSortItem = sortItem;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public final void executeBindings(){
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // The flags are cleared before the views are written, so a concurrent set re-marks its
            // bit and is not lost.
            this.dirtyFlags = 0;
        }

        SortItem sortItem = this.mSortItem;
        java.lang.String sortItemTitle = null;
        // These defaults apply when no SortItem is bound: the box is left unchecked and the title
        // is blanked.
        boolean sortItemSelected = false;

        long l = dirtyFlags & 3L;
        if (l != 0) {
            if (sortItem != null) {
                sortItemTitle = sortItem.getTitle();
                sortItemSelected = sortItem.isSelected();
            }
            // Example: a selected SortItem passed to setSortItem gives flags of 0x1, and 1 & 3 =
            // 1, so the box is checked and the title shown.
            CompoundButtonBindingAdapter.setChecked(this.checkBox, sortItemSelected);
            TextViewBindingAdapter.setText(this.titleView, sortItemTitle);
        }
    }
}
