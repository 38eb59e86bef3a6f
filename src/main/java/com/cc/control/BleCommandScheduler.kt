/*
 * Sends the writes for one device one at a time. enqueue merges the new command with unsent ones
 * under lock, then starts a drain coroutine unless one is already active. drain takes the
 * highest-priority pending command through pollNext, passes it to writer and waits
 * writeIntervalMs. It clears worker under the same lock once the queue is empty, so a concurrent
 * enqueue starts a new worker. KEY_ACTION commands are kept in inFlightKeyActions after leaving
 * the queue, and stop defers its reset through stopWhenIdle while anything is pending or in
 * flight.
 */
package com.cc.control

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.util.UUID

/**
 * 一台设备的写指令队列: 按类别优先级发送(bleCommandOrder), 两次写入间隔 writeIntervalMs。
 * 入队时合并过时的指令: 新的参数控制替换未发出的同一目标的参数控制(首字节相同: FTMS 的操作码, 或一帧带全部目标的协议的帧头;
 * 速度与坡度分两条发时, 坡度不得丢掉速度), 新的安全/启停状态替换未发出的状态、准备和参数控制,
 * 相同内容的状态查询只保留一条。
 * @param writer 实际写入, 完成后以结果码(0 成功)回调
 */
class BleCommandScheduler(
    private val writer: (command: BleScheduledCommand, callback: (Int) -> Unit) -> Unit,
    internal val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO),
    private val writeIntervalMs: Long = 100L,
    private val clock: () -> Long = elapsedRealtimeClock,
    private val logger: (String) -> Unit = bleMessageLogger,
) {
    /**
     * Guards every list and flag below. pollNext also runs nested inside drain's lock, which works
     * because JVM monitors are reentrant.
     */
    internal val lock = Any()
    internal val pendingCommands = mutableListOf<BleScheduledCommand>()
    internal val inFlightKeyActions = mutableListOf<BleScheduledCommand>()
    internal var stopWhenIdle = false
    private var sequence = 0L
    private var worker: Job? = null

    fun enqueue(
        category: BleCommandCategory,
        data: ByteArray,
        serviceUUID: UUID,
        writeUUID: UUID,
        onSuccess: (() -> Unit)? = null
    ) {
        val command: BleScheduledCommand
        synchronized(lock) {
            command = BleScheduledCommand(category, data, serviceUUID, writeUUID, ++sequence, clock(), onSuccess)
            when {
                isParameterControlCommand(command) ->
                    pendingCommands.removeAll { isParameterControlCommand(it) && it.data.firstOrNull() == data.firstOrNull() }
                isSafeOrActiveCommand(command) -> pendingCommands.removeAll(isStateOrPrepareCommand)
                isQueryCommand(command) ->
                    if (pendingCommands.any { isQueryCommand(it) && it.data.contentEquals(data) }) return
            }
            pendingCommands.add(command)
            // A new command cancels any deferred stop.
            stopWhenIdle = false
            if (worker?.isActive != true) worker = scope.launch { drain() }
        }
        log("ENQUEUE", category, data, "seq=${command.sequence}")
    }

    /**
     * 发完已入队的指令后停止
     */
    fun stop() {
        synchronized(lock) {
            if (pendingCommands.isEmpty() && inFlightKeyActions.isEmpty()) stopLocked() else stopWhenIdle = true
        }
    }

    /**
     * 取出下一条: 优先级最高, 同优先级先入队的先发
     */
    internal fun pollNext(): BleScheduledCommand? = synchronized(lock) {
        val next = pendingCommands.maxWithOrNull(bleCommandOrder) ?: return null
        pendingCommands.remove(next)
        if (next.category == BleCommandCategory.KEY_ACTION) inFlightKeyActions.add(next)
        next
    }

    private suspend fun drain() {
        while (scope.isActive) {
            // 队列空时在锁内放下 worker: 此时入队的指令会另起 worker, 不会留在队列里无人发送
            val command = synchronized(lock) { pollNext() ?: null.also { worker = null } } ?: return
            log("WRITE", command.category, command.data, "wait=${clock() - command.enqueueTime}ms")
            writer(command, drainCallback(command))
            // The interval counts from the call to writer, not from its completion: at the default
            // 100 ms, about ten writes start per second at most.
            delay(writeIntervalMs)
        }
        synchronized(lock) { worker = null }
    }

    internal fun stopLocked() {
        pendingCommands.clear()
        stopWhenIdle = false
        worker = null
    }

    internal fun log(event: String, category: BleCommandCategory, data: ByteArray, detail: String) {
        logger("[COMMAND] $event category=$category data=${com.cc.control.protocol.DeviceConvert.bytesToHexString(data)} $detail")
    }
}
