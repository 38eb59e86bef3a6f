/*
 * Models a live barrage socket payload whose message carries both snake-case and camel-case copies
 * of several fields.
 */
package com.evvevik.common.socket

data class SocketLiveBarrageBean(
    val com_type: Int = 0,
    var bullet_message: BulletMessage = BulletMessage(),
    val id: Int = 4,
) {
    data class BulletMessage(
        var avatar: String = "",
        var avatar_box: String = "",
        var bulletTime: Int = 0,
        var bullet_time: Int = 0,
        var content: String = "",
        var msg_type: Int = 0,
        var nick_name: String = "",
        var nickname: String = "",
        var uid: String = "",
        var userId: String = "",
        var vipType: Int = 0,
    ) {
        /**
         * Prefers nickname over nick_name and adds a trailing space so the result can sit before
         * the content; returns empty when both are empty.
         */
        fun currentNickname(): String = when {
            this.nickname.isNotEmpty() -> this.nickname + " "
            this.nick_name.isNotEmpty() -> this.nick_name + " "
            else -> ""
        }
    }
}
