package com.evvevik.heartrate.heart

import androidx.lifecycle.lifecycleScope
import com.cc.control.BluetoothManager
import com.cc.control.bean.DeviceTrainBO
import com.cc.control.protocol.countDownCoroutines
import com.evvevik.common.CommonApp
import com.evvevik.common.calorie.CourseCalorieCalculator
import com.evvevik.heartrate.algorithm.dispose.assessment.HeartAssessmentNotice
import com.evvevik.heartrate.algorithm.dispose.assessment.HeartAssessmentSettlementReason
import com.evvevik.heartrate.algorithm.dispose.pid.HeartNormalCourseNotice
import com.evvevik.heartrate.api.HeartRateHostAccess
import com.evvevik.heartrate.api.HeartRateSportDeviceSession
import com.evvevik.heartrate.databinding.HrFragmentHeartDeviceBinding
import com.evvevik.heartrate.dialog.AiHeartAssessmentNoticeDialog
import com.evvevik.heartrate.dialog.AiHeartNoticeDialog
import com.evvevik.heartrate.viewmodel.HeartTrainViewModel
import com.v.base.VBFragment
import kotlinx.coroutines.Job

class HeartDeviceFragment : VBFragment<HrFragmentHeartDeviceBinding, HeartTrainViewModel>() {

    companion object {
        fun newInstance(): HeartDeviceFragment = HeartDeviceFragment()
    }

    private enum class ManualPauseReason {
        NONE,
        APP,
        DEVICE,
        DISCONNECT,
        BACKGROUND
    }

    private var reportJob: Job? = null
    private var isFirstClear = false
    var isTreadmillSlowDown = false
        private set
    var isTreadmillCountTime = false
        private set
    var isDeviceRun = false
        private set

    private var assessmentTreadmillRunning = false
    private var assessmentTreadmillLastCountedSecond = -1L
    private var assessmentTreadmillZeroSpeedDurationSeconds = 0
    private var assessmentAppPassivePause = false
    private var assessmentDeviceConnectionError = false
    private var assessmentStopHandled = false
    private var reconnectSuccess = 0

    // 保存最新一份设备数据，供定时上报使用。
    private var latestDeviceTrainBean: DeviceTrainBO? = null
    private var hasNormalDeviceSnapshot = false
    private var manualPauseReason: ManualPauseReason? = null

    private var assessmentTimelineFrozen = false

    private var assessmentCompletionSuccess: Boolean? = null

    private var isVideoFailurePending = false

