/*
 * Callbacks from the music adapters: a course tap identified by courseId, or a "more" request
 * tagged by section with an optional payload.
 */
package com.evvevik.home.adapter

interface MusicItemListener {

    fun onItem(courseId: String)

    fun onMore(type: MusicItemMoreEnum, any: Any? = null)
}
