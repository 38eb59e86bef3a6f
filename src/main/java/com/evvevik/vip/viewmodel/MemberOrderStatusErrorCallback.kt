/*
 * Error callback that holds the failing Throwable; invoking it does nothing.
 */
package com.evvevik.vip.viewmodel

class MemberOrderStatusErrorCallback(private val e: Throwable) : (() -> Unit) {
    override operator fun invoke() {

    }
}
