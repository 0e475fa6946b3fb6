/*
 * Declares the airport, city and name text views, a flag image and a bindable LocationItem for one
 * location row. Views are passed in already found and stay fixed. The subclass supplies setItem.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.velvelio.cheapflights.data.model.location.LocationItem;

public abstract class LocationItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView airportText;
    @NonNull
    public final TextView cityText;
    @NonNull
    public final ImageView flagImage;
    @NonNull
    public final TextView nameText;
    @Bindable
    public LocationItem mItem;

    public LocationItemBinding(Object _bindingComponent, View _root
        , TextView airportText, TextView cityText, ImageView flagImage, TextView nameText) {
        // No observable-field slots are reserved, so only setItem and invalidateAll drive
        // rebinding.
        super(_bindingComponent, _root, 0);
        this.airportText = airportText;
        this.cityText = cityText;
        this.flagImage = flagImage;
        this.nameText = nameText;
    }
    public abstract void setItem(@Nullable LocationItem item);
}
