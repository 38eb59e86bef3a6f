/*
 * Holds equipment ids and names in two field pairs, and the getters prefer the first pair unless
 * it is empty.
 */
package com.evvevik.player.bean

open class PlayDetails(
    open val equipTypeId: String = "",
    open val equipName: String = "",
    open val equipmentId: String = "",
    open val equipmentName: String = "",
    var videoUrlBean: VideoPlayerGradientBean? = null
) {

    /**
     * An empty equipTypeId falls back to equipmentId.
     */
    fun getEQUIPMENT_ID(): String {
        return this.equipTypeId.ifEmpty {
            this.equipmentId
        }
    }

    fun getEQUIPMENT_NAME(): String {
        return this.equipName.ifEmpty {
            this.equipmentName
        }
    }
    
}
