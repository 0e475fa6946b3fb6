package app.search.ui

import androidx.fragment.app.Fragment
import app.search_trip.SearchTripFragment
import com.velvelio.cheapflights.view.search_trip.SearchFlightsFragment
import com.google.android.material.tabs.TabLayout

class TabSelectListener(
    val mode: Int,
    val host: Fragment,
) : TabLayout.OnTabSelectedListener {

    /**
     * The mode decides which fragment type host is cast to, and the cast throws if host is a
     * different class.
     */
    override fun onTabSelected(tab: TabLayout.Tab) {
        when (mode) {
            0 -> (host as SearchFlightsFragment).searchViewModel.selectTab(tab.position)
            else -> (host as SearchTripFragment).viewModel.selectTab(tab.position)
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {  }

    override fun onTabReselected(tab: TabLayout.Tab) { }
}
