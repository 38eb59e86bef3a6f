package com.evvevik.devicedatareport

/**
 * 90 * 60 * 1000 = 5,400,000 ms, which is 90 minutes.
 */
const val TIME_LIMIE = 90 * 60 * 1000//时间限制／毫秒
