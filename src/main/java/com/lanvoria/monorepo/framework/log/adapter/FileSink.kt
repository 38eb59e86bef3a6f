/*
 * Turns records into NDJSON lines and appends them in batches to dated log files, using one daemon
 * thread that alone touches the buffer. write only queues work. A batch goes to disk when the
 * buffer reaches the count threshold, or when a periodic timer queues a flush on that same thread.
 * Each flush picks the first shard of the current UTC day that still fits the batch, then prunes
 * files by age and total size. flushSync, purgeAllLogs and listLogFiles block the caller until
 * their queued task finishes.
 */
package com.lanvoria.monorepo.framework.log.adapter

import android.content.Context
import com.lanvoria.monorepo.framework.log.capability.LogSink
import com.lanvoria.monorepo.framework.log.contract.FileSinkConfig
import com.lanvoria.monorepo.framework.log.contract.LogRecord
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * 异步写日志文件的 sink（single-thread executor + dedicated scheduled executor）：
 *  - 内部维护缓冲，达到 flushCountThreshold 或 flushIntervalMs 定时器触发时批量落盘。
 *  - 写入前检查当前活跃文件 size + 新写入字节 ≤ maxFileSize；超出则分片（.1, .2, ...）。
 *  - 写入完成后按 maxTotalSize + retentionDays 清理（按 lastModified 升序删）。
 *  - `flushSync()` 阻塞直到 buffer 落盘，不可从 MainThread 调用。
 *  - 目录默认 `cacheDir/MRKLogs/`，文件名 `app.yyyy-MM-dd.log`。
 *
 * 目录由 config.directory 指定，未指定时为 `File(context.cacheDir, "MRKLogs")`。
 * [dateProvider] 用于注入时钟。
 */
class FileSink(
    context: Context,
    private val config: FileSinkConfig,
    private val dateProvider: () -> Date = { Date() },
) : LogSink {

    private val appContext: Context = context.applicationContext
    // All limits, the interval and the directory are read from this validated copy.
    private val validated: FileSinkConfig = FileSinkConfig.validated(config)

    private val executor: ExecutorService = Executors.newSingleThreadExecutor { r ->
        Thread(r, "mrklog-file").apply { isDaemon = true }
    }

    /** 以下字段仅在 executor 线程访问，保证无锁一致性. */
    private val buffer: MutableList<String> = ArrayList()

    // The directory is created on the constructing thread, while the first prune and the timer
    // start are queued on the executor.
    init {
        directory().mkdirs()
        executor.execute {
            enforceRetentionLocked()
            startTimerLocked()
        }
    }

    override fun write(record: LogRecord) {
        executor.execute {
            val line = NDJSONFormatter.string(record)
            buffer.add(line)
            // With a threshold of 50, the 50th queued record triggers the write, and smaller
            // counts wait for the timer.
            if (buffer.size >= validated.flushCountThreshold) {
                flushLocked()
            }
        }
    }

    /** Blocking flush；仅在后台线程调用. */
    @Throws(InterruptedException::class, ExecutionException::class)
    fun flushSync() {
        // This must not run on the executor thread, because get() would wait for a task queued
        // behind the current one.
        executor.submit { flushLocked() }.get()
    }

    /** Clears the buffer and deletes every `.log` file. */
    fun purgeAllLogs() {
        executor.submit {
            buffer.clear()
            directory().listFiles()
                ?.filter { it.extension == "log" }
                ?.forEach { it.delete() }
        }.get()
    }

    /** 列出当前已写入的日志文件（按文件名升序）. */
    @Throws(InterruptedException::class, ExecutionException::class)
    fun listLogFiles(): List<File> = executor.submit(Callable {
        // A null listing, such as an unreadable directory, yields an empty list.
        directory().listFiles()
            ?.filter { it.extension == "log" }
            ?.sortedBy { it.name }
            ?: emptyList()
    }).get()

    /** 当前日志目录. */
    fun directory(): File = validated.directory ?: defaultDirectory(appContext)

    private fun startTimerLocked() {
        val interval = validated.flushIntervalMs.toLong()
        // The timer only enqueues flushLocked on the executor and never touches the buffer itself.
        // The first run comes one full interval after start.
        val timer = java.util.concurrent.Executors.newSingleThreadScheduledExecutor { r ->
            Thread(r, "mrklog-file-timer").apply { isDaemon = true }
        }
        // 定时 flush 转交 executor 线程执行，buffer 只在该线程访问
        timer.scheduleAtFixedRate({ executor.execute { flushLocked() } }, interval, interval, TimeUnit.MILLISECONDS)
    }

    private fun flushLocked() {
        if (buffer.isEmpty()) return
        // The buffer is copied and cleared before the write, so if the write fails that batch is
        // gone and is not retried.
        val payload = buffer.toList()
        buffer.clear()
        // The trailing newline makes the next batch start on a fresh line.
        val content = payload.joinToString("\n") + "\n"
        try {
            val bytes = content.toByteArray(Charsets.UTF_8)
            // The batch size is measured in UTF-8 bytes, and appendText below also writes UTF-8.
            val file = activeFileLocked(bytes.size)
            file.appendText(content)
            enforceRetentionLocked()
        } catch (e: Exception) {
            // 写盘失败时丢弃本批内容
        }
    }

    private fun dayStamp(date: Date): String {
        // A new formatter is built on each call, and UTC means the file day can differ from the
        // local date.
        val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        formatter.timeZone = TimeZone.getTimeZone("UTC")
        return formatter.format(date)
    }

    /**
     * 返回尚不存在、或写入 [additionalBytes] 后仍不超过 maxFileSize 的最靠前分片文件.
     * 分片命名：`app.YYYY-MM-DD.log` → `app.YYYY-MM-DD.1.log` → `app.YYYY-MM-DD.2.log` ...
     */
    private fun activeFileLocked(additionalBytes: Int): File {
        val base = directory()
        val date = dayStamp(dateProvider())
        var index = 0
        while (true) {
            val name = buildString {
                append("app.").append(date)
                if (index != 0) append(".").append(index)
                append(".log")
            }
            val candidate = File(base, name)
            if (!candidate.exists()) return candidate
            if (candidate.length() + additionalBytes <= validated.maxFileSize) return candidate
            index++
        }
    }

    private fun enforceRetentionLocked() {
        // Sorting by lastModified puts the oldest files first, so they are the first to be
        // deleted.
        val files = directory().listFiles()
            ?.filter { it.extension == "log" }
            ?.sortedBy { it.lastModified() }
            ?: return
        var total: Long = 0
        for (file in files) total += file.length()

        // With retentionDays 7, the cutoff is now minus 604,800,000 ms.
        val cutoffMs = System.currentTimeMillis() - validated.retentionDays * 24L * 60L * 60L * 1000L

        for (file in files) {
            // A file is deleted while the running total still exceeds maxTotalSize, or when it is
            // older than the cutoff, and the total drops by its length.
            val shouldKeep = total <= validated.maxTotalSize && file.lastModified() >= cutoffMs
            if (!shouldKeep) {
                total -= file.length()
                file.delete()
            }
        }
    }

    companion object {
        fun defaultDirectory(context: Context): File = File(context.cacheDir, "MRKLogs")
    }
}
