/*
 * Lists the stages of resource handling that a diagnostic event can name.
 */
package com.evvevik.resourcesdk.api.contract

enum class ResourceDiagnosticStage {
    SYNC,
    DOWNLOAD,
    VERIFY,
    RESOLVE,
    CLEANUP,
}
