/*
 * Key 0 yields a new AdsAdapter that uses the activity as its listener; any other key yields the
 * AppPreferences flag.
 */
package ads

import com.velvelio.cheapflights.view.local_ad.ShowAdActivity
import app.preferences.AppPreferences

class ShowAdSupplier<T: Any?>(
    private val activity: ShowAdActivity,
    private val key: Int
) : ()->T {

    /**
     * T is erased, so nothing is checked here; a mismatch surfaces where the caller uses the
     * result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T {
        return when {
            key == 0 -> {
                AdsAdapter(activity.viewModel.value, activity.preferences, activity) as T
            }
            else -> {
                (activity.preferences as AppPreferences).flag as T
            }
        }
    }
}
