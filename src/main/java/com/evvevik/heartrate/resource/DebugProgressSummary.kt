/*
 * Renders one resource progress as one line of text: the id, then file state, download state,
 * downloaded/total bytes and failure message inside braces.
 */
package com.evvevik.heartrate.resource

import com.evvevik.resourcesdk.api.model.ResourceProgress

private object DebugProgressSummary : (ResourceProgress) -> CharSequence {
    override fun invoke(progress: ResourceProgress): CharSequence =
        "${progress.resourceId}{file=${progress.fileState},download=${progress.downloadState},bytes=${progress.downloadedBytes}/${progress.totalBytes},failure=${progress.failure?.message ?: ""}}"
}
