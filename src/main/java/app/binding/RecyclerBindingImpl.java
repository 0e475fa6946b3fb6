/*
 * Shows or hides the list screen's root layout according to the view model's loading flag. Bit 1
 * of dirtyFlags is set when the observed loading field changes, bit 2 when the view model is
 * replaced and bit 4 on a full rebind. Any of these makes executeBindings read the field again,
 * re-register the observer in local slot 0 and set the visibility.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velvelio.cheapflights.R;
import favorite.FavoriteViewModel;

public final class RecyclerBindingImpl extends AbstractRecyclerBinding {

    public long dirtyFlags;
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.empty_title_view, 2);
        viewIds.put(R.id.empty_message_view, 3);
        viewIds.put(R.id.header_title, 4);
        viewIds.put(R.id.item_list, 5);
        viewIds.put(R.id.filter_name, 6);
        viewIds.put(R.id.shadow_view, 7);
    }

    public RecyclerBindingImpl(Object obj, View view,
                        ConstraintLayout constraintLayout,
                        RecyclerView recyclerView) {
        super(obj, view, constraintLayout, recyclerView);
    }

    @Override
    public final void setViewModel(FavoriteViewModel favoriteViewModel) {
        this.viewModel = favoriteViewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        boolean z = false;
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FavoriteViewModel favoriteViewModel = this.viewModel;
        if ((j & 7) != 0) {
            ObservableField observableField = favoriteViewModel != null ? favoriteViewModel.getLoading() : null;
            // updateRegistration moves the observer to the current view model's loading field, or
            // drops it when the view model or the field is null.
            updateRegistration(0, observableField);
            // safeUnbox turns a null field or a null value into false.
            z = ViewDataBinding.safeUnbox(observableField != null ? (Boolean) observableField.get() : null);
            if ((j & 7) != 0) {
                // Bits 16 and 8 only record which way loading went; no later test reads them.
                j = z ? j | 16 : j | 8;
            }
            // From here on z means "hide the layout"
            if (z) {
                z = false;
            } else {
                z = true;
            }
            if ((j & 7) != 0) {
                // Example: loading true gives z = false and visibility 0 (VISIBLE); loading false
                // or null gives z = true and 8 (GONE), so the layout shows only while loading.
                this.rootLayout.setVisibility(z ? 8 : 0);
            }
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
            this.dirtyFlags = 4;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int mask) {
        // Bit 1 is set only for local field 0, the loading field, and only for a change reported
        // with id 0; returning true lets the base class schedule a rebind.
        if (i != 0) return false;
        ObservableField observableField = (ObservableField) obj;
        if (mask != 0) return false;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }


    @Override
    public final boolean setVariable(int i, Object obj) {
        if (28 != i) return false;
        setViewModel((FavoriteViewModel) obj);
        return true;
    }

}
