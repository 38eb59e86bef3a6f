/*
 * Registers each heart-rate Activity with RoutePageTracking, keyed by the Activity's class name,
 * giving the set of page ids it may report and a resolver that is called with the live Activity to
 * pick the id. Most screens report one fixed id, and several screens share an id. Course details
 * and training choose their id at runtime from extras in the launching Intent. All registration
 * happens when register() runs.
 */
package uni.UNIE7FC6F0.heartrate

import android.app.Activity

import com.evvevik.heartrate.heart.HeartCourseDetailsActivity
import com.evvevik.heartrate.heart.HeartGenerateCourseActivity
import com.evvevik.heartrate.heart.HeartGeneratePlanActivity
import com.evvevik.heartrate.heart.HeartHomeNewActivity
import com.evvevik.heartrate.heart.HeartPlanGeneratingActivity
import com.evvevik.heartrate.heart.HeartPlanListActivity
import com.evvevik.heartrate.heart.HeartPlanPreviewActivity
import com.evvevik.heartrate.heart.HeartTrainActivity
import com.evvevik.track.RoutePageTracking
import com.evvevik.common.RouterConstant
import com.evvevik.heartrate.utils.HeartRateTrack

object AIHeartRouteTracking {

    /**
     * Uses one id as both the only prefix and the resolver's result, so the resolver ignores the
     * Activity.
     */
    private fun registerPage(pageClass: Class<out Activity>, pageId: String) {
        RoutePageTracking.register(
            routeKey = pageClass.name,
            prefixes = setOf(pageId),
            resolver = { pageId },
        )
    }

    fun register() {
        // The home screen declares two prefixes, but its resolver always returns "HR_index".
        RoutePageTracking.register(
            HeartHomeNewActivity::class.java.name,
            setOf("HR_index", "HeartHomePageFragment"),
            resolver = { "HR_index" },
        )
        // Plan list and plan preview both report "HR_plan_index", so tracking cannot tell them
        // apart.
        registerPage(HeartPlanListActivity::class.java, "HR_plan_index")
        registerPage(HeartPlanPreviewActivity::class.java, "HR_plan_index")
        registerPage(HeartGenerateCourseActivity::class.java, "HR_AIcreatclass")
        // Plan creation and plan generating share "HR_plan_creat".
        registerPage(HeartGeneratePlanActivity::class.java, "HR_plan_creat")
        registerPage(HeartPlanGeneratingActivity::class.java, "HR_plan_creat")
        // The "CourseType" extra is compared with the ASSESSMENT enum name; any other value,
        // including a missing extra, reports "HR_class_detail".
        RoutePageTracking.register(
            routeKey = HeartCourseDetailsActivity::class.java.name,
            prefixes = setOf("HR_test_detail", "HR_class_detail"),
            resolver = { activity ->
                val courseType = activity.intent.getStringExtra("CourseType")
                if (courseType == RouterConstant.RouterHeartCourseDetailsActivity.CourseType.ASSESSMENT.name) "HR_test_detail" else "HR_class_detail"
            },
        )
        // The id comes from HeartRateTrack.trainPage, applied to the "course_source_type" extra,
        // which is 0 when absent.
        RoutePageTracking.register(
            routeKey = HeartTrainActivity::class.java.name,
            prefixes = setOf("HR_test_class", "HR_class_class"),
            resolver = { activity ->
                HeartRateTrack.trainPage(activity.intent.getIntExtra("course_source_type", 0))
            },
        )
    }
}
