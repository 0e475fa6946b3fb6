/*
 * Concrete result-card binding that looks up nine views through mapBindings, passes six of them to
 * ResultCardBinding and binds no data. The constructor clears the root tag, registers the binding
 * on the root and calls invalidateAll; executeBindings only resets mDirtyFlags to 0, and
 * setVariable and onFieldChange ignore their arguments.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;

public final class ResultCardBindingImpl extends ResultCardBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        // Eight view ids map to slots 1 to 8; slot 0 holds the root.
        sViewsWithIds.put(2131362169, 1);
        sViewsWithIds.put(2131362175, 2);
        sViewsWithIds.put(2131362008, 3);
        sViewsWithIds.put(2131362190, 4);
        sViewsWithIds.put(2131362497, 5);
        sViewsWithIds.put(2131362683, 6);
        sViewsWithIds.put(2131362668, 7);
        sViewsWithIds.put(2131361913, 8);
    }

    public ResultCardBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 9, (ViewDataBinding.IncludedLayouts) null, sViewsWithIds));
    }

    private ResultCardBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Slot order differs from parameter order: slot 8 is the button, 2 the icon, 4 the badge,
        // 5 the shimmer, 7 the title and 6 the subtitle.
        super(bindingComponent, root, (AppCompatButton) bindings[8], (ImageView) bindings[2], (AppCompatImageView) bindings[4], (ShimmerFrameLayout) bindings[5], (TextView) bindings[7], (TextView) bindings[6]);
        // unbound views, cast only to check their types
        MaterialCardView headerCard = (MaterialCardView) bindings[3];
        ImageView topImage = (ImageView) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // One bit is enough because there are no variables to mark separately.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for any id even though no variable is stored.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
