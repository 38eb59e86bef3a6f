/*
 * Checks how FlutterEventListenerSetup configures a FlutterEventListener so that native-page
 * requests from Flutter start activities. setUp initialises MMKV, installs a fresh ActivityManger
 * on CommonApp and builds the listener once setup has configured its builder. resumeActivity
 * reports a resumed activity through the manager's lifecycle callbacks, which is what gives the
 * listener a top activity to start from.
 */
package com.evvevik.common.utils

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.evvevik.common.CommonApp
import com.evvevik.flutter_middleware.commonui.FlutterCommonActivity
import com.evvevik.flutter_middleware.listener.FlutterEventListener
import com.evvevik.flutter_middleware.listener.FlutterEventListenerBuilder
import com.evvevik.flutter_middleware.motion.MotionSearchActivity
import com.evvevik.flutter_middleware.plan.AiPlanShareActivity
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FlutterEventListenerSetupTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var listener: FlutterEventListener

    @Before
    fun setUp() {
        MMKV.initialize(app)
        CommonApp.activityManger = ActivityManger()
        listener = FlutterEventListenerBuilder(false).also { FlutterEventListenerSetup.setup(it) }.build()
    }

    private fun resumeActivity() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        CommonApp.activityManger.activityLifecycleCallbacks.onActivityResumed(activity)
    }

    @Test
    fun nativePagesOpenOnlyFromATopActivity() {
        listener.onOpenNativePage("motion_search", null)
        // No activity has been resumed yet, so the request starts nothing.
        assertNull(shadowOf(app).nextStartedActivity)

        resumeActivity()
        listener.onOpenNativePage("motion_search", null)
        val search = shadowOf(app).nextStartedActivity
        assertEquals(MotionSearchActivity::class.java.name, search.component?.className)
        // The equality shows NEW_TASK is the intent's only flag.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, search.flags)

        // Map entries become extras; the text version 2 arrives as an int extra.
        listener.onOpenNativePage("/ai_plan_detail_share", mapOf("description" to "d", "version" to "2"))
        val share = shadowOf(app).nextStartedActivity
        assertEquals(AiPlanShareActivity::class.java.name, share.component?.className)
        assertEquals("d", share.getStringExtra("description"))
        assertEquals(2, share.getIntExtra("version", 0))

        listener.onOpenNativePage("unknown_key", null)
        // An unknown page key starts nothing and raises no error.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun foodRecordTypeIsReadFromIntTextOrNumberElseZero() {
        resumeActivity()
        // The type may arrive as an int, numeric text or a double; each becomes the int index, and
        // text that is not a number falls back to 0.
        for ((type, index) in listOf<Pair<Any, Int>>(3 to 3, "4" to 4, 2.0 to 2, "x" to 0)) {
            listener.onOpenNativePage("food_record_list", mapOf("date" to "2024-05-01", "type" to type))
            val intent = shadowOf(app).nextStartedActivity
            assertEquals(FlutterCommonActivity::class.java.name, intent.component?.className)
            assertEquals("/food-record", intent.getStringExtra("init_route"))
            // The route arguments travel as one serializable map under map_key, holding both the
            // index and the date.
            val map = intent.getSerializableExtra("map_key") as Map<*, *>
            assertEquals(index, map["index"])
            assertEquals("2024-05-01", map["date"])
        }
    }
}
