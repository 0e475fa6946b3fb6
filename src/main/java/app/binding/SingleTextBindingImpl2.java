/*
 * Keeps only the pending-work bookkeeping for the one-label layout. invalidateAll sets 0x1 and
 * asks for a rebind, hasPendingBindings reports any set bit, and executeBindings clears the bits
 * without writing to the label.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

public final class SingleTextBindingImpl2 extends SingleTextBinding2 {

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  /**
   * Starts at 0 because the constructor does not invalidate.
   */
  public long mDirtyFlags;

  static {
    sViewsWithIds.put(2131362724, 1);
  }

  public SingleTextBindingImpl2(Object _bindingComponent, View _root, TextView label) {
    super(_bindingComponent, _root, label);
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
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
      return variableSet;
  }


  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Clearing under the lock keeps it consistent with invalidateAll running on another thread.
      mDirtyFlags = 0;
    }
  }
}
