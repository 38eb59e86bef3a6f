/*
 * A no-argument callback that stores a throwable and does nothing.
 */
package com.evvevik.home.viewmodel

class ThemeMoreBeanErrorAction(
    private val throwable: Throwable
) : Function0<Unit> {
    override fun invoke() {
    }
}
