/*
 * Declares one no-argument callback, onFinish, for implementers to receive.
 */
package com.evvevik.flutter_middleware.listener

interface OnFinishListener {


    /**
     * Flutter 页面接收结束
     */
    fun onFinish()
}