    private fun registerDevice() {
        sportDeviceSession.bind(viewLifecycleOwner, object : HeartRateSportDeviceSession.Listener {
            override fun onConnectionStateChanged(state: HeartRateSportDeviceSession.ConnectionState) {
                // While a video failure is pending, connection changes are dropped, including
                // reconnects. No resume, freeze or timeout happens then.
                if (isVideoFailurePending) return
                when (state) {
                    HeartRateSportDeviceSession.ConnectionState.CONNECTED -> {
                        reconnectSuccess = 1
                        assessmentDeviceConnectionError = false
                        cancelAssessmentSportReconnectTimeout()
                        if (isAssessmentCourse) {
                            // The assessment timeline unfreezes only if the assessment has not
                            // stopped, the resistance tip is not blocking and the video is not
                            // buffering. Otherwise it stays frozen after reconnecting.
                            if (!assessmentStopHandled &&
                                !isAssessmentResistanceTipInteractionBlocked &&
                                mViewModel.assessmentVideoBuffering.value != true
                            ) {
                                assessmentTimelineFrozen = false
                            }
                        } else {
                            // A normal course resumes on reconnect only when the pause came from a
                            // disconnect. APP, DEVICE and BACKGROUND pauses stay in place.
                            if (manualPauseReason == ManualPauseReason.DISCONNECT) {
                                exitManualPause()
                                sportDeviceSession.startDevice()
                            }
                        }
                    }
                    HeartRateSportDeviceSession.ConnectionState.DISCONNECTED,
                    HeartRateSportDeviceSession.ConnectionState.FAILED -> {
                        HeartRateHostAccess.trainingReporter().markCourseReconnect()
                        mViewModel.updateSportDeviceHeartRate(0, false)
                        assessmentDeviceConnectionError = true
                        if (isAssessmentCourse) {
                            if (!assessmentStopHandled) {
                                assessmentTimelineFrozen = true
                                startAssessmentSportReconnectTimeout()
                            }
                        } else {
                            enterManualPause(ManualPauseReason.DISCONNECT)
                            emitNormalCourseEdgeNotice(HeartNormalCourseNotice.SPORT_DEVICE_RECONNECT_FAILED)
                        }
                        // An empty DeviceTrainBO is posted so the shown device data resets along
                        // with the zeroed heart rate.
                        mViewModel.deviceTrainBean.postValue(DeviceTrainBO());
                    }
                    else -> Unit
                }
            }

            override fun onDeviceDataChanged(bean: DeviceTrainBO) {
                // 评估已结束或时间轴冻结时忽略设备数据。
                if (isAssessmentCourse && (assessmentStopHandled || assessmentTimelineFrozen)) return
                // While the assessment notice is showing, the packet is dropped entirely, and
                // latestDeviceTrainBean keeps its older value.
                if (isAssessmentCourse && AiHeartAssessmentNoticeDialog.isNoticeShowing()) return
                // Speed only sets the running flag outside slow-down and count-time, so a coasting
                // treadmill does not flip it back on.
                if (bean.speed > 0 && !isTreadmillSlowDown && !isTreadmillCountTime) {
                    isDeviceRun = true
                }
                latestDeviceTrainBean = bean
                hasNormalDeviceSnapshot = true
                val connected = BluetoothManager.isConnect(equipmentId)
                mViewModel.updateSportDeviceHeartRate(bean.deviceRate, connected)
                if (isAssessmentCourse) {
                    handleAssessmentStatus(bean)
                } else {
                    handleNonAssessmentStatus(bean)
                }
                // With the normal-course notice showing, state and heart rate are still updated,
                // but nothing is reported.
                if (!isAssessmentCourse && AiHeartNoticeDialog.isNoticeShowing()) return
                reportRecords(bean)
            }

            override fun onTrainingStateChanged(state: HeartRateSportDeviceSession.TrainingState) {
                if (isVideoFailurePending) return
                if (state == HeartRateSportDeviceSession.TrainingState.STARTED &&
                    CommonApp.activityManger.isAppRunningBackground()
                ) {
                    // 应用在后台时忽略设备启动。
                    return
                }
                if (isAssessmentCourse && equipmentId == "2") {
                    // Any state other than STARTED, including SLOW_DOWN and PAUSED, marks it not
                    // running before the video sync.
                    assessmentTreadmillRunning = state == HeartRateSportDeviceSession.TrainingState.STARTED
                    (activity as? HeartTrainActivity)?.syncAssessmentVideoWithDeviceState()
                }
                // SLOW_DOWN and COUNT_TIME clear each other and return early, so they never reach
                // the stop or pause handling.
                if (state == HeartRateSportDeviceSession.TrainingState.SLOW_DOWN) {
                    isTreadmillSlowDown = true
                    isTreadmillCountTime = false
                    isDeviceRun = false
                    return
                }
                if (state == HeartRateSportDeviceSession.TrainingState.COUNT_TIME) {
                    isTreadmillCountTime = true
                    isTreadmillSlowDown = false
                    isDeviceRun = false
                    return
                }
                if (state == HeartRateSportDeviceSession.TrainingState.STOPPED) {
                    isTreadmillSlowDown = false
                    isTreadmillCountTime = false
                    isDeviceRun = false
                    assessmentTreadmillZeroSpeedDurationSeconds = 0
                    assessmentTreadmillLastCountedSecond = -1L
                    if (isAssessmentCourse && !assessmentStopHandled) {
                        val lastSection = heartAlgorithmFacadeAdapter.isAssessmentInLastSection()
                        val statsReady = resolveAssessmentCompletionSnapshot()
                        // Success needs both the last section and a ready completion snapshot.
                        // assessmentStopHandled is set before endTrain, so later STOPPED or PAUSED
                        // events are ignored.
                        if (lastSection && statsReady) {
                            publishAssessmentClientNotice(HeartAssessmentNotice.COMPLETED)
                            assessmentCompletionSuccess = true
                            assessmentStopHandled = true
                            endTrain(true)
                        } else {
                            finishAssessmentByUserExit()
                            endTrain()
                        }
                        return
                    }
                    // Stopping a normal course inside its last section ends it as completed.
                    val inLastSection = isNormalCourseInLastSection()
                    endTrain(inLastSection)
                    return
                } else if (state == HeartRateSportDeviceSession.TrainingState.PAUSED) {
                    // PAUSED is acted on only for equipment "2"; other equipment ignores it.
                    if (equipmentId != "2") return
                    isTreadmillSlowDown = false
                    isTreadmillCountTime = false
                    isDeviceRun = false
                    // This sets speed on the held object in place. The LiveData does not notify
                    // observers from this line.
                    mViewModel.deviceTrainBean.value?.speed = 0f
                    assessmentTreadmillZeroSpeedDurationSeconds = 0
                    assessmentTreadmillLastCountedSecond = -1L
                    if (isAssessmentCourse) {
                        // A pause the app triggered itself is not counted as a user exit. Any
                        // other pause fails the assessment once.
                        if (equipmentId == "2" &&
                            !assessmentAppPassivePause && !assessmentStopHandled
                        ) {
                            // 非 APP 主动暂停时，跑步机暂停视为用户退出评估。
                            freezeAssessmentTimeline()
                            publishAssessmentClientNotice(HeartAssessmentNotice.TREADMILL_PAUSE_STOP)
                            recordAssessmentFailure(HeartAssessmentSettlementReason.MANUAL_EXIT)
                            assessmentStopHandled = true
                        }
                    } else {
                        enterManualPause(ManualPauseReason.DEVICE)
                    }
                } else if (state == HeartRateSportDeviceSession.TrainingState.STARTED) {
                    if (CommonApp.activityManger.isAppRunningBackground()) return
                    isTreadmillSlowDown = false
                    isTreadmillCountTime = false
                    assessmentTreadmillZeroSpeedDurationSeconds = 0
                    assessmentTreadmillLastCountedSecond = -1L
                    isDeviceRun = true
                    if (!isAssessmentCourse) {
                        handleDeviceStarted()
                    }
                }
            }

            override fun onMotionSnapshotChanged(snapshot: HeartRateSportDeviceSession.MotionSnapshot) = Unit
        })
        HeartRateHostAccess.sportDeviceControl().bindControlDispatcher { command ->
            sportDeviceSession.dispatchControl(command)
        }
        HeartRateHostAccess.sportDeviceLifecycle().bindHeartRateDispatcher { heartRate ->
            sportDeviceSession.setHeartRate(heartRate)
        }
    }

