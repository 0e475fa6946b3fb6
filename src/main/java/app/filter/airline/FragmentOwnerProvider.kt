/*
 * Zero-argument supplier used for view model lookups from a fragment. It returns either the
 * fragment or a piece of its hosting activity's view model plumbing, according to the type code.
 */
package app.filter.airline

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

/**
 * Types 14–16, 18–20 and 22–24 return the view model store, creation extras and factory from
 * fragment.requireActivity(). Every other type, including unknown ones, returns the fragment itself.
 */
class FragmentOwnerProvider(
    private val type: Int,
    private val fragment: Fragment
) :
    Lambda<Any?>(0),
    () -> Any? {
    /**
     * requireActivity throws IllegalStateException when the fragment is not attached to an
     * activity, so the activity-backed types may only be invoked while attached. Values drawn from
     * the activity's store let the view model be shared with that activity and its other
     * fragments.
     */
    override fun invoke(): Any? =
        when (type) {
            (0) -> { fragment }
            (1) -> { fragment }
            (2) -> { fragment }
            (3) -> { fragment }
            (4) -> { fragment }
            (5) -> { fragment }
            (6) -> { fragment }
            (7) -> { fragment }
            (8) -> { fragment }
            (9) -> { fragment }
            (10) -> { fragment }
            (11) -> { fragment }
            (12) -> { fragment }
            (13) -> { fragment }
            (14) -> { fragment.requireActivity().viewModelStore }
            (15) -> { fragment.requireActivity().defaultViewModelCreationExtras }
            (16) -> { fragment.requireActivity().defaultViewModelProviderFactory }
            (17) -> { fragment }
            (18) -> { fragment.requireActivity().viewModelStore }
            (19) -> { fragment.requireActivity().defaultViewModelCreationExtras }
            (20) -> { fragment.requireActivity().defaultViewModelProviderFactory }
            (21) -> { fragment }
            (22) -> { fragment.requireActivity().viewModelStore }
            (23) -> { fragment.requireActivity().defaultViewModelCreationExtras }
            (24) -> { fragment.requireActivity().defaultViewModelProviderFactory }
            else -> { fragment }
        }
}
