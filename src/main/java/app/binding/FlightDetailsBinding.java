/*
 * Holds a flight results screen's views (a back button, content frame, coordinator root, and
 * outbound, inbound and multi-city lists), two included shimmer bindings and the ResultsViewModel,
 * all filled in by the subclass.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.flightdetail.ResultsViewModel;

public abstract class FlightDetailsBinding extends ViewDataBinding {

    public final AppCompatImageView backButton;

    public final FrameLayout contentFrame;

    public final CoordinatorLayout coordinatorRoot;

    public final RecyclerView inboundList;

    public final RecyclerView multiCityList;

    /**
     * The included layout's own binding. The subclass watches it as local field 1 and passes on
     * its rebinds, invalidation and lifecycle owner.
     */
    public final ShimmerPlaceholderBinding multiMock;

    public final RecyclerView outboundList;

    public final ShimmerLoadingBinding singleMock;

    /**
     * Set through the subclass's setViewModel and bound only to the back button.
     */
    public ResultsViewModel viewModel;

    public FlightDetailsBinding(Object _bindingComponent, View _root,
            AppCompatImageView backButton, CoordinatorLayout coordinatorRoot, FrameLayout contentFrame,
            RecyclerView outboundList, RecyclerView multiCityList, RecyclerView inboundList,
            ShimmerPlaceholderBinding multiMock, ShimmerLoadingBinding singleMock) {
        // Declares two observable local fields, matching the two included bindings the subclass
        // handles in onFieldChange.
        super(_bindingComponent, _root, 2);
        this.backButton = backButton;
        this.coordinatorRoot = coordinatorRoot;
        this.contentFrame = contentFrame;
        this.outboundList = outboundList;
        this.multiCityList = multiCityList;
        this.inboundList = inboundList;
        this.multiMock = multiMock;
        this.singleMock = singleMock;
    }

    public abstract void setViewModel(ResultsViewModel viewModel);
}
