/*
 * Binds a Provider's display price and name into the card's price and name text views.
 * setProvider, or setVariable with id 18, stores the provider, sets dirty bit 0 and schedules a
 * rebind, while invalidateAll sets bit 1. executeBindings takes the flags and clears them, reads
 * both strings when either bit is set and writes them; extraView is never written here.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velvelio.cheapflights.data.model.search_result.result.tripset.provider.Provider;

public final class ProviderCardBindingImpl extends ProviderCardBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // bit 0: provider changed, bit 1: full rebind requested
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(2131362655, 3);
        sViewsWithIds.put(2131362144, 4);
    }

    public ProviderCardBindingImpl(Object bindingComponent, View root, TextView priceView, TextView nameView, TextView extraView) {
        // No invalidateAll is called here, so flags start at 0 and nothing binds until setProvider
        // or invalidateAll runs.
        super(bindingComponent, root, priceView, nameView, extraView);
    }

    @Override
    public final void setProvider(Provider provider) {
        this.provider = provider;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        // Notifies property-change listeners of id 18, the same id setVariable maps to provider.
        this.notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        Provider provider = this.provider;

        String providerName = null;
        String providerDisplayPrice = null;
        // A null provider leaves both strings null, and those nulls are still written below
        // whenever a bit is set.
        if ((dirtyFlags & 3L) != 0L && provider != null) {
            providerName = provider.getName();
            providerDisplayPrice = provider.getDisplayPrice();
        }

        // Example: after invalidateAll the flags are 2, and 2 & 3 is nonzero, so both views are
        // written.
        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.priceView, providerDisplayPrice);
            TextViewBindingAdapter.setText(this.nameView, providerName);
        }

    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (18 == variableId) {
            this.setProvider((Provider)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
