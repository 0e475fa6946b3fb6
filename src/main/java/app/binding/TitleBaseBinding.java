/*
 * Abstract holder for a titled list section: a final recycler view and title text view, plus the
 * title string that a concrete subclass writes into the text view.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class TitleBaseBinding extends ViewDataBinding {

    public java.lang.String mTitle;

    public final RecyclerView recyclerView;
    public final TextView titleText;

    public TitleBaseBinding(Object _bindingComponent, View _root
        , RecyclerView recyclerView
        , TextView titleText
        ) {
        super(_bindingComponent, _root, 0);
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }

    public abstract void setTitle(java.lang.String title);
}
