/*
 * Concrete shimmer-placeholder binding that binds no data: invalidateAll marks mDirtyFlags as 1
 * and asks for a rebind, executeBindings sets it back to 0, and setVariable answers true whatever
 * the id.
 */
package app.binding;

import android.view.View;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerPlaceholderBindingImpl extends ShimmerPlaceholderBinding {
    public long mDirtyFlags;

    public ShimmerPlaceholderBindingImpl(Object bindingComponent, View root, ShimmerFrameLayout loadingView) {
        // The constructor requests no bind, so mDirtyFlags begins at 0 and hasPendingBindings is
        // false until invalidateAll is called.
        super(bindingComponent, root, loadingView);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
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
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }
}
