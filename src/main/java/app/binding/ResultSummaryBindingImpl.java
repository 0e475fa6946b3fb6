/*
 * Concrete result-summary binding with no bound variables: the constructor only forwards six
 * views, executeBindings clears mDirtyFlags, and setVariable accepts every id without storing
 * anything. The constructor does not call invalidateAll, so hasPendingBindings stays false until
 * invalidateAll sets the flag to 1.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ResultSummaryBindingImpl extends ResultSummaryBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(2131362251, 1);
        sViewsWithIds.put(2131362252, 2);
        sViewsWithIds.put(2131362192, 3);
        sViewsWithIds.put(2131362497, 4);
        sViewsWithIds.put(2131362684, 5);
        sViewsWithIds.put(2131362685, 6);
    }

    public ResultSummaryBindingImpl(Object bindingComponent, View root, AppCompatImageView arrowIcon, LinearLayout headerLayout, LinearLayout bodyLayout, ShimmerFrameLayout loadingView, TextView titleView, TextView subtitleView) {
        super(bindingComponent, root, arrowIcon, headerLayout, bodyLayout, loadingView, titleView, subtitleView);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Only set here; requestRebind then schedules executeBindings, which resets it to 0.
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
        // Any id reports success while nothing is kept.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
