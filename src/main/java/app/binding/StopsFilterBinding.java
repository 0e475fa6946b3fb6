/*
 * Abstract binding for a stops filter row. It holds a check box, its container layout and two text
 * views, all passed to its constructor. It declares no model field and no setter, so it carries no
 * bound data of its own.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class StopsFilterBinding extends ViewDataBinding {
    public final AppCompatCheckBox checkBox;
    public final ConstraintLayout rootLayout;
    public final TextView titleView;

    public final TextView subtitleView;
    
    public StopsFilterBinding(Object _bindingComponent, View _root, AppCompatCheckBox checkBox, ConstraintLayout rootLayout, TextView titleView, TextView subtitleView) {
        super(_bindingComponent, _root, 0);
        this.checkBox = checkBox;
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
