/*
 * Abstract binding base holding the LinearLayout container and the bound FilterItem in mItem;
 * subclasses implement setItem to store the item and schedule a rebind.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.velvelio.cheapflights.data.model.search_result.result.filter.FilterItem;

public abstract class FilterItemBindingBase extends ViewDataBinding {

    public final LinearLayout container;

    public FilterItem mItem;

    public FilterItemBindingBase(Object _bindingComponent, View _root, LinearLayout container) {
        super(_bindingComponent, _root, 0);
        this.container = container;
    }

    public abstract void setItem(FilterItem item);
}
