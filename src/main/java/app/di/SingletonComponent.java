package app.di;

import application.ApplicationInjector;

import context.AppContextModule;

import network.NetworkModule;

import providers.CachedProvider;
import providers.DependencyProvider;

/**
 * Application-wide component. Each dependency is a ServiceFactory selected by an index and wrapped
 * in CachedProvider.
 */
public final class SingletonComponent implements ApplicationComponentApi, ApplicationInjector, appscope.AppScopeComponent, entrypoints.SingletonEntryPoint, markers.ComponentMarker {
    public final AppContextModule application;
    public final NetworkModule appModule;
    public final SingletonComponent self = this;
    public final DependencyProvider networkConfig;
    public final DependencyProvider okHttpClient;
    public final DependencyProvider retrofit;
    public final DependencyProvider apiService;
    public final DependencyProvider dispatcher;
    public final DependencyProvider preferences;
    public final DependencyProvider mixpanelApi;
    public final DependencyProvider database;
    public final DependencyProvider airportDao;
    public final DependencyProvider cacheStore;
    public final DependencyProvider flightRepository;
    public final DependencyProvider analytics;
    public final DependencyProvider sessionManager;
    public final DependencyProvider locationProvider;
    public final DependencyProvider currencyProvider;
    public final DependencyProvider searchRepository;
    public final DependencyProvider logger;

    public SingletonComponent(NetworkModule appModule, AppContextModule applicationModule) {
        this.application = applicationModule;
        this.appModule = appModule;
        // This constructor passes itself to each factory while later fields are still null. A
        // factory must not read this component's fields before its own get is called. Field order
        // and index order differ (networkConfig is 1, okHttpClient is 0). Each field must keep its
        // own index, because swapping two indices rebinds both fields. The third argument is 0
        // here and 1 in ViewModelComponent, so an index alone does not identify a dependency.
        this.networkConfig = CachedProvider.of(new ServiceFactory(this, 1, 0));
        this.okHttpClient = CachedProvider.of(new ServiceFactory(this, 0, 0));
        this.retrofit = CachedProvider.of(new ServiceFactory(this, 3, 0));
        this.apiService = CachedProvider.of(new ServiceFactory(this, 2, 0));
        this.dispatcher = CachedProvider.of(new ServiceFactory(this, 5, 0));
        this.preferences = CachedProvider.of(new ServiceFactory(this, 4, 0));
        this.mixpanelApi = CachedProvider.of(new ServiceFactory(this, 7, 0));
        this.database = CachedProvider.of(new ServiceFactory(this, 6, 0));
        this.airportDao = CachedProvider.of(new ServiceFactory(this, 9, 0));
        this.cacheStore = CachedProvider.of(new ServiceFactory(this, 11, 0));
        this.flightRepository = CachedProvider.of(new ServiceFactory(this, 10, 0));
        this.analytics = CachedProvider.of(new ServiceFactory(this, 8, 0));
        this.sessionManager = CachedProvider.of(new ServiceFactory(this, 12, 0));
        this.locationProvider = CachedProvider.of(new ServiceFactory(this, 15, 0));
        this.currencyProvider = CachedProvider.of(new ServiceFactory(this, 14, 0));
        this.searchRepository = CachedProvider.of(new ServiceFactory(this, 16, 0));
        this.logger = CachedProvider.of(new ServiceFactory(this, 13, 0));
    }
}
