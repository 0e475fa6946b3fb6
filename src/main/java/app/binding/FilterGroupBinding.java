/*
 * Binds a FilterViewModel to a filter group layout. The public constructor has mapBindings collect
 * seven views from the root. The private one hands the RecyclerView and three TextViews to the
 * base, clears their tags and calls invalidateAll so the first pass binds everything. setItem and
 * invalidateAll set dirty bits and request a rebind; executeBindings clears the bits and passes
 * the same item to BindingAdapters.bindView for each TextView.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import adapters.BindingAdapters;
import app.filter.FilterViewModel;

public final class FilterGroupBinding extends AbstractFilterGroupBinding {
    /**
     * Pairs three view resource ids with slots 4 to 6 of the array mapBindings fills, so those
     * views are found by id.
     */
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131362659, 4);
        viewIdMap.put(2131362421, 5);
        viewIdMap.put(2131362201, 6);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 2.
     */
    public long dirtyFlags = -1L;

    public FilterGroupBinding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIdMap));
    }

    private FilterGroupBinding(DataBindingComponent bindingComponent, View root, Object[] t) {
        // Slot 5 is the RecyclerView and slots 1 to 3 are the TextViews; slot 0 is the root
        // ConstraintLayout, whose tag is cleared but which is not kept.
        super(bindingComponent, root, (RecyclerView) t[5], (TextView) t[1],
                (TextView) t[2], (TextView) t[3]);
        ((ConstraintLayout) t[0]).setTag(null);
        this.priceView.setTag(null);
        this.valueView.setTag(null);
        this.valueDisplayView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 28 is accepted; any other id returns false.
        if (28 == variableId) {
            setItem((FilterViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(FilterViewModel Item) {
        this.mItem = Item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FilterViewModel item = mItem;

        // Runs for bit 0x1 (new item) or 0x2 (full invalidation). A null item is passed to the
        // adapter as is, and the RecyclerView is not touched here.
        if ((dirtyFlags & 0x3L) != 0) {

            BindingAdapters.bindView(this.priceView, item);
            BindingAdapters.bindView(this.valueView, item);
            BindingAdapters.bindView(this.valueDisplayView, item);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
