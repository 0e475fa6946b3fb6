/*
 * Binds a SortViewModel to the title and subtitle text views through
 * BindingAdapters.bindViewModel. The RecyclerView gets no binding. setViewModel sets bit 0x1 and
 * invalidateAll sets bit 0x2, each requesting a rebind. executeBindings clears the mask under the
 * lock and binds both texts if either bit was set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import adapters.BindingAdapters;
import app.sort.SortViewModel;

public final class TextListBindingImpl extends TextListBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362678, 3);
        sViewsWithIds.put(2131362434, 4);
    }

    public TextListBindingImpl(View root, TextView titleText, TextView subtitleText, RecyclerView itemList,
            Object bindingComponent) {
        // Argument order follows TextListBinding's constructor: root, the two texts, the list,
        // then the binding component.
        super(root, titleText, subtitleText, itemList, bindingComponent);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 28 is the id setViewModel passes to notifyPropertyChanged. Other ids return false.
        if (28 == variableId) {
            setViewModel((SortViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SortViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SortViewModel viewModel = mViewModel;
        // Example: flags of 0x2 from invalidateAll give 0x2 & 0x3 = 0x2, so both texts rebind with
        // whatever view model is current, possibly null.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.bindViewModel(
            this.titleText, viewModel);
            BindingAdapters.bindViewModel(
            this.subtitleText, viewModel);
        }
    }
    /**
     * Starts at 0, so hasPendingBindings returns false until a setter or invalidateAll runs.
     */
    public long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
