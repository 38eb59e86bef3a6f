/*
 * Declares a lambda that takes a String and does nothing with it.
 */
package com.evvevik.device.viewmodel

val DeleteScaleUserSuccess: (it: String) -> Unit = {

}
