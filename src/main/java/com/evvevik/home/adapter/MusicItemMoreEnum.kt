/*
 * Names which music section a "more" request comes from; MusicSpecialAdapter sends MORE_SPECIAL
 * along with its record.
 */
package com.evvevik.home.adapter

enum class MusicItemMoreEnum() {
    MORE_RECOMMEND,
    MORE_THEME,
    MORE_SPECIAL,
    MORE_HOT;
}
