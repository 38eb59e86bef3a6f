/*
 * Renders MovementAdapter rows in a Robolectric RecyclerView and reads the bound views of each
 * row. The first test measures and lays out a header and two records so that every position has a
 * view holder. The second skips layout: it binds one view holder to two records in turn, so
 * anything the first binding changed must be set again by the second.
 */
package com.evvevik.device.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.evvevik.device.R
import com.evvevik.device.bean.DeviceTrainRecordsNewBean.DeviceListBean.RecordsItems
import com.evvevik.device.bean.DrillSectionNewBean
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The training-record list: a month header, then one row per record with its duration as
 * hh:mm:ss; a record settled as scene 100 is greyed and marked, an AI course hides the distance,
 * a heart-rate belt shows its tag.
 */
@RunWith(RobolectricTestRunner::class)
class MovementAdapterTest {

    @Test
    fun recordRowsFollowTheirSceneAndKind() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        // A DrillSectionNewBean built with true and a text is the header row, as the title_tv and
        // lin_line checks on position 0 show; record rows wrap a RecordsItems with false and an
        // empty string.
        val rows = mutableListOf(
            DrillSectionNewBean(true, "12月"),
            DrillSectionNewBean(RecordsItems(trainingTitle = "跑步", trainingSettlementScene = 100, productId = "1",
                kcal = "12", duration = "3725", distance = "1.5"), false, ""),
            DrillSectionNewBean(RecordsItems(trainingTitle = "AI", trainingType = 12, trainingMode = 35, productId = "1",
                kcal = "3", duration = "59", isHeartRateBelt = 1), false, ""),
        )
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = MovementAdapter(R.layout.d_item_movement_data, rows)
            // Exact specs of 1080 by 4000 pixels give room for all three rows, so layout creates a
            // view holder for each position.
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 4000)
        }
        // findViewHolderForAdapterPosition gives null for a position that was not laid out, so the
        // !! here fails the test rather than letting it read a missing row.
        fun row(i: Int): View = list.findViewHolderForAdapterPosition(i)!!.itemView

        assertEquals("12月", row(0).findViewById<TextView>(R.id.title_tv).text.toString())
        assertEquals(View.GONE, row(0).findViewById<View>(R.id.lin_line).visibility)

        val settled100 = row(1)
        // The duration is in seconds: 3725 = 1 h (3600) + 2 min (120) + 5 s, formatted as
        // 01:02:05.
        assertEquals("01:02:05", settled100.findViewById<TextView>(R.id.drill_time_tv).text.toString())
        assertEquals(View.VISIBLE, settled100.findViewById<View>(R.id.tvEmpty).visibility)
        assertEquals(0xff848A9B.toInt(), settled100.findViewById<TextView>(R.id.title_tv).currentTextColor)
        // This record has no isHeartRateBelt value, so the heart-rate belt tag stays hidden.
        assertEquals(View.GONE, settled100.findViewById<View>(R.id.ivTag).visibility)

        val aiCourse = row(2)
        // 59 seconds is under a minute, so the hours and minutes are zero-padded: 00:00:59.
        assertEquals("00:00:59", aiCourse.findViewById<TextView>(R.id.drill_time_tv).text.toString())
        assertEquals(View.GONE, aiCourse.findViewById<View>(R.id.tvEmpty).visibility)
        assertEquals(0xff4C5362.toInt(), aiCourse.findViewById<TextView>(R.id.title_tv).currentTextColor)
        // trainingType 12 with trainingMode 35 is the case the adapter treats as an AI course:
        // tvAiCourse shows and distance_tv hides.
        assertEquals(View.VISIBLE, aiCourse.findViewById<View>(R.id.tvAiCourse).visibility)
        assertEquals(View.GONE, aiCourse.findViewById<View>(R.id.distance_tv).visibility)
        // isHeartRateBelt = 1 makes ivTag visible.
        assertEquals(View.VISIBLE, aiCourse.findViewById<View>(R.id.ivTag).visibility)
    }

    @Test
    fun aRecycledRowShowsTheFiguresOfTheRecordItIsBoundTo() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val rows = mutableListOf(
            DrillSectionNewBean(RecordsItems(trainingTitle = "筋膜枪", trainingSettlementScene = 100, productId = "9",
                kcal = "0", duration = "300"), false, ""),
            DrillSectionNewBean(RecordsItems(trainingTitle = "爬楼", trainingSettlementScene = 300, productId = "8",
                kcal = "25", duration = "600", num = 120), false, ""),
        )
        val adapter = MovementAdapter(R.layout.d_item_movement_data, rows)
        val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context); this.adapter = adapter }
        // one row view shows the first record, then is reused for the stair climber's
        val holder = adapter.createViewHolder(list, adapter.getItemViewType(0))
        adapter.bindViewHolder(holder, 0)
        adapter.bindViewHolder(holder, 1)
        val row = holder.itemView
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.consume_tv).visibility)
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.distance_tv).visibility)
        // The stair-climb record has no distance, and its num of 120 shows in distance_tv with a
        // leading space.
        assertEquals(" 120", row.findViewById<TextView>(R.id.distance_tv).text.toString())
        assertEquals(View.GONE, row.findViewById<View>(R.id.tvEmpty).visibility)
        // Scene 300 is not 100, so tvEmpty is hidden again and the title gets the same color as
        // the unsettled AI row in the other test.
        assertEquals(0xff4C5362.toInt(), row.findViewById<TextView>(R.id.title_tv).currentTextColor)
    }
}
