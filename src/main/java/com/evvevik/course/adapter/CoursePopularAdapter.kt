/*
 * Binds popular courses into search-style rows with a cover, a name, a grade, coach and duration
 * summary, and a top-five rank badge chosen from seq; the device icon is hidden on every row.
 */
package com.evvevik.course.adapter

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.common.utils.visible
import com.evvevik.course.R
import com.evvevik.course.bean.PopularCourseBean
import com.evvevik.course.databinding.CActivityCourseSearchItemBinding
import com.v.base.utils.vbImgUrl

class CoursePopularAdapter:
    BaseQuickAdapter<PopularCourseBean, BaseDataBindingHolder<CActivityCourseSearchItemBinding>>(R.layout.c_activity_course_search_item) {
        override fun convert(
            holder: BaseDataBindingHolder<CActivityCourseSearchItemBinding>,
            item: PopularCourseBean
        ) {
            holder.dataBinding?.let {
                it.ivIcon.vbImgUrl(item.cover, 8)
                it.tvTitle.text = item.name
                // Joins grade, coach and duration in minutes; for example, a 30-minute course ends
                // in "30分钟".
                it.tvMsg.text = item.gradeDesc+ "|"+item.coachName+"｜"+item.courseTime+"分钟"
                // Made visible first because setRankBitmap hides ivRank for seq outside 1 to 5,
                // and a recycled row would otherwise keep that hidden state.
                it.ivRank.visible()
                it.ivRank.run {
                    setRankBitmap(it.ivRank,item.seq)
                }
                // Set on each bind so that recycled rows never show the icon.
                it.ivDeviceIcon.visibility = View.GONE
            }
        }

    /**
     * Only seq 1 to 5 set an image; other values hide ivRank.
     */
    private fun setRankBitmap(ivHead: ImageView, position: Int) {
        when (position) {
            1 -> ivHead.setImageResource(R.mipmap.c_img_top1)
            2 -> ivHead.setImageResource(R.mipmap.c_img_top2)
            3 -> ivHead.setImageResource(R.mipmap.c_img_top3)
            4 -> ivHead.setImageResource(R.mipmap.c_img_top4)
            5 -> ivHead.setImageResource(R.mipmap.c_img_top5)
            else -> ivHead.visibility = View.GONE
        }
    }
}
