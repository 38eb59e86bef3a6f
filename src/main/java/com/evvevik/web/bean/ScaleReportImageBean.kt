/*
 * Pair of image strings, made Parcelable through @Parcelize so it can be passed in a Bundle or
 * Intent.
 */
package com.evvevik.web.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ScaleReportImageBean(var simplePng:String,var figureA4Png:String) : Parcelable
