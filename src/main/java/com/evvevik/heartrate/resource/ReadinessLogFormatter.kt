/*
 * Joins a readiness entry's id, state and failure message with colons; with no failure, the last
 * field is empty.
 */
package com.evvevik.heartrate.resource

import com.evvevik.resourcesdk.api.model.ResourceReadiness

internal object ReadinessLogFormatter : (ResourceReadiness) -> CharSequence {
    override fun invoke(readiness: ResourceReadiness): CharSequence =
        "${readiness.resourceId}:${readiness.state}:${readiness.failure?.message ?: ""}"
}
