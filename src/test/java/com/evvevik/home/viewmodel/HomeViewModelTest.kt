package com.evvevik.home.viewmodel

import com.cc.control.bean.DeviceListBean
import com.evvevik.course.bean.CourseSeriesBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeViewModelTest {

    @Test
    fun homeBannerFollowsTheCurrentDeviceAndTheScaleIsFoundInTheDeviceList() {
        val model = HomeViewModel()
        assertEquals("running_banner_click", model.getAdvertBanner("2"))
        assertEquals("ropeskipping_banner_click", model.getAdvertBanner("10"))
        assertEquals("home_recommend_banner_click", model.getAdvertBanner(""))
        assertEquals("home_recommend_banner_click", model.getAdvertBanner("41"))

        // No list loaded yet, then a list without and with a scale (product 41).
        assertFalse(model.isHasScaleDevice())
        model.deviceList.value = DeviceListBean(records = mutableListOf(DeviceListBean.Records(productId = "2")))
        assertFalse(model.isHasScaleDevice())
        model.deviceList.value = DeviceListBean(records = mutableListOf(DeviceListBean.Records(productId = "2"), DeviceListBean.Records(productId = "41")))
        assertTrue(model.isHasScaleDevice())
    }

    @Test
    fun ipCoursesAreOrderedBySeqAndEqualSeqsKeepTheirOrder() {
        val courses = arrayListOf(
            CourseSeriesBean.Package.ProductCourse.Course(id = "c", seq = 3),
            CourseSeriesBean.Package.ProductCourse.Course(id = "a", seq = 1),
            CourseSeriesBean.Package.ProductCourse.Course(id = "b1", seq = 2),
            CourseSeriesBean.Package.ProductCourse.Course(id = "b2", seq = 2)
        )
        HomeViewModel().bubbleSort(courses)
        assertEquals(listOf("a", "b1", "b2", "c"), courses.map { it.id })

        val single = arrayListOf(CourseSeriesBean.Package.ProductCourse.Course(id = "only"))
        HomeViewModel().bubbleSort(single)
        assertEquals(listOf("only"), single.map { it.id })
    }

    @Test
    fun marketingDialogsWaitForTheHeartOverviewAndAreAskedForOnce() {
        val model = HomeViewModel()
        var shown = 0
        model.requestHomeMarketingDialogs { shown++ }
        assertEquals(0, shown)
        model.requestHomeMarketingDialogs { shown += 100 } // a second page start registers nothing
        model.markHeartOverviewSettled(needAdjustPlan = true)
        assertEquals(1, shown)
        assertTrue(model.pendingHeartPlanAdjust)

        // Overview already settled: the first request runs at once.
        val settled = HomeViewModel().apply { markHeartOverviewSettled(false) }
        settled.requestHomeMarketingDialogs { shown++ }
        assertEquals(2, shown)
    }
}
