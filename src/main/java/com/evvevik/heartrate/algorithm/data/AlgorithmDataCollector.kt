/*
 * Records heart-rate algorithm sessions as newline-delimited JSON in app storage and, once a
 * session ends, sends all of that file's records to a log service in the background. A caller sets
 * lesson context with updateLesson, opens a session with startIfNeeded, passes each algorithm step
 * to recordEvaluation, and closes the session with end. All four share one set of session fields
 * guarded by a single lock. Every write goes through append, which adds the session id, a rising
 * sequence number and the per-session common fields. The canonical and object helpers reshape
 * loosely typed inputs into fixed JSON layouts, and upload turns each line into a log record,
 * retrying failures that are marked retryable.
 */
package com.evvevik.heartrate.algorithm.data

import android.os.Build
import android.os.SystemClock
import android.util.Log

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.lanvoria.appcore.foundation.sls.SlsClients
import com.lanvoria.appcore.foundation.sls.contract.SlsClient
import com.lanvoria.appcore.foundation.sls.contract.SlsConfiguration
import com.lanvoria.appcore.foundation.sls.contract.SlsRecord
import com.evvevik.common.CommonApp
import com.evvevik.common.track.sls.MeritSlsUsage
import com.evvevik.common.track.sls.MeritTrackSlsStsFetcher
import com.evvevik.heartrate.bean.HeartTrainCourseDetailResponse

import java.io.File
import java.util.Locale
import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** 写入 JSONL，结束会话后尝试上传。 */
object AlgorithmDataCollector {
    private const val LOG_TAG = "AlgorithmTrainingLog"
    private const val TOPIC = "algorithm_training_data"
    private const val SCHEMA_VERSION = 1
    private const val PLATFORM = "android"

    private const val EVENT_START = "session_start"
    private const val EVENT_PROCESS = "session_process_data"
    private const val EVENT_END = "session_end"

    /**
     * Waits between send attempts, indexed by the attempt that just failed. Three delays allow
     * four attempts in total, and the final attempt has no wait after it.
     */
    private val retryDelaysMillis = longArrayOf(1_000L, 4_000L, 8_000L)

    /**
     * Guards every mutable session field below. updateLesson, startIfNeeded, recordEvaluation and
     * the first half of end hold it; the upload coroutine does not touch these fields.
     */
    private val lock = Any()
    private val gson = AlgorithmDataJson.create()
    /**
     * SupervisorJob keeps one failed or crashed upload from cancelling other uploads started by
     * later sessions. Dispatchers.IO suits the file reads and network sends.
     */
    private val uploadScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * A non-null value means a session is open. startIfNeeded sets it and end clears it; append
     * and recordEvaluation do nothing while it is null.
     */
    private var sessionId: String? = null
    private var file: File? = null
    /**
     * Incremented before each record is written, so session_start always carries sequence 1.
     */
    private var sequence = 0
    private var startTime = 0L
    private var evaluationCount = 0
    /**
     * Lesson data is read when startIfNeeded runs, so updateLesson must come before it for these
     * values to reach commonFields and session_start.
     */
    private var lesson: HeartTrainCourseDetailResponse? = null
    private var lessonContext = LessonContext()
    private var commonFields: Map<String, Any?> = emptyMap()

    /**
     * Created lazily, so nothing is built until the first upload calls send. Its local storage
     * sits under filesDir/sls/algorithm-training, and credentials come from the shared business
     * token fetcher, with null becoming an empty value.
     */
    private val client: SlsClient by lazy {
        SlsClients.create(
            application = CommonApp.instance,
            configuration = SlsConfiguration(File(CommonApp.instance.filesDir, "sls/algorithm-training").absolutePath),
            credentialFetcher = {
                Log.i(LOG_TAG, "[$LOG_TAG] client=algorithm code=2 sts_fetch_started")
                MeritTrackSlsStsFetcher.fetch(MeritSlsUsage.BUSINESS).orEmpty()
            },
            logger = { level, message, error ->
                val event = when {
                    // Maps known message prefixes to short event codes. Only the code, level and
                    // exception class name are logged, never the message text. For example, "SLS
                    // credential refresh failed: ..." is logged as sts_refresh_failed.
                    message.startsWith("SLS credential refresh succeeded") -> "sts_refresh_succeeded"
                    message.startsWith("SLS credential refresh rejected") -> "sts_refresh_rejected"
                    message.startsWith("SLS credential refresh failed") -> "sts_refresh_failed"
                    message.startsWith("SLS producer creation failed") -> "producer_creation_failed"
                    else -> "sls_diagnostic"
                }
                Log.i(LOG_TAG, "[$LOG_TAG] client=algorithm code=2 event=$event level=$level exception=${error?.javaClass?.simpleName}")
            }
        )
    }

