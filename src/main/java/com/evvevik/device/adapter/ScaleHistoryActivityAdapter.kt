/*
 * Renders a flat list of ScaleHistoryBean.Records as three kinds of row: month headers, day
 * headers and single records. Each entry's item type picks both the layout registered in init and
 * the branch in convert. Header rows show only their title. Record rows format the BMI, body fat
 * rate and weight, and choose an icon from insertType.
 */
package com.evvevik.device.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evvevik.device.R
import com.evvevik.device.bean.ScaleHistoryBean

class ScaleHistoryActivityAdapter : BaseMultiItemQuickAdapter<ScaleHistoryBean.Records, BaseViewHolder>(null) {

    companion object {
        /**
         * 显示月份
         */
        const val QuickMultipleEntityMonth = 1

        /**
         * 显示天标签
         */
        const val QuickMultipleEntityDay = 2

        /**
         * 每条记录
         */
        const val QuickMultipleEntityRecord = 3
    }

    /**
     * Ties each type constant to its layout, and convert dispatches on these same constants. An
     * entry of any other type binds nothing.
     */
    init {
        addItemType(QuickMultipleEntityMonth, R.layout.d_scale_history_month_item)
        addItemType(QuickMultipleEntityDay, R.layout.d_scale_history_date_item)
        addItemType(QuickMultipleEntityRecord, R.layout.d_activity_scale_history_item)
    }

    override fun convert(holder: BaseViewHolder, item: ScaleHistoryBean.Records) {
        when (holder.itemViewType) {
            QuickMultipleEntityMonth ->              holder.setText(R.id.tvMonth, item.title)

            QuickMultipleEntityDay ->             holder.setText(R.id.tvDay, item.title)

            QuickMultipleEntityRecord -> {
                // An empty bodyFatRate shows "--", so that row reads "体脂率 --%", while a value of
                // "18.5" reads "体脂率 18.5%". BMI and weight are inserted as given through %s.
                holder.setText(R.id.tvLabelBMI, String.format("BMI %s", item.bmi))
                    .setText(
                        R.id.tvFat,
                        (String.format(
                            "体脂率 %s",
                            item.bodyFatRate.ifEmpty { "--" }) + "%")
                    )
                    .setGone(R.id.tvLabelBMI, false)
                    .setGone(R.id.tvFat, false)
                    .setVisible(R.id.ivRightRes, true)
                    .setText(R.id.tvWeight, String.format("体重 %s公斤", item.weight))
                    .setText(R.id.tvHours, item.title)
                    .setImageResource(
                        R.id.ivIcon,
                        if (item.insertType == 1 || item.insertType == 3) R.mipmap.d_icon_scale_history
                        else R.mipmap.d_icon_manual_record
                    )
            }

            else -> {}
        }
    }
}
