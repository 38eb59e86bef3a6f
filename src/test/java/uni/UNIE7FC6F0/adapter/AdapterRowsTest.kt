/*
 * Binds rows of three list adapters in a Robolectric RecyclerView and reads the visibility, text
 * or child count of views in the bound row. Each test builds the adapter, attaches it to a list
 * with a layout manager, creates one holder for the first item's view type and calls
 * bindViewHolder on it. Two tests bind the same holder twice, so they catch state that a reused
 * row keeps from its earlier bind.
 */
package uni.UNIE7FC6F0.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.evvevik.common.bean.CourseDetailBean
import uni.UNIE7FC6F0.R
import uni.UNIE7FC6F0.adapter.device.MovementAdapter
import uni.UNIE7FC6F0.adapter.live.CourseTodayAdapter
import uni.UNIE7FC6F0.adapter.plan.CoursePlanWeekAdapter
import uni.UNIE7FC6F0.bean.CoursePlanDetailBean
import uni.UNIE7FC6F0.bean.CoursePlanItemWeekBean
import uni.UNIE7FC6F0.bean.DrillListBean
import uni.UNIE7FC6F0.bean.DrillSectionBean

/** Rows of the app's lists as their screens bind them. */
@RunWith(RobolectricTestRunner::class)
class AdapterRowsTest {

    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Test
    fun aPlanWeekOfRestDaysListsItsSevenDays() {
        // An entry with an empty course list at day 1 of week 1; the week holds only this entry.
        val restDay = CoursePlanDetailBean.CoursePlanAssociatedListBean().apply { days = 1; byWeek = 1; courseInfoList = mutableListOf() }
        val week = CoursePlanItemWeekBean(1).apply { beans.add(restDay); isOpen = true }
        val adapter = CoursePlanWeekAdapter(mutableListOf(week))
        val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context); this.adapter = adapter }
        // The holder is created against a list with an adapter and layout manager already set, as
        // a real recycling list would do.
        val holder = adapter.createViewHolder(list, adapter.getItemViewType(0))
        adapter.bindViewHolder(holder, 0)
        // One entry goes in, yet seven rows are expected in the nested day list, so the adapter
        // must fill out the whole week.
        assertEquals(7, holder.itemView.findViewById<RecyclerView>(R.id.rv_plan).adapter!!.itemCount)
    }

    /**
     * Builds a record with a fixed duration of 600 and a title; only equipment id, kcal and
     * distance differ between rows.
     */
    private fun record(equipment: String, kcal: String, distance: Float) = DrillSectionBean(DrillListBean.Items().apply {
        equipmentId = equipment; this.kcal = kcal; this.distance = distance; takeTime = 600; createTime = "2026-12-01 08:00:00"; title = "t"
    }, false, "")

    @Test
    fun aRecordRowReusedAfterAStrengthRecordShowsItsCaloriesAndDistance() {
        // Equipment "9" with zero distance is bound first, then equipment "2" with 1500 distance
        // on the same holder.
        val adapter = MovementAdapter(R.layout.item_movement_data, mutableListOf(record("9", "10", 0f), record("2", "30", 1500f)))
        val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context); this.adapter = adapter }
        val holder = adapter.createViewHolder(list, adapter.getItemViewType(0))
        adapter.bindViewHolder(holder, 0)
        assertEquals(View.GONE, holder.itemView.findViewById<View>(R.id.distance_tv).visibility)
        // Rebinding must turn back on the views that the first bind hid, not only the distance
        // view.
        adapter.bindViewHolder(holder, 1)
        assertEquals(View.VISIBLE, holder.itemView.findViewById<View>(R.id.consume_tv).visibility)
        assertEquals(View.VISIBLE, holder.itemView.findViewById<View>(R.id.iv_free).visibility)
        assertEquals(View.VISIBLE, holder.itemView.findViewById<View>(R.id.distance_tv).visibility)
    }

    @Test
    fun aLiveCourseRowReusedAfterABookableOneShowsItsButton() {
        // Statuses 30 and 40 are bound in that order, with 1 as the third constructor argument.
        val adapter = CourseTodayAdapter(R.layout.item_today_rv, arrayListOf(CourseDetailBean(courseStatus = 30), CourseDetailBean(courseStatus = 40)), 1)
        val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context); this.adapter = adapter }
        val holder = adapter.createViewHolder(list, adapter.getItemViewType(0))
        adapter.bindViewHolder(holder, 0)
        assertEquals(View.GONE, holder.itemView.findViewById<View>(R.id.item_status).visibility)
        // After the status-30 bind hid the status view, the status-40 bind must show it again and
        // set its label.
        adapter.bindViewHolder(holder, 1)
        assertEquals(View.VISIBLE, holder.itemView.findViewById<View>(R.id.item_status).visibility)
        assertEquals("直播中", holder.itemView.findViewById<TextView>(R.id.item_status_tv).text.toString())
    }
}
