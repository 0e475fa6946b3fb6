/*
 * Binds a FilterItem to a LinearLayout container and one TextView showing the item's filter name.
 * setItem and invalidateAll set dirty bits and request a rebind. executeBindings takes and clears
 * the bits under the lock. When either bit is set, it picks a text color and a background drawable
 * from the item's selected state and applies them along with the name.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvelio.cheapflights.data.model.search_result.result.filter.FilterItem;

import androidx.appcompat.content.res.AppCompatResources;

public final class FilterItemBinding extends FilterItemBindingBase {
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 2.
     */
    public long dirtyFlags = -1L;
    public final TextView textView;

    public FilterItemBinding(View root, DataBindingComponent bindingComponent) {
        // Two slots and no id map: slot 0 is the container and slot 1 the TextView, both found
        // through their tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private FilterItemBinding(DataBindingComponent bindingComponent, View root, Object[] t) {
        super(bindingComponent, root, (LinearLayout) t[0]);
        this.container.setTag(null);
        // Assigned after super because it is this subclass's own final field.
        this.textView = (TextView) t[1];
        this.textView.setTag(null);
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
        // Only variable id 8 is accepted; any other id returns false.
        if (8 == variableId) {
            setItem((FilterItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(FilterItem Item) {
        this.mItem = Item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;

        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FilterItem item = this.mItem;
        boolean itemSelected = false;
        String itemFilterName = null;
        Drawable backgroundDrawable = null;
        int textColor = 0;

        if ((dirtyFlags & 0x3L) != 0) {

            // A null item leaves itemSelected false and the name null, so the unselected color and
            // drawable are used and the text is cleared.
            if (item != null) {
                itemSelected = item.getSelected();
                itemFilterName = item.getFilterName();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (itemSelected) {
                    dirtyFlags |= 0x28L;
                } else {
                    dirtyFlags |= 0x14L;
                }
            }


            // Each ternary picks its first resource when the item is selected and its second
            // otherwise; getColorFromResource resolves the color through the TextView's context.
            textColor = itemSelected ? ViewDataBinding.getColorFromResource(this.textView, 2131100475) : ViewDataBinding.getColorFromResource(this.textView, 2131100547);
            backgroundDrawable = itemSelected ? AppCompatResources.getDrawable(this.container.getContext(), 2131230869) : AppCompatResources.getDrawable(this.container.getContext(), 2131230868);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.container, backgroundDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, itemFilterName);
            this.textView.setTextColor(textColor);
        }
    }
    // flag mapping
    //        flag 0 (0x1L): item
    //        flag 1 (0x2L): null
    // flag mapping end
}
