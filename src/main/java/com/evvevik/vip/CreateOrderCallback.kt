/*
 * A string callback whose invoke ignores its argument.
 */
package com.evvevik.vip

class CreateOrderCallback : (String) -> Unit {
    override fun invoke(it: String) {

    }
}
