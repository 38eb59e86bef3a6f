/*
 * Lists five push categories: ACTIVITY, COURSE, PLAN, TYPE and THEME.
 */
package com.evvevik.track.bean

enum class DataTagPushType {
    ACTIVITY, COURSE, PLAN, TYPE, THEME
}
