/*
 * Holds no binding logic: the subclass supplies every view through the constructor and implements
 * setRoute, the one variable declared here. Zero observed fields go to the base, so the binding is
 * not told of changes made inside a FlightRoute object.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.velvelio.cheapflights.data.model.search_result.result.tripset.FlightRoute;

/**
 * Base for a route row (item_from_to): the airline logos in three arrangements (one, two or three logos), the legs
 * strip, the times and the two airport codes, plus the route most recently given to setRoute.
 */
public abstract class RouteDetailsBinding extends ViewDataBinding {
    public final ConstraintLayout clLogoOne;
    public final ConstraintLayout clLogoThree;
    public final ConstraintLayout clLogoTwo;
    public final ImageView ivLogo;
    public final ImageView ivLogo2One;
    public final ImageView ivLogo2Two;
    public final ImageView ivLogo3One;
    public final ImageView ivLogo3Three;
    public final ImageView ivLogo3Two;
    public final LinearLayout legsContainer;
    public final TextView arrivalTime;
    public final TextView departureTime;
    public final TextView durationText;
    public final TextView txtAirportCodeDownloadDate2;
    public final TextView txtAirportCodeDownloadDate3;
    public final TextView tvDayDiff;
    /**
     * Null until assigned; nothing in this class writes it.
     */
    public FlightRoute mRoute;

    /**
     * Arguments are sorted by view type and then by name, not by screen position: clLogoThree
     * comes before clLogoTwo and ivLogo3Three before ivLogo3Two. A subclass passing views by
     * position must follow exactly this order.
     */
    public RouteDetailsBinding(Object _bindingComponent, View _root, ConstraintLayout clLogoOne,
            ConstraintLayout clLogoThree, ConstraintLayout clLogoTwo, ImageView ivLogo, ImageView ivLogo2One,
            ImageView ivLogo2Two, ImageView ivLogo3One, ImageView ivLogo3Three, ImageView ivLogo3Two,
            LinearLayout legsContainer, TextView arrivalTime, TextView departureTime, TextView durationText,
            TextView txtAirportCodeDownloadDate2, TextView txtAirportCodeDownloadDate3, TextView tvDayDiff) {
        super(_bindingComponent, _root, 0);
        this.clLogoOne = clLogoOne;
        this.clLogoThree = clLogoThree;
        this.clLogoTwo = clLogoTwo;
        this.ivLogo = ivLogo;
        this.ivLogo2One = ivLogo2One;
        this.ivLogo2Two = ivLogo2Two;
        this.ivLogo3One = ivLogo3One;
        this.ivLogo3Three = ivLogo3Three;
        this.ivLogo3Two = ivLogo3Two;
        this.legsContainer = legsContainer;
        this.arrivalTime = arrivalTime;
        this.departureTime = departureTime;
        this.durationText = durationText;
        this.txtAirportCodeDownloadDate2 = txtAirportCodeDownloadDate2;
        this.txtAirportCodeDownloadDate3 = txtAirportCodeDownloadDate3;
        this.tvDayDiff = tvDayDiff;
    }

    /**
     * The one way in for the route; the subclass decides whether the route is stored in mRoute and
     * when the views update.
     */
    public abstract void setRoute(FlightRoute route);
}
