/*
 * Creates a new RetainedLifecycleImpl on each get; LazyProviderHolder wraps it in DoubleCheck so
 * that only one is kept.
 */
package app.di;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;

import javax.inject.Provider;

public final class ItemHelperProvider implements Provider<Object> {

    @Override
    public final Object get() {
        return new RetainedLifecycleImpl();
    }
}
