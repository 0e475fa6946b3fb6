/*
 * Shows a Provider's display price and name in the row's price and name text views. Calling
 * setProvider, or setVariable with id 18, keeps the provider, raises dirty bit 0 and asks for a
 * rebind, while invalidateAll raises bit 1. executeBindings copies and clears the flags under the
 * lock, then fetches and writes both strings when either bit was raised; extraView is not touched.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velvelio.cheapflights.data.model.search_result.result.tripset.provider.Provider;

public final class ProviderRowBindingImpl extends ProviderRowBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // bit 0: provider changed, bit 1: full rebind requested
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(2131362655, 3);
        sViewsWithIds.put(2131362144, 4);
    }

    public ProviderRowBindingImpl(Object bindingComponent, View root, TextView priceView, TextView nameView, TextView extraView) {
        // The constructor requests no bind, so mDirtyFlags is 0 and hasPendingBindings is false
        // until setProvider or invalidateAll runs.
        super(bindingComponent, root, priceView, nameView, extraView);
    }

    @Override
    public final void setProvider(Provider provider) {
        this.provider = provider;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        // Informs property-change listeners about id 18, which setVariable also routes to
        // setProvider.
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
        String providerGetName = null;
        String providerGetDisplayPrice = null;
        // Without a provider both strings stay null, and the block below still writes those nulls
        // into the two views.
        if ((dirtyFlags & 3L) != 0L && provider != null) {
            providerGetName = provider.getName();
            providerGetDisplayPrice = provider.getDisplayPrice();
        }

        // For instance setProvider leaves flags at 1, 1 & 3 is 1, so price and name are both
        // written.
        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.priceView, providerGetDisplayPrice);
            TextViewBindingAdapter.setText(this.nameView, providerGetName);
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
