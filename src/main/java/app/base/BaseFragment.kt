/*
 * Every style alias runs applyStyle, and both close aliases dismiss. Subclasses override the
 * two-argument onCreateView and the one-argument onViewCreated, and the framework overrides below
 * route into them.
 */
package app.base

import android.os.Bundle
import app.util.HiltFragmentUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The bottom sheets' base: a sheet picks its style in onCreate and may build its view through the
 * shorter onCreateView / onViewCreated forms.
 */
abstract class BaseFragment : BottomSheetDialogFragment() {
    /**
     * setStyle has to run before the dialog is built, which is why the sheets call it from
     * onCreate.
     */
    fun applyStyle() = setStyle(DialogFragment.STYLE_NORMAL, com.google.android.material.R.style.Theme_Design_Light_BottomSheetDialog)
    fun initFragment() = applyStyle()
    fun onFragmentCreated() = applyStyle()
    fun setupSheet() = applyStyle()
    fun initialize() = applyStyle()
    fun setUp() = applyStyle()

    fun close() = dismiss()
    fun closeSheet() = dismiss()

    /** The sheets' ViewModels come from the graph of the activity's component, as the activity's own do. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = HiltFragmentUtils.createViewModelFactory(this, super.defaultViewModelProviderFactory)

    /**
     * Returning null by default means a sheet that overrides nothing has no content view.
     */
    open fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        onCreateView(inflater, container)

    open fun onViewCreated(view: View) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The framework's own handling runs first, then the subclass hook.
        super.onViewCreated(view, savedInstanceState)
        onViewCreated(view)
    }
}
