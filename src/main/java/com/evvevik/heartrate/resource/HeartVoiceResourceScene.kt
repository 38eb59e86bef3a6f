/*
 * Maps integer scene codes to their scene constants; codeOf returns null for any code that matches
 * no constant.
 */
package com.evvevik.heartrate.resource

enum class HeartVoiceResourceScene(val code: Int, val desc: String) {
    ASSESSMENT(1, "测评"),
    COURSE(2, "课程");

    companion object {
        fun codeOf(code: Int): HeartVoiceResourceScene? = values().firstOrNull { it.code == code }
    }
}
