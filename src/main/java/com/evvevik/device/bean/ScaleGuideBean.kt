/*
 * Mutable data holder of two strings and an Int ivId, each defaulted.
 */
package com.evvevik.device.bean

data class ScaleGuideBean(var title: String = "", var explain: String = "", var ivId: Int = 0)
