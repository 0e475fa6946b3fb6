/*
 * Holds a route search form's views (origin and destination panels, inputs, icons, labels and
 * result lists, a swap row, a container and a progress indicator) and the SearchFormViewModel, for
 * the subclass to bind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.location.search.SearchFormViewModel;

import com.google.android.material.progressindicator.LinearProgressIndicator;

public abstract class SearchFormBinding extends ViewDataBinding {

    /**
     * One of the five views that receive the view model in the subclass's binding pass, together
     * with swapRow, both icons and originLabel.
     */
    public final LinearLayout container;

    public final ImageView destinationIcon;

    public final RecyclerView destinationResults;

    public final AppCompatAutoCompleteTextView destinationInput;

    public final TextView destinationLabel;

    public final ImageView originIcon;

    public final RecyclerView originResults;

    public final ConstraintLayout originPanel;

    public final AppCompatAutoCompleteTextView originInput;

    /**
     * Gets the view model in the binding pass, while destinationLabel does not.
     */
    public final TextView originLabel;

    public final ConstraintLayout destinationPanel;

    public final LinearProgressIndicator progressIndicator;

    public final LinearLayout swapRow;

    /**
     * Null until the subclass's setViewModel runs, and passed as it is to the bound views.
     */
    public SearchFormViewModel viewModel;

    /**
     * The parameter order differs from the field order, so callers must pass the views by position
     * as listed here. For example, originPanel comes second here but is declared further down.
     */
    public SearchFormBinding(Object _bindingComponent, View _root,
            LinearLayout container, ConstraintLayout originPanel, ConstraintLayout destinationPanel,
            LinearLayout swapRow, AppCompatAutoCompleteTextView originInput,
            AppCompatAutoCompleteTextView destinationInput, ImageView originIcon, ImageView destinationIcon,
            LinearProgressIndicator progressIndicator, RecyclerView originResults,
            RecyclerView destinationResults, TextView originLabel, TextView destinationLabel) {
        // Zero observable local fields, so nothing inside the view model is watched.
        super(_bindingComponent, _root, 0);
        this.container = container;
        this.originPanel = originPanel;
        this.destinationPanel = destinationPanel;
        this.swapRow = swapRow;
        this.originInput = originInput;
        this.destinationInput = destinationInput;
        this.originIcon = originIcon;
        this.destinationIcon = destinationIcon;
        this.progressIndicator = progressIndicator;
        this.originResults = originResults;
        this.destinationResults = destinationResults;
        this.originLabel = originLabel;
        this.destinationLabel = destinationLabel;
    }

    public abstract void setViewModel(SearchFormViewModel viewModel);
}
