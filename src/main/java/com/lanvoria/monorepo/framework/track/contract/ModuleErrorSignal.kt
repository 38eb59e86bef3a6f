/*
 * Records a module error's subtype, optional message and capture time; route defaults to null and
 * extras to an empty map.
 */
package com.lanvoria.monorepo.framework.track.contract

data class ModuleErrorSignal(
    val subtype: String,
    val message: String?,
    val route: String? = null,
    val capturedAtMillis: Long,
    val extras: Map<String, String> = emptyMap(),
)
