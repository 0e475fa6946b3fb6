/*
 * Abstract holder for a seat list item: final references to a check box, a recycler view and three
 * text views, plus an AirlineFilterViewModel that a concrete subclass supplies to them.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.filter.airline.AirlineFilterViewModel;

public abstract class SeatBaseBinding extends ViewDataBinding {

    public AirlineFilterViewModel mSeat;

    public final CheckBox checkBox;
    public final RecyclerView recyclerView;
    public final TextView priceText;
    public final TextView valueText;
    public final TextView labelText;

    public SeatBaseBinding(Object _bindingComponent, View _root
        , CheckBox checkBox
        , RecyclerView recyclerView
        , TextView priceText
        , TextView valueText
        , TextView labelText
        ) {
        // No observable local fields are registered with the base binding, so the view model is
        // not observed here.
        super(_bindingComponent, _root, 0);
        this.checkBox = checkBox;
        this.recyclerView = recyclerView;
        this.priceText = priceText;
        this.valueText = valueText;
        this.labelText = labelText;
    }

    public abstract void setSeat(AirlineFilterViewModel seat);
}
