/*
 * Connects a SearchResultViewModel to the results screen. setState stores the model, marks bit 0x1
 * and requests a rebind; invalidateAll marks bit 0x2. executeBindings takes and clears the bits
 * under the lock. If either bit was set, it hands the same model to BindingAdapters.bindViewModel
 * for five views: the filter container, sort icon, share icon, sort container and title. How each
 * view reacts is up to those adapter overloads; the other views are only held by the base class.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import adapters.BindingAdapters;
import app.search.SearchResultViewModel;

public final class FlightResultsBindingImpl extends FlightResultsBinding {

    /**
     * This field has no initializer, so it starts at 0. The constructor does not call
     * invalidateAll either, so hasPendingBindings reports false until setState or invalidateAll
     * runs.
     */
    public long dirtyFlags;

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(2131362001, 33);
        viewIdMap.put(2131361979, 34);
        viewIdMap.put(2131362725, 35);
        viewIdMap.put(2131362738, 36);
        viewIdMap.put(2131362125, 37);
        viewIdMap.put(2131362709, 38);
        viewIdMap.put(2131362191, 39);
        viewIdMap.put(2131362423, 40);
        viewIdMap.put(2131362497, 41);
        viewIdMap.put(2131362213, 42);
        viewIdMap.put(2131362503, 43);
        viewIdMap.put(2131362739, 44);
        viewIdMap.put(2131362145, 45);
        viewIdMap.put(2131362548, 46);
        viewIdMap.put(2131362208, 47);
        viewIdMap.put(2131362126, 48);
        viewIdMap.put(2131362575, 49);
        viewIdMap.put(2131362572, 50);
        viewIdMap.put(2131362382, 51);
        viewIdMap.put(2131362430, 52);
        viewIdMap.put(2131362345, 53);
        viewIdMap.put(2131362605, 54);
        viewIdMap.put(2131362089, 55);
        viewIdMap.put(2131362104, 56);
    }

    public FlightResultsBindingImpl(Object bindingComponent, View view, ConstraintLayout contentContainer, ConstraintLayout filterContainer, ImageView sortIcon, ImageView filterIcon, ImageView shareIcon, LinearLayout sortContainer, ConstraintLayout headerContainer, ConstraintLayout emptyContainer, LinearLayout footerContainer, RecyclerView resultsList, RecyclerView flightsList, LinearLayout loadingLayout, LinearLayout errorLayout, ShimmerFrameLayout shimmerLayout, LinearLayout summaryLayout, ShimmerFrameLayout secondShimmerLayout, SwipeRefreshLayout refreshLayout, ConstraintLayout bottomBar, TextView titleView, TextView subtitleView, TextView priceView, TextView durationView, TextView stopsView) {
        // Takes views the caller has already looked up and only forwards them. No tag clearing and
        // no rebind request happen here.
        super(bindingComponent, view, contentContainer, filterContainer, sortIcon, filterIcon, shareIcon, sortContainer, headerContainer, emptyContainer, footerContainer, resultsList, flightsList, loadingLayout, errorLayout, shimmerLayout, summaryLayout, secondShimmerLayout, refreshLayout, bottomBar, titleView, subtitleView, priceView, durationView, stopsView);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2;
        }

        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 28 is the same id that setState passes to notifyPropertyChanged, so listeners see the
        // change under the id used to set it.
        if (28 == variableId) {
            setState((SearchResultViewModel) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setState(SearchResultViewModel state) {
        this.mState = state;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public final void executeBindings(){
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // The flags are cleared before the adapters run. If setState is called during the
            // pass, it marks bit 0x1 again and gets another rebind.
            this.dirtyFlags = 0;
        }

        SearchResultViewModel state = this.mState;

        long l = dirtyFlags & 3L;
        // state can be null here, for example after invalidateAll with no setState. The null is
        // passed unchanged to each of the five adapter calls.
        if (l != 0) {
            BindingAdapters.bindViewModel(this.filterContainer, state);
            BindingAdapters.bindViewModel(this.sortIcon, state);
            BindingAdapters.bindViewModel(this.shareIcon, state);
            BindingAdapters.bindViewModel(this.sortContainer, state);
            BindingAdapters.bindViewModel(this.titleView, state);
        }
    }
}
