/*
 * Wraps a single label TextView from the layout. There are no bindable variables, so the base only
 * stores the view.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBinding extends ViewDataBinding {
    @NonNull
    public final TextView label;

    public SingleTextBinding(Object _bindingComponent, View _root
        , TextView label) {
        super(_bindingComponent, _root, 0);
        this.label = label;
    }
}
