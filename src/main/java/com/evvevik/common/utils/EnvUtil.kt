/*
 * Loads a remote environment list in debug builds and answers lookups over it. init stores the
 * application context and calls fetchLatest. fetchLatest downloads and parses the JSON on a worker
 * thread, reconciles the id saved under "sp_judge_env" with the list, and keeps the parsed EnvBean
 * only when that succeeds. The outcome is published on the main thread as loadState, and every
 * registered callback receives true or false; a callback added after the load finishes gets the
 * stored result at once. retry does nothing until init has run in a debug build, and the lookup
 * methods return fallbacks whenever envBean is null.
 */
package com.evvevik.common.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.evvevik.common.CommonApp
import com.evvevik.common.bean.EnvBean
import com.evvevik.common.bean.EnvironmentItem
import com.v.log.util.log
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread
import okhttp3.OkHttpClient
import okhttp3.Request

object EnvUtil {
    private const val ENV_LIST_URL = "https://app-test.example/env.json"
    private const val RELEASE_ENV_NAME = "正式"
    /**
     * Used as the saved environment id when nothing has been stored under "sp_judge_env" yet.
     */
    private const val DEBUG_DEFAULT_ENV_ID = 1

    private enum class LoadState { LOADING, SUCCESS, FAILED }

    private var appContext: Context? = null

    @Volatile
    private var fetching = false
    private val mainHandler = Handler(Looper.getMainLooper())

    // 环境数据加载完成的异步回调队列（所有读写都在主线程）
    private val callbacks = CopyOnWriteArrayList<EnvLoadCallback>()
    /**
     * Starts as LOADING and only fetchLatest changes it, so in a release build, where init returns
     * early, dispatch never calls anyone back.
     */
    private var loadState = LoadState.LOADING

    /**
     * Null until a fetch succeeds and reset to null after a failed one, which sends the lookups
     * below to their fallback values.
     */
    var envBean: EnvBean? = null

    /**
     * 初始化环境数据
     *
     * Debug包：启动时从远程拉取最新环境列表，拉取后更新本地缓存。
     * Release包：不做任何处理。
     */
    fun init(context: Context) {
        // Release包：不拉取环境列表
        if (!CommonApp.isDebug(context)) {
            return
        }
        // Debug包：从远程拉取环境列表
        appContext = context.applicationContext
        fetchLatest()
    }

    /**
     * 启动时的环境加载已经失败，支持用户重新尝试拉取。
     * Release 包或 [init] 尚未初始化时不做任何事。
     */
    fun retry() {
        val context = appContext ?: return
        // Release包不支持重试
        if (!CommonApp.isDebug(context)) {
            return
        }
        fetchLatest()
    }

    /**
     * 注册环境数据加载结果的回调监听器。
     * 如果环境数据已加载完成，会立即回调通知结果。否则保存回调等待加载完成。
     */
    fun addCallback(callback: EnvLoadCallback) {
        // Posting keeps the list and loadState on the main thread; dispatch then reports a
        // finished load at once, or nothing while still loading.
        mainHandler.post {
            callbacks.add(callback)
            dispatch(callback)
        }
    }

    /**
     * 移除之前注册的回调。
     */
    fun removeCallback(callback: EnvLoadCallback) {
        mainHandler.post { callbacks.remove(callback) }
    }

    /**
     * 拉取最新环境列表。
     * 启动失败后，如果再次拉取成功，支持重新生效配置。
     */
    private fun fetchLatest() {
        if (fetching) return
        fetching = true
        loadState = LoadState.LOADING
        thread {
            var success = false
            try {
                val env = downloadEnvBean()
                // A null download and a list that applyFetchedList rejects both count as failure,
                // the same as an exception.
                success = env != null && applyFetchedList(env)
            } catch (e: Exception) {
                log("环境列表请求失败：${e.message}")
            } finally {
                // Cleared before the callbacks run, so a callback may call retry and start a new
                // fetch.
                fetching = false
            }
            if (!success) {
                // 本次请求的数据无法使用时，清除上次（可能已失效的）残留数据
                envBean = null
            }
            mainHandler.post {
                // Every callback still registered is notified, not only those added during this
                // fetch, so a retry also reaches earlier listeners.
                loadState = if (success) LoadState.SUCCESS else LoadState.FAILED
                callbacks.forEach { dispatch(it) }
            }
        }
    }

