/*
 * Binds each AI training task into a card showing a numbered recommendation label, a cover, a
 * title and a tag line. Course tasks (taskType "1") and action tasks format their title and tags
 * differently. The card shows either a check mark or a change button, depending on taskStatus.
 */
package com.evvevik.plan.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.common.utils.TimeDealUtils
import com.evvevik.common.utils.isTablet
import com.evvevik.plan.R
import com.evvevik.plan.bean.TodayPlanNewBean
import com.evvevik.plan.databinding.PAdapterCourseAiBinding
import com.v.base.utils.vbGone
import com.v.base.utils.vbLoadRounded
import com.v.base.utils.vbVisible

class AiPlanAdapter: BaseQuickAdapter<TodayPlanNewBean.AiTrainingDay.Task, BaseDataBindingHolder<PAdapterCourseAiBinding>>(R.layout.p_adapter_course_ai) {


    init {
        // Registers tvChange for BaseQuickAdapter's child-click callback; the button is only
        // visible on tasks whose taskStatus is not "1".
        addChildClickViewIds(R.id.tvChange)
    }

    override fun convert(
        holder: BaseDataBindingHolder<PAdapterCourseAiBinding>,
        item: TodayPlanNewBean.AiTrainingDay.Task
    ) {
        holder.dataBinding?.apply {
            item.cover?.let {  pIv.vbLoadRounded(it, 8,8,8,8) }
            // layoutPosition 0 gives "推荐一". From position 10 on, getIndex returns plain digits,
            // e.g. "推荐11".
            var newTitle = "推荐${getIndex(holder.layoutPosition)}"
            var bandTitle: String
            if (item.taskType=="1"){
                bandTitle="$newTitle  课程训练"
                pItemTitle.text = item.title
            }else{
                bandTitle="$newTitle  动作训练"
                // For action tasks, trainingTargetType "1" shows a repetition count; any other
                // type treats trainingTargetValue as seconds and formats it with
                // convertSecondsToMinutesSeconds.
                pItemTitle.text = if (item.trainingTargetType=="1") item.title+"x"+item.trainingTargetValue+"个"
                else item.title+'x'+item.trainingTargetValue?.toInt()?.let { TimeDealUtils.convertSecondsToMinutesSeconds(it) }
            }
            mTaskTv.text =bandTitle
            // Phones cut part to its first 6 characters plus "...", so an 8-character part shows 6
            // characters and the ellipsis; tablets show it whole. Only action-task tags use it.
            var part= if (context.isTablet()) {
                item.part
            }else{
                if (item.part.length > 6) {
                    item.part.substring(0, 6) + "..."
                } else {
                    item.part
                }
            }
            // Both views are set in each branch so that a recycled holder never keeps the other
            // task's state.
            if (item.taskStatus=="1"){
                ivCheck.vbVisible()
                ivCheck.isSelected = item.taskStatus=="1"
                tvChange.vbGone()
            }else{
                ivCheck.vbGone()
                tvChange.vbVisible()

            }
            // Course tags combine gradeDesc, duration and kcal; action tags use the shortened part
            // and trainingTargetDuration instead.
            pTags.text = if (item.taskType=="1") {
                "${item.gradeDesc} | ${ TimeDealUtils.convertSecondsToMinutesSeconds(item.duration)} | ${item.kcal}千卡"
            }else{
                "$part | ${ item.trainingTargetDuration?.toInt()?.let { TimeDealUtils.convertSecondsToMinutesSeconds(it) }} | ${item.kcal}千卡"
            }

        }
    }

    /**
     * Maps positions 0..9 to 一..十; any other position is returned as its one-based decimal string.
     */
    private fun getIndex(position: Int): String {
        var newPosition: String = (position + 1).toString()
        when (position) {
            0 -> newPosition = "一"
            1 -> newPosition = "二"
            2 -> newPosition = "三"
            3 -> newPosition = "四"
            4 -> newPosition = "五"
            5 -> newPosition = "六"
            6 -> newPosition = "七"
            7 -> newPosition = "八"
            8 -> newPosition = "九"
            9 -> newPosition = "十"
        }
        return newPosition
    }
}
