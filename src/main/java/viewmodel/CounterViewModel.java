/*
 * Holds two ObservableField<Integer> counts, each starting at 0, for a binding to show and change;
 * the class has no logic of its own.
 */
package viewmodel;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

/**
 * The counts of the baggage sheet (bottomsheet_baggage): its binding shows them and its plus and minus buttons change
 * them, the first between 0 and 1 and the second between 0 and 2.
 */
public class CounterViewModel extends ViewModel {
  public final ObservableField<Integer> firstCount = new ObservableField<>(0);
  public final ObservableField<Integer> secondCount = new ObservableField<>(0);
}
