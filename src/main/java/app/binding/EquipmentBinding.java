/*
 * Abstract data-binding holder for an equipment row: a check box, a ConstraintLayout and two text
 * views, fixed at construction. An Equipment value sits in a mutable field that subclasses fill
 * through setEquipment.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.velvelio.cheapflights.data.model.search_result.result.filterdata.Equipment;

public abstract class EquipmentBinding extends ViewDataBinding {
    public final CheckBox checkBox;
    public final ConstraintLayout rowLayout;
    public final TextView priceText;
    public final TextView valueText;
    public Equipment equipment;

    public EquipmentBinding(Object _bindingComponent, View _root, CheckBox checkBox, ConstraintLayout rowLayout, TextView priceText, TextView valueText) {
        // Passes zero local fields, so no observable fields are tracked.
        super(_bindingComponent, _root, 0);
        this.checkBox = checkBox;
        this.rowLayout = rowLayout;
        this.priceText = priceText;
        this.valueText = valueText;
    }

    public abstract void setEquipment(Equipment equipment);
}
