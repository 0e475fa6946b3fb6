/*
 * Declares the view holder for a currency row: two text views, their container, and the
 * CurrencyModel whose currency and abbreviation strings the concrete subclass writes into those
 * texts. Subclasses implement setCurrencyModel, which stores the model and schedules a rebind.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.velvelio.cheapflights.data.model.currency.CurrencyModel;

public abstract class CurrencyItemBinding extends ViewDataBinding {

  @NonNull
  public final TextView abbreviationText;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView currencyText;

  public CurrencyModel mCurrencyModel;

  public CurrencyItemBinding(Object _bindingComponent, View _root,
      ConstraintLayout container, TextView currencyText, TextView abbreviationText) {
    // The 0 tells the base binding there are no observable fields to watch, so changes inside the
    // model only show after the model is set again.
    super(_bindingComponent, _root, 0);
    this.container = container;
    this.currencyText = currencyText;
    this.abbreviationText = abbreviationText;
  }

  public abstract void setCurrencyModel(@Nullable CurrencyModel currencyModel);
}
