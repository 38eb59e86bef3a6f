/*
 * Picks the heart-rate equipment id that the home entry anchors to, and always returns "1" or "2".
 * resolve and tabAnchor keep the incoming id when it is one of those two and otherwise return "1".
 * resolveLegacyEntry also checks the enabled list, after filtering it and removing duplicates, and
 * otherwise takes the first enabled id in heartRateOrder.
 */
package com.evvevik.heartrate.util

/**
 * 解析首页 / 入口默认锚定的心率仪设备。
 *
 * 逻辑：若 [appHomeSelectedProductId] 为心率仪产品（"1" / "2"）则锚定该设备；
 * 否则固定为心率仪 "1"。
 */
object AIHeartAppHomePreferredEquipment {

    /**
     * Preference order when picking from the enabled list, so "1" wins whenever both ids are
     * enabled.
     */
    private val heartRateOrder = listOf(
        "1",
        "2"
    )

    /**
     * @param appHomeSelectedProductId 首页选中的 productId；可能为 null 表示尚未拿到。
     */
    fun resolve(appHomeSelectedProductId: String?, enableEquipmentIds: List<String>): String {
        // Trimming lets " 2 " match, while null becomes empty and falls through to "1".
        val normalized = appHomeSelectedProductId?.trim().orEmpty()
        if (isHeartRateEquipment(normalized)) return normalized
        return "1"
    }

    /**
     * 若初始锚点已经是心率仪，始终使用 [initialEquipmentId]；否则回落为心率仪 "1"。
     */
    fun tabAnchor(
        initialEquipmentId: String,
        enableEquipmentIds: List<String>,
        homepageCurrentEquipmentId: String
    ): String {
        if (isHeartRateEquipment(initialEquipmentId)) return initialEquipmentId
        return "1"
    }

    /**
     * 从「最近连接」解析默认设备：心率仪只认 "1" / "2"，且在已启用列表为空或包含它时使用；
     * 否则按心率仪顺序从已启用列表中挑选。
     */
    fun resolveLegacyEntry(latestConnectedEquipmentId: String?, enableEquipmentIds: List<String>): String {
        val supported = normalizedSupported(enableEquipmentIds)
        val trimmed = latestConnectedEquipmentId?.trim().orEmpty()
        // An empty enabled list accepts any heart-rate id. For example, latest " 2 " with enabled
        // ["1", "1"] gives supported ["1"], so "2" is rejected and "1" is picked.
        val pick = if (isHeartRateEquipment(trimmed) &&
            (supported.isEmpty() || trimmed in supported)
        ) {
            trimmed
        } else {
            pickFromEnableOrder(supported)
        }
        return pick
    }

    private fun normalizedSupported(enableEquipmentIds: List<String>): List<String> {
        return enableEquipmentIds.filter { isHeartRateEquipment(it) }.distinct()
    }

    private fun pickFromEnableOrder(supported: List<String>): String {
        if (supported.isEmpty()) return "1"
        val ordered = heartRateOrder.firstOrNull { it in supported }
        return ordered ?: supported[0]
    }

    private fun isHeartRateEquipment(equipmentId: String): Boolean {
        return equipmentId == "1" || equipmentId == "2"
    }
}
