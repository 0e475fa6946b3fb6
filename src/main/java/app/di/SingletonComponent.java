/*
 * Builds the application-wide dependency graph. The constructor stores the two modules and gives
 * every provider field its own ServiceFactory over this component. Because of that, each
 * dependency object is created only on the first get and then reused for the component's life.
 * Every retained component built from here shares this instance and these providers.
 */
package app.di;

import context.AppContextModule;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import network.NetworkModule;

/**
 * Application-wide component. Each dependency is a ServiceFactory selected by an index and wrapped
 * in DoubleCheck.
 */
public final class SingletonComponent implements dagger.hilt.internal.GeneratedComponent, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint {
    public final AppContextModule application;
    public final NetworkModule appModule;
    public final SingletonComponent self = this;
    public final Provider networkConfig;
    public final Provider okHttpClient;
    public final Provider retrofit;
    public final Provider apiService;
    public final Provider dispatcher;
    public final Provider preferencesProvider;
    public final Provider mixpanelApiProvider;
    public final Provider database;
    public final Provider airportDao;
    public final Provider favoriteDao;
    public final Provider flightRepository;
    public final Provider analyticsProvider;
    public final Provider installationDetailsManager;
    public final Provider alarmSchedulerProvider;
    public final Provider resourcesProvider;
    public final Provider notificationProvider;
    public final Provider firebaseAnalytics;

    public SingletonComponent(NetworkModule appModule, AppContextModule applicationModule) {
        this.application = applicationModule;
        this.appModule = appModule;
        // ServiceFactory receives the first argument, not the field name or its position here.
        // Indices 0 to 16 each appear once and out of field order: networkConfig gets 1,
        // okHttpClient gets 0. Reordering these lines changes nothing, but changing an index
        // changes what ServiceFactory is asked for.
        this.networkConfig = DoubleCheck.provider(new ServiceFactory(this, 1, 0));
        // ViewModelComponent reuses indices 0 to 28 with 1 as the second argument, so an index has
        // meaning only together with that argument.
        this.okHttpClient = DoubleCheck.provider(new ServiceFactory(this, 0, 0));
        this.retrofit = DoubleCheck.provider(new ServiceFactory(this, 3, 0));
        this.apiService = DoubleCheck.provider(new ServiceFactory(this, 2, 0));
        this.dispatcher = DoubleCheck.provider(new ServiceFactory(this, 5, 0));
        this.preferencesProvider = DoubleCheck.provider(new ServiceFactory(this, 4, 0));
        this.mixpanelApiProvider = DoubleCheck.provider(new ServiceFactory(this, 7, 0));
        this.database = DoubleCheck.provider(new ServiceFactory(this, 6, 0));
        this.airportDao = DoubleCheck.provider(new ServiceFactory(this, 9, 0));
        this.favoriteDao = DoubleCheck.provider(new ServiceFactory(this, 11, 0));
        this.flightRepository = DoubleCheck.provider(new ServiceFactory(this, 10, 0));
        this.analyticsProvider = DoubleCheck.provider(new ServiceFactory(this, 8, 0));
        this.installationDetailsManager = DoubleCheck.provider(new ServiceFactory(this, 12, 0));
        this.alarmSchedulerProvider = DoubleCheck.provider(new ServiceFactory(this, 15, 0));
        this.resourcesProvider = DoubleCheck.provider(new ServiceFactory(this, 14, 0));
        this.notificationProvider = DoubleCheck.provider(new ServiceFactory(this, 16, 0));
        this.firebaseAnalytics = DoubleCheck.provider(new ServiceFactory(this, 13, 0));
    }

    /** Builds the retained component of each activity; the hand-written graph stands in for Hilt's. */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // Each call returns a new builder, and each build then makes a separate
        // LazyProviderHolder.
        return new LazyProviderHolder.Builder(this);
    }
}
