/*
 * Stores the two text views it is given and passes zero observed fields to the base, so nothing
 * here sets off a rebind.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for the calendar's month header (calendar_header_layout): two text views and no variables.
 */
public abstract class AdViewHolder extends ViewDataBinding {
    public final TextView firstText;
    public final TextView secondText;

    public AdViewHolder(Object _bindingComponent, View _root, TextView firstText, TextView secondText) {
        super(_bindingComponent, _root, 0);
        this.firstText = firstText;
        this.secondText = secondText;
    }
}
