/*
 * A callable that, when invoked, runs the supplied onError callback.
 */
package com.evvevik.home.viewmodel

class CommonDialogErrorAction(private val throwable: Throwable, private val onError: () -> Unit) :
            () -> Unit {
            override fun invoke() {
                onError.invoke()
            }
        }
