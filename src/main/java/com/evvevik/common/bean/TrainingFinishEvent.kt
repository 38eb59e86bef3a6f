/*
 * Carries a type string and a delay flag, false unless set.
 */
package com.evvevik.common.bean

data class TrainingFinishEvent(
    val type: String,
    var isDelay: Boolean = false
)
