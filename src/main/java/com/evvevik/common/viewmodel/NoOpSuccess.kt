/*
 * Success callback that accepts any value, including null, and does nothing.
 */
package com.evvevik.common.viewmodel

object NoOpSuccess : (Any?) -> Unit {
    override fun invoke(value: Any?) {}
}
