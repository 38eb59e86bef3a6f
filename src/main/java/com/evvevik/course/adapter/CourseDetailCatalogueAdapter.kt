/*
 * Renders the chapter list on the course detail page. Each row shows duration, title, an optional
 * speed line and an estimated calorie figure whose source is switched by useHeartRateKcal. Each
 * row also gets a gradient cover chosen by its position among the data items, so the colors repeat
 * every eight rows.
 */
package com.evvevik.course.adapter

import android.graphics.Color
import android.widget.ImageView
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.common.bean.CourseDetailBean
import com.evvevik.common.utils.DateUtil
import com.evvevik.common.utils.DisplayUtil
import com.evvevik.course.R
import com.evvevik.course.course.RecordedCourseHeartRateDetailSupport
import com.evvevik.course.databinding.CLayoutItemCourseCatalogueBinding
import com.evvevik.course.subZeroAndDot
import com.noober.background.drawable.DrawableCreator

/**
 * 课程详情-课程目录
 */
class CourseDetailCatalogueAdapter : BaseQuickAdapter<CourseDetailBean.CourseCataloguePOS, BaseDataBindingHolder<CLayoutItemCourseCatalogueBinding>>(R.layout.c_layout_item_course_catalogue) {

    /**
     * When true, the calorie text comes from the heart-rate helper applied to hrKcal instead of
     * the raw kcal field. It is read only inside convert(), so a change shows only on rows bound
     * afterwards.
     */
    var useHeartRateKcal: Boolean = false

    override fun convert(holder: BaseDataBindingHolder<CLayoutItemCourseCatalogueBinding>, item: CourseDetailBean.CourseCataloguePOS) {
        holder.dataBinding?.run {

            // sustainTime is multiplied by 1000 before formatting, so it is handled as seconds and
            // passed on as milliseconds; for example, 90 becomes 90000.
            tvDuration.text = DateUtil.getFormatDateToMMss(item.sustainTime * 1000L).toString()  // 时长
            tvTitle.text = item.name // 标题
            // The speed line is hidden when speedDesc is null or empty and shown otherwise, which
            // also resets any visibility left over from a recycled row.
            if (item.speedDesc.isNullOrEmpty()) {   // 速度
                tvSpeed.isVisible = false
            } else {
                tvSpeed.isVisible = true
                tvSpeed.text = "${item.speedDesc}：${item.maxNum.subZeroAndDot()}"
            }
            val kcalText = if (useHeartRateKcal) RecordedCourseHeartRateDetailSupport.hrKcalText(item.hrKcal) else item.kcal
            tvKcal.text = "预计消耗（千卡）：$kcalText"     // 预计消耗

            // Subtracting headerLayoutCount makes the first data row position 0 whatever headers
            // exist; with one header, layout position 1 maps to 0.
            val position = holder.layoutPosition - headerLayoutCount
            ivCover.setDrawableBackground(position)

            executePendingBindings()
        }
    }

    private fun ImageView.setDrawableBackground(position: Int) {
        val builder = DrawableCreator.Builder()
        builder.setCornersRadius(DisplayUtil.dp2px(4F))
        builder.setGradientAngle(90)
        var startColor = Color.parseColor("#969AC1")
        var endColor = Color.parseColor("#5C5E7C")
        // Positions wrap every eight: position 9 gives 9 % 8 = 1 and reuses the second color pair.
        // The defaults set before the when match case 0.
        when (position % 8) {
            0 -> {
                startColor = Color.parseColor("#969AC1")
                endColor = Color.parseColor("#5C5E7C")
            }
            1 -> {
                startColor = Color.parseColor("#FFA99E")
                endColor = Color.parseColor("#FF5757")
            }
            2 -> {
                startColor = Color.parseColor("#FFE19E")
                endColor = Color.parseColor("#FFAA57")
            }
            3 -> {
                startColor = Color.parseColor("#9EFFB6")
                endColor = Color.parseColor("#28D26D")
            }
            4 -> {
                startColor = Color.parseColor("#24DEF7")
                endColor = Color.parseColor("#23D8FF")
            }
            5 -> {
                startColor = Color.parseColor("#9ED6FF")
                endColor = Color.parseColor("#57A7FF")
            }
            6 -> {
                startColor = Color.parseColor("#B69EFF")
                endColor = Color.parseColor("#9357FF")
            }
            7 -> {
                startColor = Color.parseColor("#FF9ED7")
                endColor = Color.parseColor("#D22894")
            }
        }
        builder.setGradientColor(startColor, endColor)
        background = builder.build()
    }
}
