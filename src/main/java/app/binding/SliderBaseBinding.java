/*
 * Abstract holder for a slider item with final references to a recycler view and min and max text
 * views, plus the PassengerClassViewModel that a concrete subclass binds to them.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.passenger.PassengerClassViewModel;

public abstract class SliderBaseBinding extends ViewDataBinding {

    public PassengerClassViewModel mRange;

    public final RecyclerView recyclerView;
    public final TextView minText;
    public final TextView maxText;

    /**
     * Unlike the other base bindings here, this constructor takes the root first and the binding
     * component last.
     */
    public SliderBaseBinding(View _root
        , TextView minText
        , TextView maxText
        , RecyclerView recyclerView
        , Object _bindingComponent
        ) {
        super(_bindingComponent, _root, 0);
        this.recyclerView = recyclerView;
        this.minText = minText;
        this.maxText = maxText;
    }

    public abstract void setRange(PassengerClassViewModel range);
}
