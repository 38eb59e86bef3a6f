/*
 * Error callback that keeps the throwable but does nothing when invoked.
 */
package com.evvevik.home.viewmodel

private class MusicViewModelGetMusicDetailsBeanErrorAction(private val throwable: Throwable) :
    () -> Unit {
    override fun invoke() {
    }
}
