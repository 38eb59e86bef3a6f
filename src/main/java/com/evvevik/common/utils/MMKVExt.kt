/*
 * Provides thin typed helpers over the default MMKV instance, mostly as String extensions whose
 * receiver is the key. mmkvSet and mmkvGet pick the MMKV call from the runtime type of the value
 * or default. The JSON, scale-id and key-first helpers build on them. Training targets are stored
 * as one Parcelable per device type under "deviceTrainTarget" plus the type. Recent searches are
 * stored as a JSON string array under a single key.
 */
package com.evvevik.common.utils

import com.google.gson.Gson
import com.evvevik.common.bean.DeviceTargetBean
import com.tencent.mmkv.MMKV
import com.v.base.utils.vbToBean

/**
 * Only Int, String, Boolean, Float, Long and ByteArray are accepted; any other type, for example a
 * Double, throws IllegalStateException.
 */
fun String.mmkvSet(any: Any) {
    when (any) {
        is Int -> {
            MMKV.defaultMMKV().putInt(this, any)
        }
        is String -> {
            MMKV.defaultMMKV().putString(this, any)
        }
        is Boolean -> {
            MMKV.defaultMMKV().putBoolean(this, any)
        }
        is Float -> {
            MMKV.defaultMMKV().putFloat(this, any)
        }
        is Long -> {
            MMKV.defaultMMKV().putLong(this, any)
        }
        is ByteArray -> {
            MMKV.defaultMMKV().putBytes(this, any)
        }
        else -> {
            throw IllegalStateException("不支持的类型")
        }
    }
}

/**
 * The default's runtime type selects the getter, and the result is cast to T unchecked, so T must
 * match the default's type. For example, "k".mmkvGet<Int>(0) calls getInt and returns the stored
 * int, or 0 if none is stored.
 */
fun <T> String.mmkvGet(any: Any): T {
    return when (any) {
        is Int -> {
            MMKV.defaultMMKV().getInt(this, any)
        }
        is String -> {
            MMKV.defaultMMKV().getString(this, any)
        }
        is Boolean -> {
            MMKV.defaultMMKV().getBoolean(this, any)
        }
        is Float -> {
            MMKV.defaultMMKV().getFloat(this, any)
        }
        is Long -> {
            MMKV.defaultMMKV().getLong(this, any)
        }
        is ByteArray -> {
            MMKV.defaultMMKV().getBytes(this, any)
        }
        else -> {
            throw IllegalStateException("不支持的类型")
        }
    } as T
}

/** Same as key.mmkvSet(value), for callers that pass the key first. */
@JvmName("mmkvSetKey")
fun mmkvSet(key: String, any: Any) = key.mmkvSet(any)

/** Same as key.mmkvGet(default); the result has the default's type. */
@JvmName("mmkvGetKey")
fun <T : Any> mmkvGet(key: String, default: T): T = key.mmkvGet(default)

/**
 * 用于保存 网络数据
 * @String key 保存的key
 * @param json json数据
 *
 */
fun mmkvSaveNetData(key: String, json: String) {
    key.mmkvSet(json)
}

/**
 * 从mmkv中获取json数据
 * @String key 保存的key
 * @param  T 实体类  JSON -> class
 */
fun <T> String.mmkvGetNetData(cls: Class<T>): T? {
    // Resolves to the receiver's own mmkvGet, reading the string stored under this key; a missing
    // or empty value returns null instead of parsing.
    val json = mmkvGet<String>("")
    return if (json.isNullOrEmpty()) {
        null
    } else {
        json.vbToBean(cls)
    }
}

/**
 * 获取当前 scale id
 */
fun mmkvGetScaleId(): String {
    return "MMKV_SCALE_ID".mmkvGet("")
}

fun mmkvSetScaleId(id: String?) {
    // A null id leaves any previously stored scale id untouched.
    if (id != null) {
        MMKV.defaultMMKV().putString("MMKV_SCALE_ID", id)
    }
}

/**
 * 1 目标数量 ， 2 目标时间
 */
fun mmkvSaveTrainTarget(deviceType: String, trainType: Int = 2, trainNum: String) {
    // Read-modify-write: the stored bean (or a new one) is loaded and only the field for trainType
    // changes, so saving a time keeps a saved count. A trainType other than 1 or 2 writes the bean
    // back unchanged.
    val deviceTargetBean = MMKV.defaultMMKV()
        .decodeParcelable("deviceTrainTarget$deviceType", DeviceTargetBean::class.java) ?: DeviceTargetBean()
    if (trainType == 2) deviceTargetBean.targetTime = trainNum
    if (trainType == 1) deviceTargetBean.targetNum = trainNum
    MMKV.defaultMMKV().encode(
        "deviceTrainTarget$deviceType", deviceTargetBean
    )
}

/**
 * 1 目标数量 ， 2 目标时间
 */
fun mmkvGetTrainTarget(deviceType: String, trainType: Int = 2): String {
    val deviceTargetBean = MMKV.defaultMMKV()
        .decodeParcelable("deviceTrainTarget$deviceType", DeviceTargetBean::class.java) ?: DeviceTargetBean()
    // Any trainType other than 2 returns targetNum.
    return if (trainType == 2) deviceTargetBean.targetTime else deviceTargetBean.targetNum
}

/**
 * 最近搜索
 */
fun mmkvAddSearch(search: String) {
    val searchList = mmkvGetSearchList()
    // Removing first keeps entries unique and puts the newest first: adding "b" to ["a","b"] gives
    // ["b","a"]. The list has no size limit.
    searchList.remove(search)
    searchList.add(0, search)
    MMKV.defaultMMKV().putString("MMKV_LAST_SEARCH", Gson().toJson(searchList))
}


/**
 * 获取最近搜索
 *
 */
fun mmkvGetSearchList(): MutableList<String> {
    val mmkvGetSearch = MMKV.defaultMMKV().getString("MMKV_LAST_SEARCH", "")
    mmkvGetSearch?.let {
        return if (it.isEmpty()) ArrayList() else {
            // The array written with Gson in mmkvAddSearch is read back here with fastjson as a
            // list of strings.
            val searchList = com.alibaba.fastjson.JSON.parseArray(it, String::class.java)
            searchList
        }
    }
    return ArrayList()
}
