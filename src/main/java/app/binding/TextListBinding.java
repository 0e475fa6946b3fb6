/*
 * Holds title and subtitle text views and a RecyclerView for a sort list, plus a bindable
 * SortViewModel that a subclass sets. The constructor takes the root first and the binding
 * component last, unlike the other bindings here, then passes them to ViewDataBinding in that
 * class's usual order.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.sort.SortViewModel;

public abstract class TextListBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final RecyclerView itemList;
    @NonNull
    public final TextView subtitleText;
    @Bindable
    public SortViewModel mViewModel;

    public TextListBinding(View _root, TextView titleText, TextView subtitleText, RecyclerView itemList
        , Object _bindingComponent) {
        // No observable-field slots are reserved, so only the setter triggers rebinds.
        super(_bindingComponent, _root, 0);
        this.titleText = titleText;
        this.itemList = itemList;
        this.subtitleText = subtitleText;
    }
    public abstract void setViewModel(@Nullable SortViewModel viewModel);
}
