/*
 * Holds a failure whose callback does nothing when invoked.
 */
package com.evvevik.home.viewmodel

public class SpecialBeanErrorAction(val e:Throwable): () -> Unit {
    override fun invoke() {
    }
}
