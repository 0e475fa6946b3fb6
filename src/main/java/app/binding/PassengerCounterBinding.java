/*
 * Declares the passenger counter: two rows, each with an increment button, a decrement button and
 * a count text, driven by a CounterViewModel. The concrete subclass reads the view model's two
 * observable counts to fill the texts and dim the buttons. It also routes button clicks back into
 * those counts.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import viewmodel.CounterViewModel;

public abstract class PassengerCounterBinding extends ViewDataBinding {

  @NonNull
  public final ImageView firstDecrementButton;

  @NonNull
  public final ImageView firstIncrementButton;

  @NonNull
  public final TextView firstCountText;

  @NonNull
  public final ImageView secondDecrementButton;

  @NonNull
  public final ImageView secondIncrementButton;

  @NonNull
  public final TextView secondCountText;

  public CounterViewModel mViewModel;

  public PassengerCounterBinding(Object _bindingComponent, View _root,
      ImageView firstIncrementButton, ImageView secondIncrementButton, ImageView firstDecrementButton,
      ImageView secondDecrementButton, TextView firstCountText, TextView secondCountText) {
    // The 2 reserves two observable-field slots, used for the view model's secondCount and
    // firstCount.
    super(_bindingComponent, _root, 2);
    this.firstDecrementButton = firstDecrementButton;
    this.firstIncrementButton = firstIncrementButton;
    this.firstCountText = firstCountText;
    this.secondDecrementButton = secondDecrementButton;
    this.secondIncrementButton = secondIncrementButton;
    this.secondCountText = secondCountText;
  }
}
