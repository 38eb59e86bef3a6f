package com.evvevik.player

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import androidx.core.os.bundleOf
import com.evvevik.common.socket.SocketManagerListener
import com.evvevik.common.utils.BackgroundTrainingReminderOwner
import com.evvevik.devicedatareport.DeviceDataReport
import com.evvevik.player.bean.CoursePlanBean
import com.evvevik.player.databinding.PActivityVideoPlayerBinding
import com.evvevik.player.listener.PlayerListener
import com.evvevik.player.listener.VideoPlayerListener
import com.evvevik.player.recordedheartrate.RecordedCourseHeartRateHost
import com.evvevik.player.recordedheartrate.RecordedCourseHeartRateSectionMapper
import com.evvevik.player.recordedheartrate.RecordedSmartControlActiveSource
import com.evvevik.player.recordedheartrate.RecordedSmartControlUserMode
import com.evvevik.player.utils.DeviceDispose
import com.evvevik.player.utils.TrainTypeEnum
import com.evvevik.player.utils.isFourDevice
import com.evvevik.player.utils.isThreeDevice
import com.evvevik.player.viewmodel.VideoPlayViewModel
import com.evvevik.track.tagClick
import com.evvevik.track.tagExposure
import com.v.base.VBActivity
import com.v.base.utils.vbAddFragment
import com.v.base.utils.vbHideFragment
import com.v.base.utils.vbShowFragment
import com.v.log.util.log
import com.v.log.util.logI
import com.v.log.util.logSave
import kotlinx.coroutines.Job

