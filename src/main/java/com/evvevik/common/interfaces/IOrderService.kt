/*
 * Declares register and unregister hooks that each take a Context.
 */
package com.evvevik.common.interfaces

import android.content.Context

interface IOrderService {
    fun register(context: Context)
    fun unregister(context: Context)
}
