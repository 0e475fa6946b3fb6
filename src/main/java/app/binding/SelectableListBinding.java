/*
 * Keeps a checkbox, a RecyclerView and three text views of a selectable list layout, together with
 * a bindable SiteFilterViewModel. Each view is assigned once in the constructor. Setting the view
 * model and turning it into view state are left to a subclass.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import sitefilter.SiteFilterViewModel;

public abstract class SelectableListBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox selectBox;
    @NonNull
    public final RecyclerView itemList;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView footerText;
    /**
     * Null until assigned. Writes meant to update the views go through setViewModel.
     */
    @Bindable
    public SiteFilterViewModel mViewModel;

    public SelectableListBinding(Object _bindingComponent, View _root
        , CheckBox selectBox, RecyclerView itemList, TextView titleText, TextView subtitleText
        , TextView footerText) {
        // Zero observable-field slots, so the view model reaches the views only through its
        // setter, not by observation.
        super(_bindingComponent, _root, 0);
        this.selectBox = selectBox;
        this.itemList = itemList;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }
    public abstract void setViewModel(@Nullable SiteFilterViewModel viewModel);
}
