package com.lanvoria.monorepo.framework.log.adapter.inspector

import com.lanvoria.monorepo.framework.log.contract.LogRecord

/** Log Inspector 历史分页结果。 */
data class HistoryPage(
    val records: List<LogRecord>,
    val nextLineOffset: Int,
    val reachedEof: Boolean,
    val skippedLines: Int,
)
