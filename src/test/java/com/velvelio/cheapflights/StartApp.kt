/*
 * Runs as a test but acts as a launcher. It points NetworkModule at a FlightServer, resolves the
 * package's launch intent, and follows up to three started screens. Each screen is built with its
 * intent, idled, and printed as its class name plus the non-blank texts of its shown TextViews. It
 * stops early when a class cannot be loaded or a screen starts nothing further, and it asserts
 * nothing.
 */
package com.velvelio.cheapflights

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import network.NetworkModule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.FlightServer

/**
 * The README's start command: starts the stand-in server, launches the app's launcher activity under
 * Robolectric, follows the screens it starts, and prints each screen's class and visible texts.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() = FlightServer().use { server ->
        NetworkModule.baseUrl = server.baseUrl
        val app = RuntimeEnvironment.getApplication()
        // The launch intent names the first activity; later rounds use the intent each screen
        // starts.
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        repeat(3) {
            val name = intent.component!!.className
            val type = try {
                Class.forName(name).asSubclass(Activity::class.java)
            } catch (e: ClassNotFoundException) {
                println("START: $name is not in the build yet (build/left-out.txt)")
                // return@use leaves the whole use block, ending the walk while still closing the
                // server.
                return@use
            }
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            shadowOf(activity.mainLooper).idle()
            println("SCREEN: $name")
            println("TEXTS: " + texts(activity.window.decorView).joinToString(" | "))
            // nextStartedActivity removes the intent from Robolectric's queue; null means the
            // screen started nothing, which ends the walk.
            intent = shadowOf(activity).nextStartedActivity ?: return@use
        }
    }

    /**
     * Depth-first over shown views only. isShown is false under any hidden ancestor, so a gone
     * ViewGroup yields nothing for its whole subtree.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }
}
