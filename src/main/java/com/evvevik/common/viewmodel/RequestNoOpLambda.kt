/*
 * A shared single-instance callback that accepts any value, including null, and does nothing.
 */
package com.evvevik.common.viewmodel

object RequestNoOpLambda : (Any?) -> Unit {
    override fun invoke(value: Any?) {}
}
