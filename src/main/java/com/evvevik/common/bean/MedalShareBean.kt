package com.evvevik.common.bean

/**
 * What the medal share page (Flutter) shows: the user's avatar and frame, the medal picture,
 * name and text, the unlock date and the nickname. Sent as JSON.
 */
data class MedalShareBean(
    var avatar: String? = "",
    var medalImage: String? = "",
    var medalName: String? = "",
    var avatarBox: String? = "",
    var remark: String? = "",
    var unlockDate: String? = "",
    var nickname: String? = "",
)