class VideoPlayerActivity : VBActivity<PActivityVideoPlayerBinding,VideoPlayViewModel>(), View.OnClickListener,
    BackgroundTrainingReminderOwner, VideoPlayerListener,SocketManagerListener, PlayerListener, RecordedCourseHeartRateHost{
    private var deviceDispose: DeviceDispose? = null
    private var loadJob: Job? = null
    private val tag: String = ""
    private var fragmentType = -1//-1未添加，0工具，1课程详情
    private var EQUIPMENT_ID = ""
    fun returnToInfoIfToolsShowing() {
        // Goes back to info only when tools is actually on screen and its smart-control menu is
        // closed, so an open menu is not dismissed by this call.
        if (fragmentType == 0 && toolsFragment.isAdded && !toolsFragment.isHidden && !toolsFragment.isRecordedSmartControlMenuShowing()) {
            setChangeFragment()
        }
    }
    override fun setChangeFragment() {
        // Once fragments exist, switching is blocked while the smart-control menu needs the
        // layout; the first setup at -1 always runs.
        if (fragmentType >= 0 && shouldBlockLayoutSwitchForSmartControlMenu()) return
        "fragment切换 $fragmentType".logSave()
        // State machine: -1 adds every fragment and lands on 1 with the course info shown; 0
        // (tools shown) goes to 1, and 1 goes back to 0.
        fragmentType = when (fragmentType) {
            -1 -> {
                "排查流程 $isNewCourse".log(tag)
                if (!isNewCourse && playerEnum == TrainTypeEnum.MUSIC) {
                    vbAddFragment(barFragment, mDataBinding.layoutContent.id)
                }
                if (isHeartRateControlRecorded) {
                    vbAddFragment(recordedHeartRateOverlayFragment, mDataBinding.layoutContent.id)
                }
                if (isVideoChallenge == true && playerEnum == TrainTypeEnum.VIDEO) {//挑战赛课程需要展示排行榜
                    if (EQUIPMENT_ID.isThreeDevice()) {
                        vbAddFragment(
                            challengeRankFragment,
                            mDataBinding.layoutContent.id,
                            bundleOf("courseId" to courseId)
                        )//显示挑战赛视图
                    }


                    tagExposure("page_LiveVideoCourses", 0L, hashMapOf("type" to "live_challenge"))

                }

                if (playerEnum == TrainTypeEnum.VIDEO) {
                    tagExposure("page_LiveVideoCourses", 0L, hashMapOf("type" to "live_video"))
                }

                // Tools is added but hidden so the first visible panel is info, matching the state
                // 1 returned below.
                vbAddFragment(toolsFragment, mDataBinding.layoutContent.id)
                vbHideFragment(toolsFragment)
                vbAddFragment(infoFragment, mDataBinding.layoutContent.id)
                if (playerEnum != TrainTypeEnum.MUSIC) {
                    vbAddFragment(topAndReportFragment, mDataBinding.layoutContent.id)
                }
                // Without recorded heart-rate control, device registration waits until the rate
                // fragment has resumed; with it, registration happens at once.
                if (!isHeartRateControlRecorded) {
                    vbAddFragment(rateFragment, mDataBinding.layoutContent.id)
                    rateFragment.setFragmentResume {
                        "rateFragment  设备注册开始".logSave()
                        registerDevice()
                    }
                } else {
                    registerDevice()
                    refreshRecordedHeartRateTopChrome()
                }

                if (!isNewCourse && (playerEnum == TrainTypeEnum.LIVE_RECORD || playerEnum == TrainTypeEnum.LIVE)) {
                    if (isHeartRateControlRecorded) {
                        vbAddFragment(recordedHeartRateSidePanelFragment, mDataBinding.layoutContent.id)
                    } else {
                        if (EQUIPMENT_ID.isFourDevice() || EQUIPMENT_ID == "7") {
                            vbAddFragment(rankingFragment, mDataBinding.layoutContent.id)
                        }
                        vbAddFragment(barrageFragment, mDataBinding.layoutContent.id)
                    }
                    toolsFragment.setShowMode(true)

                }
                // New courses still add the rate fragment above but keep it hidden.
                if (isNewCourse && !isHeartRateControlRecorded) {
                    vbHideFragment(rateFragment)
                }

                // Info is now the visible panel, so the next switch shows tools.
                1
            }

            0 -> {
                vbHideFragment(toolsFragment)
                vbShowFragment(infoFragment)
                1
            }

            else -> {
                vbHideFragment(infoFragment)
                vbShowFragment(toolsFragment)
                0
            }
        }

    }

    override fun setGoDeviceConnect() {
        // True when a sport prepare id is already set.
        val hasActivity = DeviceDataReport.mSportPrepareId.isNotEmpty()
        deviceDispose?.goDeviceConnect(mViewModel.deviceList.value ?: emptyList(), hasActivity)
        tagClick("btn_play_click_connect",hashMapOf("course_id" to (mContext as VideoPlayerActivity).courseId))
    }

    private fun recordedSmartControlSelectedMode(): RecordedSmartControlUserMode {
        // Falls back to AI heart mode when no mode has been selected yet.
        return recordedHeartRateSessionViewModel.selectedMode.value ?: RecordedSmartControlUserMode.AI_HEART
    }

    private fun isRecordedCourseLessonSmartControlSelected(): Boolean {
        return isHeartRateControlRecordedPlayback &&
            recordedSmartControlSelectedMode() == RecordedSmartControlUserMode.LESSON
    }

    /**
     * 课程详情（播放器）推送的课程计划小节
     */
    override fun setPushControl(bean: CoursePlanBean.CourseCataloguePOS.CourseLink) {
        if (isHeartRateControlRecordedPlayback) {
            val hasValidHeartRate = recordedCurrentHeartRate() > 0
            // Arbitration runs before any dispatch; a heart rate of 0 or less counts as invalid.
            applyRecordedSmartControlArbitrationInternal(
                heartRateValid = hasValidHeartRate,
                pidOutputReady = recordedHeartRateSessionViewModel.pidOutputReady,
                telemetryEvent = "lesson_plan_dispatch"
            )
            // In lesson smart-control mode only the link for the current video second is pushed,
            // then the method returns.
            if (isRecordedCourseLessonSmartControlSelected()) {
                val second = recordedVideoElapsedSeconds()
                val mapped = RecordedCourseHeartRateSectionMapper.linkAt(
                    second,
                    mViewModel.coursePlanBean.value
                )

                val targetCurrent = isRecordedLessonPlanDispatchTargetCurrent(bean)
                "setPushControl 课程智控 elapsed=$second dispatchLinkId:${bean.id} pos:${bean.position} maxNum:${bean.maxNum} bt:${bean.beginTime}-${bean.endTime} mappedLinkId:${mapped?.id} mappedBt:${mapped?.beginTime}-${mapped?.endTime} targetCurrent=$targetCurrent running:${deviceDispose?.isTreadmillDeviceCurrentlyRunning()}".log(
                    "录播智控"
                )
                if (!targetCurrent) {
                    "教案控制拦截 课程智控小节已过期 second:${recordedVideoElapsedSeconds()} linkId:${bean.id}".logI(
                        "下发指令"
                    )
                    return
                }
                // Unlike the push at the end, this call passes no original lesson level.
                deviceDispose?.pushControl(bean, infoFragment.isControlSlope)

                return
            }
            when (val source = recordedHeartRateSessionViewModel.activeSource.value) {
                // Under PID control the lesson plan is never pushed; a current link with non-zero
                // speed or slope may only start a treadmill that is not running.
                RecordedSmartControlActiveSource.PID -> {
                    // PID 主控时只在设备未运行且小节有非零速度或坡度时启动设备，不下发教案
                    if (isRecordedLessonPlanDispatchTargetCurrent(bean) && lessonPlanLinkHasNonZeroSpeedOrSlope(bean)) {
                        if (deviceDispose?.isTreadmillDeviceCurrentlyRunning() != true) {
                            deviceDispose?.ensureRecordedPidTrainingDeviceStartForNonZeroLesson(bean)
                        }
                    }
                    "教案控制拦截(PID仅start) source:$source running:${deviceDispose?.isTreadmillDeviceCurrentlyRunning()} second:${recordedVideoElapsedSeconds()} linkId:${bean.id}".logI(
                        "下发指令"
                    )
                    return
                }

                // Lesson source falls through to the final push unless the link is stale or the
                // zero-target fallback already handles control.
                RecordedSmartControlActiveSource.LESSON -> {
                    if (!isRecordedLessonPlanDispatchTargetCurrent(bean)) {
                        "教案控制拦截 小节已过期 second:${recordedVideoElapsedSeconds()} linkId:${bean.id}".logI(
                            "下发指令"
                        )
                        return
                    }
                    if (deviceDispose?.recordedZeroTargetLessonPlanControl == true) {
                        "教案控制已由零值回退处理 second:${recordedVideoElapsedSeconds()} linkId:${bean.id}".logI(
                            "下发指令"
                        )
                        return
                    }
                }

                else -> {
                    "教案控制拦截 source:$source second:${recordedVideoElapsedSeconds()} linkId:${bean.id}".logI(
                        "下发指令"
                    )
                    return
                }
            }
        }
        // Reached without recorded heart-rate playback, or with an accepted lesson source.
        deviceDispose?.pushControl(bean, infoFragment.isControlSlope, infoFragment.originalLessonLevel(bean.id))
    }

    override fun setCurrentChildPosition(position: Int) {
        //音乐视频
        if (playerEnum == TrainTypeEnum.MUSIC) {
            barFragment.smoothScrollToPosition(position)
        }
    }



    override fun setCoverHide() {
        // Once the fade has finished the cover is gone, so repeat calls do nothing and the guide
        // is not shown again.
        if (mDataBinding.ivCover.visibility == View.GONE) {
            return
        }
        toolsFragment.showGuide()
        ObjectAnimator.ofFloat(mDataBinding.ivCover, "alpha", 1f, 0f).apply {
            duration = 400
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Hidden only after the 400 ms fade completes; a cancelled fade leaves it
                    // visible.
                    mDataBinding.ivCover.visibility = View.GONE
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
        }.start()
        mDataBinding.ivBack.visibility = View.GONE
        loadingErrorDialog.dismiss()
        // Playback has started, so the pending load job and its error dialog are no longer needed.
        loadJob?.cancel()
    }

}
