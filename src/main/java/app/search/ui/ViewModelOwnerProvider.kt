/*
 * Resolves the lazy value on each call and returns its ViewModelStore for modes 0 and 2, or its
 * default CreationExtras for every other mode, including 3 and above.
 */
package app.search.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

// Even modes yield the owner's view model store, odd ones its default creation extras.
class ViewModelOwnerProvider(
    val viewModelLazy: Lazy<*>,
    val mode: Int,
) : () -> Any {

    override fun invoke(): Any {
        return when (mode) {
            0 -> (viewModelLazy.value as ViewModelStoreOwner).viewModelStore
            // Owners without a default factory yield CreationExtras.Empty, whereas the store
            // branches cast hard and throw.
            1 -> (viewModelLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            2 -> (viewModelLazy.value as ViewModelStoreOwner).viewModelStore
            else -> (viewModelLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        }
    }
}
