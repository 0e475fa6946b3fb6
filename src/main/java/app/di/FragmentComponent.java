package app.di;

/**
 * Fragment-level component. It holds both the singleton component and the owning activity
 * component, so fragment injections can reach either scope.
 */
public final class FragmentComponent implements W1.FragmentInjector, X1.FragmentInjector, Y1.FragmentInjector, Z1.FragmentInjector, app.filter.FragmentInjector, app.filter.price.FragmentInjector, app.filter.quality.FragmentInjector, sitefilter.FragmentInjector, app.flight.list.FragmentInjector, app.search.timefilter.FragmentInjector, app.passenger.FragmentInjector, app.travellers.FragmentInjector, app.sort.FragmentInjector, favorite.FragmentInjector, screens.FragmentInjector, o2.FragmentInjector, pages.FragmentInjector, panels.FragmentInjector, components.FragmentComponentType, markers.ComponentMarker {
    public final SingletonComponent singletonComponent;
    public final AppComponent activityComponent;

    public FragmentComponent(SingletonComponent singletonComponent, AppComponent appComponent) {
        this.singletonComponent = singletonComponent;
        this.activityComponent = appComponent;
    }
}
