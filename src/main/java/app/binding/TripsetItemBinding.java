/*
 * Holds a trip result row's views (a book button, an airline logo, a divider, price and duration
 * text, a segment list and a footer) plus the Tripset that a subclass binds through setTripset.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velvelio.cheapflights.data.model.search_result.result.tripset.Tripset;

public abstract class TripsetItemBinding extends ViewDataBinding {

    public final AppCompatButton bookButton;

    public final ImageView airlineLogo;

    public final View divider;

    public final TextView priceText;

    public final RecyclerView segmentList;

    public final TextView durationText;

    public final View footer;

    /**
     * Null until setTripset runs in a subclass.
     */
    public Tripset tripset;

    /**
     * Views are assigned by parameter position, which differs from the field declaration order
     * (segmentList comes before priceText here).
     */
    public TripsetItemBinding(Object _bindingComponent, View _root,
            AppCompatButton bookButton, ImageView airlineLogo, View divider, RecyclerView segmentList,
            TextView priceText, TextView durationText, View footer) {
        // Zero observable local fields, so changes inside a Tripset are not watched.
        super(_bindingComponent, _root, 0);
        this.bookButton = bookButton;
        this.airlineLogo = airlineLogo;
        this.divider = divider;
        this.segmentList = segmentList;
        this.priceText = priceText;
        this.durationText = durationText;
        this.footer = footer;
    }

    public abstract void setTripset(Tripset tripset);
}
