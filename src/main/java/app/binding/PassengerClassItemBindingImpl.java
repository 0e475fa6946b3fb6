/*
 * Shows a PassengerClass as a checkbox state and a title. setPassengerClass sets bit 0x1 and
 * invalidateAll sets 0x2, and both request a rebind. executeBindings takes the bits under the lock
 * and, if mask 0x3 matches, reads isSelected and getTitle from the model. With a null model the
 * box is unchecked and the title is null.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;

public final class PassengerClassItemBindingImpl extends PassengerClassItemBinding {

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  public long mDirtyFlags;

  static {
    sViewsWithIds.put(2131362583, 3);
  }

  public PassengerClassItemBindingImpl(Object _bindingComponent, View _root,
      AppCompatCheckBox checkBox, TextView titleText) {
    super(_bindingComponent, _root, checkBox, titleText);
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
    // Id 6 goes through setPassengerClass; a value of another type throws ClassCastException.
    if (6 == variableId) {
      setPassengerClass((com.velvelio.cheapflights.data.model.option.PassengerClass) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setPassengerClass(@Nullable com.velvelio.cheapflights.data.model.option.PassengerClass PassengerClass) {
    this.mPassengerClass = PassengerClass;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Reading and clearing together under the lock keeps a setter that runs during binding from
      // having its bit wiped.
      mDirtyFlags = 0;
    }
    java.lang.String passengerClassTitle = null;
    com.velvelio.cheapflights.data.model.option.PassengerClass passengerClass = mPassengerClass;
    // Defaults to false so that a null model leaves the box unchecked.
    boolean passengerClassSelected = false;

    if ((dirtyFlags & 0x3L) != 0) {

        if (passengerClass != null) {
          // read passengerClass.selected
          passengerClassSelected = passengerClass.isSelected();
          // read passengerClass.title
          passengerClassTitle = passengerClass.getTitle();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // The adapter calls setChecked only when the state differs, so a rebind with the same value
      // does not fire the checkbox's change listener.
      androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, passengerClassSelected);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, passengerClassTitle);
    }
  }
}
