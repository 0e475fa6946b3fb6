/*
 * Passes a TimeFilterViewModel to BindingAdapters.bindViewModel for the title, subtitle and price
 * views. Bit 1 of dirtyFlags marks a new view model and bit 2 a full rebind. executeBindings takes
 * and clears the flags under the lock and rebinds all three views when either bit is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.search.timefilter.TimeFilterViewModel;
import adapters.BindingAdapters;
import com.velvelio.cheapflights.R;

public final class SearchResultBindingImpl extends AbstractSearchResultBinding {

    public long dirtyFlags;
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.time_result_list, 4);
        viewIds.put(R.id.time_price_loader, 5);
        viewIds.put(R.id.time_filter_loader, 6);
    }

    public SearchResultBindingImpl(Object obj, View view,
                            RecyclerView recyclerView,
                            TextView textView,
                            TextView textView2,
                            TextView textView3) {
        // dirtyFlags starts at 0 because the constructor requests no pass, so nothing is bound
        // until setViewModel or invalidateAll is called.
        super(obj, view, recyclerView, textView, textView2, textView3);
    }

    @Override
    public final void setViewModel(TimeFilterViewModel timeFilterViewModel) {
        this.viewModel = timeFilterViewModel;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = dirtyFlags;
            dirtyFlags = 0;
        }
        TimeFilterViewModel timeFilterViewModel = this.viewModel;
        // Example: after setViewModel alone j = 1 and 3 & 1 = 1, so all three views are rebound
        // with the new view model, even a null one.
        if ((3 & j) != 0) {
            BindingAdapters.bindViewModel(this.titleView, timeFilterViewModel);
            BindingAdapters.bindViewModel(this.subtitleView, timeFilterViewModel);
            BindingAdapters.bindViewModel(this.priceView, timeFilterViewModel);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int mask) { return false; }


    @Override
    public final boolean setVariable(int i, Object obj) {
        // Only variable id 28 is taken, matching the id sent by notifyPropertyChanged above.
        if (28 != i) return false;
        this.setViewModel((TimeFilterViewModel) obj);
        return true;
    }

}
