/*
 * Builds a bounded logging pipeline from a validated config and sends every write through it,
 * stamped with a snapshot of shared key/value context. One lock guards most of the mutable state
 * below. Flushing, sanitizing copies of files, zipping and SLS uploads run outside the lock, on
 * references taken under it. setup must run before anything is logged, because log returns early
 * while no pipeline exists. An ERROR record can launch a background upload, and an hourly daemon
 * task purges the logs once idleResetDays pass with no error. Export and upload share the
 * uploadInProgress flag, so only one of them runs at a time.
 */
package com.lanvoria.monorepo.framework.log.runtime

import android.app.Application
import android.content.pm.PackageManager
import android.os.Build
import com.lanvoria.monorepo.framework.log.adapter.ConsoleSink
import com.lanvoria.monorepo.framework.log.adapter.DefaultSanitizer
import com.lanvoria.monorepo.framework.log.adapter.FileSink
import com.lanvoria.monorepo.framework.log.adapter.LogZipExporter
import com.lanvoria.monorepo.framework.log.adapter.NDJSONLogReader
import com.lanvoria.monorepo.framework.log.adapter.inspector.InspectorLogStore
import com.lanvoria.monorepo.framework.log.adapter.inspector.InspectorRingSink
import com.lanvoria.monorepo.framework.log.capability.LogSanitizer
import com.lanvoria.monorepo.framework.log.capability.LogSink
import com.lanvoria.monorepo.framework.log.contract.ExportManifest
import com.lanvoria.monorepo.framework.log.contract.ExportResult
import com.lanvoria.monorepo.framework.log.contract.FileSinkConfig
import com.lanvoria.monorepo.framework.log.contract.FrameworkLogApi
import com.lanvoria.monorepo.framework.log.contract.InspectorConfig
import com.lanvoria.monorepo.framework.log.contract.LogLevel
import com.lanvoria.monorepo.framework.log.contract.LogRecord
import com.lanvoria.monorepo.framework.log.contract.LogTagName
import com.lanvoria.monorepo.framework.log.contract.LogTimestamp
import com.lanvoria.monorepo.framework.log.contract.LogUploadPolicy
import com.lanvoria.monorepo.framework.log.contract.LogValue
import com.lanvoria.monorepo.framework.log.contract.MRKFrameworkLogConfig
import com.lanvoria.monorepo.framework.log.contract.TraceIDGenerator
import com.lanvoria.monorepo.framework.log.contract.UploadError
import com.lanvoria.monorepo.framework.log.sls.LogChannels
import com.lanvoria.monorepo.framework.log.sls.SLSSink
import com.lanvoria.monorepo.framework.log.sls.SlsChannelOptions
import java.io.File
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Synchronous global logging entry point: setup, context and writes.
 */
object MRKFrameworkLog : FrameworkLogApi {
    /**
     * Monitor for the vars below. A few reads skip it: pipeline in addSink, addSanitizer and the
     * flushes, and appContext when cache paths are built.
     */
    private val lock = Any()
    private var context = LogContext()
    private var pipeline: BoundedLogPipeline? = null
    private var config: MRKFrameworkLogConfig? = null
    private var appContext: Application? = null
    private var includeCallSite = true
    private var fileSink: FileSink? = null
    private var ringSink: InspectorRingSink? = null
    private var slsSink: SLSSink? = null
    /**
     * Start of the current log cycle, paired with sawErrorInCycle. checkIdleCycleReset reads both,
     * and beginNewLogCycle and setup reset both.
     */
    private var cycleStartedAtMs = System.currentTimeMillis()
    private var sawErrorInCycle = false
    /**
     * Busy flag shared by exportAndUpload and uploadLocalLogFilesToSLS. It is set and cleared only
     * under the lock.
     */
    private var uploadInProgress = false
    /**
     * With a SupervisorJob, one failed upload coroutine does not cancel the scope, so later error
     * uploads can still launch.
     */
    private val uploadScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * A single daemon thread, so the idle monitor never keeps the process alive.
     */
    private val idleExecutor = Executors.newSingleThreadScheduledExecutor { runnable ->
        Thread(runnable, "mrklog-idle").apply { isDaemon = true }
    }
    /**
     * Kept so that calling setup again cancels the previous monitor before it schedules a new one.
     */
    private var idleMonitorFuture: ScheduledFuture<*>? = null

