/*
 * Holds a single label text view for a layout with no bound variables; the base constructor is
 * told to track no observable fields.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBinding2 extends ViewDataBinding {

  @NonNull
  public final TextView label;

  public SingleTextBinding2(Object _bindingComponent, View _root,
      TextView label) {
    super(_bindingComponent, _root, 0);
    this.label = label;
  }
}
