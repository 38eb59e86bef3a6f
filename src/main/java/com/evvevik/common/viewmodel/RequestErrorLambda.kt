/*
 * A shared single-instance error callback whose invoke discards every Throwable it receives.
 */
package com.evvevik.common.viewmodel

object RequestErrorLambda : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {}
}
