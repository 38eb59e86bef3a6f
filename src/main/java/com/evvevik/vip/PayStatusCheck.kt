/*
 * Increments the manager's retry count, logs it with the flag, waits two seconds, then rechecks
 * payment status.
 */
package com.evvevik.vip

import com.v.log.util.log
import kotlinx.coroutines.delay

class PayStatusCheck(private val manger: PayManger, private val flag: Boolean) {

    suspend fun invoke() {
        manger.tryCount++
        "执行结果：${manger.tryCount}  $flag".log()
        delay(2000)
        manger.checkPayStatus()
    }
}
