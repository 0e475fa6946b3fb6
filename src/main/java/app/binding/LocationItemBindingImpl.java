/*
 * Copies three strings from a LocationItem into the airport, city and name text views. setItem
 * stores the item, sets bit 0x1 and requests a rebind. executeBindings takes and clears the mask
 * under the lock, reads the getters when either bit is set, then writes the values. The flag image
 * gets no binding here.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velvelio.cheapflights.data.model.location.LocationItem;

public final class LocationItemBindingImpl extends LocationItemBinding {

    /**
     * Two id-to-slot entries, for slots 4 and 5. This class receives its views through the
     * constructor and never reads the table itself.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362180, 4);
        sViewsWithIds.put(2131362232, 5);
    }

    /**
     * Views arrive already resolved, so no bindings array is built and no tags are cleared here.
     */
    public LocationItemBindingImpl(Object bindingComponent, View root, TextView airportText, TextView cityText,
            ImageView flagImage, TextView nameText) {
        super(bindingComponent, root, airportText, cityText, flagImage, nameText);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 16 is the id that setItem passes to notifyPropertyChanged. Any other id returns false.
        if (16 == variableId) {
            setItem((LocationItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable LocationItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String itemDisplayname = null;
        LocationItem item = mItem;
        String itemAp = null;
        String itemCityname = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null item the three locals stay null, so each text view is set to null
                // rather than keeping its old text.
                if (item != null) {
                    // read item.displayname
                    itemDisplayname = item.getDisplayname();
                    // read item.ap
                    itemAp = item.getAp();
                    // read item.cityname
                    itemCityname = item.getCityname();
                }
        }
        // All three getters run before any view changes, and the same mask guards both the reading
        // step and the writing step.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.airportText, itemAp);
            TextViewBindingAdapter.setText(this.cityText, itemCityname);
            TextViewBindingAdapter.setText(this.nameText, itemDisplayname);
        }
    }
    /**
     * Starts at 0, so hasPendingBindings reports false until setItem or invalidateAll sets a bit.
     */
    public long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
