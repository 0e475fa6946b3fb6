/*
 * Exposes a sheet's title and footer text views and its RecyclerView to callers. The constructor
 * takes the root first and the component last, unlike the other bindings here, and tracks no
 * observable fields.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListSheetBinding extends ViewDataBinding {

  @NonNull
  public final TextView footerText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  public ListSheetBinding(View _root, TextView footerText, TextView titleText,
      RecyclerView recyclerView, Object _bindingComponent) {
    super(_bindingComponent, _root, 0);
    this.recyclerView = recyclerView;
    this.footerText = footerText;
    this.titleText = titleText;
  }
}