    fun openSportDeviceConnect() {
        sportDeviceSession.openDeviceConnect()
    }

    fun setSportDeviceRunning(running: Boolean) {
        if (isVideoFailurePending) return
        // The flag is set before the branch, even when a normal course does not actually resume
        // below.
        isDeviceRun = running
        if (isAssessmentCourse) {
            // During an assessment, the command goes straight to the device with no pause-reason
            // bookkeeping.
            if (running) sportDeviceSession.startDevice() else sportDeviceSession.pauseDevice()
        } else {
            if (running) {
                // Resume is sent only from a manual pause that is not merely an auto-pause.
                // Otherwise startDevice is never called.
                if (!mViewModel.isAutoPausedOnly && mViewModel.isManualPaused) {
                    exitManualPause()
                    sportDeviceSession.startDevice()
                }
            } else {
                enterManualPause(ManualPauseReason.APP)
                sportDeviceSession.pauseDevice()
            }
        }
    }

    private fun reportRecords(bean: DeviceTrainBO) {
        if (isVideoFailurePending) return
        if (equipmentId == "2") {
            HeartRateHostAccess.trainingReporter().configureTreadmillCourseCalories { data ->
                CourseCalorieCalculator.kcalPerSecond(
                    data.speed.toDouble(),
                    data.gradient,
                    mViewModel.deviceDetailBean.value
                        ?.productModelTsl
                        ?.maxSlope,
                    mViewModel.currentEffectiveHeartRate(),
                    HeartRateHostAccess.currentUser()
                )
            }
        }
        // For equipment other than "2", every packet also goes to onLoopData here, on top of the
        // per-tick call. For "2", the reporter gets a per-second calorie function instead.
        if (equipmentId != "2") {
            HeartRateHostAccess.trainingReporter().onLoopData(bean)
        }

        // The job starts at most once, because reportJob is never cleared here. It also waits for
        // a packet with deviceTime > 0. After that, each packet only replaces
        // latestDeviceTrainBean, and the 1 s tick does the reporting.
        if (reportJob == null && bean.deviceTime > 0) {
            // This is a one-shot step guarded by isFirstClear. The reporter's data and the device
            // counters are emptied before the first loop, and the flag is dropped so later packets
            // skip it.
            if (isFirstClear) {
                isFirstClear = false
                HeartRateHostAccess.trainingReporter().emptyTrainData(bean, {}, {})
                sportDeviceSession.cancelDeviceData(mViewModel.deviceDetailBean.value?.productModelTsl?.isClean == 1)
                mViewModel.incrementData.postValue(HeartRateHostAccess.trainingReporter().incrementalData)
                HeartRateHostAccess.trainingReporter().onLoopData(bean)
            }
            // 每秒同步并上报最新设备数据。
            reportJob = countDownCoroutines(lifecycleScope, interval = 1000L, onTick = {
                if (BluetoothManager.isConnect(equipmentId)) {
                    // Each tick pushes the newest snapshot, not the bean that started the job.
                    // Ticks are skipped while the equipment is not connected, so nothing is
                    // reported during a disconnect.
                    mViewModel.deviceTrainBean.value = latestDeviceTrainBean
                    HeartRateHostAccess.trainingReporter().onLoopData(latestDeviceTrainBean)
                    mViewModel.incrementData.postValue(HeartRateHostAccess.trainingReporter().incrementalData)
                    HeartRateHostAccess.trainingReporter().reportData(latestDeviceTrainBean, {

                    }, {

                    })

                }

            }, reportRecordsInterval = true, delayTime = 2000L)
        }
    }

}
