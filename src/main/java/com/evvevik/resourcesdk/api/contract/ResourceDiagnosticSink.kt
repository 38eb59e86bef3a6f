/*
 * Receives diagnostic events; NONE is a sink that ignores every event.
 */
package com.evvevik.resourcesdk.api.contract

fun interface ResourceDiagnosticSink {
    fun record(event: ResourceDiagnosticEvent)

    companion object {
        val NONE = ResourceDiagnosticSink {}
    }
}
