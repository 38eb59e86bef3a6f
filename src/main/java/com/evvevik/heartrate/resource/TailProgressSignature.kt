/*
 * Builds a colon-separated key from id, states and byte counts, so equal progress fields give
 * equal text.
 */
package com.evvevik.heartrate.resource

import com.evvevik.resourcesdk.api.model.ResourceProgress

internal object TailProgressSignature : (ResourceProgress) -> CharSequence {
    override fun invoke(progress: ResourceProgress): CharSequence =
        "${progress.resourceId}:${progress.fileState}:${progress.downloadState}:${progress.downloadedBytes}/${progress.totalBytes}"
}
