/*
 * Abstract binding for a provider row: three text views set once by the constructor and a mutable
 * Provider field that subclasses fill in setProvider before showing its name and price.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.velvelio.cheapflights.data.model.search_result.result.tripset.provider.Provider;

public abstract class ProviderRowBinding extends ViewDataBinding {
    public final TextView priceView;
    public final TextView nameView;
    public final TextView extraView;
    public Provider provider;

    public ProviderRowBinding(Object _bindingComponent, View _root, TextView priceView, TextView nameView, TextView extraView) {
        super(_bindingComponent, _root, 0);
        this.priceView = priceView;
        this.nameView = nameView;
        this.extraView = extraView;
    }

    public abstract void setProvider(Provider provider);
}
