/*
 * A Hilt ViewModelComponentBuilder that holds the singleton component and an activity-level
 * LazyProviderHolder from its constructor. Hilt calls the two setters and then build(), and each
 * build() returns a new app.di.ViewModelComponent made from those two held objects.
 */
package factory;

import androidx.lifecycle.SavedStateHandle;

import app.di.LazyProviderHolder;
import app.di.SingletonComponent;
import app.di.ViewModelComponent;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

/** Builds the component that creates one ViewModel. */
public final class ProviderFactory implements ViewModelComponentBuilder {
    private final SingletonComponent singletonComponent;
    private final LazyProviderHolder activityScope;

    public ProviderFactory(SingletonComponent singletonComponent, LazyProviderHolder activityScope) {
        this.singletonComponent = singletonComponent;
        this.activityScope = activityScope;
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
        // Returns the builder itself so the next call can chain.
        return this;
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
        return this;
    }

    @Override
    public dagger.hilt.android.components.ViewModelComponent build() {
        return new ViewModelComponent(singletonComponent, activityScope);
    }
}
