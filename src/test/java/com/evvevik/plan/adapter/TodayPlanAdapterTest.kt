/*
 * Binds two plan items through TodayPlanAdapter inside a RecyclerView on a Robolectric activity
 * and checks each one's train status label: the locked course shows 当日解锁 and the unlocked one
 * shows 未训练.
 */
package com.evvevik.plan.adapter

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evvevik.plan.bean.TodayPlanNewBean
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TodayPlanAdapterTest {

    @Test
    fun aLockedCourseWaitsForItsDayAndAnUnlockedOneShowsWhetherItWasTrained() {
        val context = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val adapter = TodayPlanAdapter()
        val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context); this.adapter = adapter }
        adapter.setList(listOf(true, false).map { TodayPlanNewBean(course = TodayPlanNewBean.Course(lock = it)) })
        // Each position gets its own holder of view type 0, bound by hand rather than through
        // layout, so the labels come back in list order: lock true first, then lock false.
        val labels = (0..1).map { adapter.createViewHolder(list, 0).apply { adapter.bindViewHolder(this, it) }.dataBinding!!.trainStatus.text.toString() }
        assertEquals(listOf("当日解锁", "未训练"), labels)
    }
}
