/*
 * Declares a location row with three text views and the LocationItem shown in them. The subclass's
 * setLocationItem stores the item and schedules the rebind that copies its fields into the texts.
 * The base constructor is told to track no observable fields.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velvelio.cheapflights.data.model.location.LocationItem;

public abstract class LocationItemBinding2 extends ViewDataBinding {

  @NonNull
  public final TextView apText;

  @NonNull
  public final TextView cityNameText;

  @NonNull
  public final TextView displayNameText;

  public LocationItem mLocationItem;

  public LocationItemBinding2(Object _bindingComponent, View _root,
      TextView apText, TextView cityNameText, TextView displayNameText) {
    super(_bindingComponent, _root, 0);
    this.apText = apText;
    this.cityNameText = cityNameText;
    this.displayNameText = displayNameText;
  }

  public abstract void setLocationItem(@Nullable LocationItem locationItem);
}
