/*
 * Drives UDRetrofitRepository.dataManager.getuserData against a local FlightServer under
 * Robolectric. An ErrorListener records every callback in outcomes, so each test can check what
 * came back and its kind. Before each test, setUp points NetworkModule.baseUrl at a new server and
 * gives the active network a Wi-Fi transport. tearDown closes that server, so each test starts
 * with an empty userData map. One test sends a full body and checks the stored appId and the saved
 * cluster value; the other sends a null appId and checks that the server's refusal reaches
 * showError.
 */
package com.velvelio.cheapflights.ud_collection

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.preferences.AppPreferences
import callbacks.ErrorListener
import kotlinx.coroutines.runBlocking
import network.NetworkModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import server.FlightServer

/** The user-data call against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class UDRetrofitRepositoryTest {
    private lateinit var server: FlightServer
    private val app = RuntimeEnvironment.getApplication()
    private val preferences = AppPreferences(app)
    /**
     * Both callbacks append here in call order, so an assertion on the whole list also rules out
     * extra or repeated callbacks.
     */
    private val outcomes = mutableListOf<Any>()
    private val listener = object : ErrorListener {
        override fun onSuccess(body: Any) { outcomes.add(body) }
        override fun showError(errorMessage: String) { outcomes.add("error: $errorMessage") }
    }

    @Before
    fun setUp() {
        server = FlightServer()
        NetworkModule.baseUrl = server.baseUrl
        // Through the shadow, the active network reports a Wi-Fi transport, so any connectivity
        // check made through this manager finds a connection.
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
    }

    @After
    fun tearDown() = server.close()

    /**
     * Every field is fixed for user u1 except appId; a null appId is the case the server refuses.
     */
    private fun body(appId: String?) = UDCollectionBody("u1", "d1", appId, "organic", "us", "", "", "", "", "ad", null, null, "USD", "c", "i1")

    @Test
    fun sentUserDataIsAcceptedAndItsClusterKept() = runBlocking {
        UDRetrofitRepository.dataManager.getuserData(body("m1_android_flight"), app, preferences, listener)
        // single() also fails if more than one callback fired.
        assertTrue(outcomes.single() is Map<*, *>)
        assertEquals("m1_android_flight", server.userData["u1"]!!.get("appId").asString)
        // Only checks that some non-empty value was stored under cluster_val, not which value.
        assertTrue(preferences.sharedPreferences.getString("cluster_val", "")!!.isNotEmpty())
    }

    @Test
    fun aRefusedCallShowsTheServersMessage() = runBlocking {
        UDRetrofitRepository.dataManager.getuserData(body(null), app, preferences, listener)
        assertEquals(listOf("error: appId is required"), outcomes)
    }
}
