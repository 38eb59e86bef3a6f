/*
 * Collects page-exposure and click analytics events, stamps them with user, device and app fields,
 * and uploads them in batches. init stores the host's sender block, config and listener, starts a
 * periodic upload loop, and registers lifecycle callbacks that record the current page in claName,
 * pageId and pathList. When a matching page pauses, the callbacks report an exposure with the
 * seconds spent on it. click and exposure build JSON events whose path comes from pathList, pass
 * them through dataFormat and add them to batchQueue. request sends one batch at a time through
 * the host block and acknowledges it only after the block returns without throwing.
 */
package com.evvevik.track

import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.MetaDataUtils
import com.evvevik.track.bean.DataTagPushBean
import com.evvevik.track.bean.DataTagPushType
import com.tencent.mmkv.MMKV
import com.v.base.utils.vbGetAppVersionName
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Single shared instance; the private constructor leaves the companion's lazy instance as the only
 * way to obtain it.
 */
class DataTagPushManager private constructor() {
    companion object {
        // Kotlin callers use both instance and getInstance(); Java calls Companion.getInstance().
        fun getInstance(): DataTagPushManager = instance

        /**
         * Renaming the getter is required because the property's default JVM getter,
         * getInstance(), would clash with the function above.
         */
        @get:JvmName("instanceValue")
        val instance: DataTagPushManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            DataTagPushManager()
        }
    }

    /**
     * Holds defaults until init replaces it; pushDataSize, pushDataTime, pageIdList and the two
     * name prefixes are all read from here.
     */
    private var config = DataTagPushConfig()
    private var listener: ConfigListener? = null

    private var mContext: Application? = null
    /**
     * Host-supplied sender; request returns without sending until init sets it.
     */
    private var requestBlock: (suspend (CoroutineScope, JSONObject) -> Unit)? = null
    private var scope = CoroutineScope(CoroutineName("DataTagPush") + Dispatchers.IO)

    /**
     * enqueue returns a number that is compared with pushDataSize; request takes a batch carrying
     * a token and acknowledges that token after a successful send.
     */
    private val batchQueue = LegacyTrackBatchQueue<JSONObject>()
    /**
     * Insertion-ordered map keyed by class simple name, and its order defines the path string.
     * Re-putting an existing key keeps its original position.
     */
    internal val pathList = LinkedHashMap<String, DataTagPushBean>()
    internal var claName = ""
    internal var pageId = ""

    private var USER_ID: String = ""
    private var TERMINAL: String = "1"
    private val UNIT_TYPE by lazy { Build.MANUFACTURER }
    private val DEVICE_VERSION by lazy { Build.VERSION.SDK_INT.toString() }
    private val APP_VERSION by lazy { mContext?.vbGetAppVersionName() ?: "未知" }
    private val CHANNEL by lazy {
        DataTagPushConfig.channelForName(MetaDataUtils.getMetaDataInApp("CHANNEL_NAME"))
    }

    /**
     * Marks a send in flight. It is set inside the synchronized request and cleared on the IO
     * coroutine, so it must be visible across threads.
     */
    @Volatile
    private var isRequest = false
    private val localTime: String
        get() {
            val date = Calendar.getInstance().time
            // A new formatter is built on each read, so no SimpleDateFormat instance is shared
            // between threads.
            val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            return formatter.format(date)
        }

    /**
     * A random UUID without its four dashes, giving 32 upper-case hex characters.
     */
    private val TOKEN by lazy { UUID.randomUUID().toString().replace("-", "").uppercase(Locale.ROOT) }

    // Without a context, falls back to a stored id, or stores a new random token
    private val DEVICE_ID by lazy {
        (mContext?.let {
            // An empty ANDROID_ID is treated the same as having no context.
            Settings.Secure.getString(it.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        } ?: "")
            .takeIf { it.isNotEmpty() }
            ?: MMKV.defaultMMKV().getString("MMKV_TRACK_DATA", "")
            ?.takeIf { it.isNotEmpty() }
            ?: TOKEN.also { MMKV.defaultMMKV().putString("MMKV_TRACK_DATA", it) }
    }

    /**
     * Must run before any event is recorded; click and exposure return silently while mContext is
     * null.
     */
    fun init(
        mContext: Application,
        userId: String,
        terminal: String,
        block: suspend (CoroutineScope, JSONObject) -> Unit,
        config: DataTagPushConfig = DataTagPushConfig(),
        listener: ConfigListener,
    ) {
        this.listener = listener
        TERMINAL = terminal
        this.mContext = mContext
        this.USER_ID = userId
        this.config = config
        requestBlock = block
        timerUpload()
        // One timestamp is shared by every activity and fragment, so a duration is measured from
        // the most recent matching resume.
        var createActTime = 0L
        var createFrgTime = 0L
        mContext.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(act: Activity, savedInstanceState: Bundle?) {
                val fragmentManager = (act as? AppCompatActivity)?.supportFragmentManager
                // Only AppCompatActivity hosts get fragment tracking, and false means child
                // fragments of nested fragment managers are not observed.
                fragmentManager?.registerFragmentLifecycleCallbacks(object :
                    FragmentManager.FragmentLifecycleCallbacks() {
                    @Override
                    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                        super.onFragmentResumed(fm, f)
                        if (f.javaClass.name.isPass()) {
                            createFrgTime = System.currentTimeMillis()
                            claName = f.javaClass.simpleName
                            // Falls back to the simple class name when pageIdList has no mapping.
                            pageId = config.pageIdList[claName] ?: claName
                            // A fresh bean replaces any existing entry, dropping its pageIdEdit
                            // and eventCode.
                            pathList[claName] = DataTagPushBean(pageId)
                        }
                    }

                    @Override
                    override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
                        super.onFragmentPaused(fm, f)
                        if (f.javaClass.name.isPass()) {
                            // Seconds are truncated, so 2,500 ms reports 2. This resolves to the
                            // two-argument exposure overload and uses the current pageId rather
                            // than the fragment's own id.
                            exposure(pageId, (System.currentTimeMillis() - createFrgTime) / 1000)
                        }
                    }

                    @Override
                    override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                        super.onFragmentDestroyed(fm, f)
                        // Runs whether or not the class passes isPass. Removing an absent key
                        // changes only the dedup fields.
                        pathClear(f.javaClass.simpleName)
                    }
                }, false)
            }

            override fun onActivityStarted(act: Activity) {}

            override fun onActivityResumed(act: Activity) {
                if (act.javaClass.name.isPass()) {
                    createActTime = System.currentTimeMillis()
                    claName = act.javaClass.simpleName
                    pageId = config.pageIdList[claName] ?: claName
                    pathList[claName] = DataTagPushBean(pageId)
                }
            }

            override fun onActivityPaused(act: Activity) {
                if (act.javaClass.name.isPass()) {
                    exposure(pageId, (System.currentTimeMillis() - createActTime) / 1000)
                }
            }

            override fun onActivityStopped(act: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(act: Activity) {
                pathClear(act.javaClass.simpleName)
            }
        })
    }

    fun setUserId(userId: String) {
        this.USER_ID = userId
    }

    fun click(eventCode: String) {
        click(key = pageId, eventCode, null)
    }

    fun click(eventCode: String, data: Map<String, *>? = null) {
        click(key = pageId, eventCode, data)
    }

    fun click(eventCode: String, s: String = "", type: DataTagPushType? = null) {
        // With type PLAN and s "42", the attribute becomes {"plan_id":"42"}; a null type sends no
        // attribute.
        click(pageId, eventCode, type?.let {
            val data = HashMap<String, String>()
            when (it) {
                DataTagPushType.ACTIVITY -> data["activity_id"] = s
                DataTagPushType.PLAN -> data["plan_id"] = s

                DataTagPushType.COURSE -> data["course_id"] = s
                DataTagPushType.TYPE -> data["type_id"] = s
                DataTagPushType.THEME -> data["theme_id"] = s
            }
            data
        })
    }

    /**
     * 点击事件上报
     * @param key         该条埋点 pageId
     * @param eventCode    埋点code
     * @param data           埋点 data
     */
    fun click(key: String = pageId, eventCode: String, data: Map<String, *>? = null) {
        val context = mContext
        if (context == null) return
        // If key is not the current page, the path is extended for this event only. The current
        // page's entry is restored after the event is queued.
        val savedPath = pathList[claName]
        // Example: with the current entry Home and no edit, key "Banner" and event "e1" turn the
        // entry into Home/Banner:e1, so the event's path reads "Home/Banner:e1/".
        if (key != pageId) {
            setPath(key, eventCode)
        }
        val values = JSONObject()
        values["eventType"] = 2
        values["pageId"] = key
        values["eventCode"] = eventCode
        // Read after setPath so the temporary extension is included.
        values["path"] = path
        data?.let {
            val jsonObject = JSONObject()
            it.entries.forEach { entry ->
                jsonObject.put(entry.key, entry.value)
            }
            values["attribute"] = jsonObject
        }
        FrameworkTrackBridge.click(key, eventCode, path, data)
        enqueue(dataFormat(values))
        if (key != pageId) {
            if (savedPath != null) pathList[claName] = savedPath else pathList.remove(claName)
        }
    }

    private var exposureData: Map<String, *>? = null
    /**
     * One-shot attribute for the next exposure only; both overloads clear it after queueing.
     * Callers can chain it as exposureData(map).exposure(...).
     */
    fun exposureData(data: Map<String, *>? = null): DataTagPushManager {
        this.exposureData = data
        return this@DataTagPushManager
    }

    /**
     * Remembers the last exposure's key, duration and eventCode for duplicate suppression.
     * pathClear resets the key and duration.
     */
    private var mDealWithKey = ""
    private var mDealWithTime = 0L
    private var mDealWithEventCode = ""

    /**
     * 曝光事件上报
     * @param key         该条埋点 pageId
     * @param duration    浏览时长
     */
    fun exposure(key: String = pageId, duration: Long) {
        val context = mContext
        if (context == null) return
        // If a fragment and its activity both pause after 3 seconds on the same pageId, the second
        // report is dropped.
        if (key == mDealWithKey && mDealWithTime == duration && "" == mDealWithEventCode) return
        var lastEventCode = ""
        // Copies the eventCode of the newest still-pending event into the page's path entry.
        // Exposures carry "", so after an exposure the entry's code becomes empty.
        batchQueue.lastPendingOrNull()?.let {
            if (it.containsKey("eventCode")) {
                lastEventCode = it.getString("eventCode")
            }
        }

        // For a key other than the current pageId, the entry stored under that key itself is
        // updated.
        pathList[if (key != pageId) key else claName]?.eventCode = lastEventCode
        val values = JSONObject()
        values["eventType"] = 1
        values["pageId"] = key
        values["duration"] = duration
        values["path"] = path
        values["eventCode"] = ""
        exposureData?.let {
            val jsonObject = JSONObject()
            it.entries.forEach { entry ->
                jsonObject.put(entry.key, entry.value)
            }
            values["attribute"] = jsonObject
        }
        enqueue(dataFormat(values))
        exposureData = null
        mDealWithKey = key
        mDealWithTime = duration
        mDealWithEventCode = ""
        // An exposure for a page other than the current one removes that page's path entry once it
        // is queued.
        if (key != pageId) {
            pathClear(key)
        }
    }

    /**
     * 曝光事件上报
     * @param key         该条埋点 pageId
     * @param duration    浏览时长
     * @param eventCode    埋点code
     */
    fun exposure(key: String = pageId, duration: Long, eventCode: String? = "") {
        val context = mContext
        if (context == null) return
        if (key == mDealWithKey && mDealWithTime == duration && (eventCode ?: "").isEmpty()) return
        val values = JSONObject()
        values["eventType"] = 1
        values["pageId"] = key
        values["duration"] = duration
        values["path"] = path
        values["eventCode"] = eventCode ?: ""
        exposureData?.let {
            val jsonObject = JSONObject()
            it.entries.forEach { entry ->
                jsonObject.put(entry.key, entry.value)
            }
            values["attribute"] = jsonObject
        }
        enqueue(dataFormat(values))
        exposureData = null
        mDealWithKey = key
        mDealWithTime = duration
        mDealWithEventCode = eventCode ?: ""
        if (key != pageId) {
            pathClear(key)
        }
    }

    /**
     * Each entry becomes pageId[/pageIdEdit][:eventCode]/ in map order. Entries Main and Detail,
     * with edit "Tab" and code "c", give "Main/Detail/Tab:c/"; an empty map gives "".
     */
    val path
        get() = StringBuffer().apply {
            pathList.keys.forEach {
                val bean = pathList[it]!!
                append(bean.pageId)
                if (!bean.pageIdEdit.isNullOrEmpty()) {
                    append("/${bean.pageIdEdit}")
                }
                if (!bean.eventCode.isNullOrEmpty()) {
                    append(":${bean.eventCode}/")
                } else {
                    append("/")
                }
            }
        }.toString()

    /**
     * Appends path to the current page's existing edit unless it is already a substring. Edit "A"
     * plus "B" becomes "A/B", while "AB" plus "B" stays "AB". The eventCode is always replaced.
     */
    fun setPath(path: String, eventCode: String = "") {
        pathList[claName]?.let {
            if (!it.pageIdEdit.isNullOrEmpty()) {
                val edit = if (it.pageIdEdit.contains(path)) it.pageIdEdit else "${it.pageIdEdit}/$path"
                pathList[claName] = DataTagPushBean(pageId, edit,eventCode)
                FrameworkTrackBridge.bindLegacyPath(pageId, this.path, eventCode)
                return
            }
        }
        pathList[claName] = DataTagPushBean(pageId, path,eventCode)
        FrameworkTrackBridge.bindLegacyPath(pageId, this.path, eventCode)
    }

    fun pathClear(key: String) {
        mDealWithKey = ""
        mDealWithTime = 0L
        pathList.remove(key)
    }

    fun pathClearEdit(key: String) {
        // Works on the current page's entry under claName.
        pathList[claName]?.let {
            it.pageIdEdit = ""
        }
    }

    /**
     * Common fields are written first and putAll follows, so any same-named field in the event
     * wins. userId is fetched from the listener while it is still blank.
     */
    private fun dataFormat(jSONObject: JSONObject): JSONObject {
        val values = JSONObject()
        if (this.USER_ID.isEmpty()) this.USER_ID = (listener?.getUserId() ?: "")
        values["userId"] = USER_ID
        values["terminal"] = TERMINAL
        values["unitType"] = UNIT_TYPE
        values["deviceVersion"] = DEVICE_VERSION
        values["appVersion"] = APP_VERSION
        values["channel"] = CHANNEL
        values["eventLocalTime"] = localTime
        values.putAll(jSONObject)
        return values
    }

    private fun enqueue(event: JSONObject) {
        // Reaching the threshold sends at once; smaller queues wait for the timer loop.
        if (batchQueue.enqueue(event) >= config.pushDataSize) {
            request()
        }
    }

    /**
     * The guards run in order: an in-flight send, then a missing user id, sender or batch. The
     * flag is set only after all of them, so a skipped call never leaves it set.
     */
    @Synchronized
    fun request() {
        if (isRequest) return
        if (this.USER_ID.isEmpty()) this.USER_ID = (listener?.getUserId() ?: "")
        if (USER_ID.isEmpty()) return
        val requestBlock = requestBlock ?: return
        val batch = batchQueue.currentOrTakeBatch() ?: return
        val event = buildRequestData(batch)
        isRequest = true
        scope.launch {
            // runCatching turns any throw from the host block into a failure. An unacknowledged
            // batch stays in the queue, and currentOrTakeBatch is called for it again on the next
            // attempt.
            val requestSucceeded = runCatching { requestBlock(this, event) }.isSuccess
            if (requestSucceeded) {
                batchQueue.acknowledge(batch.token)
            }
            // Cleared before the chained call so that the recursive request is not refused;
            // success drains remaining batches back to back.
            isRequest = false
            if (requestSucceeded) {
                request()
            }
        }
    }

    private fun buildRequestData(batch: LegacyTrackBatch<JSONObject>): JSONObject {
        val events = JSONArray()
        batch.events.forEach {
            // Fills in the user id on queued events recorded before one was known, modifying them
            // in place.
            if (it.getString("userId").isNullOrEmpty()) it["userId"] = USER_ID
            events.add(it)
        }
        val data = JSONObject()
        data["reportTime"] = localTime
        data["events"] = events
        data["token"] = batch.token
        data["deviceId"] = DEVICE_ID
        return data
    }

    /**
     * Sends once immediately, then every pushDataTime milliseconds for the life of the scope.
     */
    private fun timerUpload() {
        scope.launch {
            while (true) {
                request()
                delay(config.pushDataTime)
            }
        }
    }

    /**
     * request builds the payload synchronously before launching, so the pending batch keeps the
     * old user id. Later events ask the listener again.
     */
    fun clear() {
        request()
        setUserId("")
    }

    /**
     * A plain prefix test with startsWith against the fully qualified class name.
     */
    fun String.isPass(): Boolean = startsWith(config.REGEX_PACKAGE_NAME) || startsWith(config.REGEX_MODULE_NAME)
}
