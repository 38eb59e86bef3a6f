/*
 * Handles a tap on a body indicator row. It marks the row selected in the adapter, reports the
 * chosen label to tracking, and tells the fragment's BodyEventViewModel which indicator to show.
 */
package com.evvevik.me

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evvevik.me.adapter.DataCenterBodyAdapter
import com.evvevik.me.utils.BodyIndicatorType
import com.evvevik.track.tagClick

class BodyTypeItemClickListener(
    private val fragment: DataCenterFragment
): (BaseQuickAdapter<*, *>, View, Int) -> Unit {

    override fun invoke(baseAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val adapter = baseAdapter as DataCenterBodyAdapter
        adapter.select(position)
        // The position indexes the label list directly, so 2 gives "BMI", and positions must stay
        // within 0 to 3.
        tagClick("btn_dataoverview_body_type_choose",
            hashMapOf("control_result" to listOf("weight", "fat_percentage", "BMI", "height")[position])
        )
        val viewModel = fragment.bodyEventViewModel
        // The enum's declaration order must match the row order, because `first` throws
        // NoSuchElementException when no ordinal equals the position.
        val enumType = BodyIndicatorType.values().first { it.ordinal == position }
        viewModel.setIndicatorType(enumType)
    }
}
