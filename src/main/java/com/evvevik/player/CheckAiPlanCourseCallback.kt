/*
 * Stores the received CheckAiPlanCourseBean on the fragment. It also sets the fragment's
 * videoTotalTime from the course time in the play details, which must be a
 * LiveAndLiveRecordDetailsBean or the cast throws.
 */
package com.evvevik.player

import com.evvevik.common.bean.CheckAiPlanCourseBean
import com.evvevik.player.bean.LiveAndLiveRecordDetailsBean
import com.evvevik.player.bean.VideoPlayInit

class CheckAiPlanCourseCallback(
  private val fragment: VideoPlayerTopAndAddReportFragment,
  private val videoPlayInitBean: VideoPlayInit,
) : (CheckAiPlanCourseBean) -> Unit {
  override fun invoke(p1: CheckAiPlanCourseBean) {
    fragment.checkAiPlanCourseBean = p1
    fragment.videoTotalTime = (videoPlayInitBean.playDetails as LiveAndLiveRecordDetailsBean).courseTime
  }
}
