package com.evvevik.vip.bean

/**
 * Strings default to empty and ints to 0.
 */
data class CommonDialogBeanItem(
    val id: String = "",
    val metaData: String = "",
    val popUpType: Int = 0,
    val status: Int = 0,
    val userId: String = ""
)
