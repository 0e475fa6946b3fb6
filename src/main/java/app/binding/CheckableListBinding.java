/*
 * Abstract data-binding holder for a checkable row: a check box, a nested RecyclerView and three
 * text views, set once from the constructor. The AirlineFilterViewModel sits in the mutable item
 * field, which subclasses assign in setItem.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.filter.airline.AirlineFilterViewModel;

public abstract class CheckableListBinding extends ViewDataBinding {
    public final CheckBox checkBox;
    public final RecyclerView optionsList;
    public final TextView nameView;
    public final TextView detailView;
    public final TextView countView;
    public AirlineFilterViewModel item;

    public CheckableListBinding(Object _bindingComponent, View _root, CheckBox checkBox, RecyclerView optionsList, TextView nameView, TextView detailView, TextView countView) {
        // Zero local fields, so this binding observes no observable fields and subclasses have no
        // field changes to react to.
        super(_bindingComponent, _root, 0);
        this.checkBox = checkBox;
        this.optionsList = optionsList;
        this.nameView = nameView;
        this.detailView = detailView;
        this.countView = countView;
    }

    public abstract void setItem(AirlineFilterViewModel item);
}
