package yd.superplayer.widget

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.aliyun.player.AbsentPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The muted preview player of the live-course rows and home cards, on the player stand-in. */
@RunWith(RobolectricTestRunner::class)
class NewAliPlayerViewTest {

    @Test
    fun aLiveStreamAfterAVideoInTheSameViewPlaysWithLiveBuffering() {
        val view = NewAliPlayerView(ApplicationProvider.getApplicationContext())
        view.player("http://127.0.0.1:9/preview.mp4", true)
        shadowOf(Looper.getMainLooper()).idle()
        // The row is bound again to a class that is on air.
        view.player("http://127.0.0.1:9/live.m3u8", true)
        val engine = (NewAliPlayerView::class.java.getDeclaredField("aliPlayer\$delegate")
            .apply { isAccessible = true }.get(view) as Lazy<*>).value as AbsentPlayer
        assertEquals(1000, engine.config.mStartBufferDuration)
        assertEquals(1000, engine.config.mHighBufferDuration)
        assertTrue(engine.config.mEnableSEI)
    }
}
