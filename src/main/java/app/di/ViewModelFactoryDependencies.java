/*
 * Bundles the classes the graph can create with the builder of their component. It also wraps
 * another ViewModel factory so that those classes come from the graph.
 */
package app.di;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

import java.util.Map;

/** What an activity's or fragment's ViewModel factory needs: the ViewModels the graph creates and the builder of their component. */
public final class ViewModelFactoryDependencies {
    /**
     * Only the key set is consulted; the Boolean values are never read here.
     */
    public final Map<Class<?>, Boolean> keys;
    public final ViewModelComponentBuilder builder;

    public ViewModelFactoryDependencies(Map<Class<?>, Boolean> keys, ViewModelComponentBuilder builder) {
        this.keys = keys;
        this.builder = builder;
    }

    /**
     * The ViewModels of the graph come from a new ViewModelComponent, all others from [delegate]. (Hilt's
     * HiltViewModelFactory would also make a SavedStateHandle, which needs the creation extras that the
     * activity and fragment versions here don't give; no ViewModel of the app takes one.)
     */
    public ViewModelProvider.Factory factory(ViewModelProvider.Factory delegate) {
        return new ViewModelProvider.Factory() {
            @Override
            public <V extends ViewModel> V create(Class<V> modelClass, CreationExtras extras) {
                // Classes not in keys go to delegate unchanged, with the same extras.
                if (!keys.containsKey(modelClass)) {
                    return delegate.create(modelClass, extras);
                }
                // Each call to create builds a fresh component.
                ViewModelComponent component = (ViewModelComponent) builder.build();
                // The class must also be in the component's map; the provider's result is cast to
                // the requested class, which throws ClassCastException on a mismatch.
                return modelClass.cast(component.getHiltViewModelMap().get(modelClass).get());
            }
        };
    }
}
