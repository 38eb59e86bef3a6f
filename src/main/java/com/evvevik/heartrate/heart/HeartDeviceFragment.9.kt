package com.evvevik.heartrate.heart

import androidx.lifecycle.lifecycleScope
import com.evvevik.common.CommonApp
import com.evvevik.heartrate.algorithm.dispose.assessment.HeartAssessmentEvaluationSnapshot
import com.evvevik.heartrate.algorithm.dispose.assessment.HeartAssessmentNotice
import com.evvevik.heartrate.algorithm.dispose.assessment.HeartAssessmentSettlementReason
import com.evvevik.heartrate.algorithm.dispose.pid.HeartNormalCourseNotice
import com.evvevik.heartrate.api.HeartRateHostAccess
import com.evvevik.heartrate.bean.HeartTrainingFatigueConfigBean
import com.evvevik.heartrate.bean.HeartTrainingFatigueEligibilityBean
import com.evvevik.heartrate.databinding.HrFragmentHeartDeviceBinding
import com.evvevik.heartrate.dialog.AiHeartFatigueRatingDialog
import com.evvevik.heartrate.router.AIHeartRouter
import com.evvevik.heartrate.viewmodel.HeartTrainViewModel
import com.v.base.VBFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HeartDeviceFragment : VBFragment<HrFragmentHeartDeviceBinding, HeartTrainViewModel>() {
    private var isSettlementTriggered = false
    private var fatigueConfig: MutableList<HeartTrainingFatigueConfigBean>? = null
    private var fatigueEligibility: HeartTrainingFatigueEligibilityBean? = null
    private var settlementRecordId: String? = null
    private var assessSettlementId: String? = null
    private var settlementFinished = false
    private var fatigueEligibilityFinished = false
    private var fatigueConfigFinished = false
    private var assessSettlementFinished = false
    private var fatigueFlowFinished = false
    private var normalCourseStopHandled = false
    private var isVideoFailurePending = false
    private var treadmillBackgroundNoticeEmitted = false
    private var backgroundReminderJob: Job? = null
    private var latestAssessmentEvaluationSnapshot: HeartAssessmentEvaluationSnapshot? = null
    private var assessmentCompletionSuccess: Boolean? = null
    private var latestAssessmentStopReason: String? = null

    private fun buildAssessSettlementBody(trainingRecordId: String?): Map<String, Any?> {
        // A cached snapshot is preferred; the facade's latest snapshot is used only when none was
        // stored.
        val snapshot = latestAssessmentEvaluationSnapshot
            ?: getHeartAlgorithmFacadeAdapter().latestAssessmentEvaluationSnapshot()
        val user = HeartRateHostAccess.currentUser()
        // Precedence: a successful completion wins over an app-background stop, then the current
        // UI notice, then USER_EXIT as the fallback.
        val eventCode = when {
            assessmentCompletionSuccess == true -> HeartAssessmentNotice.COMPLETED.code
            latestAssessmentStopReason == HeartAssessmentSettlementReason.APP_BACKGROUND.code -> HeartAssessmentNotice.TREADMILL_BACKGROUND.code
            else -> mViewModel.assessmentUiState.value?.noticeCode ?: HeartAssessmentNotice.USER_EXIT.code
        }
        // An unknown code yields an empty event name rather than null.
        val eventName = HeartAssessmentNotice.fromCode(eventCode)?.description.orEmpty()
        val basicDto = user.userBasicDataDTO
        val healthDto = user.userHealthDataDTO
        val assessResult = linkedMapOf(
            "equipmentId" to if (getEquipmentId() == "2") 2 else 1,
            "assessType" to getAssessType(),
            "age" to (snapshot?.age ?: basicDto?.age ?: 0),
            "restRate" to (snapshot?.restRate?.toInt() ?: healthDto?.restRate ?: 0),
            "maxRate" to (snapshot?.hrMax?.toInt() ?: healthDto?.maxRate ?: 0),
            "gender" to (snapshot?.gender ?: basicDto?.sex ?: 0),
            "height" to (snapshot?.height?.toInt() ?: healthDto?.height?.toInt() ?: 0),
            // Treadmill and deep assessment report the weight as a whole number
            "weight" to if (getEquipmentId() == "2" || getHeartAlgorithmFacadeAdapter().isDeepAssessmentActive) {
                snapshot?.weight?.toInt() ?: healthDto?.weight?.toInt() ?: 0
            } else {
                snapshot?.weight ?: healthDto?.weight ?: 0
            },
            "eventCode" to eventCode,
            "eventName" to eventName,
            "angleList" to (snapshot?.angleList ?: emptyList()).map { it.toString() },
            "powerList" to (snapshot?.powers ?: emptyList()).map { it.toString() },
            "speedList" to (snapshot?.speedList ?: emptyList()).map { it.toString() },
            "heartRateList" to (snapshot?.heartRates ?: emptyList()).map { it.toString() }
        )
        // linkedMapOf keeps the key order in the request body.
        return linkedMapOf(
            "trainingRecordId" to trainingRecordId,
            "assessResult" to assessResult
        )
    }

    private fun tryProceedAfterSettlementAndFatigue() {
        // Proceeds only once settlement, fatigue eligibility and assessment settlement have all
        // reported back; any call before that is a no-op, and fatigueFlowFinished stops a second
        // pass.
        if (fatigueFlowFinished || !settlementFinished || !fatigueEligibilityFinished || !assessSettlementFinished) {
            return
        }
        // Without a settlement record id there is no report to open, so the flow stays where it
        // is.
        val recordId = settlementRecordId ?: return
        val eligibility = fatigueEligibility
        // Both branches also wait for fatigueConfigFinished; until the config result arrives,
        // nothing happens even when eligibility is known.
        if (eligibility?.isEligible == true && fatigueConfigFinished) {
            val configs = fatigueConfig
            if (configs != null) {
                openFatigueDialog(recordId, eligibility.fatigueLevel, configs)
            } else {
                // Eligible but with no config list to show, so the rating dialog is skipped and
                // the report opens directly.
                finishFatigueFlow {
                    goReportPage(recordId)
                }
            }
        } else if (eligibility?.isEligible != true && fatigueConfigFinished) {
            finishFatigueFlow {
                goReportPage(recordId)
            }
        }
    }

    private fun openFatigueDialog(
        recordId: String?,
        defaultLevel: Int,
        configs: MutableList<HeartTrainingFatigueConfigBean>
    ) {
        if (fatigueFlowFinished) return
        // Set before the dialog is shown so a repeated call cannot open a second dialog.
        fatigueFlowFinished = true
        AiHeartFatigueRatingDialog(mContext, defaultLevel)
            .setLevelConfigs(configs)
            .setConfirmListener { selectedLevel ->
                mViewModel.saveTrainingFatigueEvaluation(
                    HeartRateHostAccess.trainingReporter().prepareId,
                    selectedLevel
                ) {
                    // The report opens only after the save callback, so the rating is sent before
                    // this screen closes.
                    goReportPage(recordId)
                }
            }
            .setSkipListener {
                goReportPage(recordId)
            }
            .show()
    }

    private fun finishFatigueFlow(action: () -> Unit) {
        if (fatigueFlowFinished) return
        fatigueFlowFinished = true
        action()
    }

    private fun goReportPage(recordId: String?) {
        if (isAssessmentCourse()) {
            // A non-blank assessment settlement id takes priority over the training record id.
            val assessmentRecordId = assessSettlementId.takeIf { it.isNullOrBlank().not() } ?: recordId
            HeartRateHostAccess.navigator().openEvaluationReport(requireActivity(), assessmentRecordId)
        } else {
            HeartRateHostAccess.navigator().openTrainingReport(requireActivity(), recordId, getEquipmentId())
        }
        // The heart flow is closed after the report is opened, so this screen is not left on the
        // back stack.
        AIHeartRouter.close(requireActivity())
    }

    fun notifyHeartRateBecameUnavailable() {
        if (!isAdded || isAssessmentCourse() || isSettlementTriggered) {
            return
        }
        emitNormalCourseEdgeNotice(HeartNormalCourseNotice.HEART_RATE_LOST)
    }

    private fun handleTreadmillBackgroundNotice() {
        if (!isAdded || isAssessmentCourse() || getEquipmentId() != "2") {
            return
        }
        // The background notice fires at most once per fragment, and never after settlement
        // starts.
        if (treadmillBackgroundNoticeEmitted || isSettlementTriggered) {
            return
        }
        treadmillBackgroundNoticeEmitted = true
        enterManualPause(ManualPauseReason.BACKGROUND)
        mViewModel.updateOverlayUiState {
            showNotice = false
            showEnvPreparing = false
            treadmillBackgroundPaused = false
            this
        }
        // Cancelling the earlier job leaves only one pending reminder.
        backgroundReminderJob?.cancel()
        backgroundReminderJob = lifecycleScope.launch {
            // A 15 s grace period; for example, returning to the foreground within 15 s suppresses
            // the notice.
            delay(15_000L)
            // Conditions are checked again after the delay because settlement, a course stop or a
            // foreground return may have happened meanwhile.
            if (isSettlementTriggered || normalCourseStopHandled || isVideoFailurePending() ||
                !CommonApp.activityManger.isAppRunningBackground()
            ) {
                return@launch
            }
            emitNormalCourseEdgeNotice(HeartNormalCourseNotice.TREADMILL_BACKGROUND)
        }
    }

    private enum class ManualPauseReason {
        NONE,
        APP,
        DEVICE,
        DISCONNECT,
        BACKGROUND
    }

    companion object {
        fun newInstance(): HeartDeviceFragment {
            return HeartDeviceFragment()
        }
    }
}
