/*
 * Converts config snapshots to and from the JSON kept in the cache, and turns sync response JSON
 * into a ConfigSyncResponse. Both decoders share decodeModules, which maps each module key to a
 * list of ConfigItem. Item encoding mirrors item decoding field by field, so a saved snapshot
 * decodes back to the same content. decodeSnapshot turns parse errors into null, while
 * decodeSyncResponse lets them reach its caller.
 */
package com.evvevik.common.config

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject

/**
 * 配置中心编解码器。
 * 负责快照本地存储 JSON 编解码，以及远端 sync 响应 JSON 到领域对象的解析。
 */
object ConfigCenterCodec {
    /**
     * 从本地缓存 JSON 恢复配置快照。
     */
    fun decodeSnapshot(json: String?): ConfigSnapshot? {
        if (json.isNullOrBlank()) {
            return null
        }
        // Any exception during parsing yields null instead of propagating.
        return runCatching {
            val jsonObject = JSON.parseObject(json)
            ConfigSnapshot(
                configVersion = decodeVersion(jsonObject),
                appVersion = jsonObject.getIntValue("appVersion"),
                modules = decodeModules(jsonObject.getJSONObject("modules"))
            )
        }.getOrNull()
    }

    /**
     * 将完整快照序列化为本地缓存 JSON。
     */
    fun encodeSnapshot(snapshot: ConfigSnapshot): String {
        return JSONObject().apply {
            // configVersion is written as a number, and decodeVersion reads it back through
            // getString, so 12 round-trips as "12" and then 12L.
            put("configVersion", snapshot.configVersion)
            put("appVersion", snapshot.appVersion)
            put("modules", encodeModules(snapshot.modules))
        }.toJSONString()
    }

    /**
     * 解析 sync 接口返回的 JSON。
     * 兼容两种字段布局：
     * 1. data 中直接以模块编码为键
     * 2. data 内部再包一层 modules
     */
    fun decodeSyncResponse(json: String): ConfigSyncResponse {
        val root = JSON.parseObject(json)
        val data = root.getJSONObject("data")
        // With data {"modules":{"home":[...]}} the inner object is used. With data
        // {"home":[...],"configVersion":"5"} data itself is used, and configVersion is later
        // skipped as a module key.
        val modulesObject = data?.getJSONObject("modules") ?: data
        return ConfigSyncResponse(
            status = root.getIntValue("status"),
            errCode = root.getString("errCode").orEmpty(),
            message = root.getString("message").orEmpty(),
            configVersion = data?.getString("configVersion")?.toLongOrNull(),
            data = decodeModules(modulesObject)
        )
    }

    /**
     * 将 `JSONObject` 解析为模块映射，跳过 configVersion 与 modules 字段。
     */
    private fun decodeModules(modulesObject: JSONObject?): Map<String, List<ConfigItem>> {
        // A null or empty object gives an empty map rather than null.
        if (modulesObject == null || modulesObject.isEmpty()) {
            return emptyMap()
        }

        return buildMap {
            // The configVersion and modules keys are skipped because in the flat sync layout they
            // sit beside the module keys.
            modulesObject.keys.forEach { moduleCode: String ->
                if (moduleCode == "configVersion" || moduleCode == "modules") {
                    return@forEach
                }
                // When getJSONArray returns null the module is still stored, with an empty list,
                // and elements that are not JSON objects are skipped.
                val array = modulesObject.getJSONArray(moduleCode)
                val items = mutableListOf<ConfigItem>()
                array?.forEach { raw ->
                    val itemObject = raw as? JSONObject ?: return@forEach
                    items += decodeItem(itemObject, moduleCode)
                }
                put(moduleCode, items)
            }
        }
    }

    /**
     * 读取配置版本号，configVersion 不可用时回退到 version 字段。
     */
    private fun decodeVersion(root: JSONObject): Long {
        // A configVersion that is missing or not numeric falls back to version, and if that is
        // also absent the result is 0.
        return root.getString("configVersion")?.toLongOrNull()
            ?: root.getLongValue("version")
    }

    /**
     * 从 JSON 字段构造单条配置对象，容忍缺失字段。
     */
    private fun decodeItem(json: JSONObject, fallbackModuleCode: String): ConfigItem {
        // Missing integer fields stay null, and missing itemCode and content become empty strings.
        // A missing moduleCode takes the map key the item was listed under.
        return ConfigItem(
            appCode = json.getString("appCode"),
            moduleCode = json.getString("moduleCode") ?: fallbackModuleCode,
            itemCode = json.getString("itemCode").orEmpty(),
            itemName = json.getString("itemName"),
            platform = json.getInteger("platform"),
            minAppVersion = json.getInteger("minAppVersion"),
            maxAppVersion = json.getInteger("maxAppVersion"),
            status = json.getInteger("status"),
            seq = json.getInteger("seq"),
            lastChangeVersion = json.getLongValue("lastChangeVersion"),
            content = json.getString("content").orEmpty()
        )
    }

    /**
     * 将内存模型编码为可落盘的 JSON 对象。
     */
    private fun encodeModules(modules: Map<String, List<ConfigItem>>): JSONObject {
        return JSONObject().apply {
            modules.forEach { (moduleCode: String, items: List<ConfigItem>) ->
                put(moduleCode, JSONArray().apply {
                    items.forEach { item: ConfigItem -> add(encodeItem(item)) }
                })
            }
        }
    }

    /**
     * 逐字段编码单条配置项，保持与解码逻辑对称。
     */
    private fun encodeItem(item: ConfigItem): JSONObject {
        return JSONObject().apply {
            put("appCode", item.appCode)
            put("moduleCode", item.moduleCode)
            put("itemCode", item.itemCode)
            put("itemName", item.itemName)
            put("platform", item.platform)
            put("minAppVersion", item.minAppVersion)
            put("maxAppVersion", item.maxAppVersion)
            put("status", item.status)
            put("seq", item.seq)
            put("lastChangeVersion", item.lastChangeVersion)
            put("content", item.content)
        }
    }
}
