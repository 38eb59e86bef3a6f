/*
 * Handles each snapshot observed for one download attempt and drives the progress dialog from it
 * on the activity's UI thread. Snapshots are dropped there if the helper is cancelled or
 * succeeded, the attempt is no longer active, or the dialog was replaced or hidden. A failure
 * after the first snapshot shows the failure state, unless it arrives within 1.5 s of subscribing.
 * Otherwise progress is updated while loading is visible.
 */
package com.evvevik.heartrate.resource

import com.evvevik.heartrate.dialog.HeartCourseResourceProgressDialog
import com.evvevik.resourcesdk.api.model.ResourceObservationSnapshot
import kotlin.jvm.internal.Ref

private class SnapshotSubscriber(
    private val isInitialSnapshot: Ref.BooleanRef,
    private val helper: HeartVoiceResourceProgressHelper,
    private val attemptId: Long,
    private val progressDialog: HeartCourseResourceProgressDialog,
    private val observeStartedAt: Long
) : (ResourceObservationSnapshot) -> Unit {

    override fun invoke(snapshot: ResourceObservationSnapshot) {
        // The shared flag is read and cleared before the UI work is posted, so only the first
        // snapshot delivered counts as initial, even if the posted work runs later.
        val isInitialSnapshotValue = isInitialSnapshot.element
        isInitialSnapshot.element = false
        helper.activity.runOnUiThread {
            if (helper.cancelled ||
                helper.succeeded ||
                attemptId != helper.activeAttemptId ||
                progressDialog !== helper.dialog ||
                !progressDialog.isShowing
            ) {
                return@runOnUiThread
            }
            if (!isInitialSnapshotValue && helper.shouldShowDownloadFailure(snapshot)) {
                // Failures seen shortly after subscribing may be stale state from an earlier attempt.
                if (
                    helper.hasResourceFailureState(snapshot) &&
                    System.currentTimeMillis() - observeStartedAt < 1_500L
                ) {
                    HeartVoiceResourceDebugLog.d(
                        "开训前校验：订阅初期观察到旧失败快照，等待本轮下载状态接管，failures=${helper.failureSummary(snapshot)}"
                    )
                    return@runOnUiThread
                }
                HeartVoiceResourceDebugLog.d(
                    "开训前校验：观察到本轮下载异常，立即展示失败态，failures=${helper.failureSummary(snapshot)}，snapshot=${helper.debugSummary(snapshot.resources)}"
                )
                helper.showFailureState(attemptId, helper.failureMessage(snapshot))
                return@runOnUiThread
            }
            if (progressDialog.isLoadingVisible()) {
                helper.updateDownloadProgress(snapshot, progressDialog, attemptId)
            }
        }
    }
}
