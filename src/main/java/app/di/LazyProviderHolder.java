/*
 * Retained activity component. One is built per
 * SingletonComponent.retainedComponentBuilder().build() call, and it holds the singleton
 * component. It memoizes one RetainedLifecycleImpl through DoubleCheck, so
 * getActivityRetainedLifecycle returns the same object each time. Its activity builder creates an
 * AppComponent tied to this holder, and the nested Builder ignores the saved-state holder it
 * receives.
 */
package app.di;

import android.app.Activity;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/** The retained component of one activity: it outlives configuration changes and builds the activity component. */
public final class LazyProviderHolder implements dagger.hilt.internal.GeneratedComponent, ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
    public final SingletonComponent singletonComponent;
    public final Provider provider;

    /**
     * Lets the anonymous activity builder pass this holder, since this inside it names the
     * builder.
     */
    public final LazyProviderHolder self = this;

    public LazyProviderHolder(SingletonComponent singletonComponent) {
        this.singletonComponent = singletonComponent;
        // DoubleCheck calls ItemHelperProvider only on the first get and returns that same object
        // afterwards.
        provider = DoubleCheck.provider(new ItemHelperProvider());
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        // The cast holds because the wrapped provider returns RetainedLifecycleImpl, which
        // implements ActivityRetainedLifecycle.
        return (ActivityRetainedLifecycle) provider.get();
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        return new ActivityComponentBuilder() {
            @Override
            public ActivityComponentBuilder activity(Activity activity) {
                // The activity is ignored, so components built from this builder do not depend on
                // it; each build returns a new AppComponent.
                return this;
            }

            @Override
            public ActivityComponent build() {
                return new AppComponent(singletonComponent, self);
            }
        };
    }

    static final class Builder implements ActivityRetainedComponentBuilder {
        private final SingletonComponent singletonComponent;

        Builder(SingletonComponent singletonComponent) {
            this.singletonComponent = singletonComponent;
        }

        @Override
        public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
            // Returns the same builder for chaining; the holder is not kept.
            return this;
        }

        @Override
        public ActivityRetainedComponent build() {
            return new LazyProviderHolder(singletonComponent);
        }
    }
}
