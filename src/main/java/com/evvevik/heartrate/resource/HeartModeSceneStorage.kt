/*
 * Stores the scene picked for a piece of equipment and mode in MMKV, keyed by the current account,
 * and reads it back when the home entry opens. A result of 0 means "no stored scene" throughout,
 * so every guard returns 0 or skips writing.
 */
package com.evvevik.heartrate.resource

import com.evvevik.common.CommonApp
import com.evvevik.common.utils.mmkvGet
import com.evvevik.common.utils.mmkvSet

object HeartModeSceneStorage {

    fun resolveSceneForHomeEntry(
        equipmentId: String,
        modeCode: Int,
        optionalScenes: List<Int>
    ): Int {
        if (modeCode <= 0 || equipmentId.isBlank()) {
            return 0
        }
        val persistedScene = readScene(equipmentId, modeCode)
        // A stored scene is only reused while it is still offered; for example, stored 3 with
        // options [1, 2] yields 0.
        if (persistedScene > 0 && persistedScene in optionalScenes) {
            return persistedScene
        }
        return 0
    }

    fun readScene(equipmentId: String, modeCode: Int): Int {
        if (modeCode <= 0 || equipmentId.isBlank()) {
            return 0
        }
        val userId = currentUserId()
        // Without an account id no key is built, so nothing is read for a logged-out user.
        if (userId.isEmpty()) {
            return 0
        }
        return mmkvGet<Int>(sceneStorageKey(userId, equipmentId, modeCode), 0)
    }

    fun persistScene(equipmentId: String, modeCode: Int, scene: Int) {
        // Zero or negative scenes are never written, which keeps 0 free to mean "unset" for
        // readScene.
        if (modeCode <= 0 || scene <= 0 || equipmentId.isBlank()) {
            return
        }
        val userId = currentUserId()
        if (userId.isEmpty()) {
            return
        }
        mmkvSet(sceneStorageKey(userId, equipmentId, modeCode), scene)
    }

    private fun sceneStorageKey(userId: String, equipmentId: String, modeCode: Int): String {
        // Each account, equipment and mode combination gets its own key, so switching accounts
        // does not reuse another user's choice.
        return "MMKV_HEART_MODE_SCENE_${userId}_${equipmentId}_${modeCode}"
    }

    private fun currentUserId(): String {
        return CommonApp.instance.getUserInfoBean().userBasicDataDTO.accountId
    }
}
