/*
 * Offers one shared ModuleBuiltIns named FallbackBuiltIns, which returns AllFilter.INSTANCE as its
 * platform-dependent filter.
 */
package app.builtins;

public final class FallbackBuiltInsHolder extends core.ModuleBuiltIns {

    public static final FallbackBuiltInsHolder INSTANCE = new FallbackBuiltInsHolder(new storage.ModuleName("FallbackBuiltIns"));

    public FallbackBuiltInsHolder(storage.ModuleName moduleName) {
        super(moduleName);
    }

    @Override
    public final filters.PlatformFilter getPlatformDependentFilter() {
        return filters.AllFilter.INSTANCE;
    }

    static {
        // Must follow the INSTANCE declaration, because static initializers run in textual order
        // and INSTANCE would still be null above it.
        INSTANCE.initialize(true);
    }
}
