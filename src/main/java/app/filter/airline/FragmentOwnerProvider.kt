package app.filter.airline

import androidx.fragment.app.z_2
import kotlin.jvm.internal.Lambda

/**
 * Types 14–16, 18–20 and 22–24 return the view model store, creation extras and factory from
 * fragment.R(). Every other type, including unknown ones, returns the fragment itself.
 */
class FragmentOwnerProvider(
    private val type: Int,
    private val fragment: z_2
) :
    Lambda<Any?>(0),
    () -> Any? {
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
            (14) -> { fragment.R().viewModelStore }
            (15) -> { fragment.R().defaultViewModelCreationExtras }
            (16) -> { fragment.R().defaultViewModelProviderFactory }
            (17) -> { fragment }
            (18) -> { fragment.R().viewModelStore }
            (19) -> { fragment.R().defaultViewModelCreationExtras }
            (20) -> { fragment.R().defaultViewModelProviderFactory }
            (21) -> { fragment }
            (22) -> { fragment.R().viewModelStore }
            (23) -> { fragment.R().defaultViewModelCreationExtras }
            (24) -> { fragment.R().defaultViewModelProviderFactory }
            else -> { fragment }
        }
}
