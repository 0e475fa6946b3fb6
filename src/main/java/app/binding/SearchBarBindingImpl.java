/*
 * Binds the search bar layout to a CurrencyViewModel by passing the view model, with the clear
 * button, to BindingAdapters.bindViewModel. The public constructor maps the layout's views into a
 * 7-slot array, and the private one takes the search field, clear button and results list from it
 * and then requests the first pass. Bit 1 of dirtyFlags marks a new view model and bit 2 a full
 * rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.currency.CurrencyViewModel;
import adapters.BindingAdapters;
import com.velvelio.cheapflights.R;

public final class SearchBarBindingImpl extends AbstractSearchBarBinding {

    public long dirtyFlags;
    /**
     * Holds indices 2 to 6 of the 7-slot array; slots 0 and 1, which become the root and the clear
     * button, have no id entry here.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.search_field, 2);
        viewIds.put(R.id.search_icon, 3);
        viewIds.put(R.id.search_layout, 4);
        viewIds.put(R.id.results_list, 5);
        viewIds.put(R.id.search_progress_bar, 6);
    }

    public SearchBarBindingImpl(View view, DataBindingComponent bindingComponent) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, viewIds));
    }

    private SearchBarBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // searchField is taken from slot 3, the index registered above for search_icon, and
        // resultsList from slot 5.
        super(bindingComponent, view, (EditText) objArr[3],
                (ImageView) objArr[1],
                (RecyclerView) objArr[5]);
        // Overwritten by invalidateAll at the end of the constructor, which leaves only bit 2 set.
        this.dirtyFlags = -1;
        // These casts only check slot types; a mismatch throws ClassCastException during
        // construction.
        ImageView imageView = (ImageView) objArr[4];
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[2];
        ProgressBar progressBar = (ProgressBar) objArr[6];
        this.clearButton.setTag(null);
        ((ConstraintLayout) objArr[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void setViewModel(CurrencyViewModel currencyViewModel) {
        this.viewModel = currencyViewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CurrencyViewModel currencyViewModel = this.viewModel;
        // Either bit rebinds the clear button. Example: setViewModel alone gives j = 1, and j & 3
        // = 1.
        if ((j & 3) != 0) {
            BindingAdapters.bindViewModel(this.clearButton, currencyViewModel);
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
        boolean z = false;
        if (28 != i) return z;
        z = true;
        setViewModel((CurrencyViewModel) obj);
        return z;
    }

}
