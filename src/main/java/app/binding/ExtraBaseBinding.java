/*
 * Abstract holder for an extra filter list item: final references to a check box, a recycler view
 * and three text views, plus the FilterViewModel that a concrete subclass binds to them.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import searchresult.FilterViewModel;

public abstract class ExtraBaseBinding extends ViewDataBinding {

    public FilterViewModel mExtra;

    public final CheckBox checkBox;
    public final RecyclerView recyclerView;
    public final TextView priceText;
    public final TextView valueText;
    public final TextView labelText;

    public ExtraBaseBinding(Object _bindingComponent, View _root
        , CheckBox checkBox
        , RecyclerView recyclerView
        , TextView priceText
        , TextView valueText
        , TextView labelText
        ) {
        // No observable local fields are registered, so this class does not observe the view
        // model.
        super(_bindingComponent, _root, 0);
        this.checkBox = checkBox;
        this.recyclerView = recyclerView;
        this.priceText = priceText;
        this.valueText = valueText;
        this.labelText = labelText;
    }

    public abstract void setExtra(FilterViewModel extra);
}