    /**
     * Each public overload funnels into the private setup, using default SlsChannelOptions and no
     * extra sinks.
     */
    override fun setup(application: Application, config: MRKFrameworkLogConfig) {
        setup(application, config, SlsChannelOptions(), emptyList())
    }

    fun setup(application: Application, config: MRKFrameworkLogConfig, slsOptions: SlsChannelOptions) {
        setup(application, config, slsOptions, emptyList())
    }

    internal fun setup(application: Application, config: MRKFrameworkLogConfig, additionalSinks: List<LogSink>) {
        setup(application, config, SlsChannelOptions(), additionalSinks)
    }

    /**
     * setup may be called again. Each call builds a new pipeline and sink set. The context is
     * merged rather than replaced, so keys set earlier survive.
     */
    private fun setup(
        application: Application,
        config: MRKFrameworkLogConfig,
        slsOptions: SlsChannelOptions,
        additionalSinks: List<LogSink>,
    ) {
        // The upload policy's retentionDays overrides the file config's value before
        // FileSinkConfig is validated, so the policy decides file retention.
        val uploadPolicy = LogUploadPolicy.validated(config.uploadPolicy)
        val effectiveConfig = config.copy(
            uploadPolicy = uploadPolicy,
            file = FileSinkConfig.validated(
                config.file.copy(retentionDays = uploadPolicy.retentionDays),
            ),
        )
        synchronized(lock) {
            this.config = effectiveConfig
            appContext = application
            includeCallSite = effectiveConfig.includeCallSite
            cycleStartedAtMs = System.currentTimeMillis()
            sawErrorInCycle = false
            // Session bootstrap values merge into the existing context.
            context.merge(SessionContext.bootstrapValues(application))

            val sanitizers = mutableListOf<LogSanitizer>()
            if (effectiveConfig.sanitize.enableDefaultRules) {
                sanitizers.add(DefaultSanitizer())
            }

            val sinks = mutableListOf<LogSink>()
            if (effectiveConfig.console.enabled) {
                sinks.add(ConsoleSink(effectiveConfig.console.minimumLevel))
            }
            if (effectiveConfig.file.enabled) {
                val sink = FileSink(application, effectiveConfig.file)
                fileSink = sink
                sinks.add(sink)
            } else {
                fileSink = null
            }
            // The shared inspector store is resized to the validated ring capacity and emptied.
            // Inspection restarts only through setLogInspectorEnabled(true).
            InspectorLogStore.shared.configure(
                InspectorConfig.validatedCapacity(effectiveConfig.inspector.ringCapacity),
            )
            // No ring sink is attached at setup; earlier inspector entries are dropped.
            ringSink = null
            InspectorLogStore.shared.clear()
            // The top-level appId is copied into the SLS config, so the SLS sink uses the same id
            // as the export manifest.
            val resolvedSlsConfig = effectiveConfig.sls.copy(appId = effectiveConfig.appId)
            if (resolvedSlsConfig.enabled) {
                val sink = LogChannels.slsSink(resolvedSlsConfig, slsOptions)
                slsSink = sink
                sinks.add(sink)
            } else {
                slsSink = null
            }
            // Extra sinks come last, after console, file and SLS. Sinks added later through
            // addSink are not in this list and are lost on the next setup.
            sinks.addAll(additionalSinks)

            pipeline = BoundedLogPipeline(
                minimumLevel = effectiveConfig.minimumLevel,
                sanitizers = sanitizers,
                sinks = sinks,
                capacity = effectiveConfig.queueCapacity,
            )
        }
        // Runs outside the lock. It replaces any earlier hourly monitor using the new
        // idleResetDays.
        startIdleCycleMonitor(uploadPolicy.idleResetDays)
        // The launch callback logs app_launch, with the sessionId from context when one is present
        // and non-empty.
        AppLifecycleObserver.install(application) {
            sessionIdForLaunchLog()?.let { info("App", "app_launch sessionId=$it") } ?: info("App", "app_launch")
        }
    }

    override fun openLogInspector() {
    }

    /**
     * Stored only in the context. It does not appear on LogRecord fields, but it is copied into
     * the export manifest's context.
     */
    override fun setUserHash(hash: String) {
        setContext(mapOf("userHash" to LogValue.string(hash)))
    }

