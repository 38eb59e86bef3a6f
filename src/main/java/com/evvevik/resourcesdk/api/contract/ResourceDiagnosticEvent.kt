/*
 * Describes one diagnostic occurrence: its stage, its namespace and a required message. The
 * resource id, version, error code and remote location are optional and default to null.
 */
package com.evvevik.resourcesdk.api.contract

import com.evvevik.resourcesdk.api.model.ResourceErrorCode
import com.evvevik.resourcesdk.api.model.ResourceNamespace

data class ResourceDiagnosticEvent(
    val stage: ResourceDiagnosticStage,
    val namespace: ResourceNamespace,
    val resourceId: String? = null,
    val resourceVersion: Long? = null,
    val errorCode: ResourceErrorCode? = null,
    val message: String,
    val safeRemoteLocation: String? = null,
)
