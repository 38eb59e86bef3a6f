/*
 * Holds the caught Throwable; calling invoke does nothing.
 */
package com.evvevik.course.viewmodel

class VipPriceErrorCallback(private val throwable: Throwable):()->Unit
{
    override fun invoke() {}
}