    /**
     * The env key feeds the env field of every record built after this call.
     */
    override fun setEnvironment(env: String) {
        setContext(mapOf("env" to LogValue.string(env)))
    }

    /**
     * Enabling reuses an existing ring sink or creates one and adds it to the current pipeline.
     * Disabling only clears its enabled flag, so the sink stays attached. The inspector flag in
     * config is updated only once setup has stored a config.
     */
    override fun setLogInspectorEnabled(enabled: Boolean) {
        synchronized(lock) {
            if (enabled) {
                val existing = ringSink
                if (existing != null) {
                    existing.enabled = true
                } else {
                    val created = InspectorRingSink(store = InspectorLogStore.shared, enabled = true)
                    ringSink = created
                    pipeline?.addSink(created)
                }
                config = config?.copy(
                    inspector = config!!.inspector.copy(enabled = true),
                )
                return
            }
            ringSink?.enabled = false
            config = config?.copy(
                inspector = config!!.inspector.copy(enabled = false),
            )
        }
    }

    /**
     * Prefers the active file sink's directory. Without one, it falls back to FileSink's default
     * directory for the app, and returns null before setup.
     */
    internal fun inspectorLogDirectory(): File? {
        synchronized(lock) {
            return fileSink?.directory()
                ?: appContext?.let { FileSink.defaultDirectory(it) }
        }
    }

    internal fun setContext(values: Map<String, LogValue>) {
        synchronized(lock) {
            context.merge(values)
        }
    }

    internal fun removeContextKeys(keys: Collection<String>) {
        synchronized(lock) {
            context.remove(keys)
        }
    }

    /**
     * The screen is stored before logging, so the screen_appear record already carries
     * screen=name.
     */
    override fun enterScreen(name: String) {
        setContext(mapOf("screen" to LogValue.string(name)))
        info("Route", "screen_appear screen=$name")
    }

    /**
     * The screen key is not cleared, so later records keep this screen until the next enterScreen.
     */
    override fun leaveScreen(name: String) {
        info("Route", "screen_disappear screen=$name")
    }

    /**
     * Does nothing before setup. The sanitizer is attached to the current pipeline only, and a
     * later setup replaces that pipeline.
     */
    internal fun addSanitizer(sanitizer: LogSanitizer) {
        pipeline?.addSanitizer(sanitizer)
    }

    internal fun addSink(sink: LogSink) {
        pipeline?.addSink(sink)
    }

    /**
     * Manual trigger. If another upload or export is running it returns quietly, and it throws
     * NotConfigured when SLS or the file sink is missing.
     */
    override suspend fun uploadNow() {
        uploadLocalLogFilesToSLS(trigger = "manual")
    }

    override fun debug(tag: String, message: String) {
        log(LogLevel.DEBUG, tag, message)
    }

    override fun info(tag: String, message: String) {
        log(LogLevel.INFO, tag, message)
    }

    override fun warn(tag: String, message: String) {
        log(LogLevel.WARN, tag, message)
    }

    override fun error(tag: String, message: String) {
        log(LogLevel.ERROR, tag, message)
    }

