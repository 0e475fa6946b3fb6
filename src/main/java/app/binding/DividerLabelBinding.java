/*
 * Holds the label text view and the divider view of a divider row; it has no bound variables, and
 * the 0 passed to the base constructor means no observable fields are tracked.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DividerLabelBinding extends ViewDataBinding {

  public static final int BINDING_FLAGS;

  static {
    BINDING_FLAGS = 0;
  }

  @NonNull
  public final View divider;

  @NonNull
  public final TextView labelText;

  public DividerLabelBinding(Object _bindingComponent, View _root,
      TextView labelText, View divider) {
    super(_bindingComponent, _root, 0);
    this.labelText = labelText;
    this.divider = divider;
  }
}
