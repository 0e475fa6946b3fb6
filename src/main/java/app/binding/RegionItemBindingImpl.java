/*
 * Shows the country name of one RegionModel in the row's text view. setRegion or invalidateAll
 * sets a dirty bit and asks for a rebind. executeBindings clears the bits under the lock and, when
 * any bit was set, reads the name from the model and writes it into the text view. The text
 * therefore reflects the model as it was at the last pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velvelio.cheapflights.data.model.contry.RegionModel;

public final class RegionItemBindingImpl extends RegionItemBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * 0x1 marks a new region from setRegion and 0x2 a full invalidation, and both pass the 0x3
     * mask. It starts at zero, so nothing is pending until one of those methods runs.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(2131362761, 2);
    }

    public RegionItemBindingImpl(Object bindingComponent, View root, ConstraintLayout rootLayout,
            TextView countryName) {
        super(bindingComponent, root, rootLayout, countryName);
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
        // Only variable id 20 is accepted; other ids return false.
        if (20 == variableId) {
            setRegion((RegionModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setRegion(RegionModel region) {
        this.region = region;
        synchronized (this) {
            // ORing keeps a pending 0x2 from invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RegionModel region = this.region;
        java.lang.String regionCountryName = null;

        if ((dirtyFlags & 0x3L) != 0) {

            // With a null region the name stays null and is passed to the text view as it is, so
            // the old name is not kept.
            if (region != null) {
                // read region.countryName
                regionCountryName = region.getCountryName();
            }

        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: setRegion sets 0x1, 0x1 & 0x3 is non-zero, and the model's country name is
            // written.
            TextViewBindingAdapter.setText(this.countryName, regionCountryName);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; 0x2 alone passes the 0x3 mask, so the name is read and
            // written again.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
