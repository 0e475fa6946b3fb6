/*
 * Activity-level component built by LazyProviderHolder. It keeps the singleton and retained
 * components, injects BaseActivity fields from singleton providers, creates a FragmentComponent
 * per fragment builder, and assembles the ViewModel factory inputs. The ViewModel key set comes
 * from ServiceFactory.VIEW_MODELS, the same list ViewModelComponent uses for its providers, so the
 * two stay aligned.
 */
package app.di;

import androidx.fragment.app.Fragment;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import com.velvelio.cheapflights.view.base.BaseActivity;
import com.velvelio.cheapflights.view.base.BaseActivity_GeneratedInjector;
import com.velvelio.cheapflights.view.base.BaseActivity_MembersInjector;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import factory.ProviderFactory;

import app.preferences.Preferences;

public final class AppComponent implements dagger.hilt.internal.GeneratedComponent, ActivityComponent, BaseActivity_GeneratedInjector, FragmentComponentManager.FragmentComponentBuilderEntryPoint {

    public final SingletonComponent singletonComponent;

    /**
     * Lets the anonymous fragment builder pass this component, since this inside it names the
     * builder.
     */
    public final AppComponent self = this;

    public final LazyProviderHolder activityScope;

    public AppComponent(SingletonComponent singletonComponent, LazyProviderHolder lazyProviderHolder) {
        this.singletonComponent = singletonComponent;
        this.activityScope = lazyProviderHolder;
    }

    public final ViewModelFactoryDependencies buildViewModelFactory() {
        // Every key maps to the same TRUE value, so only the key set carries information: the
        // ViewModels that ViewModelComponent creates.
        Boolean present = Boolean.TRUE;
        Map<Class<?>, Boolean> entries = new LinkedHashMap<>();
        for (Class<?> viewModel : ServiceFactory.VIEW_MODELS) {
            entries.put(viewModel, present);
        }
        // With no VIEW_MODELS entries the result is the shared empty map. Otherwise it is an
        // unmodifiable view that keeps the LinkedHashMap's VIEW_MODELS order.
        Map<Class<?>, Boolean> map = entries.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(entries);

        return new ViewModelFactoryDependencies(map, new ProviderFactory(this.singletonComponent, this.activityScope));
    }

    @Override
    public final FragmentComponentBuilder fragmentComponentBuilder() {
        return new FragmentComponentBuilder() {
            @Override
            public FragmentComponentBuilder fragment(Fragment fragment) {
                // The fragment is ignored; every build makes a new FragmentComponent that shares
                // this activity component.
                return this;
            }

            @Override
            public dagger.hilt.android.components.FragmentComponent build() {
                return new FragmentComponent(singletonComponent, self);
            }
        };
    }

    @Override
    public final void injectBaseActivity(BaseActivity baseActivity) {
        SingletonComponent singletonComponent = this.singletonComponent;
        // Both providers are DoubleCheck-wrapped in SingletonComponent, so every activity receives
        // the same Preferences and MixpanelAPI objects. The casts fail at runtime if a provider
        // returns another type.
        BaseActivity_MembersInjector.injectPreferences(baseActivity, (Preferences) singletonComponent.preferencesProvider.get());
        BaseActivity_MembersInjector.injectMixpanelAPI(baseActivity, (MixpanelAPI) singletonComponent.mixpanelApiProvider.get());
    }
}
