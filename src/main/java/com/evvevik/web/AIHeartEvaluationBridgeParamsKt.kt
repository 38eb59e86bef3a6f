@file:JvmName("AIHeartEvaluationBridgeParamsKt")

package com.evvevik.web

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject

/**
 * 解析 JS bridge 传入的参数 data
 *
 * 格式：{ "equipmentId": "设备ID", "assessType": 1 }
 *
 * @param data 传入的 data（通常是 JSON 字符串）
 * @return 解析成功的 AIHeartEvaluationBridgeParams，失败返回 null
 */
fun parseAIHeartEvaluationBridgeParams(data: String?): AIHeartEvaluationBridgeParams? {
    val root: JSONObject = runCatching { JSON.parseObject(data) }.getOrNull() ?: return null
    val equipmentId = root.getString("equipmentId")?.trim().orEmpty()
    val assessType = root.getInteger("assessType") ?: return null
    if (equipmentId.isEmpty()) return null
    return AIHeartEvaluationBridgeParams(
        equipmentId = equipmentId,
        assessType = assessType
    )
}
