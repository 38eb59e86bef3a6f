/*
 * The view's surfaceDestroyed is called with a proxy holder whose getSurface returns a live
 * Surface. A registered render callback records whether that surface is valid when
 * onSurfaceDestroyed runs. Other holder methods return null.
 */
package yd.superplayer.widget

import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.SurfaceHolder
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class SurfaceRenderViewTest {

    @Test
    fun theRendererIsToldOfTheEndWhileItsSurfaceIsStillValid() {
        val view = SurfaceRenderView(ApplicationProvider.getApplicationContext())
        // A Surface over a SurfaceTexture stays valid until released.
        val surface = Surface(SurfaceTexture(0))
        val validWhenTold = mutableListOf<Boolean>()
        view.addRenderCallback(object : IRenderView.IRenderCallback {
            override fun onSurfaceCreate(surface: Surface) {}
            override fun onSurfaceChanged(width: Int, height: Int) {}
            // `surface` here is the outer test value, since this callback takes no parameter.
            override fun onSurfaceDestroyed() { validWhenTold.add(surface.isValid) }
        })
        // The app goes to the background during playback: the holder's surface goes away.
        val holder = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SurfaceHolder::class.java)) { _, method, _ ->
            if (method.name == "getSurface") surface else null
        } as SurfaceHolder
        view.surfaceDestroyed(holder)
        // The test fails if the callback is skipped, runs twice or sees a released surface.
        assertEquals(listOf(true), validWhenTold)
    }
}
