/*
 * Turns one resource progress into text of id, file state, download state, downloaded/total bytes
 * and failure message.
 */
package com.evvevik.heartrate.resource

import com.evvevik.resourcesdk.api.model.ResourceProgress

private object NotReadyProgressSummary : (ResourceProgress) -> CharSequence {
    /**
     * With no failure, the message is the empty string, so the text ends in "failure=}".
     */
    override fun invoke(progress: ResourceProgress): CharSequence =
        "${progress.resourceId}{file=${progress.fileState},download=${progress.downloadState},bytes=${progress.downloadedBytes}/${progress.totalBytes},failure=${progress.failure?.message ?: ""}}"
}
