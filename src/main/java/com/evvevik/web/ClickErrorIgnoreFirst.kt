/*
 * Swallows any throwable passed to it; it neither logs nor rethrows the error.
 */
package com.evvevik.web

object ClickErrorIgnoreFirst: (Throwable)->Unit {
    override fun invoke(it: Throwable) {

    }
}
