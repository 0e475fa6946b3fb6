/*
 * Abstract view holder for an airline row: it keeps final references to a check box, a container,
 * an icon and two text views, and holds the airline and subtitle values that a concrete subclass
 * turns into view state.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.velvelio.cheapflights.data.model.search_result.result.filterdata.Airline;

public abstract class AirlineItemBinding extends ViewDataBinding {

    public Airline mAirline;
    public java.lang.String mSubtitle;

    public final CheckBox checkBox;
    public final ConstraintLayout layout;
    public final ImageView iconView;
    public final TextView priceText;
    public final TextView valueText;

    public AirlineItemBinding(Object _bindingComponent, View _root
        , CheckBox checkBox
        , ConstraintLayout layout
        , ImageView iconView
        , TextView priceText
        , TextView valueText
        ) {
        // The zero tells the base binding that no observable local fields are tracked, so a
        // subclass's onFieldChange has nothing to watch.
        super(_bindingComponent, _root, 0);
        this.checkBox = checkBox;
        this.layout = layout;
        this.iconView = iconView;
        this.priceText = priceText;
        this.valueText = valueText;
    }

    public abstract void setAirline(Airline airline);

    public abstract void setSubtitle(java.lang.String subtitle);
}
