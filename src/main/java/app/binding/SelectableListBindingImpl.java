/*
 * Pushes a SiteFilterViewModel into a checkbox and three text views. setViewModel records the
 * model, marks bit 0x1 under the lock and asks for a rebind. invalidateAll marks bit 0x2.
 * executeBindings copies and zeroes the mask in one locked step, then calls
 * BindingAdapters.bindViewModel on all four views if either bit was set. The RecyclerView is
 * resolved but receives no binding here.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import adapters.BindingAdapters;
import sitefilter.SiteFilterViewModel;

public final class SelectableListBindingImpl extends SelectableListBinding {

    /**
     * Slots 5 to 7 of the bindings array are filled by view id instead of by tag. The RecyclerView
     * comes from slot 6.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362676, 5);
        sViewsWithIds.put(2131362433, 6);
        sViewsWithIds.put(2131362201, 7);
    }

    public SelectableListBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Eight slots in total: the root and four tagged views take slots 0 to 4, and the id table
        // supplies the rest.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private SelectableListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (CheckBox) bindings[2]
            , (RecyclerView) bindings[6]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        // Removes the binding tags from the views that were found by tag. The RecyclerView was
        // found by id and is left alone.
        this.selectBox.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        // Runs after the tags are cleared and the root is tagged, turning the all-ones start mask
        // into 0x2 and scheduling the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment is enough, because 0x2 by itself satisfies the 0x3 check and
                // so subsumes bit 0x1.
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
        // Only id 28 is handled. Any other id yields false and leaves the model untouched.
        if (28 == variableId) {
            setViewModel((SiteFilterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SiteFilterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Marking the bit under the lock means a pass that has already copied the mask leaves
            // this bit for the following pass.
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
        SiteFilterViewModel viewModel = mViewModel;
        // Example: a model set with no invalidate gives flags 0x1, and 0x1 & 0x3 = 0x1, so all
        // four views receive the new model. Flags of 0 skip the whole block.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.bindViewModel(
            this.selectBox, viewModel);
            BindingAdapters.bindViewModel(
            this.titleText, viewModel);
            BindingAdapters.bindViewModel(
            this.subtitleText, viewModel);
            BindingAdapters.bindViewModel(
            this.footerText, viewModel);
        }
    }
    /**
     * All bits start set until the constructor's invalidateAll narrows them to 0x2.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
