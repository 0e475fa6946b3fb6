/*
 * Abstract view holder for an airport row, keeping final references to a check box and three text
 * views plus the airport value that a concrete subclass binds into them.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.velvelio.cheapflights.data.model.search_result.result.filterdata.Airport;

public abstract class AirportItemBinding extends ViewDataBinding {

    public Airport mAirport;

    public final CheckBox checkBox;
    public final TextView nameText;
    public final TextView priceText;
    public final TextView valueText;

    public AirportItemBinding(Object _bindingComponent, View _root
        , CheckBox checkBox
        , TextView nameText
        , TextView priceText
        , TextView valueText
        ) {
        // No observable local fields are registered with the base binding.
        super(_bindingComponent, _root, 0);
        this.checkBox = checkBox;
        this.nameText = nameText;
        this.priceText = priceText;
        this.valueText = valueText;
    }

    public abstract void setAirport(Airport airport);
}
