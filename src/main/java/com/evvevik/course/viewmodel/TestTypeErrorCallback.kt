/*
 * Holds a caught Throwable and exposes a no-argument invoke used as an error callback.
 */
package com.evvevik.course.viewmodel

class TestTypeErrorCallback(private val throwable: Throwable) : () -> Unit{
    override fun invoke() {
        //这里处理你的不同的错误
    }
}
