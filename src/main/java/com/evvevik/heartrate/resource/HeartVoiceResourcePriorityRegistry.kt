/*
 * Keeps, per scene code, the ids of sync items whose sort is 0. Each update replaces the whole
 * table, and readers look it up by scene. Scenes that codeOf cannot resolve fall back to COURSE on
 * both write and read, so unknown scenes share the course list.
 */
package com.evvevik.heartrate.resource

/**
 * 语音资源优先级登记表：按场景记录 sort=0 的资源 id。
 */
object HeartVoiceResourcePriorityRegistry {

    /**
     * The table is swapped in one assignment, so readers see either the old map or the new one,
     * never a partial one.
     */
    @Volatile
    private var sortZeroResourceIdsByScene: Map<Int, List<String>> = emptyMap()

    /** 由同步接口返回的资源项构建（覆盖）各场景 sort=0 登记表。 */
    fun updateFromSyncItems(items: List<HeartVoiceResourceItem>) {
        // Trimming makes blank ids fail the isNotEmpty filter and merges padded duplicates.
        val normalizedItems = items.map { item -> item.copy(id = item.id.trim()) }
        val sortZeroByScene = normalizedItems
            .filter { item -> item.id.isNotEmpty() && item.sort == 0 }
            .groupBy { item -> HeartVoiceResourceScene.codeOf(item.scene)?.code ?: HeartVoiceResourceScene.COURSE.code }
        // distinct keeps first-seen order, e.g. "a", " a", "b" becomes ["a", "b"].
        sortZeroResourceIdsByScene = sortZeroByScene.mapValues { (_, groupedItems) ->
            groupedItems.map(HeartVoiceResourceItem::id).distinct()
        }
    }

    /** 指定场景下 sort=0 的资源 id 列表；未知场景按课程场景处理。 */
    fun sortZeroResourceIds(scene: Int): List<String> =
        sortZeroResourceIdsByScene[HeartVoiceResourceScene.codeOf(scene)?.code ?: HeartVoiceResourceScene.COURSE.code].orEmpty()
}
