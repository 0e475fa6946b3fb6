/*
 * Looks up both text views once, at construction, so each rebind of a header reuses them instead
 * of searching the view again.
 */
package app.calendar.view

import android.view.View
import android.widget.TextView
import com.kizitonwose.calendar.view.ViewContainer
import com.velvelio.cheapflights.R

/** A month's header in the calendar: the month's name and its year. */
class DateHeaderHolder(view: View) : ViewContainer(view) {
    val monthText: TextView = view.findViewById(R.id.v_007f)
    val yearText: TextView = view.findViewById(R.id.v_0081)
}
