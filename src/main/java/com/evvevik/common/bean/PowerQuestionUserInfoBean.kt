/*
 * Holds a user's ID, sex, birthday, height and weight as one Serializable object, with every field
 * pre-filled by a default.
 */
package com.evvevik.common.bean

import java.io.Serializable

data class PowerQuestionUserInfoBean (
    var userId: String = "1401803579813306369",
    var sex: Int = 1,//0:男 1：女
    var birthday: String ="1964-10-26",var height: Float =176f,var weight: Float =51.4f): Serializable
