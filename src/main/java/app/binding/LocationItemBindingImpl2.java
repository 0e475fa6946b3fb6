/*
 * Copies a LocationItem's ap, city name and display name into the three text views.
 * setLocationItem marks bit 0x1 and invalidateAll sets 0x2, and each then requests a rebind.
 * executeBindings snapshots and clears the flags; when either bit is present it reads the item
 * once and writes all three texts. A null item leaves all three strings null, which empties the
 * views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

public final class LocationItemBindingImpl2 extends LocationItemBinding2 {

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  /**
   * Stays zero until setLocationItem or invalidateAll runs, because the constructor does not
   * invalidate.
   */
  public long mDirtyFlags;

  static {
    sViewsWithIds.put(2131362129, 4);
    sViewsWithIds.put(2131362232, 5);
  }

  public LocationItemBindingImpl2(Object _bindingComponent, View _root, TextView apText,
      TextView cityNameText, TextView displayNameText) {
    super(_bindingComponent, _root, apText, cityNameText, displayNameText);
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
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Id 16 is routed through setLocationItem, so the flag, the notification and the rebind happen
    // just as for a direct call; other ids return false.
    if (16 == variableId) {
      setLocationItem((com.velvelio.cheapflights.data.model.location.LocationItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setLocationItem(@Nullable com.velvelio.cheapflights.data.model.location.LocationItem LocationItem) {
    this.mLocationItem = LocationItem;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies callbacks registered on this binding for property 16 before the rebind is
    // scheduled.
    notifyPropertyChanged(16);
    super.requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.velvelio.cheapflights.data.model.location.LocationItem locationItem = mLocationItem;
    java.lang.String locationItemDisplayname = null;
    java.lang.String locationItemAp = null;
    java.lang.String locationItemCityname = null;

    if ((dirtyFlags & 0x3L) != 0) {

        if (locationItem != null) {
          // read locationItem.displayname
          locationItemDisplayname = locationItem.getDisplayname();
          // read locationItem.ap
          locationItemAp = locationItem.getAp();
          // read locationItem.cityname
          locationItemCityname = locationItem.getCityname();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // The adapter skips a view whose text already equals the new value, so rebinding the same
      // item does not reset the texts.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.apText, locationItemAp);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cityNameText, locationItemCityname);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.displayNameText, locationItemDisplayname);
    }
  }
}
