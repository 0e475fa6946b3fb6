/*
 * Tracks pending work for the list sheet through mDirtyFlags. invalidateAll sets 0x2 and requests
 * a rebind, hasPendingBindings reports any nonzero flags, and executeBindings consumes them
 * without touching a view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ListSheetBindingImpl extends ListSheetBinding {

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  /**
   * Starts at 0, since the constructor does not call invalidateAll.
   */
  public long mDirtyFlags;

  static {
    sViewsWithIds.put(2131362746, 1);
    sViewsWithIds.put(2131362747, 2);
    sViewsWithIds.put(2131362466, 3);
  }

  public ListSheetBindingImpl(View _root, TextView footerText, TextView titleText,
      RecyclerView recyclerView, Object _bindingComponent) {
    super(_root, footerText, titleText, recyclerView, _bindingComponent);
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
    // Only id 24 returns true; a value that is neither a String nor null throws ClassCastException
    // here.
    if (24 == variableId) {
      java.lang.String title = (java.lang.String) variable;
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
      // Clears under the lock so hasPendingBindings turns false after a pass.
      mDirtyFlags = 0;
    }
  }
}
