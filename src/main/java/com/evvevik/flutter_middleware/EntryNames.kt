/*
 * Holds the names of the two entry points as constant strings.
 */
package com.evvevik.flutter_middleware

/**
 * 入口
 */
object EntryNames {
    /**
     * 空白的界面
     */
    const val ENTRY_EMPTY = "emptyMain"

    const val ENTRY_USERPIPELINE = "userPipelineMain"

}