    /**
     * Replaces both the lesson and its context together under the lock. It has no effect on a
     * session that is already open, because startIfNeeded copies these values into commonFields
     * when it runs.
     */
    fun updateLesson(
        value: HeartTrainCourseDetailResponse?,
        trainingRecordId: String = "",
        courseKind: String = "",
        assessType: Int = 0
    ) = synchronized(lock) {
        lesson = value
        lessonContext = LessonContext(trainingRecordId, courseKind, assessType)
    }

    /**
     * 采用 userId + 毫秒时间戳作为 sessionId，并写入 session_start。
     */
    fun startIfNeeded(
        algorithmType: String,
        userInfo: Any,
        sportDevice: Any,
        initialInfo: Map<String, Any?>,
        parametersInfo: Any,
        algorithmVersion: String? = null
    ) = synchronized(lock) {
        if (sessionId != null) {
            // session 已开启时忽略，保证一个 sessionId 只有一条 session_start。
            return@synchronized
        }
        // A blank account id becomes "anonymous". With account id 42 at 1700000000000 ms, the
        // session id is "42_1700000000000_android", and that id also names the file.
        val userId = CommonApp.instance.userInfoBean.userBasicDataDTO.accountId.ifBlank { "anonymous" }
        val now = System.currentTimeMillis()
        val newSessionId = "${userId}_${now}_$PLATFORM"
        val directory = File(CommonApp.instance.filesDir, "algorithm-data").apply { mkdirs() }
        // writeText("") creates the file, or empties it if a file with the same name already
        // exists, so a session never appends to old content.
        val newFile = File(directory, "$newSessionId.jsonl").apply { writeText("") }
        sessionId = newSessionId
        file = newFile
        sequence = 0
        startTime = now
        evaluationCount = 0
        // Added to every record of this session by append. A linked map keeps the key order stable
        // in the JSON. equipmentId is parsed to an Int and becomes 0 when it is missing or not
        // numeric.
        commonFields = linkedMapOf(
            "algorithmType" to algorithmType,
            "userId" to userId,
            "trainingRecordId" to lessonContext.trainingRecordId,
            "courseTemplateId" to (lesson?.courseTemplateId ?: ""),
            "userCourseId" to (lesson?.userCourseId ?: ""),
            "equipmentId" to (lesson?.equipmentId?.toIntOrNull() ?: 0),
            "scene" to (lesson?.scene ?: 0)
        ).apply {
            // 没有版本号时不发送 algorithmVersion 字段。
            if (!algorithmVersion.isNullOrBlank()) {
                put("algorithmVersion", algorithmVersion)
            }
        }
        // Passes now as recordedAt, so the start record's timestamp matches startTime exactly.
        append(EVENT_START, linkedMapOf(
            "user" to userObject(userInfo),
            "clientDevice" to clientDevice(),
            "sportDevice" to sportDeviceObject(sportDevice),
            "lesson" to lessonObject(lesson, lessonContext),
            "initialInfo" to gson.toJsonTree(initialInfo),
            "parametersInfo" to lowerCamelObject(parametersInfo)
        ), now)
    }

    /** 每次评估计数一次；输入/输出合并为一条 JSON。 */
    fun recordEvaluation(input: Any, output: Any?) = synchronized(lock) {
        if (sessionId == null) return@synchronized
        // Counted before the record is written. The total is reported in session_end as
        // evaluationCount.
        evaluationCount++
        append(EVENT_PROCESS, linkedMapOf(
            "input" to canonicalInput(input),
            "output" to (output?.let(::canonicalOutput) ?: JsonNull.INSTANCE)
        ), System.currentTimeMillis())
    }

