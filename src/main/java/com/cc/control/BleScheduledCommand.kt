/*
 * One queued write: category and sequence drive ordering; onSuccess fires after a successful
 * write.
 */
package com.cc.control

import java.util.UUID

data class BleScheduledCommand(
    val category: BleCommandCategory,
    val data: ByteArray,
    val serviceUUID: UUID,
    val writeUUID: UUID,
    val sequence: Long,
    val enqueueTime: Long,
    val onSuccess: (() -> Unit)?
)
