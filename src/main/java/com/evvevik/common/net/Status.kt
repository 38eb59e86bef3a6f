package com.evvevik.common.net

/** Request states passed to the state callback of mrkRequest, in this order. */
object Status {
    const val START = 0
    const val SUCCESS = 1
    const val ERROR = 2
    const val COMPLETE = 3
}
