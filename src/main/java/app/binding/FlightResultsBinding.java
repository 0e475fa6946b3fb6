/*
 * Abstract binding for the flight search results screen. It holds twenty-three final view
 * references passed to its constructor, among them two recycler views, two shimmer placeholders, a
 * swipe-refresh container and several text views, plus the SearchResultViewModel the screen is
 * bound to. The final fields are set once, so an instance stays tied to one inflated layout. Only
 * mState and the two non-final view fields can change afterwards.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.search.SearchResultViewModel;

public abstract class FlightResultsBinding extends ViewDataBinding {
    public final ConstraintLayout contentContainer;
    public final ConstraintLayout filterContainer;

    public final ImageView sortIcon;
    public final ImageView filterIcon;
    public final ImageView shareIcon;

    public final LinearLayout sortContainer;

    /**
     * Current screen state. The subclass setState writes it and schedules the rebind that passes
     * it to the bound views.
     */
    public SearchResultViewModel mState;

    public final ConstraintLayout headerContainer;
    public final ConstraintLayout emptyContainer;
    public final LinearLayout footerContainer;
    public final RecyclerView resultsList;
    public final RecyclerView flightsList;
    public final LinearLayout loadingLayout;
    public final LinearLayout errorLayout;
    public final ShimmerFrameLayout shimmerLayout;
    public final LinearLayout summaryLayout;
    public final ShimmerFrameLayout secondShimmerLayout;
    public final SwipeRefreshLayout refreshLayout;
    public final ConstraintLayout bottomBar;
    public final TextView titleView;

    public final TextView subtitleView;
    public final TextView priceView;
    public final TextView durationView;
    public final TextView stopsView;
    /** Views the screen shows and hides that the constructor does not take; the mapper sets them. */
    public ConstraintLayout noSearchResult;
    public ImageView imgSearchDone;
    
    /**
     * Each parameter is assigned to the field of the same name. Many parameters share a type, so
     * callers must keep this exact positional order: swapped views would still compile but end up
     * in the wrong fields.
     */
    public FlightResultsBinding(Object _bindingComponent, View _root, ConstraintLayout contentContainer, ConstraintLayout filterContainer, ImageView sortIcon, ImageView filterIcon, ImageView shareIcon, LinearLayout sortContainer, ConstraintLayout headerContainer, ConstraintLayout emptyContainer, LinearLayout footerContainer, RecyclerView resultsList, RecyclerView flightsList, LinearLayout loadingLayout, LinearLayout errorLayout, ShimmerFrameLayout shimmerLayout, LinearLayout summaryLayout, ShimmerFrameLayout secondShimmerLayout, SwipeRefreshLayout refreshLayout, ConstraintLayout bottomBar, TextView titleView, TextView subtitleView, TextView priceView, TextView durationView, TextView stopsView) {
        // Zero observable local fields, so this binding does not itself watch any observable for
        // changes.
        super(_bindingComponent, _root, 0);
        this.contentContainer = contentContainer;
        this.filterContainer = filterContainer;
        this.sortIcon = sortIcon;
        this.filterIcon = filterIcon;
        this.shareIcon = shareIcon;
        this.sortContainer = sortContainer;
        this.headerContainer = headerContainer;
        this.emptyContainer = emptyContainer;
        this.footerContainer = footerContainer;
        this.resultsList = resultsList;
        this.flightsList = flightsList;
        this.loadingLayout = loadingLayout;
        this.errorLayout = errorLayout;
        this.shimmerLayout = shimmerLayout;
        this.summaryLayout = summaryLayout;
        this.secondShimmerLayout = secondShimmerLayout;
        this.refreshLayout = refreshLayout;
        this.bottomBar = bottomBar;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.priceView = priceView;
        this.durationView = durationView;
        this.stopsView = stopsView;
    }

    public abstract void setState(SearchResultViewModel state);
}
