/*
 * Builds every object of the dependency graph by hand, with one factory instance per binding. Each
 * instance carries the component, an index and a kind. get() sends kind 0 to singleton() and any
 * other kind to viewModel(), and the index then picks the case. Cases reach their own dependencies
 * through the component's other providers; for example, apiService asks for retrofit, which in
 * turn asks for okHttpClient.
 */
package app.di;

import android.app.Application;

import androidx.room.Room;

import alarm.AlarmScheduler;

import app.installation.InstallationDetailsManager;
import app.preferences.AppPreferences;
import app.preferences.Preferences;
import app.repository.FlightRepository;
import app.resources.ResourcesProvider;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.velvelio.cheapflights.R;
import com.velvelio.cheapflights.data.db.AppDataBase;
import com.velvelio.cheapflights.utils.analytics.AnalyticsManager;
import com.velvelio.cheapflights.utils.analytics.FirebaseAnalyticsProvider;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import network.ApiService;

import notifications.NotificationHelper;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Creates one dependency, chosen by index: kind 0 the application-wide ones that SingletonComponent
 * caches, kind 1 a new ViewModel for ViewModelComponent (its class is VIEW_MODELS[index]).
 */
public final class ServiceFactory implements Provider<Object> {
    /** The ViewModels that ViewModelComponent creates, by index. */
    public static final Class<?>[] VIEW_MODELS = {
            app.currency.CurrencyViewModel.class,
            app.sort.SortViewModel.class,
            app.search.cabinfilter.CabinFilterViewModel.class,
            app.search.timefilter.TimeFilterViewModel.class,
            favorite.FavoriteViewModel.class,
            app.flight.list.StopsFilterViewModel.class,
            app.filter.FilterViewModel.class,
            app.filter.quality.QualityViewModel.class,
            sitefilter.SiteFilterViewModel.class,
            searchresult.FilterViewModel.class,
            app.filter.airline.AirlineFilterViewModel.class,
            app.travellers.FilterSummary.class,
            calendar.CalendarViewModel.class,
            app.location.search.SearchFormViewModel.class,
            app.passenger.PassengerClassViewModel.class,
            app.flightdetail.ResultsViewModel.class,
            ads.AdsViewModel.class,
            region.RegionViewModel.class,
            aboutus.AboutUsViewModel.class,
            profile.CountryCardViewModel.class,
            app.bookflight.ui.WebPageViewModel.class,
            app.filter.price.PriceFilterViewModel.class,
            app.search.SearchResultViewModel.class,
            app.ads.MainViewModel.class,
            app.flight.search.SearchViewModel.class,
    };

    private final SingletonComponent component;
    /**
     * A position in VIEW_MODELS equals the matching case in viewModel(); for example, index 13 is
     * SearchFormViewModel in both. A new ViewModel must go in at the same position in both places,
     * or a key gets an object of the wrong class.
     */
    private final int index;
    /**
     * 0 means an application-wide object; every other value, not only 1, is treated as a
     * ViewModel.
     */
    private final int kind;

