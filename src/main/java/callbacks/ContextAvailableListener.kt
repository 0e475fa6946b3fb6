/*
 * Runs the activity's injection as soon as the activity's context becomes available during its
 * creation, so injected fields are filled before onCreate uses them.
 */
package callbacks

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import com.velvelio.cheapflights.view.base.Hilt_BaseActivity

/** Injects [activity]'s fields once it has a context. [kind] is not read. */
class ContextAvailableListener(private val activity: Hilt_BaseActivity, private val kind: Int) :
    OnContextAvailableListener {
    override fun onContextAvailable(context: Context) = activity.inject()
}
