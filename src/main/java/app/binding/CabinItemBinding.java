/*
 * Abstract view holder for a cabin row: final references to a check box, its container and two
 * text views, and the cabin value that a concrete subclass maps onto them.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.velvelio.cheapflights.data.model.search_result.result.filterdata.Cabin;

public abstract class CabinItemBinding extends ViewDataBinding {

    public Cabin mCabin;

    public final CheckBox checkBox;
    public final ConstraintLayout layout;
    public final TextView priceText;
    public final TextView valueText;

    public CabinItemBinding(Object _bindingComponent, View _root
        , CheckBox checkBox
        , ConstraintLayout layout
        , TextView priceText
        , TextView valueText
        ) {
        // Registers no observable local fields with the base binding, so changes inside the cabin
        // object itself are not watched.
        super(_bindingComponent, _root, 0);
        this.checkBox = checkBox;
        this.layout = layout;
        this.priceText = priceText;
        this.valueText = valueText;
    }

    public abstract void setCabin(Cabin cabin);
}
