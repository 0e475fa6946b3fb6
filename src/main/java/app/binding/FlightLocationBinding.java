/*
 * Holds three linear containers, two icons and four text views of a flight location layout, plus
 * two bindable values: a FlightLocation and an int selection index. Views are fixed at
 * construction. The two abstract setters are left to a subclass.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.velvelio.cheapflights.data.model.location.FlightLocation;

public abstract class FlightLocationBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout leftContainer;
    @NonNull
    public final LinearLayout rightContainer;
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final LinearLayout centerContainer;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final AppCompatTextView codeText;
    @NonNull
    public final AppCompatTextView cityText;
    @NonNull
    public final AppCompatTextView dateText;
    /**
     * A plain object field, so it is null until something assigns it.
     */
    @Bindable
    public FlightLocation mLocation;
    /**
     * An int, so it defaults to 0 rather than null before any setter call.
     */
    @Bindable
    public int mSelectedIndex;

    public FlightLocationBinding(Object _bindingComponent, View _root
        , LinearLayout leftContainer, LinearLayout rightContainer, ImageView leftIcon
        , ImageView rightIcon, LinearLayout centerContainer, TextView titleText
        , AppCompatTextView codeText, AppCompatTextView cityText, AppCompatTextView dateText) {
        // Reserves no observable-field slots, so neither bindable value is watched for its own
        // field changes.
        super(_bindingComponent, _root, 0);
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.centerContainer = centerContainer;
        this.titleText = titleText;
        this.codeText = codeText;
        this.cityText = cityText;
        this.dateText = dateText;
    }
    public abstract void setLocation(@Nullable FlightLocation location);

    public abstract void setSelectedIndex(int selectedIndex);
}
