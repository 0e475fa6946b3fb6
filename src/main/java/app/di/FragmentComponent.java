/*
 * Fragment-level component that only keeps the singleton component and its owning activity
 * component; AppComponent's fragment builder creates one per build.
 */
package app.di;

public final class FragmentComponent implements dagger.hilt.internal.GeneratedComponent, dagger.hilt.android.components.FragmentComponent {
    public final SingletonComponent singletonComponent;
    public final AppComponent activityComponent;

    public FragmentComponent(SingletonComponent singletonComponent, AppComponent appComponent) {
        this.singletonComponent = singletonComponent;
        this.activityComponent = appComponent;
    }
}
