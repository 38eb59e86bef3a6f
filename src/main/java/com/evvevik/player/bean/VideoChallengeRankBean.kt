/*
 * Holds a single title, empty by default, so the class can be built without arguments.
 */
package com.evvevik.player.bean

data class VideoChallengeRankBean(
    val title: String = ""
)
