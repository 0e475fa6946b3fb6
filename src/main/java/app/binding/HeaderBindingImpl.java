/*
 * Binding for the header layout, which has no variables to bind: executeBindings only clears the
 * pending flag that invalidateAll sets.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.velvelio.cheapflights.R;

public final class HeaderBindingImpl extends AbstractHeaderBinding {

  public long dirtyFlags;

  public static final SparseIntArray viewIds = new SparseIntArray();

  static {
    viewIds.put(R.id.back_button, 1);
    viewIds.put(R.id.title_view, 2);
    viewIds.put(R.id.share_button, 3);
  }

  public HeaderBindingImpl(Object obj, View view,
                    AppCompatImageView v,
                    TextView textView) {
    // dirtyFlags starts at 0 here, so hasPendingBindings reports true only between invalidateAll
    // and the next executeBindings.
    super(obj, view, v, textView);
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1;
    }
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int i, Object obj, int mask) {
    return false;
  }

  @Override
  public final boolean setVariable(int i, Object obj) {
    // Returns true for any id and discards the value; no field is stored and no rebind is
    // requested.
    return true;
  }
}
