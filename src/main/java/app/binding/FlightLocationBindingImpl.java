/*
 * Each setter stores its value, sets its own dirty bit and requests a rebind. executeBindings then
 * redraws only the groups whose bits are set: the three place and date fields, or the leg title.
 * invalidateAll sets the bit both groups test. The caller passes the views in, and
 * FlightLocationBinding keeps them.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velvelio.cheapflights.R;
import com.velvelio.cheapflights.data.model.location.FlightLocation;
import com.velvelio.cheapflights.data.model.location.LocationItem;

/**
 * Binds one leg of a multi-city search (item_multi_flight): its number, the departure and arrival places and the
 * date. The error positions of LocationAdapter say which field is which: dateText holds the departure (1), codeText
 * the arrival (2) and cityText the date (3).
 */
public final class FlightLocationBindingImpl extends FlightLocationBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Each key is a view id and each value is a slot index in a bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.multi_flight_row, 5);
        sViewsWithIds.put(R.id.left_icon, 6);
        sViewsWithIds.put(R.id.multi_flight_fields, 7);
        sViewsWithIds.put(R.id.right_container, 8);
        sViewsWithIds.put(R.id.left_container, 9);
        sViewsWithIds.put(R.id.right_icon, 10);
        sViewsWithIds.put(R.id.center_container, 11);
    }

    /**
     * The constructor marks nothing dirty and requests no rebind, so the fields stay as inflated
     * until a setter or invalidateAll runs.
     */
    public FlightLocationBindingImpl(Object bindingComponent, View root, LinearLayout leftContainer,
            LinearLayout rightContainer, ImageView leftIcon, ImageView rightIcon, LinearLayout centerContainer,
            TextView titleText, AppCompatTextView codeText, AppCompatTextView cityText, AppCompatTextView dateText) {
        super(bindingComponent, root, leftContainer, rightContainer, leftIcon, rightIcon, centerContainer, titleText,
                codeText, cityText, dateText);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit and passes the 0x7 mask below.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // For id 12, a null or non-Integer value throws when it is cast and unboxed; for id 9, a
        // value that is not a FlightLocation throws ClassCastException.
        boolean variableSet = true;
        // Id 9 is the location and id 12 the leg's number. Other ids return false.
        if (9 == variableId) {
            setLocation((FlightLocation) variable);
        }
        else if (12 == variableId) {
            setSelectedIndex((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLocation(@Nullable FlightLocation location) {
        this.mLocation = location;
        // Setter calls made before the next frame OR their bits together and end in a single
        // executeBindings.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setSelectedIndex(int selectedIndex) {
        this.mSelectedIndex = selectedIndex;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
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
            // Flags are read and cleared under the lock, so a setter that runs while the body
            // executes leaves a fresh bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so all three fields come from the same location even if setLocation runs
        // meanwhile.
        FlightLocation location = mLocation;
        String departure = null;
        String arrival = null;
        String date = null;

        // 0x5 is the location bit plus the full-refresh bit, so setting only the index (bit 0x2)
        // skips this block.
        if ((dirtyFlags & 0x5L) != 0) {
                // A null location empties the three fields, so their hints show.
                if (location != null) {
                    departure = place(location.getDeparture());
                    arrival = place(location.getArrival());
                    date = location.getDepartureDate();
                }
            TextViewBindingAdapter.setText(this.dateText, departure);
            TextViewBindingAdapter.setText(this.codeText, arrival);
            TextViewBindingAdapter.setText(this.cityText, date);
        }
        // 0x6 is the index bit plus the full-refresh bit; e.g. setSelectedIndex(2) alone redraws
        // just the title, formatted from the flight_number string with 2.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.titleText,
                    getRoot().getContext().getString(R.string.flight_number, mSelectedIndex));
        }
    }

    private static String place(@Nullable LocationItem item) {
        // A null item gives null, which empties that field.
        return item == null ? null : item.getSearchFormPrimary();
    }

    public long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): location
        flag 1 (0x2L): selectedIndex
        flag 2 (0x4L): null
    flag mapping end*/
}
