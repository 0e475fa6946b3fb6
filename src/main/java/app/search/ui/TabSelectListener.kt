package app.search.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.flight.search.SearchViewModel
import com.velvelio.cheapflights.view.search_trip.SearchFlightsFragment
import com.google.android.material.tabs.TabLayout

class TabSelectListener(
    val mode: Int,
    val host: Fragment,
) : TabLayout.OnTabSelectedListener {

    /**
     * The tab's position is its HomeTab id. Mode 0 casts host to the home fragment, and the cast
     * throws if host is a different class.
     */
    override fun onTabSelected(tab: TabLayout.Tab) {
        when (mode) {
            0 -> (host as SearchFlightsFragment).searchViewModel.selectTab(tab.position)
            // The trip fragment's own view model (the one its viewModels() delegate gives).
            else -> ViewModelProvider(host)[SearchViewModel::class.java].selectTab(tab.position)
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {  }

    override fun onTabReselected(tab: TabLayout.Tab) { }
}
