package app.di;

public final class ItemHelperProvider implements providers.DependencyProvider {

    @Override
    public final Object get() {
        // Creates a new instance on every call. Any reuse has to come from whatever wraps this
        // provider.
        return new components.RetainedLifecycle();
    }
}
