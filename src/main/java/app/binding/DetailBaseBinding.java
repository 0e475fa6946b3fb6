/*
 * Abstract holder for a detail list item: final references to a check box, a recycler view and
 * three text views, plus the CabinFilterViewModel that a concrete subclass hands to those views
 * when it rebinds.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.search.cabinfilter.CabinFilterViewModel;

public abstract class DetailBaseBinding extends ViewDataBinding {

    public CabinFilterViewModel mDetail;

    public final CheckBox checkBox;
    public final RecyclerView recyclerView;
    public final TextView priceText;
    public final TextView valueText;
    public final TextView labelText;

    public DetailBaseBinding(Object _bindingComponent, View _root
        , CheckBox checkBox
        , RecyclerView recyclerView
        , TextView priceText
        , TextView valueText
        , TextView labelText
        ) {
        // Zero observable local fields are registered, so this binding does not watch the view
        // model's own changes.
        super(_bindingComponent, _root, 0);
        this.checkBox = checkBox;
        this.recyclerView = recyclerView;
        this.priceText = priceText;
        this.valueText = valueText;
        this.labelText = labelText;
    }

    public abstract void setDetail(CabinFilterViewModel detail);
}
