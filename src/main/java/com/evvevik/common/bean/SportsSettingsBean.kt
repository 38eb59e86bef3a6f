/*
 * Describes one setting by name, type, bind flag, introduction and image; @Parcelize generates the
 * Parcelable implementation.
 */
package com.evvevik.common.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SportsSettingsBean(
    val name: String = "",
    val type: Int = 0,
    val bind: Boolean = false,
    val introduce: String = "",
    val image: String = ""
) : Parcelable
