/*
 * Three no-argument callbacks that an implementing host must provide.
 */
package com.evvevik.plan.adapter

interface OnClickCallbackListener {
    fun eatHelp()

    fun checkReport()
    fun leftKcal()
}
