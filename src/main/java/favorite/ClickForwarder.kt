/*
 * Click listener that turns any tap into a click on the bound item's footer, so whatever listener
 * the footer holds does the work.
 */
package favorite

import android.view.View
import app.binding.TripsetItemBinding

class ClickForwarder(private val binding: TripsetItemBinding, private val type: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                binding.footer.performClick()
            }

            else -> {
                binding.footer.performClick()
            }
        }
    }
}
