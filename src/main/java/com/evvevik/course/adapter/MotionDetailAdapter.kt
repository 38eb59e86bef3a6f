/*
 * Shows a flat list of SectionsFormatBean rows of several kinds: titles, course steps and rest
 * periods, each with a separate "end" variant. The init block registers one layout per type id.
 * convert then casts the untyped data payload according to the holder's type, so the code that
 * builds the list must pair each type with the matching payload class.
 */
package com.evvevik.course.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evvevik.course.R
import com.evvevik.course.bean.MotionDetailBean
import com.evvevik.course.bean.SectionsFormatBean
import com.v.base.utils.vbLoad

class MotionDetailAdapter : BaseMultiItemQuickAdapter<SectionsFormatBean, BaseViewHolder>() {

    /**
     * Type ids used both to register layouts and to choose a branch in convert; each id must
     * appear in both places.
     */
    companion object {
        const val MOTION_TITLE = 1
        const val MOTION_COURSE = 2
        const val MOTION_COURSE_END = 3
        const val MOTION_REST = 4
        const val MOTION_REST_END = 5
    }

    init {
        addItemType(MOTION_TITLE, R.layout.c_activity_motion_detail_item_title)
        addItemType(MOTION_COURSE, R.layout.c_activity_motion_detail_item_course)
        addItemType(MOTION_COURSE_END, R.layout.c_activity_motion_detail_item_course_end)
        addItemType(MOTION_REST, R.layout.c_activity_motion_detail_item_rest)
        addItemType(MOTION_REST_END, R.layout.c_activity_motion_detail_item_rest_end)
    }

    override fun convert(holder: BaseViewHolder, item: SectionsFormatBean) {
        when (holder.itemViewType) {
            MOTION_TITLE -> {
                // Title rows carry a plain String as data; any other payload throws
                // ClassCastException here.
                val name = item.data as String
                holder.setText(R.id.tvTitle, name)
            }

            MOTION_COURSE -> {
                val cs = item.data as MotionDetailBean.Section.Step
                // The cover loads with rounded corners (corner = 8) only when the step has a
                // non-null detail.
                cs.detail?.let { holder.getView<ImageView>(R.id.ivCover).vbLoad(it.cover, corner = 8) }
                // A countMode of "count" puts the count suffix after targetValue and "time" puts
                // the seconds suffix after it, so targetValue 30 in time mode gives "30秒". Any
                // other mode leaves the message empty.
                val ct = if (cs.countMode == "count") "${cs.targetValue}个"
                else if (cs.countMode == "time") "${cs.targetValue}秒"
                else ""
                holder.setText(R.id.tvTitle, cs.name).setText(R.id.tvMsg, ct)
            }

            // Binds exactly as the course branch does; only the registered layout differs.
            MOTION_COURSE_END -> {
                val cs = item.data as MotionDetailBean.Section.Step
                cs.detail?.let { holder.getView<ImageView>(R.id.ivCover).vbLoad(it.cover, corner = 8) }
                val ct = if (cs.countMode == "count") "${cs.targetValue}个"
                else if (cs.countMode == "time") "${cs.targetValue}秒"
                else ""
                holder.setText(R.id.tvTitle, cs.name).setText(R.id.tvMsg, ct)
            }

            MOTION_REST -> {
                val cs = item.data as MotionDetailBean.Section.Step
                // Rest rows show only the step's duration in seconds, with no title or cover.
                holder.setText(R.id.tvMsg, "${cs.duration}秒")
            }

            MOTION_REST_END -> {
                val cs = item.data as MotionDetailBean.Section.Step
                holder.setText(R.id.tvMsg, "${cs.duration}秒")
            }
        }
    }
}
