/*
 * Renders report entries for scale measurements. The status text appears in the item's font colour
 * when a standard name exists, the reading shows as "--" when empty, and the unit is hidden when
 * there is no reading.
 */
package com.evvevik.device.adapter

import android.graphics.Color
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.device.R
import com.evvevik.device.bean.ScaleUserInfoBean
import com.evvevik.device.databinding.DItemReportBinding

class HealthReportAdapter :
    BaseQuickAdapter<ScaleUserInfoBean.StandardInfoList, BaseDataBindingHolder<DItemReportBinding>>(
        R.layout.d_item_report
    ) {
    override fun convert(
        holder: BaseDataBindingHolder<DItemReportBinding>,
        item: ScaleUserInfoBean.StandardInfoList
    ) {
        holder.dataBinding?.apply {
            bean = item
            if (item.standardName.isEmpty()) {
                tvStatus.visibility = View.GONE
            } else {
                // Visibility is set in both branches because a recycled holder may still carry a
                // hidden status from an earlier item.
                tvStatus.visibility = View.VISIBLE
                tvStatus.setTextColor(Color.parseColor(item.fontColor))
            }
            // Only items whose healthAttributesId is exactly the string "5" get a 12sp value text.
            if (item.healthAttributesId == "5") {
                tvData.setTextSize(12f)
            }
            tvData.text = item.scaleData.ifEmpty { "--" }
            tvUnit.visibility = if (item.scaleData.isEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
            executePendingBindings()
        }
    }
}