    override suspend fun exportAndUpload(reason: String): ExportResult {
        // The flag is claimed before the try, so a call rejected with AlreadyInProgress never
        // reaches the finally and cannot clear another caller's flag.
        synchronized(lock) {
            if (uploadInProgress) {
                throw UploadError.AlreadyInProgress
            }
            uploadInProgress = true
        }
        try {
            val currentConfig = synchronized(lock) { config } ?: throw UploadError.NotConfigured
            val contextSnapshot = synchronized(lock) { context.values.toMap() }
            val fileSinkRef = synchronized(lock) { fileSink }
            val slsSinkRef = synchronized(lock) { slsSink }
            val currentAppId = currentConfig.appId

            // Logged before the flushes, so the export_started line can reach the files being
            // exported.
            info("MRKFrameworkLog", "export_started reason=$reason")
            // The pipeline flushes first, then the file sink, so queued records reach disk before
            // the files are listed.
            pipeline?.flushSync()
            fileSinkRef?.flushSync()
            val sourceFiles = fileSinkRef?.listLogFiles().orEmpty()

            val baseDir = File(appContext?.cacheDir, "MRKLogExport")
            baseDir.mkdirs()
            // One ULID names the manifest package, the sanitized copy directory and the Uploaded
            // result.
            val batchId = TraceIDGenerator.ulid()

            val exportCtx = mutableMapOf<String, String>()
            for ((k, v) in contextSnapshot) {
                exportCtx[k] = valueToString(v)
            }
            // Context values become strings and, when default rules are on, each one passes
            // through DefaultSanitizer.
            val safeContext = sanitizeContext(exportCtx, currentConfig.sanitize.enableDefaultRules)

            val nowMs = System.currentTimeMillis()
            // The time range's start and end are both set to the export moment, not to the span of
            // the log files.
            val manifest = ExportManifest(
                packageId = batchId,
                appId = if (currentAppId.isEmpty()) "unknown" else currentAppId,
                appVersion = readAppVersion(appContext),
                device = Build.MODEL ?: "android",
                reason = reason,
                timeRangeStartMs = nowMs,
                timeRangeEndMs = nowMs,
                createdAtMs = nowMs,
                context = safeContext,
                logFiles = sourceFiles.map { it.name },
            )

            // Sanitized copies leave the original files untouched. Each line is sanitized and the
            // lines are joined with newlines, plus a final newline unless the file is empty. For
            // example, lines a and b give "a'\nb'\n", while an empty file gives "".
            val fileForExport = if (currentConfig.sanitize.enableDefaultRules && sourceFiles.isNotEmpty()) {
                val sanitizedInputDir = File(baseDir, "sanitized-$batchId").also { it.mkdirs() }
                sourceFiles.map { file ->
                    val out = File(sanitizedInputDir, file.name)
                    out.writeText(
                        file.readLines().joinToString("\n") { DefaultSanitizer.sanitizeString(it) } +
                            if (file.readLines().isEmpty()) "" else "\n",
                    )
                    out
                }
            } else {
                sourceFiles
            }

            // Any exception from zipping is logged as export_failed and rethrown as ExportFailed.
            // The finally still clears the busy flag.
            val zipFile = try {
                LogZipExporter.export(
                    logFiles = fileForExport,
                    manifest = manifest,
                    toDirectory = baseDir,
                )
            } catch (_: Exception) {
                error("MRKFrameworkLog", "export_failed")
                throw UploadError.ExportFailed
            }

            // When SLS is active, the records are also uploaded in slices. batchSize is floored at
            // 1, so 250 records with batchSize 100 go out as 0–100, 100–200 and 200–250. The zip
            // is then left in the cache and not returned.
            if (currentConfig.sls.enabled && slsSinkRef != null) {
                val records = NDJSONLogReader.loadRecords(fileForExport)
                val batchSize = maxOf(1, currentConfig.sls.batchSize)
                var i = 0
                while (i < records.size) {
                    val end = minOf(i + batchSize, records.size)
                    slsSinkRef.uploadRecords(records.subList(i, end))
                    i = end
                }
                info("MRKFrameworkLog", "export_success batchId=$batchId")
                return ExportResult.Uploaded(batchId)
            }

            // Without SLS, the caller receives the zip file.
            return ExportResult.LocalZip(zipFile)
        } finally {
            synchronized(lock) {
                uploadInProgress = false
            }
        }
    }

    /**
     * Clears state under the lock, including the busy flag and the inspector store, so each test
     * starts as if setup never ran.
     */
    internal fun resetForTesting(application: Application) {
        synchronized(lock) {
            SessionContext.resetForTesting(application)
            AppLifecycleObserver.resetForTesting()
            pipeline = null
            context = LogContext()
            config = null
            appContext = null
            fileSink = null
            ringSink = null
            slsSink = null
            InspectorLogStore.shared.clear()
            includeCallSite = true
            uploadInProgress = false
            cycleStartedAtMs = System.currentTimeMillis()
            sawErrorInCycle = false
        }
    }

