/*
 * Holds a user's base info, assessment results, assessment condition and equipment options, and
 * derives default choices from them. The resolver methods fall back across nullable or empty
 * fields, so a partly filled object still yields a result, a target code or equipment ids.
 */
package com.evvevik.heartrate.bean

data class HeartPlanPreInfoBean(
    var baseInfo: BaseInfo? = null,
    var latestAssessResult: HeartHomepageBean.AssessResult? = null,
    var assessResult: HeartHomepageBean.AssessResult? = null,
    var assessCondition: AssessCondition? = null,
    var isHasProAssessResult: Boolean = false,
    var optionalEquipments: List<OptionalEquipment>? = null
) {

    fun optionalEquipmentsOrEmpty(): List<OptionalEquipment> = optionalEquipments.orEmpty()

    fun resolvedLatestAssessResult(): HeartHomepageBean.AssessResult? {
        // Prefers latestAssessResult; assessResult is used only when it is null.
        return latestAssessResult ?: assessResult
    }

    fun allowsAbilityImprovement(): Boolean = isHasProAssessResult

    // Preference order: a known fallback, the default target, "lose fat", then the first target.
    fun resolvedDefaultSportTargetCode(fallback: Int = 0): Int {
        val targets = baseInfo?.sportTargets.orEmpty()
        if (fallback > 0 && targets.any { it.code == fallback }) return fallback
        // A default target with a code of 0 or below is skipped. With no fallback and targets [3
        // (default), 1], this returns 3; without the default flag it would return 1 even though 3
        // comes first.
        targets.firstOrNull { it.isDefault }?.code?.takeIf { it > 0 }?.let { return it }
        if (targets.any { it.code == SportTarget.CODE_LOSE_FAT }) return SportTarget.CODE_LOSE_FAT
        // Empty or missing targets give 0.
        return targets.firstOrNull()?.code ?: 0
    }

    fun professionalAssessmentEquipmentId(): String {
        val latestEquipmentId = resolvedLatestAssessResult()?.equipmentId?.toIntOrNull()
        // Only ids 1 and 2 from the latest result are kept; a non-numeric or other id falls
        // through to the equipment options.
        if (latestEquipmentId == 1 || latestEquipmentId == 2) {
            return latestEquipmentId.toString()
        }
        val optionalEquipmentIds = optionalEquipmentsOrEmpty().map { it.equipmentId }.toSet()
        // Gives "1" only when every option has id 1; any other mix, including no options, gives
        // "2".
        return when {
            optionalEquipmentIds == setOf(1) -> "1"
            optionalEquipmentIds == setOf(2) -> "2"
            else -> "2"
        }
    }

    /**
     * Keeps the positive ids of default options without duplicates, in first-seen order.
     */
    fun resolvedDefaultEquipmentIds(): List<Int> {
        return optionalEquipmentsOrEmpty()
            .filter { it.isDefault }
            .map { it.equipmentId }
            .filter { it > 0 }
            .distinct()
    }

    data class BaseInfo(
        var sportTargets: List<SportTarget> = emptyList(),
        var sex: Int = 0,
        var birthday: String = "",
        var height: String = "",
        var weight: String = ""
    )

    data class SportTarget(
        var code: Int = 0,
        var desc: String = "",
        var name: String = "",
        var isDefault: Boolean = false
    ) {
        fun resolvedDesc(): String {
            // Falls back to name when desc is empty or whitespace.
            return desc.ifBlank { name }
        }

        companion object {
            const val CODE_LOSE_FAT = 1
            const val CODE_KEEP_HEALTH = 2
            const val CODE_IMPROVE = 3
        }
    }

    data class AssessCondition(
        var equipmentId: Int = 0,
        var assessType: Int = 0
    )

    data class OptionalEquipment(
        var equipmentId: Int = 0,
        var name: String = "",
        var equipmentName: String = "",
        var isDefault: Boolean = false
    ) {
        fun resolvedName(): String = name.ifBlank { equipmentName }
    }
}
