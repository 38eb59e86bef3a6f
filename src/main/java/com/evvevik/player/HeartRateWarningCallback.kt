/*
 * Stores each received heart rate warning bean on the CommonApp singleton, replacing the previous
 * one.
 */
package com.evvevik.player

import com.evvevik.common.CommonApp
import com.evvevik.common.bean.HeartRateWarningBean

 class HeartRateWarningCallback : Function1<HeartRateWarningBean, Unit> {
    override fun invoke(it: HeartRateWarningBean) {
        CommonApp.instance.rateWarningBean = it
    }
}
