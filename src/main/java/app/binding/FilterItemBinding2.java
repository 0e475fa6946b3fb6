/*
 * Abstract binding for a filter row that keeps the current FilterItem. The subclass setter stores
 * the item and schedules the rebind that shows it.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.velvelio.cheapflights.data.model.search_result.result.filter.FilterItem;

public abstract class FilterItemBinding2 extends ViewDataBinding {

    public FilterItem mFilterItem;

    public abstract void setFilterItem(FilterItem filterItem);

    public FilterItemBinding2(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);

    }
}
