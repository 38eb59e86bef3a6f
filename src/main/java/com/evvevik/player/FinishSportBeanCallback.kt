/*
 * Routes the end-of-training bean. Without an AI plan course bean or increment data, it posts the
 * bean to the view model and sends a TrainingFinishEvent. Otherwise, a last plan task or last day
 * task with isIsCompleted() true closes the activity early, and any other case posts as in the
 * first branch.
 */
package com.evvevik.player

import android.content.Context

import com.cc.control.vbToJson
import com.evvevik.common.bean.DeviceTrainEndNewBean
import com.evvevik.common.bean.TrainingFinishEvent
import com.evvevik.common.utils.AiManger
import com.evvevik.common.utils.toast

import org.greenrobot.eventbus.EventBus

class FinishSportBeanCallback(
  private val fragment: VideoPlayerTopAndAddReportFragment,
  val equipmentId: String
) : (DeviceTrainEndNewBean) -> Unit {
  override fun invoke(p1: DeviceTrainEndNewBean) {
    if (fragment.checkAiPlanCourseBean == null || fragment.mViewModel.incrementData.value == null) {
      fragment.mViewModel.deviceTrainEndBean.postValue(p1)
      EventBus.getDefault().post(TrainingFinishEvent(equipmentId, true))
    } else {
      // Reads the field into a local so it is smart-cast to non-null, and returns if it is null.
      val bean = fragment.checkAiPlanCourseBean ?: return
      val isPlanLastTask = bean.isPlanLastTask == 1//是否是计划中的最后一个课程 //0  1 是
      val isTodayTask = bean.isTodayTask == 1//是否属于课程里面一天的最后一个任务 //0  1 是
      // This check comes before the daily case, so a task that is both the plan's last and its
      // day's last opens the plan finish screen.
      if (isPlanLastTask && fragment.isIsCompleted()) {//计划内的最后一个任务,且是aiPlan
        AiManger.openAiPlanJobFinishActivity(fragment.mContext as Context, bean.vbToJson())
        (fragment.mContext as VideoPlayerActivity).finish()
        return
      }
      if (isTodayTask && fragment.isIsCompleted()) {//计划内某天的最后一个任务,且是aiPlan
        toast("训练报告已保存\n请至训数据中心的运动记录进行查看！")
        (fragment.mContext as VideoPlayerActivity).finish()
        return
      }
      fragment.mViewModel.deviceTrainEndBean.postValue(p1)
      EventBus.getDefault().post(TrainingFinishEvent(equipmentId, true))
    }
  }
}