    /**
     * Does nothing when no session file is open: the return inside synchronized leaves end itself,
     * so nothing is logged and no upload starts.
     */
    fun end(endReason: String = "completed") {
        // Writes session_end and clears the session while holding the lock, then hands the file to
        // the upload outside the lock. This means a new session can start while the old file is
        // still being sent.
        val target = synchronized(lock) {
            val target = file ?: return
            val endTime = System.currentTimeMillis()
            // Duration is in whole seconds, rounded down. For example, 125400 ms becomes 125. If
            // the clock went backwards, the negative gap is clamped to 0.
            append(EVENT_END, linkedMapOf(
                "startTime" to startTime,
                "endTime" to endTime,
                "duration" to (endTime - startTime).coerceAtLeast(0L) / 1000,
                "evaluationCount" to evaluationCount,
                "endReason" to endReason
            ), endTime)
            Log.i(
                LOG_TAG,
                "[$LOG_TAG] session_end trace=${target.trace()} " +
                    "evaluations=$evaluationCount reason=$endReason bytes=${target.length()}"
            )
            // append checks these fields, so clearing them makes later recordEvaluation and append
            // calls no-ops until the next startIfNeeded.
            sessionId = null
            file = null
            commonFields = emptyMap()
            target
        }
        // 上传在后台进行，失败仅记录诊断。
        uploadScope.launch {
            try {
                upload(target)
            } catch (error: CancellationException) {
                // Rethrown so that cancelling the coroutine still stops it. Only other exceptions
                // are logged, along with whether the file still exists.
                throw error
            } catch (error: Exception) {
                Log.e(
                    LOG_TAG,
                    "[$LOG_TAG] upload_exception trace=${target.trace()} " +
                        "exception=${error.javaClass.simpleName} retained=${target.exists()}"
                )
            }
        }
    }

    /**
     * Builds one line in a fixed key order: header fields first, then commonFields, then content.
     * It quietly skips the write if the session or file was cleared. The caller must already hold
     * the lock.
     */
    private fun append(eventType: String, content: Map<String, Any?>, recordedAt: Long) {
        val currentSession = sessionId ?: return
        val target = file ?: return
        sequence++
        val record = linkedMapOf<String, Any?>(
            "schemaVersion" to SCHEMA_VERSION,
            "sessionId" to currentSession,
            "sequence" to sequence,
            "eventType" to eventType,
            "recordedAt" to recordedAt,
            "platform" to PLATFORM
        ).apply {
            // commonFields uses different keys from the header fields, so none of the header
            // values set above are overwritten.
            putAll(commonFields)
            put("content", content)
        }
        // One JSON object per line, with a trailing newline. upload depends on this layout to read
        // the file back line by line.
        target.appendText(gson.toJson(record) + "\n")
    }

