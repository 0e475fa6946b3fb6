package app.search.ui

import androidx.fragment.app.Fragment
import app.search_trip.SearchTripFragment
import com.velvelio.cheapflights.view.search_trip.SearchFlightsFragment
import tabs.Tab
import tabs.TabListener

class TabSelectListener(
    val mode: Int,
    val host: Fragment,
) : TabListener {

    /**
     * The mode decides which fragment type host is cast to, and the cast throws if host is a
     * different class.
     */
    override fun onTabSelected(tab: Tab) {
        when (mode) {
            0 -> (host as SearchFlightsFragment).getSearchViewModel().selectTab(tab.tag)
            else -> (host as SearchTripFragment).getViewModel().selectTab(tab.tag)
        }
    }

    override fun onTabUnselected(tab: Tab) {  }

    override fun onTabReselected(tab: Tab) { }
}
