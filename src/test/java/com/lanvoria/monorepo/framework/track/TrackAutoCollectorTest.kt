/*
 * Checks that the auto collector, installed with route, render and memory-warning tracking turned
 * off, gives the host bridge one foreground signal and then one background signal. The activity is
 * started, recreated as on a rotation, then paused and stopped. Two dynamic proxies play the
 * interfaces: the API proxy answers hostBridge with the bridge proxy and null for any other call,
 * and the bridge proxy records the phase of each onLifecycleSignal it gets.
 */
package com.lanvoria.monorepo.framework.track

import android.app.Activity
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.lanvoria.monorepo.framework.track.contract.AppLifecycleSignal
import com.lanvoria.monorepo.framework.track.contract.FrameworkTrackApi
import com.lanvoria.monorepo.framework.track.runtime.TrackAutoCollectionConfig
import com.lanvoria.monorepo.framework.track.runtime.TrackAutoCollector
import com.lanvoria.monorepo.framework.track.runtime.TrackHostBridge
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TrackAutoCollectorTest {

    @Test
    fun leavingTheAppAfterRotatingTheScreenStillSignalsBackground() {
        val phases = mutableListOf<String>()
        val bridge = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TrackHostBridge::class.java)) { _, method, args ->
            if (method.name == "onLifecycleSignal") phases += (args[0] as AppLifecycleSignal).phase
            null
        } as TrackHostBridge
        val api = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FrameworkTrackApi::class.java)) { _, method, _ ->
            if (method.name == "hostBridge") bridge else null
        } as FrameworkTrackApi
        val collector = TrackAutoCollector.install(
            ApplicationProvider.getApplicationContext<Application>(),
            api,
            TrackAutoCollectionConfig(trackActivityRoute = false, trackActivityRender = false, trackMemoryWarning = false),
        )
        try {
            val controller = Robolectric.buildActivity(Activity::class.java).setup()
            // recreate destroys the activity and builds it again, as a configuration change does;
            // it must not add a background and foreground pair to the list.
            controller.recreate()
            controller.pause().stop()
            assertEquals(listOf("foreground", "background"), phases)
        } finally {
            // Runs in finally so a failed assertion still uninstalls the collector.
            collector.uninstall()
        }
    }
}
