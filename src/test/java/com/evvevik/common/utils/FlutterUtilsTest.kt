/*
 * Checks the FlutterUtils calls that start Flutter-backed screens and show the next-week dialog.
 * The AI plan detail call picks its target from isCreate, and the food scan camera passes its date
 * in the route map. The dialog must keep a single inner page with its finish listener after the
 * host activity is recreated.
 */
package com.evvevik.common.utils

import android.app.Application
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.evvevik.flutter_middleware.food.FoodScanCameraFlutterActivity
import com.evvevik.flutter_middleware.plan.AiPlanListActivity
import com.evvevik.flutter_middleware.plan2.AiPlanDetailActivity
import com.evvevik.flutter_middleware.plan2.NextWeekFragment
import com.evvevik.flutter_middleware.plan2.NextWeekShowDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FlutterUtilsTest {

    @Test
    fun aiPlanDetailOpensTheRoutePageForNewPlansAndTheListOtherwise() {
        val app = ApplicationProvider.getApplicationContext<Application>()

        // With isCreate true the detail activity opens on its initial route, with the plan id and
        // the flag in the serializable map.
        FlutterUtils.startAiPlanDetail(app, planId = "p1", isCreate = true)
        val detail = shadowOf(app).nextStartedActivity
        assertEquals(AiPlanDetailActivity::class.java.name, detail.component?.className)
        assertEquals("/ai-plan/ai-diet-plan-detail", detail.getStringExtra("init_route"))
        val map = detail.getSerializableExtra("map_key") as Map<*, *>
        assertEquals("p1", map["planId"])
        assertEquals(true, map["isCreate"])

        // Without isCreate the list activity opens instead, and the day number and plan id travel
        // as plain string extras rather than in a map.
        FlutterUtils.startAiPlanDetail(app, userInfo = "{}", dayNum = "3", planId = "p2")
        val list = shadowOf(app).nextStartedActivity
        assertEquals(AiPlanListActivity::class.java.name, list.component?.className)
        assertEquals("3", list.getStringExtra("day_num"))
        assertEquals("p2", list.getStringExtra("planId"))
    }

    @Test
    fun foodScanCameraOpensForTheGivenRecordDate() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The storage permissions are granted first, so the test covers only the case where they
        // are already held.
        shadowOf(app).grantPermissions(*PermissionUtils.getPermissionsStorage())

        FlutterUtils.startFoodScanCamera(app, "2026-12-01")
        val camera = shadowOf(app).nextStartedActivity
        assertEquals(FoodScanCameraFlutterActivity::class.java.name, camera.component?.className)
        assertEquals("2026-12-01", (camera.getSerializableExtra("map_key") as Map<*, *>)["recordDate"])
    }

    @Test
    fun nextWeekDialogKeepsOneListenedPageWhenItIsRecreated() {
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        FlutterUtils.showOpenPlanOrExtend(screen.get().supportFragmentManager, 1, 0)
        shadowOf(Looper.getMainLooper()).idle()
        // Recreation destroys and rebuilds the activity; the fragment manager restores the dialog
        // and its child pages from saved state.
        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()

        // The dialog is found by the tag showOpenPlanOrExtend added it under.
        val dialog = screen.get().supportFragmentManager.findFragmentByTag("voiceDialog") as NextWeekShowDialog
        val pages = dialog.childFragmentManager.fragments.filterIsInstance<NextWeekFragment>()
        // Exactly one page means the restored page is not joined by a second one added on
        // recreation, and its listener is set again.
        assertEquals(1, pages.size)
        assertNotNull(pages[0].mOnFinishListener)
    }
}
