package app.di;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

import java.util.Map;

/** What an activity's or fragment's HiltViewModelFactory needs: the ViewModels the graph creates and the builder of their component. */
public final class ViewModelFactoryDependencies {
    public final Map<Class<?>, Boolean> keys;
    public final ViewModelComponentBuilder builder;

    public ViewModelFactoryDependencies(Map<Class<?>, Boolean> keys, ViewModelComponentBuilder builder) {
        this.keys = keys;
        this.builder = builder;
    }
}
