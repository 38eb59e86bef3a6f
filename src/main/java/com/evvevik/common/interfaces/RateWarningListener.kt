/*
 * Callbacks around a rate-warning dialog; onDialogShow returns a Boolean to its caller.
 */
package com.evvevik.common.interfaces

interface RateWarningListener {
    fun onDialogShow(): Boolean

    fun isToastControl()

    fun onDialogAffirm()

    fun onDialogCancel()
}
