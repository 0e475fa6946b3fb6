/*
 * Checks the app start under Robolectric with a local FlightServer. SplashActivity launches
 * MainActivity, and each bottom-navigation tab puts its fragment at the top of the
 * NavHostFragment's child manager. A second test pauses and resumes the splash before its looper
 * runs and checks that it still launches main. A third stores a region with no languages and
 * checks that main falls back to an English locale. Each test sets NetworkModule.baseUrl and
 * closes its server through use.
 */
package com.velvelio.cheapflights.view

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.velvelio.cheapflights.R
import com.velvelio.cheapflights.view.favorite.FavoriteFragment
import com.velvelio.cheapflights.view.main.MainActivity
import com.velvelio.cheapflights.view.offers.OffersFragment
import com.velvelio.cheapflights.view.profile.ProfileFragment
import com.velvelio.cheapflights.view.search_trip.SearchFlightsFragment
import androidx.navigation.fragment.NavHostFragment
import app.preferences.AppPreferences
import com.velvelio.cheapflights.data.model.contry.RegionModel
import network.NetworkModule
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.FlightServer

/** The start: the splash screen opens the main screen, and each bottom tab shows its fragment. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun splashOpensMainAndEachTabShowsItsFragment() = FlightServer().use { server ->
        NetworkModule.baseUrl = server.baseUrl
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Idling runs the splash's posted work, which is what starts the next activity.
        shadowOf(splash.mainLooper).idle()
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        shadowOf(main.mainLooper).idle()
        // Fragments are checked through the nav host's primaryNavigationFragment, the destination
        // currently shown.
        val host = main.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        val tabs = mapOf(
            R.id.loungeFragment to OffersFragment::class.java,
            R.id.dealsFragment to OffersFragment::class.java,
            R.id.favouriteFragment to FavoriteFragment::class.java,
            R.id.profileFragment to ProfileFragment::class.java,
            R.id.homeFragment to SearchFlightsFragment::class.java,
        )
        // Before any tap, the home destination is SearchFlightsFragment.
        assertEquals(SearchFlightsFragment::class.java, host.childFragmentManager.primaryNavigationFragment!!.javaClass)
        // Lounge comes first in the map, so every later tab checks that the bar comes back after
        // the lounge hid it; lounge and deals both show OffersFragment.
        for ((tab, fragment) in tabs) {
            main.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = tab
            shadowOf(main.mainLooper).idle()
            assertEquals(fragment, host.childFragmentManager.primaryNavigationFragment!!.javaClass)
            // The lounge slides the bar out; the four tabs bring it back.
            assertEquals(tab != R.id.loungeFragment, main.findViewById<BottomNavigationView>(R.id.bottomNav).isShown)
        }
    }

    @Test
    fun leftAndReopenedBeforeItsCheckRanTheSplashStillOpensMain() = FlightServer().use { server ->
        NetworkModule.baseUrl = server.baseUrl
        // Pause and resume happen before any idle, so the splash's check is still pending when the
        // splash is interrupted.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).create().start().resume().pause().resume().get()
        shadowOf(splash.mainLooper).idle()
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    @Test
    fun aStoredRegionWithNoLanguagesStartsInEnglish() = FlightServer().use { server ->
        NetworkModule.baseUrl = server.baseUrl
        // An empty supportedLanguages list is the edge case here; the locale expected is en.
        AppPreferences(RuntimeEnvironment.getApplication()).setRegionModel(RegionModel("United States", "us", "", "USD", emptyList(), "us", true))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals("en", main.resources.configuration.locales[0].language)
    }
}
