/*
 * Each static helper sets one view from its arguments and keeps no state, so a rebind just calls
 * it again. bindItem and bindView do the same work as bindViewModel, and both place fields share
 * one formatter.
 */
package adapters;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvelio.cheapflights.data.model.location.FlightLocation;
import com.velvelio.cheapflights.data.model.location.LocationItem;
import com.velvelio.cheapflights.view.base.BaseViewModel;

/**
 * The app's binding adapters, called by the binding classes. A view bound to a view model sends its clicks to the
 * view model's onItemClicked, where the screens tell the views apart by id.
 */
public final class BindingAdapters {
  private BindingAdapters() {
  }

  public static void bindViewModel(View view, Object viewModel) {
    // Any argument that is not a BaseViewModel, null included, clears the listener, so a reused
    // view stops sending clicks to an earlier model.
    if (viewModel instanceof BaseViewModel) {
      BaseViewModel model = (BaseViewModel) viewModel;
      view.setOnClickListener(model::onItemClicked);
    } else {
      view.setOnClickListener(null);
    }
  }

  public static void bindItem(View view, Object viewModel) {
    bindViewModel(view, viewModel);
  }

  public static void bindView(View view, Object viewModel) {
    bindViewModel(view, viewModel);
  }

  /** The home form's arrival field: the airport's name and code, empty (showing the hint) when none is chosen. */
  public static void bindLocation(TextView view, FlightLocation location) {
    view.setText(location == null ? null : place(location.getArrival()));
  }

  /** The home form's departure field, in the same way. */
  public static void bindLocationDetails(TextView view, FlightLocation location) {
    view.setText(location == null ? null : place(location.getDeparture()));
  }

  public static void bindSubtitle(ImageView view, String subtitle) {
    view.setContentDescription(subtitle);
  }

  public static void setImageDrawable(ImageView view, Drawable drawable) {
    view.setImageDrawable(drawable);
  }

  /**
   * An empty code gives the city alone; otherwise the code follows in brackets, e.g. city Rome and
   * code FCO give Rome (FCO). A null item gives null, which empties the field.
   */
  private static String place(LocationItem item) {
    if (item == null) {
      return null;
    }
    return item.getAp().isEmpty() ? item.getCityname() : item.getCityname() + " (" + item.getAp() + ")";
  }
}
