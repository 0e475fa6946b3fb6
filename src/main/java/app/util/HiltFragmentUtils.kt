/*
 * Builds a fragment's view-model factory from the activity's generated component and answers the
 * context check for fragment code.
 */
package app.util

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.di.AppComponent
import dagger.hilt.internal.GeneratedComponentManager

/** What the app's fragments need from the injection graph beyond their component. */
object HiltFragmentUtils {
    /** The ViewModels of the app's graph come from the fragment's activity's component; all others from the delegate. */
    @JvmStatic
    fun createViewModelFactory(fragment: Fragment, delegate: ViewModelProvider.Factory): ViewModelProvider.Factory {
        // The fragment must be attached, or requireActivity throws IllegalStateException. The
        // activity must expose a generated component that is an AppComponent, or the casts throw
        // ClassCastException.
        val dependencies = ((fragment.requireActivity() as GeneratedComponentManager<*>).generatedComponent() as AppComponent)
            .buildViewModelFactory()
        return dependencies.factory(delegate)
    }

    /** Whether getContext() is answered before attach: the graph sets no flag that disables the fix. */
    @JvmStatic
    fun isHiltContext(context: Context?): Boolean = false
}
