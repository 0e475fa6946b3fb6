/*
 * Fixes the grid layout's views at construction and leaves the StopsFilterViewModel setter to a
 * subclass. Unlike the other list bindings here, it reserves two observable-field slots. A
 * subclass can therefore watch up to two observable values and rebind when they change.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.flight.list.StopsFilterViewModel;

/**
 * Base binding for the search result grid. It holds a RecyclerView and four text views, bound to a
 * StopsFilterViewModel.
 */
public abstract class GridListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView itemList;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final TextView priceText;
    @Bindable
    public StopsFilterViewModel mViewModel;

    public GridListBinding(Object _bindingComponent, View _root
        , RecyclerView itemList, TextView titleText, TextView subtitleText, TextView footerText
        , TextView priceText) {
        // The 2 is the count of local observable fields that ViewDataBinding tracks for this
        // layout. A subclass registers them by index 0 and 1.
        super(_bindingComponent, _root, 2);
        this.itemList = itemList;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
        this.priceText = priceText;
    }
    public abstract void setViewModel(@Nullable StopsFilterViewModel viewModel);
}
