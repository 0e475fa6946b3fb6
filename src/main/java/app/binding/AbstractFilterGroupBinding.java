/*
 * Abstract data-binding base for a filter group layout. It keeps final references to a
 * RecyclerView and three TextViews that a subclass hands in, and holds the bound FilterViewModel
 * in mItem, which the subclass's setItem stores before rebinding.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.filter.FilterViewModel;

public abstract class AbstractFilterGroupBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    public final TextView priceView;
    public final TextView valueView;
    public final TextView valueDisplayView;

    public FilterViewModel mItem;

    public AbstractFilterGroupBinding(Object _bindingComponent, View _root, RecyclerView recyclerView, TextView priceView,
            TextView valueView, TextView valueDisplayView) {
        // The 0 tells ViewDataBinding that there are no observable local fields to track.
        super(_bindingComponent, _root, 0);
        this.recyclerView = recyclerView;
        this.priceView = priceView;
        this.valueView = valueView;
        this.valueDisplayView = valueDisplayView;
    }

    public abstract void setItem(FilterViewModel item);
}
