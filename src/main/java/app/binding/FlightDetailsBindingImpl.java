/*
 * Builds the flight results binding from a root view, finds its views and two included shimmer
 * layouts, and binds a ResultsViewModel to the back button. The public constructor maps the view
 * tree into a 13-slot array, and the private one casts those slots into the base-class fields,
 * links the included bindings and calls invalidateAll. Changes to the view model or to either
 * included binding set bits in mDirtyFlags. executeBindings clears those bits, rebinds the back
 * button when needed and always lets both included bindings run their own pending work.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import adapters.BindingAdapters;
import app.flightdetail.ResultsViewModel;

public final class FlightDetailsBindingImpl extends FlightDetailsBinding {

    /**
     * Sized 13 to match the bindings array from mapBindings, with the includes registered under
     * the view at slot 0.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes =
            new ViewDataBinding.IncludedLayouts(13);

    public static final SparseIntArray sViewsWithIds;

    /**
     * Bits: 0x1 means the single shimmer changed, 0x2 the multi shimmer changed, 0x4 a new view
     * model and 0x8 a full invalidation. Only 0x4 and 0x8 reach the back button.
     */
    public long mDirtyFlags;

    static {
        // The two included layouts land in slots 2 and 3, which the private constructor casts to
        // ShimmerLoadingBinding and ShimmerPlaceholderBinding in that order.
        sIncludes.setIncludes(
                0,
                new String[]{"layout_details_shimmer_one_way", "layout_details_shimmer_multi_way"},
                new int[]{2, 3},
                new int[]{2131558522,
                          2131558521});
        // Views found by id go to slots 4 to 12. Slots 0 to 3 hold the root, the back button and
        // the two included bindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362000, 4);
        sViewsWithIds.put(2131362124, 5);
        sViewsWithIds.put(2131361981, 6);
        sViewsWithIds.put(2131362431, 7);
        sViewsWithIds.put(2131362205, 8);
        sViewsWithIds.put(2131362206, 9);
        sViewsWithIds.put(2131362440, 10);
        sViewsWithIds.put(2131362437, 11);
        sViewsWithIds.put(2131362438, 12);
    }

    public FlightDetailsBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private FlightDetailsBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Each cast relies on the slot numbers set up in the static block, so a change to the
        // layout or to the include indexes means updating these casts.
        super(bindingComponent, root, (AppCompatImageView) bindings[1],
              (CoordinatorLayout) bindings[8], (FrameLayout) bindings[9],
              (RecyclerView) bindings[7], (RecyclerView) bindings[11],
              (RecyclerView) bindings[12], (ShimmerPlaceholderBinding) bindings[3],
              (ShimmerLoadingBinding) bindings[2]);
        // -1 marks every bit dirty until invalidateAll below overwrites it with 0x8.
        this.mDirtyFlags = -1L;
        this.backButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Registers the included bindings as contained in this one, so their rebinds are driven
        // from this binding.
        setContainedBinding(this.multiMock);
        setContainedBinding(this.singleMock);
        setRootTag(root);
        // Also invalidates both included bindings and queues the first binding pass.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding counts as well, because executeBindings runs
        // them as part of this binding's pass.
        if (singleMock.hasPendingBindings()) {
            return true;
        }
        if (multiMock.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 28 is accepted; other ids return false.
        if (28 == variableId) {
            setViewModel((ResultsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(ResultsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Example: with only this bit set, 0x4 & 0xc = 0x4, so the next pass rebinds the back
            // button.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ResultsViewModel viewModel = this.viewModel;
        // Example: a change reported by the single shimmer alone leaves the flags at 0x1, and 0x1
        // & 0xc = 0, so the back button is not rebound while the included bindings still run
        // below.
        if ((dirtyFlags & 0xcL) != 0) {

            BindingAdapters.bindViewModel(this.backButton, viewModel);
        }
        // Runs on every pass whatever bits were set, so the included bindings execute even when
        // only they changed.
        executeBindingsOn(singleMock);
        executeBindingsOn(multiMock);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the single shimmer and 1 the multi one. Any other local id, or a field
        // id other than 0, reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeSingleMock((ShimmerLoadingBinding) object, fieldId);
            case 1:
                return onChangeMultiMock((ShimmerPlaceholderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMultiMock(ShimmerPlaceholderBinding MultiMock, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSingleMock(ShimmerLoadingBinding SingleMock, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so earlier bits are dropped, and 0x8 alone is enough to
            // rebind the back button.
            mDirtyFlags = 0x8L;
        }
        // The children are invalidated before the rebind is requested, so the queued pass also
        // rebinds them through executeBindingsOn.
        singleMock.invalidateAll();
        multiMock.invalidateAll();
        requestRebind();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passed on to both included bindings so they share this binding's lifecycle owner.
        super.setLifecycleOwner(lifecycleOwner);
        singleMock.setLifecycleOwner(lifecycleOwner);
        multiMock.setLifecycleOwner(lifecycleOwner);
    }
}
