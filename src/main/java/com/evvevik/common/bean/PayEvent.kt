/*
 * Holds one mutable Boolean flag, isPay, as a value-compared data object.
 */
package com.evvevik.common.bean

data class PayEvent(var isPay: Boolean)
