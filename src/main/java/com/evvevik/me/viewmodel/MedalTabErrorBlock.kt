/*
 * Holds a caught Throwable as a no-argument function whose invoke does nothing.
 */
package com.evvevik.me.viewmodel

class MedalTabErrorBlock(private val error: Throwable) : () -> Unit {
    override fun invoke() {

    }


}