    /**
     * Invalid tags and calls made before setup are dropped silently. The pipeline and context are
     * read under the lock, then the record is built and enqueued outside it.
     */
    private fun log(level: LogLevel, tag: String, message: String) {
        if (!LogTagName.isValid(tag)) return
        val activePipeline: BoundedLogPipeline
        val snapshot: Map<String, LogValue>
        synchronized(lock) {
            // The return inside the inline synchronized block exits log itself, and the lock is
            // released.
            val p = pipeline ?: return
            activePipeline = p
            snapshot = context.values.toMap()
        }
        // Only sessionId, screen and env are taken from the snapshot. stringValue turns missing or
        // empty values into null.
        val record = LogRecord(
            timestamp = LogTimestamp.now(),
            level = level,
            tag = tag,
            message = message,
            sessionId = stringValue(snapshot["sessionId"]),
            screen = stringValue(snapshot["screen"]),
            env = stringValue(snapshot["env"]),
            thread = if (Thread.currentThread().name == "main") "main" else (Thread.currentThread().name ?: "background"),
        )
        activePipeline.enqueue(record)
        // Every ERROR marks the cycle. With uploadOnError and SLS both on, it launches an upload.
        // When an upload is already running, that launch ends in a caught AlreadyInProgress and a
        // WARN, and a WARN cannot trigger another upload.
        if (level == LogLevel.ERROR) {
            val shouldUpload: Boolean
            synchronized(lock) {
                sawErrorInCycle = true
                shouldUpload = config?.uploadPolicy?.uploadOnError == true
                    && config?.sls?.enabled == true
            }
            if (shouldUpload) {
                uploadScope.launch {
                    triggerErrorUpload()
                }
            }
        }
    }

    /**
     * The first check runs one hour after setup, then hourly. cancel(false) lets a check that is
     * already running finish.
     */
    private fun startIdleCycleMonitor(idleResetDays: Int) {
        synchronized(lock) {
            idleMonitorFuture?.cancel(false)
            idleMonitorFuture = idleExecutor.scheduleAtFixedRate(
                { checkIdleCycleReset(idleResetDays) },
                1L,
                1L,
                TimeUnit.HOURS,
            )
        }
    }

    /**
     * Resets only when no ERROR was logged this cycle. For example, idleResetDays 7 needs 7 ×
     * 86,400,000 = 604,800,000 ms since cycleStart. The Long literal keeps the multiplication from
     * overflowing Int.
     */
    private fun checkIdleCycleReset(idleResetDays: Int) {
        val (idle, cycleStart) = synchronized(lock) { !sawErrorInCycle to cycleStartedAtMs }
        if (!idle) return
        if (System.currentTimeMillis() - cycleStart < idleResetDays * 86_400_000L) return
        beginNewLogCycle("idle_no_error")
    }

    /**
     * Purges every local log and any pending SLS buffer outside the lock, then restarts the cycle.
     * The reset record is logged afterwards, so it belongs to the new cycle.
     */
    private fun beginNewLogCycle(reason: String) {
        val (fileSinkRef, slsSinkRef) = synchronized(lock) { fileSink to slsSink }
        fileSinkRef?.purgeAllLogs()
        slsSinkRef?.discardPendingBuffer()
        synchronized(lock) {
            cycleStartedAtMs = System.currentTimeMillis()
            sawErrorInCycle = false
        }
        info("MRKFrameworkLog", "log_cycle_reset reason=$reason")
    }

    /**
     * The cycle resets only after the upload returns. Any failure, including a busy flag or
     * NotConfigured, becomes a WARN and keeps the logs for the next attempt.
     */
    internal suspend fun triggerErrorUpload() {
        try {
            uploadLocalLogFilesToSLS(trigger = "error")
            beginNewLogCycle("error_uploaded")
        } catch (ex: Exception) {
            warn("MRKFrameworkLog", "error_upload_failed reason=${ex.message}")
        }
    }

