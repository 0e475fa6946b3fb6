/*
 * Drives a search result layout from a StopsFilterViewModel. Two observable fields, multipleLegs
 * and titleText, are watched in local slots 0 and 1, and their values set the price text and its
 * visibility. setViewModel, invalidateAll and onFieldChange only set bits in dirtyFlags;
 * executeBindings takes and clears them under the lock, then repeats just the steps whose bits are
 * set. A new view model or a full rebind also passes the view model to bindViewModel for four text
 * views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.flight.list.StopsFilterViewModel;
import adapters.BindingAdapters;
import com.velvelio.cheapflights.R;

/**
 * Binds a search-result layout to StopsFilterViewModel. Dirty bits: 1 = multipleLegs changed, 2 =
 * titleText changed, 4 = view model replaced, 8 = full rebind. Bits 16 and 32 only record which
 * way multipleLegs went.
 */
public final class SearchResultBinding2 extends GridListBinding {

    public long dirtyFlags;
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.result_list, 5);
        viewIds.put(R.id.price_loader, 6);
        viewIds.put(R.id.time_filter_loader, 7);
    }

    public SearchResultBinding2(Object obj, View view,
                        RecyclerView recyclerView,
                        TextView textView,
                        TextView textView2,
                        TextView textView3,
                        TextView textView4) {
        super(obj, view, recyclerView, textView, textView2, textView3, textView4);
    }

    @Override
    public final void setViewModel(StopsFilterViewModel searchResultViewModel) {
        this.mViewModel = searchResultViewModel;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        StopsFilterViewModel searchResultViewModel = this.mViewModel;
        // The masks group the bits: 13 (1, 4, 8) reloads multipleLegs, 14 (2, 4, 8) reloads
        // titleText, 12 (4, 8) rebinds the view model, and 15 admits any of them.
        long j2 = j & 15;
        // i starts at 0 (VISIBLE) and str at null; a null view model or field unboxes to false,
        // which hides the price, and a null title clears its text.
        int i = 0;
        String str = null;
        if (j2 != 0) {
            if ((j & 13) != 0) {
                ObservableField<Boolean> observableField = searchResultViewModel != null ? searchResultViewModel.getMultipleLegs() : null;
                // Registering again on each pass keeps slot 0 on the current view model's field
                // and drops it when that field is null.
                updateRegistration(0, observableField);
                boolean safeUnbox = ViewDataBinding.safeUnbox(observableField != null ? observableField.get() : null);
                if ((j & 13) != 0) {
                    j |= safeUnbox ? 32 : 16;
                }
                if (!safeUnbox) {
                    // View.GONE
                    i = 8;
                }
            }
            if ((j & 14) != 0) {
                ObservableField<String> observableField2 = searchResultViewModel != null ? searchResultViewModel.getTitleText() : null;
                // Slot 1 follows titleText in the same way, and onFieldChange case 1 sets bit 2
                // when it changes.
                updateRegistration(1, observableField2);
                if (observableField2 != null) {
                    str = (String) observableField2.get();
                }
            }
        }
        if ((j & 12) != 0) {
            BindingAdapters.bindViewModel(this.titleText, searchResultViewModel);
            BindingAdapters.bindViewModel(this.subtitleText, searchResultViewModel);
            BindingAdapters.bindViewModel(this.footerText, searchResultViewModel);
            BindingAdapters.bindViewModel(this.priceText, searchResultViewModel);
        }
        // Example: titleText changes, so j = 2; only the text is reset, while visibility and
        // bindViewModel are skipped because 2 & 13 and 2 & 12 are both 0.
        if ((j & 14) != 0) {
            TextViewBindingAdapter.setText(this.priceText, str);
        }
        if ((j & 13) != 0) {
            this.priceText.setVisibility(i);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8L;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // Each case accepts only a change reported with id 0 and returns true so the base class
        // schedules a rebind; other local ids return false.
        switch (i) {
            case 0:
                ObservableField observableField = (ObservableField) obj;
                if (i2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            case 1:
                ObservableField observableField2 = (ObservableField) obj;
                if (i2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        if (28 != i) {
            return false;
        }
        setViewModel((StopsFilterViewModel) obj);
        return true;
    }

}