    /**
     * 解析每行字段后一次发送同一文件的全部记录。
     *
     * 可重试的失败按 retryDelaysMillis 依次等待后重发；服务端接收后删除本地文件，
     * 否则保留文件。
     */
    private suspend fun upload(target: File) {
        val fileTrace = target.trace()
        val uploadStartedAt = SystemClock.elapsedRealtime()
        Log.i(
            LOG_TAG,
            "[$LOG_TAG] upload_started trace=$fileTrace code=2 " +
                "bytes=${target.length()}"
        )
        // Reads the whole file back. Blank lines, lines that fail to parse and records without a
        // content field are dropped without notice. The remaining lines keep their file order.
        val records = target.readLines()
            .filter { it.isNotBlank() }
            .mapNotNull { line ->
                val record = runCatching { gson.fromJson(line, JsonObject::class.java) }.getOrNull() ?: return@mapNotNull null
                // content is sent as a single JSON string field. The other fields are flattened
                // into plain strings by string().
                val content = record["content"]?.let(gson::toJson) ?: return@mapNotNull null
                SlsRecord(
                    fields = linkedMapOf<String, String>(
                        "type" to TOPIC,
                        "sessionId" to string(record, "sessionId"),
                        "schemaVersion" to string(record, "schemaVersion"),
                        "platform" to PLATFORM,
                        "fileName" to target.name,
                        "sequence" to string(record, "sequence"),
                        "eventType" to string(record, "eventType"),
                        "recordedAt" to string(record, "recordedAt"),
                        "algorithmType" to string(record, "algorithmType"),
                        "userId" to string(record, "userId"),
                        "trainingRecordId" to string(record, "trainingRecordId"),
                        "courseTemplateId" to string(record, "courseTemplateId"),
                        "userCourseId" to string(record, "userCourseId"),
                        "equipmentId" to string(record, "equipmentId"),
                        "scene" to string(record, "scene"),
                        "content" to content
                    ).apply {
                        // algorithmVersion is added only if the record has it, matching
                        // startIfNeeded, which omits it when the version is blank.
                        record["algorithmVersion"]
                            ?.takeUnless { it.isJsonNull }
                            ?.let { put("algorithmVersion", it.asString) }
                    },
                    topic = TOPIC
                )
            }
        // With nothing valid to send, the file is kept on disk and no send is attempted.
        if (records.isEmpty()) {
            Log.w(
                LOG_TAG,
                "[$LOG_TAG] upload_skipped trace=$fileTrace reason=no_valid_records " +
                    "retained=${target.exists()}"
            )
            return
        }

        // Runs attempts 0 through 3. For example, if all sends fail as retryable, it waits 1 s, 4
        // s and 8 s, then stops after the fourth try.
        for (attempt in 0..retryDelaysMillis.size) {
            val result = client.send(records)
            Log.i(
                LOG_TAG,
                "[$LOG_TAG] send_result trace=$fileTrace attempt=${attempt + 1} " +
                    "records=${records.size} success=${result.success} " +
                    "accepted=${result.acceptedCount} error=${result.errorCode} " +
                    "retryable=${result.retryable} elapsedMs=${SystemClock.elapsedRealtime() - uploadStartedAt}"
            )
            if (result.success) {
                // The local file is removed only after a successful send. Every failure path
                // leaves it on disk.
                val deleted = target.delete()
                Log.i(
                    LOG_TAG,
                    "[$LOG_TAG] upload_accepted trace=$fileTrace deleted=$deleted"
                )
                return
            }
            // Stops early on a non-retryable error, and after the last attempt, since there is no
            // delay left to index.
            if (!result.retryable || attempt == retryDelaysMillis.size) {
                break
            }
            val delayMs = retryDelaysMillis[attempt]
            Log.i(
                LOG_TAG,
                "[$LOG_TAG] retry_scheduled trace=$fileTrace delayMs=$delayMs"
            )
            delay(delayMs)
        }
        Log.w(
            LOG_TAG,
            "[$LOG_TAG] upload_failed trace=$fileTrace retained=${target.exists()}"
        )
    }