    private suspend fun uploadLocalLogFilesToSLS(trigger: String) {
        val snapshotConfig: MRKFrameworkLogConfig?
        val fileSinkSnapshot: FileSink?
        val slsSinkSnapshot: SLSSink?
        synchronized(lock) {
            // This flag is shared with exportAndUpload. Here a busy flag makes the call return
            // quietly, except for the error trigger, which throws AlreadyInProgress like
            // exportAndUpload so the caller keeps the current cycle.
            if (uploadInProgress) {
                // Non-error triggers, such as the manual one, return quietly instead.
                if (trigger == "error") throw UploadError.AlreadyInProgress
                return
            }
            uploadInProgress = true
            snapshotConfig = config
            fileSinkSnapshot = fileSink
            slsSinkSnapshot = slsSink
        }
        try {
            val currentConfig = snapshotConfig
            val fileSinkRef = fileSinkSnapshot
            val slsSinkRef = slsSinkSnapshot
            // Throwing here still reaches the finally, which releases the busy flag.
            if (currentConfig == null || !currentConfig.sls.enabled || fileSinkRef == null || slsSinkRef == null) {
                throw UploadError.NotConfigured
            }

            info("MRKFrameworkLog", "upload_started trigger=$trigger")
            pipeline?.flushSync()
            fileSinkRef.flushSync()
            val sourceFiles = fileSinkRef.listLogFiles()
            // With no files, there is nothing to send, so the pending SLS buffer is discarded and
            // the upload ends.
            if (sourceFiles.isEmpty()) {
                slsSinkRef.discardPendingBuffer()
                return
            }

            val fileForUpload = if (currentConfig.sanitize.enableDefaultRules) {
                // A fresh ULID-named directory per upload keeps sanitized copies from different
                // runs apart. They use the same line-by-line rules as the export.
                val exportDir = File(appContext?.cacheDir, "MRKLogUpload-${TraceIDGenerator.ulid()}")
                exportDir.mkdirs()
                sourceFiles.map { file ->
                    val output = File(exportDir, file.name)
                    output.writeText(
                        file.readLines().joinToString("\n") { DefaultSanitizer.sanitizeString(it) } +
                            if (file.readLines().isEmpty()) "" else "\n",
                    )
                    output
                }
            } else {
                sourceFiles
            }

            // Same slicing as in the export, with batchSize at least 1. When the loop ends,
            // uploadedCount equals records.size.
            val records = NDJSONLogReader.loadRecords(fileForUpload)
            val batchSize = maxOf(1, currentConfig.sls.batchSize)

            var uploadedCount = 0
            var i = 0
            while (i < records.size) {
                val end = minOf(i + batchSize, records.size)
                val uploadBatch = records.subList(i, end)
                slsSinkRef.uploadRecords(uploadBatch)
                uploadedCount += uploadBatch.size
                i = end
            }

            // Reached only when every batch's uploadRecords returned. An exception skips the
            // discard and the upload_finished line.
            slsSinkRef.discardPendingBuffer()
            info("MRKFrameworkLog", "upload_finished trigger=$trigger count=$uploadedCount")
        } finally {
            synchronized(lock) {
                uploadInProgress = false
            }
        }
    }

    /**
     * Only non-empty strings count. Null, empty strings and non-string values all give null.
     */
    private fun stringValue(v: LogValue?): String? {
        val s = v as? LogValue.Str ?: return null
        val value = s.value
        return if (value.isNullOrEmpty()) null else value
    }

    /**
     * Read under the lock for the app_launch callback installed by setup.
     */
    internal fun sessionIdForLaunchLog(): String? {
        return synchronized(lock) {
            stringValue(context.values["sessionId"])
        }
    }

    /**
     * LogValue.Null becomes the literal string "null", and any other variant falls back to its
     * toString.
     */
    private fun valueToString(value: LogValue): String {
        return when (value) {
            is LogValue.Str -> value.value
            is LogValue.Num -> value.value.toString()
            is LogValue.Bool -> value.value.toString()
            LogValue.Null -> "null"
            else -> value.toString()
        }
    }

    /**
     * When default rules are off, the input map is returned as it is.
     */
    private fun sanitizeContext(context: Map<String, String>, enabled: Boolean): Map<String, String> {
        if (!enabled) return context
        val out = mutableMapOf<String, String>()
        for ((k, v) in context) {
            out[k] = DefaultSanitizer.sanitizeString(v)
        }
        return out
    }

    /**
     * API 33 and above use the PackageInfoFlags overload, and older versions the int one. A
     * missing app, a null versionName or any exception gives "unknown".
     */
    private fun readAppVersion(context: Application?): String {
        if (context == null) return "unknown"
        return try {
            val pm = context.packageManager
            val packageInfo = if (Build.VERSION.SDK_INT >= 33) {
                pm.getPackageInfo(context.packageName, PackageManager.PackageInfoFlags.of(0))
            } else {
                @Suppress("DEPRECATION")
                pm.getPackageInfo(context.packageName, 0)
            }
            packageInfo.versionName ?: "unknown"
        } catch (_: Exception) {
            "unknown"
        }
    }
}