    public ServiceFactory(SingletonComponent component, int index, int kind) {
        this.component = component;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public Object get() {
        // Nothing is cached here: each call runs its case again, so a second get() of kind 1
        // builds a second ViewModel.
        return kind == 0 ? singleton() : viewModel();
    }

    private Object singleton() {
        SingletonComponent c = component;
        // Fetched before the switch, so even cases that ignore it, such as 0 or 5, read it.
        Application app = c.application.getApplication();
        switch (index) {
            // Cases 0, 3 and 2 form a chain: the client goes into Retrofit and Retrofit into
            // ApiService, each taken from the component's provider rather than built here.
            case 0: return c.appModule.okHttpClient();
            // Returns the module object itself rather than something it builds.
            case 1: return c.appModule;
            case 2: return c.appModule.apiService((Retrofit) c.retrofit.get());
            case 3: return c.appModule.retrofit((OkHttpClient) c.okHttpClient.get());
            case 4: return new AppPreferences(app);
            // Returns the library's IO dispatcher, which is the same object on every call.
            case 5: return Dispatchers.getIO();
            // Builds a new Room database on "flights.db" each time this case runs; cases 9 and 11
            // take their DAOs from c.database instead of building one.
            case 6: return Room.databaseBuilder(app, AppDataBase.class, "flights.db").build();
            // The token comes from a string resource, and getInstance is given the application.
            case 7: return MixpanelAPI.getInstance(app, app.getString(R.string.mixpanel_token));
            // The manager gets its own scope: SupervisorJob keeps one failed child from cancelling
            // its siblings, and the work runs on the IO dispatcher.
            case 8: return new AnalyticsManager(CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null)
                    .plus(Dispatchers.getIO())), (FirebaseAnalyticsProvider) c.firebaseAnalytics.get());
            case 9: return ((AppDataBase) c.database.get()).locationDao();
            case 10: return new FlightRepository((ApiService) c.apiService.get(), (Preferences) c.preferencesProvider.get(),
                    app, (AppDataBase) c.database.get(), (CoroutineDispatcher) c.dispatcher.get());
            case 11: return ((AppDataBase) c.database.get()).favoriteDao();
            case 12: return new InstallationDetailsManager((Preferences) c.preferencesProvider.get());
            case 13: return new FirebaseAnalyticsProvider(FirebaseAnalytics.getInstance(app));
            case 14: return new ResourcesProvider(app);
            case 15: return new AlarmScheduler(app);
            case 16: return new NotificationHelper(app);
            // An index below 0 or above 16 throws AssertionError carrying the index.
            default: throw new AssertionError(index);
        }
    }

    private Object viewModel() {
        SingletonComponent c = component;
        // Fetched for every ViewModel, including those such as 12, 18 and 20 that take no
        // ResourcesProvider.
        ResourcesProvider resources = (ResourcesProvider) c.resourcesProvider.get();
        switch (index) {
            case 0: return new app.currency.CurrencyViewModel(resources, (MixpanelAPI) c.mixpanelApiProvider.get());
            case 1: return new app.sort.SortViewModel(resources);
            case 2: return new app.search.cabinfilter.CabinFilterViewModel(resources);
            case 3: return new app.search.timefilter.TimeFilterViewModel(resources);
            case 4: return new favorite.FavoriteViewModel((FlightRepository) c.flightRepository.get(), (Preferences) c.preferencesProvider.get());
            case 5: return new app.flight.list.StopsFilterViewModel(resources);
            case 6: return new app.filter.FilterViewModel(resources);
            case 7: return new app.filter.quality.QualityViewModel(resources);
            case 8: return new sitefilter.SiteFilterViewModel(resources);
            case 9: return new searchresult.FilterViewModel(resources);
            case 10: return new app.filter.airline.AirlineFilterViewModel(resources);
            case 11: return new app.travellers.FilterSummary((Preferences) c.preferencesProvider.get(), resources);
            case 12: return new calendar.CalendarViewModel();
            case 13: return new app.location.search.SearchFormViewModel((FlightRepository) c.flightRepository.get());
            case 14: return new app.passenger.PassengerClassViewModel(resources);
            case 15: return new app.flightdetail.ResultsViewModel(resources, (FlightRepository) c.flightRepository.get(), (Preferences) c.preferencesProvider.get());
            // Takes the Application itself as its first argument, as case 23 does.
            case 16: return new ads.AdsViewModel(c.application.getApplication(), (FlightRepository) c.flightRepository.get(),
                    (MixpanelAPI) c.mixpanelApiProvider.get(), (Preferences) c.preferencesProvider.get(),
                    (AnalyticsManager) c.analyticsProvider.get());
            case 17: return new region.RegionViewModel(resources, (MixpanelAPI) c.mixpanelApiProvider.get());
            case 18: return new aboutus.AboutUsViewModel();
            case 19: return new profile.CountryCardViewModel((MixpanelAPI) c.mixpanelApiProvider.get());
            case 20: return new app.bookflight.ui.WebPageViewModel();
            case 21: return new app.filter.price.PriceFilterViewModel(resources);
            case 22: return new app.search.SearchResultViewModel(resources, (FlightRepository) c.flightRepository.get(),
                    (MixpanelAPI) c.mixpanelApiProvider.get(), (AnalyticsManager) c.analyticsProvider.get(), (Preferences) c.preferencesProvider.get());
            case 23: return new app.ads.MainViewModel(c.application.getApplication(), (FlightRepository) c.flightRepository.get(),
                    (MixpanelAPI) c.mixpanelApiProvider.get(), (AnalyticsManager) c.analyticsProvider.get(),
                    (Preferences) c.preferencesProvider.get(), (InstallationDetailsManager) c.installationDetailsManager.get());
            case 24: return new app.flight.search.SearchViewModel(resources, (FlightRepository) c.flightRepository.get(),
                    (Preferences) c.preferencesProvider.get());
            // An index outside 0 to 24 throws AssertionError carrying the index.
            default: throw new AssertionError(index);
        }
    }
}
