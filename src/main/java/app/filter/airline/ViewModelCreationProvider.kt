/*
 * Zero-argument supplier that reads from a lazily obtained ViewModelStoreOwner. Even type codes up
 * to 28 return the owner's viewModelStore. Odd codes, and every code above 28 or below 0, return
 * its default creation extras.
 */
package app.filter.airline

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

/**
 * ownerLazy is not touched at construction. The owner is resolved on the first invoke and, under
 * the Lazy contract, reused by later calls, so this can be built before the owner is available.
 */
class ViewModelCreationProvider(
    private val ownerLazy: Lazy<ViewModelStoreOwner>,
    private val type: Int
) : Lambda<Any?>(0),
    () -> Any? {
    /**
     * Extras fall back to CreationExtras.Empty when the owner does not implement
     * HasDefaultViewModelProviderFactory, so a plain store owner still gives a non-null result.
     * Worked cases: type 7 is odd and returns extras, type 28 is even and returns the store, and
     * type 29 reaches else and returns extras, as would type -2.
     */
    override fun invoke(): Any? = when (type) {
        (0) -> { ownerLazy.value.viewModelStore }
        (1) -> { (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty }
        (2) -> { ownerLazy.value.viewModelStore }
        (3) -> { (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty }
        (4) -> { ownerLazy.value.viewModelStore }
        (5) -> { (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty }
        (6) -> { ownerLazy.value.viewModelStore }
        (7) -> { (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty }
        (8) -> { ownerLazy.value.viewModelStore }
        (9) -> { (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty }
        (10) -> { ownerLazy.value.viewModelStore }
        (11) -> { (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty }
        (12) -> { ownerLazy.value.viewModelStore }
        (13) -> { (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty }
        (14) -> { ownerLazy.value.viewModelStore }
        (15) -> { (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty }
        (16) -> { ownerLazy.value.viewModelStore }
        (17) -> { (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty }
        (18) -> { ownerLazy.value.viewModelStore }
        (19) -> { (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty }
        (20) -> { ownerLazy.value.viewModelStore }
        (21) -> { (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty }
        (22) -> { ownerLazy.value.viewModelStore }
        (23) -> { (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty }
        (24) -> { ownerLazy.value.viewModelStore }
        (25) -> { (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty }
        (26) -> { ownerLazy.value.viewModelStore }
        (27) -> { (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty }
        (28) -> { ownerLazy.value.viewModelStore }
        else -> { (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty }
    }
}
