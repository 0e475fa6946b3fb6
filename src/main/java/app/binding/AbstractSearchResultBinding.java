/*
 * Base binding for a search result layout holding a RecyclerView and title, subtitle and price
 * text views, bound to a TimeFilterViewModel. The views are final and assigned once in the
 * constructor; only viewModel changes later, through the subclass's setViewModel. With a local
 * field count of 0, no observable fields are watched.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.search.timefilter.TimeFilterViewModel;

public abstract class AbstractSearchResultBinding extends ViewDataBinding {

    public TimeFilterViewModel viewModel;
    public final RecyclerView recyclerView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView priceView;

    public AbstractSearchResultBinding(Object obj, View view,
                                          RecyclerView recyclerView,
                                          TextView textView,
                                          TextView textView2,
                                          TextView textView3) {
        super(obj, view, 0);
        this.recyclerView = recyclerView;
        this.titleView = textView;
        this.subtitleView = textView2;
        this.priceView = textView3;
    }

    public abstract void setViewModel(TimeFilterViewModel timeFilterViewModel);
}
