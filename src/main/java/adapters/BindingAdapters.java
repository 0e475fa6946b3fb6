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

  /** The route: "from - to" by airport code, or by name where there is no code. */
  public static void bindLocation(TextView view, FlightLocation location) {
    if (location == null) {
      view.setText(null);
      return;
    }
    view.setText(place(location.getDeparture()) + " - " + place(location.getArrival()));
  }

  /** The dates of the route: departure, and return when there is one. */
  public static void bindLocationDetails(TextView view, FlightLocation location) {
    if (location == null || location.getDepartureDate() == null) {
      view.setText(null);
      return;
    }
    String returnDate = location.getReturnDate();
    view.setText(returnDate == null ? location.getDepartureDate()
        : location.getDepartureDate() + " - " + returnDate);
  }

  public static void bindSubtitle(ImageView view, String subtitle) {
    view.setContentDescription(subtitle);
  }

  public static void setImageDrawable(ImageView view, Drawable drawable) {
    view.setImageDrawable(drawable);
  }

  private static String place(LocationItem item) {
    if (item == null) {
      return "";
    }
    return item.getAp().isEmpty() ? item.getCityname() : item.getAp();
  }
}
