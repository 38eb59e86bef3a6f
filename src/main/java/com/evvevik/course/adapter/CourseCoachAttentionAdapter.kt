/*
 * Lists the coaches of a course team, each with name, introduction and circular avatar. The
 * showFollow constructor flag decides whether the follow button appears at all. When it is shown,
 * its text, outline and text color reflect isFollow, and taps on it go to the adapter's
 * child-click listener.
 */
package com.evvevik.course.adapter

import android.graphics.Color
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.common.bean.CourseDetailBean
import com.evvevik.common.utils.DisplayUtil
import com.evvevik.course.R
import com.evvevik.course.databinding.CLayoutItemCourseCoachInfoBinding
import com.noober.background.drawable.DrawableCreator
import com.v.base.utils.vbLoadCircle

/**
 * 课程详情-课程团队-教练列表
 */
class CourseCoachAttentionAdapter(private val showFollow: Boolean = true) : BaseQuickAdapter<CourseDetailBean.CoachPO, BaseDataBindingHolder<CLayoutItemCourseCoachInfoBinding>>(R.layout.c_layout_item_course_coach_info) {

    init {
        // Registering tvAttention here sends taps on it to the child-click listener rather than
        // the item-click listener.
        addChildClickViewIds(R.id.tvAttention)
    }

    override fun convert(holder: BaseDataBindingHolder<CLayoutItemCourseCoachInfoBinding>, item: CourseDetailBean.CoachPO) {
        holder.dataBinding?.run {

            tvCoachName.text = item.name
            tvCoachDesc.text = item.introduce

            ivCoachHead.vbLoadCircle(item.avatar)

            if (showFollow) {
                // Only the value 1 counts as followed; any other isFollow value shows the
                // unfollowed state.
                val followTv = item.isFollow == 1
                tvAttention.isVisible = true

                tvAttention.text = if (followTv) "已关注" else "关注"

                // The outline is 1dp wide with a 14dp corner radius, both converted to pixels
                // through DisplayUtil.
                val shapeAttentionTv = DrawableCreator.Builder()
                    .setStrokeColor(Color.parseColor(if (followTv) "#B3B5B9" else "#17D2E3"))
                    .setStrokeWidth(DisplayUtil.dp2px(1F).toFloat())
                    .setCornersRadius(DisplayUtil.dp2px(14F))
                    .build()
                val textColor = if (followTv) "#B3B5B9" else "#17D2E3"
                tvAttention.setTextColor(Color.parseColor(textColor))
                tvAttention.background = shapeAttentionTv
            } else {
                tvAttention.isVisible = false
            }
        }
    }
}
