/*
 * Tests the profile tab's rows under Robolectric, each test starting from SplashActivity against
 * its own local FlightServer. openProfile goes from splash to main, selects the profile tab, and
 * returns the ProfileFragment shown. tap clicks a row and returns the intent it started, from
 * which the test builds that screen by hand. pickOnly filters a searchable list down to one row
 * and clicks it. The tests cover region (with a restart through splash and a language chooser),
 * currency, Google sign-in and sign-out, and the About screen.
 */
package com.velvelio.cheapflights.view.profile

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.preferences.AppPreferences
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.internal.Storage
import com.google.android.gms.common.api.Scope
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.velvelio.cheapflights.BuildConfig
import com.velvelio.cheapflights.R
import com.velvelio.cheapflights.view.SplashActivity
import com.velvelio.cheapflights.view.main.MainActivity
import com.velvelio.cheapflights.view.profile.about.AboutUsActivity
import com.velvelio.cheapflights.view.profile.currency.CurrencyActivity
import com.velvelio.cheapflights.view.profile.region.RegionActivity
import com.velvelio.cheapflights.view.social_login.SocialLoginActivity
import network.NetworkModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.FlightServer

/** The profile tab: region, currency, sign-in and sign-out, About, each from the tab the app opens. */
@RunWith(RobolectricTestRunner::class)
class ProfileTabTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own server; start points the
     * base URL at it and stop closes it.
     */
    private val server = FlightServer()

    @Before
    fun start() {
        NetworkModule.baseUrl = server.baseUrl
    }

    @After
    fun stop() = server.close()

    /** Starts the app at the splash screen (or from [intent]) and opens the profile tab. */
    private fun openProfile(intent: Intent? = null): ProfileFragment {
        // A null intent builds the splash with its default launch intent; the restart test passes
        // the intent that RegionActivity started.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        shadowOf(splash.mainLooper).idle()
        // Main is built with the exact intent the splash launched.
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        main.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.profileFragment
        shadowOf(main.mainLooper).idle()
        val host = main.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment as ProfileFragment
    }

    /** Taps a row of the profile and returns the screen it starts. */
    private fun ProfileFragment.tap(id: Int): Intent {
        requireView().findViewById<View>(id).performClick()
        shadowOf(requireActivity().mainLooper).idle()
        // Robolectric records started activities without running them, so the caller builds the
        // next screen from this intent.
        return shadowOf(requireActivity()).nextStartedActivity
    }

    private fun ProfileFragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()

    /** Types [query] in a list screen's search field and taps the one row left (the list diffs off the main thread). */
    private fun pickOnly(search: TextView, list: RecyclerView, query: String) {
        // Setting the text triggers the screen's filter; the list updates asynchronously, hence
        // the polling loop.
        search.text = query
        // Up to about 5 s of idle-and-sleep rounds, ending once exactly one row is left.
        for (i in 0..200) {
            shadowOf(search.context.mainLooper).idle()
            if (list.adapter!!.itemCount == 1) break
            Thread.sleep(25)
        }
        // Measure and layout create the row view, so the view holder at position 0 can be found.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(search.context.mainLooper).idle()
    }

    @Test
    fun aCountryPickedShowsOnTheProfileAfterTheRestart() {
        // The query "fran" filters the country list down to one row.
        val intent = openProfile().tap(R.id.clRegion)
        val region = Robolectric.buildActivity(RegionActivity::class.java, intent).setup().get()
        pickOnly(region.binding!!.searchInput, region.binding!!.suggestionsList, "fran")
        // Picking a country restarts the app through SplashActivity.
        val restart = shadowOf(region).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, restart.component!!.className)

        val profile = openProfile(restart)
        // After the restart, subtitleView shows the country and labelFour the currency that goes
        // with it, here France and EUR.
        assertEquals("France", profile.text(R.id.subtitleView))
        assertEquals("EUR", profile.text(R.id.labelFour))
    }

    @Test
    fun aCurrencyPickedShowsOnTheProfile() {
        val profile = openProfile()
        val currency = Robolectric.buildActivity(CurrencyActivity::class.java, profile.tap(R.id.clCurrency)).setup().get()
        pickOnly(currency.binding!!.searchField, currency.binding!!.resultsList, "gbp")
        // Picking a currency finishes CurrencyActivity.
        assertTrue(currency.isFinishing)
        // Nothing in the test resumes the fragment again, so onResume is called by hand, and that
        // is what updates labelFour.
        profile.onResume()
        assertEquals("GBP", profile.text(R.id.labelFour))
    }

    @Test
    fun aCountryWithTwoLanguagesAsksForOneAndKeepsIt() {
        val region = Robolectric.buildActivity(RegionActivity::class.java, openProfile().tap(R.id.clRegion)).setup().get()
        pickOnly(region.binding!!.searchInput, region.binding!!.suggestionsList, "india")
        val chooser = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        // The chooser lists the country's languages; entry 1 is the Hindi name, and that entry is
        // clicked.
        assertEquals("हिन्दी", chooser.listView.adapter.getItem(1).toString())
        chooser.listView.performItemClick(null, 1, 1)
        shadowOf(region.mainLooper).idle()
        assertEquals(SplashActivity::class.java.name, shadowOf(region).nextStartedActivity.component!!.className)
        // After the choice, supportedLanguages keeps only the language picked.
        assertEquals(listOf("hi"), AppPreferences(region).regionModel.supportedLanguages)
    }

    /**
     * Google's sign-in screen belongs to Play services, which this host lacks: the test answers for it (the account
     * it returns and stores), and the client runs in the library's own mode for a device without Play services
     * (mode 3, the fallback), where signing out clears the stored account on the device.
     */
    @Test
    fun signInShowsTheUserAndSignOutRemovesIt() {
        // Reads the static int field zba of GoogleSignInClient by reflection; the finally block
        // writes 1 back after the test.
        val mode = GoogleSignInClient::class.java.getDeclaredField("zba").apply { isAccessible = true }
        mode.setInt(null, 3)
        try {
            val profile = openProfile()
            val login = Robolectric.buildActivity(SocialLoginActivity::class.java, profile.tap(R.id.container_profile)).setup().get()
            // The Google sign-in intent that the login screen launched for a result.
            val google = shadowOf(login).nextStartedActivityForResult
            // Built with GoogleSignInAccount.zaa from test values; the same account is saved to
            // Storage and then returned as the googleSignInAccount result extra.
            val account = GoogleSignInAccount.zaa("42", "token-42", "ann@example.com", "Ann Lee", "Ann", "Lee", null,
                4_000_000_000L, "42", emptySet<Scope>())
            Storage.getInstance(login).saveDefaultGoogleSignInAccount(account, GoogleSignInOptions.DEFAULT_SIGN_IN)
            shadowOf(login).receiveResult(google.intent, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
            shadowOf(login.mainLooper).idle()
            // A successful sign-in sends the user back to MainActivity.
            assertEquals(MainActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)

            // A fresh openProfile, so the profile reads the stored account.
            val signedIn = openProfile()
            assertEquals("Ann Lee", signedIn.text(R.id.labelOne))
            assertEquals("ann@example.com", signedIn.text(R.id.labelTwo))

            // reset_full_menu opens a confirmation dialog, and its positive button signs the user
            // out.
            signedIn.tap(R.id.reset_full_menu)
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            shadowOf(signedIn.requireActivity().mainLooper).idle()
            // After sign-out, labelOne shows the login_register text and loggedIn is false.
            assertEquals(signedIn.getString(R.string.login_register), signedIn.text(R.id.labelOne))
            assertFalse(signedIn.loggedIn)
        } finally {
            mode.setInt(null, 1)
        }
    }

    @Test
    fun aboutShowsTheVersion() {
        val about = Robolectric.buildActivity(AboutUsActivity::class.java, openProfile().tap(R.id.clAboutUs)).setup().get()
        val version = ArrayList<View>()
        // findViewsWithText matches by displayed text; exactly one view must show VERSION_NAME.
        about.window.decorView.findViewsWithText(version, BuildConfig.VERSION_NAME, View.FIND_VIEWS_WITH_TEXT)
        assertEquals(1, version.size)
    }
}
