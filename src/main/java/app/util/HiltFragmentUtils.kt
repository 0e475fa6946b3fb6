package app.util

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.di.FragmentComponent
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.internal.GeneratedComponentManager

/** What the app's fragments need from the injection graph beyond their component. */
object HiltFragmentUtils {
    /** The ViewModels of the app's graph come from the activity's component; all others from the delegate. */
    @JvmStatic
    fun createViewModelFactory(fragment: Fragment, delegate: ViewModelProvider.Factory): ViewModelProvider.Factory {
        val component = (fragment as GeneratedComponentManager<*>).generatedComponent() as FragmentComponent
        val dependencies = component.activityComponent.buildViewModelFactory()
        return HiltViewModelFactory(dependencies.keys, delegate, dependencies.builder)
    }

    /** Whether getContext() is answered before attach: the graph sets no flag that disables the fix. */
    @JvmStatic
    fun isHiltContext(context: Context?): Boolean = false
}
