package com.evvevik.heartrate.algorithm.device.treadmill.deep

// 1 表示跳过热身
internal fun isWarmUpSkipped(skipWarmUp: Int): Boolean = skipWarmUp == 1
