/*
 * Abstract binding for a sort option row. It keeps a check box and a title view from its
 * constructor, plus the current SortItem, which subclasses store and render through setSortItem.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;

import com.velvelio.cheapflights.data.model.sort.SortItem;

public abstract class SortItemBinding extends ViewDataBinding {
    public final AppCompatCheckBox checkBox;

    public SortItem mSortItem;

    public final TextView titleView;
    
    public SortItemBinding(Object _bindingComponent, View _root, AppCompatCheckBox checkBox, TextView titleView) {
        super(_bindingComponent, _root, 0);
        this.checkBox = checkBox;
        this.titleView = titleView;
    }

    public abstract void setSortItem(SortItem sortItem);
}
