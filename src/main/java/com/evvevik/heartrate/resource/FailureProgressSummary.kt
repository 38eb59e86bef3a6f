/*
 * Formats one resource progress as its id followed by braced file and download states, byte counts
 * and failure message.
 */
package com.evvevik.heartrate.resource

import com.evvevik.resourcesdk.api.model.ResourceProgress

private object FailureProgressSummary : (ResourceProgress) -> CharSequence {
    override fun invoke(progress: ResourceProgress): CharSequence =
        "${progress.resourceId}{file=${progress.fileState},download=${progress.downloadState},bytes=${progress.downloadedBytes}/${progress.totalBytes},failure=${progress.failure?.message ?: ""}}"
}
