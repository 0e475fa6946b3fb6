package app.di;

import analytics.MixpanelApi;

import maps.MapBuilder;

import com.velvelio.cheapflights.view.base.BaseActivity;
import com.velvelio.cheapflights.view.base.BaseActivity_GeneratedInjector;
import com.velvelio.cheapflights.view.base.BaseActivity_MembersInjector;

import java.util.Collections;
import java.util.Map;

import databinding.IncludedToolbarBinding;

import factory.ProviderFactory;

import app.preferences.Preferences;

import providers.MapProvider;

/**
 * Activity-level component. It keeps the singleton component and an activity-scope holder and
 * passes both into the factories it builds.
 */
public final class AppComponent implements root.ActivityInjector, BaseActivity_GeneratedInjector, ads.ActivityInjector, app.ads.ActivityInjector, p2.ActivityInjector, app.currency.ActivityInjector, region.ActivityInjector, app.bookflight.ui.ActivityInjector, u2.ActivityInjector, app.flightdetail.ActivityInjector, app.location.search.ActivityInjector, app.search.ActivityInjector, B2.ActivityInjector, components.ActivityComponentType, entrypoints.ActivityEntryPoint, markers.ComponentMarker {

    public final SingletonComponent singletonComponent;

    public final AppComponent self = this;

    public final LazyProviderHolder activityScope;

    public AppComponent(SingletonComponent singletonComponent, LazyProviderHolder lazyProviderHolder) {
        this.singletonComponent = singletonComponent;
        this.activityScope = lazyProviderHolder;
    }

    public final IncludedToolbarBinding buildViewModelFactory() {
        MapBuilder mapBuilder = new MapBuilder(1);
        // Every key maps to the same TRUE value, so only the key set carries information. The 29
        // keys are used exactly as written.
        Boolean present = Boolean.TRUE;
        Map entries = mapBuilder.entries;
        entries.put("p2.b", present);
        entries.put("W1.a", present);
        entries.put("X1.a", present);
        entries.put("Y1.c", present);
        entries.put("g2.a", present);
        entries.put("t2.e", present);
        entries.put("Z1.d", present);
        entries.put("u2.d", present);
        entries.put("h2.f", present);
        entries.put("q2.f", present);
        entries.put("a2.d", present);
        entries.put("k2.j", present);
        entries.put("v2.m", present);
        entries.put("w2.t", present);
        entries.put("m2.z", present);
        entries.put("i2.e", present);
        entries.put("b2.c", present);
        entries.put("o2.b", present);
        entries.put("c2.d", present);
        entries.put("r2.g", present);
        entries.put("A2.a", present);
        entries.put("z2.e", present);
        entries.put("x2.P", present);
        entries.put("l2.n", present);
        entries.put("d2.d", present);
        entries.put("B2.h", present);
        entries.put("j2.d", present);
        entries.put("e2.g", present);
        entries.put("f2.d", present);
        // An empty builder yields the shared empty map. Otherwise the result is a read-only view
        // over entries, so any later write to entries would show through it.
        Map map = entries.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(entries);

        return new IncludedToolbarBinding(
                new MapProvider(map),
                new ProviderFactory(this.singletonComponent, this.activityScope, 4),
                16
        );
    }

    @Override
    public final void injectBaseActivity(BaseActivity baseActivity) {
        // Both values come from singleton providers. A cast throws ClassCastException if a
        // provider yields a different type.
        SingletonComponent singletonComponent = this.singletonComponent;
        BaseActivity_MembersInjector.injectPreferences(baseActivity, (Preferences) singletonComponent.preferences.get());
        BaseActivity_MembersInjector.injectMixpanelAPI(baseActivity, (MixpanelApi) singletonComponent.mixpanelApi.get());
    }
}
