package com.evvevik.heartrate.algorithm

import com.evvevik.common.CommonApp
import com.evvevik.common.bean.UserInfoBean
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The treadmill's normal-course session follows the course's scene whichever of the device detail and the course detail comes first. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApp::class)
class HeartAlgorithmFacadeAdapterTest {

    @Test
    fun aSceneArrivingAfterTheDeviceDetailSetsTheSessionsEvaluationMode() {
        val adapter = HeartAlgorithmFacadeAdapter("2", { UserInfoBean() })
        adapter.updateNormalCourseDeviceCharacter(null)
        // no scene yet: the flat controller evaluates on its worker
        assertTrue(adapter.usesBackgroundNormalCourse)
        // a climb course's scene: its controller ticks on the caller's thread, as its results carry no deadline
        adapter.updateNormalCourseScene(3)
        assertFalse(adapter.usesBackgroundNormalCourse)
        adapter.updateNormalCourseScene(1)
        assertTrue(adapter.usesBackgroundNormalCourse)
    }
}
