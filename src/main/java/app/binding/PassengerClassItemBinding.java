/*
 * Declares a passenger-class row made of a checkbox and a title text, plus the PassengerClass
 * whose selected state and title the subclass binds into them. setPassengerClass is the entry
 * point. The base constructor tracks no observable fields, so changes inside the model are not
 * watched.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;

import com.velvelio.cheapflights.data.model.option.PassengerClass;

public abstract class PassengerClassItemBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final TextView titleText;

  public PassengerClass mPassengerClass;

  public PassengerClassItemBinding(Object _bindingComponent, View _root,
      AppCompatCheckBox checkBox, TextView titleText) {
    super(_bindingComponent, _root, 0);
    this.checkBox = checkBox;
    this.titleText = titleText;
  }

  public abstract void setPassengerClass(@Nullable PassengerClass passengerClass);
}
