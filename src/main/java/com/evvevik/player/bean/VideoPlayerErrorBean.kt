/*
 * Mutable error record pairing a code, which defaults to -1, with a required info text.
 */
package com.evvevik.player.bean

data class VideoPlayerErrorBean(var code: Int = -1, var info: String)
