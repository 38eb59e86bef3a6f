/*
 * Runs the pre-training resource check for a scene from the locally stored manifest. Required ids
 * are filtered on the IO dispatcher, then checked with a quick readiness comparison, and with a
 * full comparison only when not every id is ready. The decision itself is made on the main
 * dispatcher. Preparation runs only when that decision is PREPARE_RESOURCES, and its result goes
 * to handlePreparationResult with the same attempt id.
 */
package com.evvevik.heartrate.resource

import com.evvevik.resourcesdk.api.model.ResourceNamespace
import com.evvevik.resourcesdk.api.model.ResourceReadinessState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun HeartVoiceResourceProgressHelper.startFromLocalManifest(scene: Int, attemptId: Long) {
    val manifestStart = System.currentTimeMillis()
    val ids = withContext(Dispatchers.IO) {
        startFromLocalManifestResourceIds(scene)
    }
    HeartVoiceResourceDebugLog.d(
        "开训前校验：本地清单筛选完成，scene=$scene，必需资源数=${ids.size}，" +
            "耗时=${System.currentTimeMillis() - manifestStart}ms"
    )
    // Stops stale work: cancellation, an earlier success or a newer attempt id means nothing below
    // should run for this attempt.
    if (cancelled || succeeded || attemptId != activeAttemptId) return
    // When the local manifest yields no required ids for the scene, control hands over to the
    // synchronous preparation path instead.
    if (ids.isEmpty()) {
        HeartVoiceResourceDebugLog.d(
            "开训前校验：本地无 scene=$scene 的 sort0 必需清单，进入同步准备态"
        )
        withContext(Dispatchers.Main.immediate) { startFromLocalManifestSync() }
        return
    }

    val namespace = ResourceNamespace(HeartVoiceResourceProtocol.namespace)
    val quickReadinessStart = System.currentTimeMillis()
    val quick = withContext(Dispatchers.IO) {
        startFromLocalManifestQuickReadiness(namespace, ids)
    }
    HeartVoiceResourceDebugLog.d(
        "开训前校验：本地 quick readiness 比对完成，" +
            "ready=${quick.resources.count { item -> item.state == ResourceReadinessState.READY }}/${quick.resources.size}，" +
            "耗时=${System.currentTimeMillis() - quickReadinessStart}ms"
    )

    // The cheaper quick check decides on its own when every id is READY; otherwise the slower full
    // readiness comparison supplies the decision.
    val decision = if (quick.allReady) {
        withContext(Dispatchers.Main.immediate) {
            startFromLocalManifestQuickDecision(resourceIds = ids, quickReadiness = quick, attemptId = attemptId)
        }
    } else {
        HeartVoiceResourceDebugLog.d("开训前校验：本地 quick readiness 未全部 READY，回落完整 readiness")
        val fullReadinessStart = System.currentTimeMillis()
        val full = withContext(Dispatchers.IO) {
            startFromLocalManifestReadiness(namespace, ids)
        }
        HeartVoiceResourceDebugLog.d(
            "开训前校验：本地完整 readiness 比对完成，" +
                "ready=${full.resources.count { item -> item.state == ResourceReadinessState.READY }}/${full.resources.size}，" +
                "耗时=${System.currentTimeMillis() - fullReadinessStart}ms"
        )
        withContext(Dispatchers.Main.immediate) {
            startFromLocalManifestFullDecision(resourceIds = ids, readiness = full, attemptId = attemptId)
        }
    }
    // Only PREPARE_RESOURCES continues to preparation; every other decision ends the call here.
    if (decision != HeartVoiceResourceProgressHelper.LocalStartDecision.PREPARE_RESOURCES) return

    val prepareStart = System.currentTimeMillis()
    val result = withContext(Dispatchers.IO) {
        startFromLocalManifestPreparation(ids)
    }
    handlePreparationResult(attemptId, result, "本地清单资源准备", prepareStart)
}
