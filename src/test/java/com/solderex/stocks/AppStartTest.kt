/*
 * Robolectric test that launches the app from its launcher intent. It follows each started
 * activity until one throws or starts nothing further. The server starts first so that the
 * application's graph picks up its address.
 */
package com.solderex.stocks

import android.app.Activity
import android.content.Intent
import com.solderex.stocks.ui.main.MainActivity
import com.solderex.stocks.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Starts the app as the launcher does: App, then SplashActivity, then every activity the shown
 * one starts, printing each screen and what stopped the walk.
 * Run it alone with: mvn -B test -Dtest=AppStartTest
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Runs before Robolectric creates the application for each test.
            TestServer.start()
        }
    }

    /** Walks the started activities; returns the screens shown and what stopped the walk. */
    private fun walk(first: Intent): Pair<List<Class<*>>, Throwable?> {
        val shown = mutableListOf<Class<*>>()
        var intent: Intent? = first
        while (intent != null) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<out Activity>
            println("start: screen ${type.simpleName}")
            val activity = try {
                // setup() drives the activity through create, start and resume. A throw at any of
                // these steps ends the walk, and that screen is still counted as shown.
                Robolectric.buildActivity(type, intent).setup().get()
            } catch (e: Throwable) {
                println("start: ${type.simpleName} stopped: $e")
                return Pair(shown + type, e)
            }
            shown += type
            // Takes the next intent this activity started. A null here ends the loop.
            intent = shadowOf(activity).nextStartedActivity
        }
        println("start: no further screen started")
        return Pair(shown, null)
    }

    @Test
    fun splashOpensTheMainScreenWhichStopsAtItsPackageCheck() {
        val app = RuntimeEnvironment.getApplication()
        println("start: application ${app.javaClass.simpleName} created")
        assertTrue(app is App)

        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val (shown, stop) = walk(launcher)

        // Expects exactly these screens in this order. The walk must end on an exception from
        // MainActivity whose message equals the given text.
        assertEquals(listOf(SplashActivity::class.java, MainActivity::class.java), shown)
        assertEquals("Ho-Ho-Ho!!!", stop?.message)
    }
}
