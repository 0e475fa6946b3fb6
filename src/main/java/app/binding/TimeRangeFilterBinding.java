/*
 * Holds the views of a time range filter: two range seek bars, four value texts, two label texts
 * and a summary text. No variables are bound and no observable fields are tracked, so callers
 * reach the widgets through these fields directly.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.jaygoo.widget.RangeSeekBar;

public abstract class TimeRangeFilterBinding extends ViewDataBinding {

  @NonNull
  public final RangeSeekBar arrivalSeekBar;

  @NonNull
  public final TextView fourthValueText;

  @NonNull
  public final TextView secondLabelText;

  @NonNull
  public final TextView firstLabelText;

  @NonNull
  public final TextView secondValueText;

  @NonNull
  public final TextView thirdValueText;

  @NonNull
  public final RangeSeekBar departureSeekBar;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final TextView firstValueText;

  public TimeRangeFilterBinding(Object _bindingComponent, View _root,
      RangeSeekBar arrivalSeekBar, RangeSeekBar departureSeekBar, TextView firstValueText,
      TextView secondValueText, TextView thirdValueText, TextView fourthValueText,
      TextView firstLabelText, TextView secondLabelText, TextView summaryText) {
    // Callers must pass views in parameter order: arrival bar, then departure bar, value texts
    // first to fourth, the two labels, then the summary. Each assignment below goes by name, so
    // the field order above does not matter.
    super(_bindingComponent, _root, 0);
    this.arrivalSeekBar = arrivalSeekBar;
    this.fourthValueText = fourthValueText;
    this.secondLabelText = secondLabelText;
    this.firstLabelText = firstLabelText;
    this.secondValueText = secondValueText;
    this.thirdValueText = thirdValueText;
    this.departureSeekBar = departureSeekBar;
    this.summaryText = summaryText;
    this.firstValueText = firstValueText;
  }
}
