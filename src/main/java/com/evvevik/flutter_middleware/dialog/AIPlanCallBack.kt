/*
 * Contract that the dialog engine bindings call once a plan adjustment completes.
 */
package com.evvevik.flutter_middleware.dialog

/**
 * AI计划需要用
 */
interface AIPlanCallBack {
    fun regenerate();
    fun adjustPlan();
    fun adjustTodayTask(data: String);

}