    /**
     * Builds a description of the phone or tablet. A failed package lookup gives empty appVersion
     * and appBuild instead of an exception.
     */
    private fun clientDevice(): JsonObject = JsonObject().apply {
        addProperty("deviceType", if (isPad()) "pad" else "phone")
        addProperty("deviceModel", Build.MODEL.orEmpty())
        addProperty("systemName", "Android")
        addProperty("systemVersion", Build.VERSION.RELEASE.orEmpty())

        // 应用版本只读取本地安装信息，任何异常都降级为空字符串。
        val packageInfo = runCatching {
            CommonApp.instance.packageManager.getPackageInfo(
                CommonApp.instance.packageName,
                0
            )
        }.getOrNull()
        addProperty("appVersion", packageInfo?.versionName.orEmpty())
        // longVersionCode is read from Android P onward; older versions fall back to the
        // deprecated Int versionCode.
        val appBuild = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            packageInfo?.longVersionCode?.toString()
        } else {
            @Suppress("DEPRECATION")
            packageInfo?.versionCode?.toString()
        }.orEmpty()
        addProperty("appBuild", appBuild)
    }

    /**
     * A device counts as a tablet when its smallest screen width is at least 600 dp.
     */
    private fun isPad(): Boolean =
        CommonApp.instance.resources.configuration.smallestScreenWidthDp >= 600

    /**
     * Keeps only six user fields. Each one that is missing or not numeric becomes 0.
     */
    private fun userObject(value: Any): JsonObject = lowerCamelObject(value).let { source ->
        JsonObject().apply {
            addProperty("age", source.int("age"))
            addProperty("gender", source.int("gender"))
            addProperty("height", source.double("height"))
            addProperty("weight", source.double("weight"))
            addProperty("hrMax", source.double("hrMax"))
            addProperty("hrRest", source.double("hrRest"))
        }
    }

    /**
     * When two keys are given, the first one present and non-null wins. For example, angleList
     * falls back to inclineAngleTable and type falls back to deviceCategory. A missing list
     * becomes an empty array, and missing text becomes an empty string.
     */
    private fun sportDeviceObject(value: Any): JsonObject = lowerCamelObject(value).let { source ->
        JsonObject().apply {
            add("inclineList", source.array("inclineList"))
            add("angleList", source.array("angleList", "inclineAngleTable"))
            add("speedList", source.array("speedList"))
            add("resistanceList", source.array("resistanceList"))
            add("powerList", source.array("powerList", "powerList60"))
            addProperty("type", source.int("type", "deviceCategory"))
            addProperty("model", source.text("model"))
            addProperty("protocolCode", source.text("protocolCode"))
            addProperty("hrDeviceType", source.text("hrDeviceType", "heartRateDeviceType"))
            addProperty("hrDeviceBt", source.text("hrDeviceBt", "heartRateDeviceName"))
        }
    }

    /**
     * The source is a new tree from lowerCamelObject, so changing it here does not affect the
     * caller's object. Snapshot fields overwrite any top-level keys with the same names.
     */
    private fun canonicalInput(value: Any): JsonObject = lowerCamelObject(value).let { source ->
        // 将 snapshot 中的字段展开到顶层，然后删除 snapshot。
        source.getAsJsonObject("snapshot")?.entrySet()?.forEach { source.add(it.key, it.value) }
        source.remove("snapshot")

        // If sectionTimeStamp is absent, it reuses timeStamp. For example, an input with only
        // timeStamp 90 records 90 for both fields.
        val sectionTimeStamp = source.int("sectionTimeStamp", "timeStamp")
        JsonObject().apply {
            addProperty("phase", source.int("phase"))
            addProperty("section", source.int("section", "sectionId"))
            addProperty("timeStamp", source.int("timeStamp"))
            addProperty("sectionTimeStamp", sectionTimeStamp)
            addProperty("pauseDuration", source.int("pauseDuration", "stopDuration"))
            addProperty("hrBeforePause", source.double("hrBeforePause"))
            addProperty("heartRate", source.double("heartRate", "hr"))
            // 只读取 targetHrZonePercentage，不使用别名。
            addProperty("targetHrZonePercentage", source.double("targetHrZonePercentage"))
            addProperty("phaseDuration", source.int("phaseDuration"))

            addProperty("skipWarmUp", source.bool("skipWarmUp"))
            addProperty("deviceConnectionError", source.bool("deviceConnectionError"))

            addProperty("userStop", source.bool("userStop"))

            addProperty("phaseStatus", source.bool("phaseStatus"))
            addProperty("finalPhase", source.bool("finalPhase"))

            addProperty("cadence", source.int("cadence", "rpm"))
            addProperty("resistanceInput", source.int("resistanceInput"))
            // rpm 最小/最大各自独立读取，互不替代。
            addProperty("rpmMinInput", source.int("rpmMinInput"))
            addProperty("rpmMaxInput", source.int("rpmMaxInput"))
            addProperty("userManual", source.bool("userManual"))

            addProperty("resistanceMin", source.int("resistanceMin"))
            addProperty("resistanceMax", source.int("resistanceMax"))
            addProperty("rpmMinClass", source.int("rpmMinClass"))
            addProperty("rpmMaxClass", source.int("rpmMaxClass"))
            addProperty("exerciseMode", source.int("exerciseMode"))

            addProperty("inclineInput", source.int("inclineInput"))
            addProperty("speedInput", source.double("speedInput"))
            addProperty("userManualIncline", source.bool("userManualIncline"))
            addProperty("userManualSpeed", source.bool("userManualSpeed"))
            // The original values are read before the flat-incline override, so the true range can
            // still be recorded separately.
            val originalInclineMin = source.int("inclineMin")
            val originalInclineMax = source.int("inclineMax")
            // treadmillFlatPID 的坡度范围固定为 0，原始值另行记录。
            val flatIncline = commonFields["algorithmType"] == "treadmillFlatPID"
            // For treadmillFlatPID, an input range of 2 to 8 is written as 0 and 0.
            // originalInclineMin 2, originalInclineMax 8 and flatInclineCompatibilityApplied true
            // are also written, so the change is visible.
            addProperty("inclineMin", if (flatIncline) 0 else originalInclineMin)
            addProperty("inclineMax", if (flatIncline) 0 else originalInclineMax)
            if (commonFields["algorithmType"] in
                listOf("treadmillFlatPID", "treadmillInclinePID")
            ) {
                addProperty("originalInclineMin", originalInclineMin)
                addProperty("originalInclineMax", originalInclineMax)
                addProperty(
                    "flatInclineCompatibilityApplied",
                    flatIncline && (originalInclineMin != 0 || originalInclineMax != 0)
                )
            }
            // treadmillInclinePID 的 exerciseMode 3 改记为 2，原始值另行记录。
            if (commonFields["algorithmType"] == "treadmillInclinePID" &&
                source.int("exerciseMode") == 3
            ) {
                // addProperty replaces the exerciseMode written earlier under the same key, so
                // only 2 remains, and the 3 is kept in originalExerciseMode.
                addProperty("originalExerciseMode", 3)
                addProperty("exerciseMode", 2)
            }

            addProperty("speedMin", source.double("speedMin"))
            addProperty("speedMax", source.double("speedMax"))

            addProperty("predictionConfidence", source.int("predictionConfidence"))
            // If no prediction window length is given, 30 is recorded instead of 0.
            addProperty("predictionTimeLength", source.int("predictionTimeLength", default = 30))
            add("predictedHr", source.array("predictedHr", "predictedHeartRates"))
            add("predictedTimeStamp", source.array("predictedTimeStamp", "predictedTimeSeconds"))
            addProperty("predictionStartTimeStamp", source.int("predictionStartTimeStamp", "startTimeSeconds"))
            addProperty("predictionEndTimeStamp", source.int("predictionEndTimeStamp", "endTimeSeconds"))

            // These three are copied unchanged and only when present; the fixed fields above are
            // always written, with defaults when missing.
            source.get("coursePreview")?.let { add("coursePreview", it) }
            source.get("runtime")?.let { add("runtime", it) }
            source.get("courseTimeline")?.let { add("courseTimeline", it) }
        }
    }

    /**
     * mode is taken from an explicit primitive mode first. Otherwise it comes from the first true
     * flag, in the order safe 1, user manual 2, algorithm 3. Otherwise it is 0, or whatever int()
     * can read.
     */
    private fun canonicalOutput(value: Any): JsonObject = lowerCamelObject(value).let { source ->
        val mode = when {
            source.get("mode")?.isJsonPrimitive == true -> source.int("mode")
            source.bool("inSafeMode") -> 1
            source.bool("inUserManualMode") -> 2
            source.bool("inAlgorithmMode") -> 3
            else -> source.int("mode")
        }
        JsonObject().apply {
            addProperty("flag", source.intFromBoolean("flag", "shouldOutputControl"))
            addProperty("mode", mode)
            source.get("algorithmVersion")?.let { add("algorithmVersion", it) }
            source.get("diagnostics")?.let { add("diagnostics", it) }
            // Defaults of -1 separate a missing output from a real 0.
            addProperty("resistanceOutput", source.int("resistanceOutput", default = -1))
            addProperty("rpmMinOutput", source.int("rpmMinOutput", default = -1))
            addProperty("rpmMaxOutput", source.int("rpmMaxOutput", default = -1))
            add("noticeMsg", noticeArray(source))
            addProperty("predictionIntervalTime", source.int("predictionIntervalTime", default = -1))
            addProperty("inclineOutput", source.int("inclineOutput", default = -1))
            addProperty("speedOutput", source.double("speedOutput", default = -1.0))
            add("hrPhaseMean", source.array("hrPhaseMean", "heartRates"))
            add("powerPhase", source.array("powerPhase"))
            add("speedList", source.array("speedList"))
            add("angleList", source.array("angleList"))

            addProperty("hrMean", source.double("hrMean"))
            addProperty("hrMax", source.double("hrMax"))
            addProperty("highHrPercentage", source.double("highHrPercentage"))
        }
    }

    /**
     * Holds the lesson values that have no place in HeartTrainCourseDetailResponse. It is replaced
     * as a whole by updateLesson.
     */
    private data class LessonContext(
        val trainingRecordId: String = "",
        val courseKind: String = "",
        val assessType: Int = 0
    )

    /**
     * A null lesson produces an empty object rather than JSON null, so session_start always has a
     * lesson object.
     */
    private fun lessonObject(
        value: HeartTrainCourseDetailResponse?,
        context: LessonContext
    ): JsonObject {
        if (value == null) return JsonObject()
        return JsonObject().apply {
            // 当前客户端没有 planId/taskId 的来源，发送空字符串。
            addProperty("planId", "")
            addProperty("taskId", "")
            addProperty("name", value.name)
            addProperty("courseKind", context.courseKind)
            addProperty("assessType", context.assessType)
            addProperty("duration", value.duration)
            addProperty("grade", value.grade)
            addProperty("minHeartRatePercent", value.minHeartRatePercent.toDoubleOrNull())
            addProperty("maxHeartRatePercent", value.maxHeartRatePercent.toDoubleOrNull())
            add("finalLinkAlgId", JsonNull.INSTANCE)
            add(
                "catalogue",
                JsonArray().apply {
                    value.catalogue.forEach { parent ->
                        add(
                            JsonObject().apply {
                                addProperty("courseTemplateId", parent.courseTemplateId)
                                addProperty("name", parent.name)
                                addProperty("beginTime", parent.beginTime)
                                addProperty("endTime", parent.endTime)
                                addProperty("sort", parent.sort)
                                addProperty("minHeartRatePercent", parent.minHeartRatePercent.toDoubleOrNull())
                                addProperty("maxHeartRatePercent", parent.maxHeartRatePercent.toDoubleOrNull())
                                addProperty("maxHeartRate", parent.maxHeartRate)
                                addProperty("minHeartRate", parent.minHeartRate)
                                // A parent's duration is derived from its time bounds, clamped at
                                // 0. For example, beginTime 300 and endTime 900 give 600.
                                addProperty("duration", (parent.endTime - parent.beginTime).coerceAtLeast(0))
                                add("finalLinkAlgId", JsonNull.INSTANCE)
                                add(
                                    "links",
                                    JsonArray().apply {
                                        parent.links.forEach { link ->
                                            add(
                                                JsonObject().apply {
                                                    addProperty("courseTemplateId", link.courseTemplateId)
                                                    addProperty("userCourseId", link.userCourseId)
                                                    addProperty("name", link.name)
                                                    addProperty("beginTime", link.beginTime)
                                                    addProperty("endTime", link.endTime)
                                                    // A link's duration comes from sustainTime, not from
                                                    // its begin and end times.
                                                    addProperty("duration", link.sustainTime)
                                                    addProperty("minSpeed", link.minSpeed)
                                                    addProperty("maxSpeed", link.maxSpeed)
                                                    addProperty("minResistance", link.minResistance)
                                                    addProperty("maxResistance", link.maxResistance)
                                                    addProperty("minStrokeRate", link.minStrokeRate)
                                                    addProperty("maxStrokeRate", link.maxStrokeRate)
                                                    addProperty("minGradient", link.minGradient)
                                                    addProperty("maxGradient", link.maxGradient)
                                                    addProperty("targetHeartRatePercent", link.targetHeartRatePercent.toDoubleOrNull())
                                                    addProperty("linkAlgId", link.linkAlgId)
                                                    addProperty("sort", link.sort)
                                                    addProperty("enableSkip", false)
                                                    // 快照尚无对应字段，发送 JSON null。
                                                    add("fixedLoad", JsonNull.INSTANCE)
                                                    add("increasedLoad", JsonNull.INSTANCE)
                                                }
                                            )
                                        }
                                    }
                                )
                            }
                        )
                    }
                }
            )
        }
    }

    /**
     * Always returns 20 flags when codes are given. A non-array noticeMsg falls through to the
     * code path below.
     */
    private fun noticeArray(source: JsonObject): JsonArray {
        // 优先使用 20 项布尔 noticeMsg；
        // 若仅收到 noticeCodes，则展开为同样的 20 个固定槽位。
        source.get("noticeMsg")?.let {
            if (it.isJsonArray) return it.asJsonArray
        }
        val values = BooleanArray(20)
        source.get("noticeCodes")?.takeIf { it.isJsonArray }?.asJsonArray?.forEach { item ->
            val raw = runCatching { item.asInt }.getOrDefault(0)
            // Codes 1 to 20 are read as 1-based. For example, code 5 sets index 4 and code 20 sets
            // index 19. Code 0 sets index 0. Codes outside 0 to 20, and values that are not
            // numbers, set nothing.
            val index = when (raw) {
                in 1..20 -> raw - 1
                in 0..19 -> raw
                else -> -1
            }
            if (index in values.indices) {
                values[index] = true
            }
        }
        return gson.toJsonTree(values).asJsonArray
    }

    /**
     * The value must serialize to a JSON object; with Gson, asJsonObject throws for anything else.
     */
    private fun lowerCamelObject(value: Any): JsonObject =
        lowerCamel(gson.toJsonTree(value)).asJsonObject

    /**
     * Lowercases only the first character of each key, at every depth, including objects inside
     * arrays. For example, "HrMax" becomes "hrMax". If two keys normalize to the same name, the
     * one that comes later replaces the earlier.
     */
    private fun lowerCamel(value: JsonElement): JsonElement = when {
        value.isJsonObject -> JsonObject().also { output ->
            value.asJsonObject.entrySet().forEach { (key, child) ->
                val normalized = key.replaceFirstChar { it.lowercase(Locale.ROOT) }
                output.add(normalized, lowerCamel(child))
            }
        }
        value.isJsonArray -> JsonArray().also { output ->
            value.asJsonArray.forEach { output.add(lowerCamel(it)) }
        }
        else -> value
    }

    /**
     * JSON null and missing keys become empty strings. Numbers keep their text form, so sequence 3
     * is sent as "3".
     */
    private fun string(obj: JsonObject, key: String): String =
        obj[key]?.takeUnless { it.isJsonNull }?.asString.orEmpty()

    /**
     * Tries the keys in order and skips both absent keys and explicit JSON null. This is what lets
     * aliases act as fallbacks.
     */
    private fun JsonObject.firstValue(vararg keys: String): JsonElement? =
        keys.firstNotNullOfOrNull { key -> get(key)?.takeIf { !it.isJsonNull } }

    /**
     * A value that cannot be read as an Int, such as an object or non-numeric text, yields the
     * default instead of throwing.
     */
    private fun JsonObject.int(vararg keys: String, default: Int = 0): Int =
        firstValue(*keys)?.let { runCatching { it.asInt }.getOrNull() } ?: default

    private fun JsonObject.double(vararg keys: String, default: Double = 0.0): Double =
        firstValue(*keys)?.let { runCatching { it.asDouble }.getOrNull() } ?: default

    private fun JsonObject.text(vararg keys: String): String =
        firstValue(*keys)?.let { runCatching { it.asString }.getOrNull() }.orEmpty()

    /**
     * Accepts either a JSON boolean or a number, where any non-zero number is true. Objects,
     * arrays and non-numeric text give false.
     */
    private fun JsonObject.bool(vararg keys: String): Boolean =
        firstValue(*keys)?.let {
            runCatching {
                if (it.asJsonPrimitive.isBoolean) it.asBoolean else it.asInt != 0
            }.getOrDefault(false)
        } ?: false

    /**
     * true becomes 1 and false becomes 0. Numbers pass through as Int, and anything else becomes
     * 0.
     */
    private fun JsonObject.intFromBoolean(vararg keys: String): Int =
        firstValue(*keys)?.let {
            runCatching {
                if (it.asJsonPrimitive.isBoolean) if (it.asBoolean) 1 else 0 else it.asInt
            }.getOrDefault(0)
        } ?: 0

    /**
     * A key that holds something other than an array also gives an empty array.
     */
    private fun JsonObject.array(vararg keys: String): JsonArray =
        firstValue(*keys)?.takeIf { it.isJsonArray }?.asJsonArray ?: JsonArray()
    /**
     * Logs use this short hex hash of the file name instead of the name itself, which contains the
     * account id. The same name always gives the same trace, so log lines from one upload can be
     * matched up.
     */
    private fun File.trace(): String = name.hashCode().toUInt().toString(16)
}
