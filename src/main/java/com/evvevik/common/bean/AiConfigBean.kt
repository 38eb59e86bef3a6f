/*
 * Holds a configuration record as data classes whose properties are all mutable and all have
 * defaults: empty strings, zero counts, empty lists or default-built nested objects. An instance
 * can therefore be created with no arguments and filled in afterwards. Nested types group titled
 * option lists, per-gender text lists and key/value menu entries. No range or consistency checks
 * are made between fields.
 */
package com.evvevik.common.bean

/**
 * As a data class, its equality, hashCode and copy cover every constructor property, including
 * nested objects and lists.
 */
data class AiConfigBean(
    var aiPrologue: AiPrologue = AiPrologue(),
    var moduleNewlinkCodeAndroid: String = "",
    var moduleNewlinkCodePAD: String = "",
    var consecutiveMissedDays: Int = 0,
    var aiPlanNeedCount: Int = 0,
    var oldPlanCount: Int = 0,
    var aiPlanStartTxt: String = "",
    var aiPlanDeviceMenu: List<AiPlanDeviceMenu> = listOf(),
    var aiPlanDayMenu: List<AiPlanDayMenu> = listOf(),
    var aiPlanDayMenuAdvisNum: String = "",
    var aiModelName: String = "",
    var aiModelNameM: String = "",
    var aiModelIcon: String = "",
    var aiPlanAskForRest: AiPlanAskForRest = AiPlanAskForRest(),
    var aiPlanAskForLeave: AiPlanAskForLeave = AiPlanAskForLeave(),
    var dietSportAnalysisCount: Int = 0,
    var dietImageRecognitionCount: Int = 0,//允许图片识别的次数
    var dietTextRecognitionCount: Int = 0,//允许饮食文本识别的次数
    var leastEatCalorieSepYellow: Int = 0,
    var leastEatCalorieSepRed: Int = 0,
    var drinkSelectLeast: Int = 0,
    var drinkSelectMost: Int = 0,
    var voiceCourseCount: Int = 0,
    var voiceMotionCount: Int = 0,//语音识别运动次数
    var identifyFoodHint: String = "",
    var identifyCourseHint: String = "",
    var identifyMotionHint: String = "",
    var healthType: HealthType = HealthType(),
    var injuredPart: InjuredPart = InjuredPart(),
    var dietHabits: DietHabits = DietHabits(),
) {
    /**
     * Pairs a title with its option items, and the same holds for InjuredPart and DietHabits.
     */
    data class HealthType(
        var title: String = "",
        var items: List<Item> = listOf(),
    ) {
        /**
         * Unlike the items of InjuredPart and DietHabits, this item also carries a key besides id
         * and value.
         */
        data class Item(
            var id: String = "",
            var key: String = "",
            var value: String ="",
        )
    }

    data class InjuredPart(
        var title: String = "",
        var items: List<Item> = listOf(),
    ) {
        data class Item(
            var id: String = "",
            var value: String ="",
        )
    }

    data class DietHabits(
        var title: String = "",
        var items: List<Item> = listOf(),
    ) {
        data class Item(
            var id: String = "",
            var value: String ="",
        )
    }

    /**
     * Has the same shape as AiPlanAskForLeave, but the two types are distinct and not
     * interchangeable.
     */
    data class AiPlanAskForRest(
        var men: List<String> = listOf(),
        var women: List<String> = listOf(),
    )

    data class AiPlanAskForLeave(
        var men: List<String> = listOf(),
        var women: List<String> = listOf(),
    )

    /**
     * Adds an otherHint list beside the two gendered lists.
     */
    data class AiPrologue(
        var manHint: List<String> = listOf(),
        var womanHint: List<String> = listOf(),
        var otherHint: List<String> = listOf(),
    )

    data class AiPlanDeviceMenu(
        var key: String = "",
        var value: String = "",
    )

    /**
     * Has the same key/value shape as AiPlanDeviceMenu, but is a separate type.
     */
    data class AiPlanDayMenu(
        var key: String = "",
        var value: String = "",
    )

}
