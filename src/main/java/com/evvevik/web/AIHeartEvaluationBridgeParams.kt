/*
 * Holds the equipment id and assessment type parsed from bridge data.
 */
package com.evvevik.web

data class AIHeartEvaluationBridgeParams(
    val equipmentId: String,
    val assessType: Int
)
