/*
 * Builds the all-courses activity from an intent through Robolectric, drains the main looper, then
 * checks the course fragment it hosts by tag: its arguments, its data-binding layout, and that a
 * tap on the back icon finishes the activity.
 */
package com.evvevik.course

import android.content.Intent
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.test.core.app.ApplicationProvider
import com.evvevik.common.RouterConstant
import com.evvevik.course.course.CourseFragment
import com.evvevik.course.databinding.CFragmentCourseBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The all-courses route: its extras become the course list's filters, the course layouts are
 * made through the course module's binding mapper, and the back icon closes the page.
 */
@RunWith(RobolectricTestRunner::class)
class AllCourseActivityTest {

    @Test
    fun routeExtrasReachTheCourseListAndBackCloses() {
        val route = RouterConstant.RouterAllCourseActivity
        // Only the two non-null strings are asserted below; TIME_ID and ALL are sent without being
        // checked.
        val intent = Intent(ApplicationProvider.getApplicationContext(), AllCourseActivity::class.java)
            .putExtras(bundleOf(route.PRODUCT_ID to "2", route.TIME_ID to null, route.HARD_ID to "7", route.ALL to false))
        val page = Robolectric.buildActivity(AllCourseActivity::class.java, intent).setup().get()
        // Runs queued main-looper work, such as a posted fragment commit, so the tag lookup below
        // can find the fragment.
        shadowOf(Looper.getMainLooper()).idle()

        // If no fragment has this tag, the cast of null throws and the test fails here.
        val list = page.supportFragmentManager.findFragmentByTag("CourseFragment") as CourseFragment
        assertEquals("2", list.requireArguments().getString(route.PRODUCT_ID))
        assertEquals("7", list.requireArguments().getString(route.HARD_ID))
        // getBinding returns null for a view not inflated through data binding, so this fails
        // unless the fragment's root view is bound as CFragmentCourseBinding.
        assertTrue(DataBindingUtil.getBinding<ViewDataBinding>(list.requireView()) is CFragmentCourseBinding)

        page.findViewById<android.view.View>(R.id.ivBack).performClick()
        assertTrue(page.isFinishing)
    }
}
