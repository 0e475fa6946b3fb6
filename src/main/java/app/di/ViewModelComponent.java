/*
 * Supplies the map Hilt uses to create ViewModels. The constructor makes 29 ServiceFactory objects
 * over the singleton component, with indices 0 to 28 and 1 as the second argument for all of them.
 * getHiltViewModelMap pairs them by position with ServiceFactory.VIEW_MODELS. Unlike in
 * SingletonComponent, they are not wrapped in DoubleCheck, so nothing here memoizes what a
 * provider returns. The assisted map is always empty.
 */
package app.di;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

public final class ViewModelComponent implements dagger.hilt.internal.GeneratedComponent, dagger.hilt.android.components.ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {

    public final ServiceFactory provider0;
    public final ServiceFactory provider1;
    public final ServiceFactory provider2;
    public final ServiceFactory provider3;
    public final ServiceFactory provider4;
    public final ServiceFactory provider5;
    public final ServiceFactory provider6;
    public final ServiceFactory provider7;
    public final ServiceFactory provider8;
    public final ServiceFactory provider9;
    public final ServiceFactory provider10;
    public final ServiceFactory provider11;
    public final ServiceFactory provider12;
    public final ServiceFactory provider13;
    public final ServiceFactory provider14;
    public final ServiceFactory provider15;
    public final ServiceFactory provider16;
    public final ServiceFactory provider17;
    public final ServiceFactory provider18;
    public final ServiceFactory provider19;
    public final ServiceFactory provider20;
    public final ServiceFactory provider21;
    public final ServiceFactory provider22;
    public final ServiceFactory provider23;
    public final ServiceFactory provider24;
    public final ServiceFactory provider25;
    public final ServiceFactory provider26;
    public final ServiceFactory provider27;
    public final ServiceFactory provider28;

    /**
     * Field providerN always gets index N; getHiltViewModelMap depends on that match, because it
     * looks providers up by array position.
     */
    public ViewModelComponent(SingletonComponent singletonComponent, LazyProviderHolder lazyProviderHolder) {
        this.provider0 = new ServiceFactory(singletonComponent, 0, 1);

        this.provider1 = new ServiceFactory(singletonComponent,  1, 1);
        this.provider2 = new ServiceFactory(singletonComponent, 2,1);
        this.provider3 = new ServiceFactory(singletonComponent,3, 1);
        this.provider4 = new ServiceFactory(singletonComponent, 4,1);
        this.provider5 = new ServiceFactory(singletonComponent, 5,1);
        this.provider6 = new ServiceFactory(singletonComponent, 6,1);
        this.provider7 = new ServiceFactory(singletonComponent, 7,1);
        this.provider8 = new ServiceFactory(singletonComponent, 8, 1);
        this.provider9 = new ServiceFactory(singletonComponent, 9,1);
        this.provider10 = new ServiceFactory(singletonComponent, 10,1);
        this.provider11 = new ServiceFactory(singletonComponent, 11,1);
        this.provider12 = new ServiceFactory(singletonComponent, 12, 1);
        this.provider13 = new ServiceFactory(singletonComponent, 13, 1);
        this.provider14 = new ServiceFactory(singletonComponent, 14,1);
        this.provider15 = new ServiceFactory(singletonComponent, 15,1);
        this.provider16 = new ServiceFactory(singletonComponent, 16,1);
        this.provider17 = new ServiceFactory(singletonComponent, 17,1);
        this.provider18 = new ServiceFactory(singletonComponent, 18, 1);
        this.provider19 = new ServiceFactory(singletonComponent, 19,1);
        this.provider20 = new ServiceFactory(singletonComponent, 20,1);
        this.provider21 = new ServiceFactory(singletonComponent, 21,1);
        this.provider22 = new ServiceFactory(singletonComponent, 22, 1);
        this.provider23 = new ServiceFactory(singletonComponent, 23,1);
        this.provider24 = new ServiceFactory(singletonComponent, 24,1);
        this.provider25 = new ServiceFactory(singletonComponent, 25,1);
        this.provider26 = new ServiceFactory(singletonComponent, 26, 1);
        this.provider27 = new ServiceFactory(singletonComponent, 27, 1);
        this.provider28 = new ServiceFactory(singletonComponent, 28, 1);
    }

    /** Each ViewModel class with the factory that creates it (ServiceFactory.VIEW_MODELS gives the order). */
    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
        // The array must list the fields in index order, since VIEW_MODELS[i] is paired with
        // providers[i]. A VIEW_MODELS longer than 29 makes providers[29] throw
        // ArrayIndexOutOfBoundsException. A shorter one leaves the extra providers out of the map.
        ServiceFactory[] providers = {provider0, provider1, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12, provider13, provider14, provider15, provider16, provider17, provider18, provider19, provider20, provider21, provider22, provider23, provider24, provider25, provider26, provider27, provider28};
        // A new HashMap is made on every call, so callers never share a map; its iteration order
        // is not VIEW_MODELS order.
        Map<Class<?>, Provider<ViewModel>> map = new HashMap<>();
        // AppComponent also loops over VIEW_MODELS to build its key set, so the class lists in
        // both components are identical.
        for (int i = 0; i < ServiceFactory.VIEW_MODELS.length; i++) {
            // The raw cast is unchecked, so a factory that returns a non-ViewModel fails only
            // where the result is used. If a class appeared twice in VIEW_MODELS, the later put
            // would replace the earlier provider.
            map.put(ServiceFactory.VIEW_MODELS[i], (Provider) providers[i]);
        }
        return map;
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        // Collections.emptyMap is immutable, so callers cannot add entries to it.
        return Collections.emptyMap();
    }
}
