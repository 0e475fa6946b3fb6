/*
 * Abstract binding base for a quality filter row. It keeps final references to a CheckBox, a
 * ConstraintLayout container and two TextViews for count and display value, and holds the bound
 * QualityData in mItem, which the subclass's setItem stores before rebinding.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.velvelio.cheapflights.data.model.search_result.result.filterdata.QualityData;

public abstract class QualityItemBindingBase extends ViewDataBinding {

    public final CheckBox checkBox;
    public final ConstraintLayout container;
    public final TextView countView;
    public final TextView displayValueView;

    public QualityData mItem;

    public QualityItemBindingBase(Object _bindingComponent, View _root, CheckBox checkBox, ConstraintLayout container,
            TextView countView, TextView displayValueView) {
        // No observable local fields are declared to ViewDataBinding.
        super(_bindingComponent, _root, 0);
        this.checkBox = checkBox;
        this.container = container;
        this.countView = countView;
        this.displayValueView = displayValueView;
    }

    public abstract void setItem(QualityData item);
}
