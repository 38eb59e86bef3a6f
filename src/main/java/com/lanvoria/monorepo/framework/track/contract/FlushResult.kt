package com.lanvoria.monorepo.framework.track.contract

/** 单次 Flush 结果。 */
data class FlushResult(
    val acceptedCount: Int,
    val droppedCount: Int,
    val transportResults: List<TransportResult>,
)
