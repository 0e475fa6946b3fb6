/*
 * Base binding for a search bar layout: an input field, a clear button and a results list, tied to
 * a CurrencyViewModel. The three views are fixed at construction and the view model is replaced
 * through setViewModel. No observable fields are tracked, since the local field count is 0.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.currency.CurrencyViewModel;

public abstract class AbstractSearchBarBinding extends ViewDataBinding {

    public CurrencyViewModel viewModel;
    public final EditText searchField;
    public final ImageView clearButton;
    public final RecyclerView resultsList;

    public AbstractSearchBarBinding(Object obj, View view,
                                       EditText editText,
                                       ImageView imageView,
                                       RecyclerView recyclerView) {
        super(obj, view, 0);
        this.searchField = editText;
        this.clearButton = imageView;
        this.resultsList = recyclerView;
    }

    public abstract void setViewModel(CurrencyViewModel currencyViewModel);
}
