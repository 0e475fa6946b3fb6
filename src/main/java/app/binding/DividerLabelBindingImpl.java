/*
 * Builds the divider row's binding from an inflated root. mapBindings fills a three-slot array:
 * the root sits in slot 0, and the divider and label sit in slots 1 and 2, found through
 * sViewsWithIds. No values are bound, so executeBindings only consumes the pending flags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class DividerLabelBindingImpl extends DividerLabelBinding {

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(2131362066, 1);
    sViewsWithIds.put(2131361918, 2);
  }
  /**
   * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x1.
   */
  public long mDirtyFlags = -1L;

  public DividerLabelBindingImpl(View _root, DataBindingComponent _bindingComponent) {
    this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 3, null, sViewsWithIds));
  }
  private DividerLabelBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
    super(_bindingComponent, _root
        , (android.widget.TextView) bindings[2]
        , (android.view.View) bindings[1]
        );
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Stores this binding on the root view so it can be looked up from that view later; the root's
    // own tag was cleared just above.
    setRootTag(_root);
    invalidateAll();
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
      mDirtyFlags = 0;
    }
  }
}
