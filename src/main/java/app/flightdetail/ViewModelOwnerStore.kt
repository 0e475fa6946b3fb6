/*
 * Returns the activity's default view-model creation extras for ids 0, 3 and any other id, its
 * default factory for 1 and 4, and its view model store for 2 and 5.
 */
package app.flightdetail

import androidx.activity.ComponentActivity

class ViewModelOwnerStore(val owner: ComponentActivity, val id: Int) : () -> Any {

    override fun invoke(): Any {
        return when (id) {
            0 -> owner.defaultViewModelCreationExtras
            1 -> owner.defaultViewModelProviderFactory
            2 -> owner.viewModelStore
            3 -> owner.defaultViewModelCreationExtras
            4 -> owner.defaultViewModelProviderFactory
            5 -> owner.viewModelStore
            else -> owner.defaultViewModelCreationExtras
        }
    }
}
