/*
 * Keeps pending-work flags for the time range filter. invalidateAll sets 0x2 and requests a
 * rebind, hasPendingBindings reports any set bit, and executeBindings clears them without touching
 * the seek bars or texts.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.velvelio.cheapflights.data.model.filter.time.TimeSegListArray;
import com.jaygoo.widget.RangeSeekBar;

public final class TimeRangeFilterBindingImpl extends TimeRangeFilterBinding {

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  /**
   * Zero after construction, since the constructor does not call invalidateAll.
   */
  public long mDirtyFlags;

  static {
    sViewsWithIds.put(2131362748, 1);
    sViewsWithIds.put(2131362746, 2);
    sViewsWithIds.put(2131362747, 3);
    sViewsWithIds.put(2131362489, 4);
    sViewsWithIds.put(2131362727, 5);
    sViewsWithIds.put(2131362728, 6);
    sViewsWithIds.put(2131362488, 7);
    sViewsWithIds.put(2131362716, 8);
    sViewsWithIds.put(2131362715, 9);
    sViewsWithIds.put(2131362702, 10);
    sViewsWithIds.put(2131362701, 11);
  }

  public TimeRangeFilterBindingImpl(Object _bindingComponent, View _root, RangeSeekBar arrivalSeekBar,
      RangeSeekBar departureSeekBar, TextView firstValueText, TextView secondValueText,
      TextView thirdValueText, TextView fourthValueText, TextView firstLabelText,
      TextView secondLabelText, TextView summaryText) {
    // Arguments are forwarded in the base constructor's order, so swapping two arguments of the
    // same type would bind the wrong view with no error.
    super(_bindingComponent, _root, arrivalSeekBar, departureSeekBar, firstValueText, secondValueText,
        thirdValueText, fourthValueText, firstLabelText, secondLabelText, summaryText);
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
    // No observable fields are registered, so there is no field change to handle.
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only id 22 returns true; a value that is neither null nor a TimeSegListArray throws
    // ClassCastException.
    if (22 == variableId) {
      TimeSegListArray timeSegListArray = (TimeSegListArray) variable;
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Reset under the lock so a later hasPendingBindings call returns false.
      mDirtyFlags = 0;
    }
  }
}
