package com.cc.control

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.UUID
import java.util.concurrent.Executor

class BleCommandSchedulerTest {
    @Test
    fun pendingCommandsAreMergedAndSentByPriority() {
        val tasks = ArrayDeque<Runnable>()
        val written = mutableListOf<String>()
        val done = mutableListOf<String>()
        val scheduler = BleCommandScheduler(
            writer = { command, callback -> written.add(String(command.data)); callback(if (command.category == BleCommandCategory.DEFAULT) 1 else 0) },
            scope = CoroutineScope(Executor { tasks.add(it) }.asCoroutineDispatcher()),
            writeIntervalMs = 0,
            clock = { 0L },
            logger = {},
        )
        val uuid = UUID.randomUUID()
        fun send(category: BleCommandCategory, name: String) =
            scheduler.enqueue(category, name.toByteArray(), uuid, uuid) { done.add(name) }

        send(BleCommandCategory.QUERY, "query")
        send(BleCommandCategory.PARAMETER_CONTROL, "speed5")
        send(BleCommandCategory.PARAMETER_CONTROL, "speed6")
        send(BleCommandCategory.QUERY, "query")
        send(BleCommandCategory.DEFAULT, "info")
        send(BleCommandCategory.KEY_ACTION, "pause")
        send(BleCommandCategory.PREPARE, "model")
        send(BleCommandCategory.KEY_ACTION, "resume")
        while (tasks.isNotEmpty()) tasks.removeFirst().run()
        // only the newest speed survives; the repeated query is sent once; key actions keep their order
        assertEquals(listOf("pause", "resume", "model", "speed6", "info", "query"), written)

        // a target of another kind (an FTMS incline after a speed) does not drop the unsent speed
        written.clear()
        send(BleCommandCategory.PARAMETER_CONTROL, "speed8")
        send(BleCommandCategory.PARAMETER_CONTROL, "incline0")
        while (tasks.isNotEmpty()) tasks.removeFirst().run()
        assertEquals(listOf("speed8", "incline0"), written)

        written.clear()
        send(BleCommandCategory.PARAMETER_CONTROL, "speed7")
        send(BleCommandCategory.PREPARE, "model2")
        send(BleCommandCategory.SAFE_STATE, "stop")
        while (tasks.isNotEmpty()) tasks.removeFirst().run()
        // a safe state drops the queued preparation and parameter commands
        assertEquals(listOf("stop"), written)
        // onSuccess only for result code 0
        assertEquals(listOf("pause", "resume", "model", "speed6", "query", "speed8", "incline0", "stop"), done)
    }
}