    /**
     * 根据当前加载状态向单个回调通知结果（必须在主线程调用）。
     * 加载成功通知 true，加载失败通知 false，加载中不通知（等待加载完成）。
     */
    private fun dispatch(callback: EnvLoadCallback) {
        when (loadState) {
            LoadState.SUCCESS -> callback.onResult(true)
            LoadState.FAILED -> callback.onResult(false)
            LoadState.LOADING -> Unit
        }
    }

    /**
     * 从远程下载 env.json 并解析为 [EnvBean]（必须在后台线程调用）。
     */
    private fun downloadEnvBean(): EnvBean? {
        val request = Request.Builder().url(ENV_LIST_URL).build()
        // execute blocks until the response arrives, and use closes it on every return path.
        return OkHttpClient().newCall(request).execute().use { response ->
            if (!response.isSuccessful) {
                log("环境列表下载失败，状态码：${response.code()}")
                return null
            }
            val json = response.body()?.string().orEmpty()
            if (json.isBlank()) return null
            // Malformed JSON is logged and becomes null instead of throwing out of the worker.
            runCatching { Gson().fromJson(json, EnvBean::class.java) }
                .onFailure { log("环境列表解析失败：${it.message}") }
                .getOrNull()
        }
    }

    /**
     * 解析拉取到的环境列表并生效。
     *
     * 规则：
     *  1. 当前选中的环境 ID 在远程列表中仍然存在 → 保留用户当前的环境选择；
     *  2. 当前选中的环境已从列表中移除 → 按名称查找"正式环境"，存在则切换过去；
     *  3. 无法回退到"正式环境" → 保持原选择，并返回 false 以便上层按加载失败处理。
     */
    private fun applyFetchedList(env: EnvBean): Boolean {
        val list = env.environments.cn.orEmpty()
        if (list.isEmpty()) return false
        // Example: saved id 3 with list ids 1 and 2, where id 2 is named 正式, rewrites the saved id
        // to 2; if no item has that name, false is returned and neither the saved id nor envBean
        // changes.
        val savedId = SPUtils.getIntValue("sp_judge_env", DEBUG_DEFAULT_ENV_ID)
        if (list.none { it.id == savedId }) {
            val formalItem = list.firstOrNull { it.name == RELEASE_ENV_NAME } ?: return false
            SPUtils.putIntValue("sp_judge_env", formalItem.id)
        }
        envBean = env
        return true
    }

    /**
     * 判断指定环境是否是正式环境
     *
     * 让环境列表通过环境的名称判断，如果是正式环境则返回true，否则返回false；
     * 环境列表中找不到该环境时，id 为 2 视为正式环境。
     *
     */
    fun isFormalEnv(id: Int): Boolean {
        // Without envBean or a matching item, only id 2 counts as formal.
        return getEnv(id)?.let { it.name == RELEASE_ENV_NAME } ?: (id == 2)
    }

    /**
     * 获取指定环境的 mrkEnv 编码。环境信息未就绪（含启动拉取失败）或配置缺失时返回 null。
     */
    fun mrkEnvCode(id: Int): Int? =
        getEnv(id)?.urls?.mrkEnv?.toIntOrNull()

    /**
     * 指定环境是否需要标记为预览（isTra 为 "1"）；
     * 环境列表中找不到该环境时，id 为 1 视为需要标记。
     */
    fun shouldMarkPreview(id: Int): Boolean {
        return getEnv(id)?.let { it.urls.isTra == "1" } ?: (id == 1)
    }

    /**
     * 获取环境名称
     *
     * 让环境列表通过环境的id获取环境名称
     *
     */
    fun getEnvName(id: Int): String {
        return envBean?.environments?.cn?.find { it.id == id }?.name ?: "无环境名称"
    }

    /**
     * 根据环境ID获取指定环境对象
     *
     * @param id 要查找的环境ID
     * @return 匹配的环境对象，找不到时返回null
     */
    fun getEnv(id: Int): EnvironmentItem? {
        return envBean?.environments?.cn?.find { it.id == id }
    }

    /**
     * 获取默认环境ID
     *
     * 优先查找标记为default的环境，如果没有则返回第一个环境的ID，默认返回1
     *
     * @return 默认环境ID
     */
    fun getDefaultEnvId(): Int {
        // Example: items with ids 5 and 7 and no default flag return 5; no envBean or an empty
        // list returns 1.
        val cnList = envBean?.environments?.cn ?: return 1
        // 先找标记为default的环境
        val defaultEnv = cnList.find { it.default }
        if (defaultEnv != null) {
            return defaultEnv.id
        }
        // 没有默认环境，返回第一个环境的ID
        return cnList.firstOrNull()?.id ?: 1
    }
}
