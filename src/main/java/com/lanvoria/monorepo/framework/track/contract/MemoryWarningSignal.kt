/*
 * Holds a memory warning's level as free text, plus its capture time in milliseconds.
 */
package com.lanvoria.monorepo.framework.track.contract

data class MemoryWarningSignal(
    val level: String,
    val capturedAtMillis: Long,
)
