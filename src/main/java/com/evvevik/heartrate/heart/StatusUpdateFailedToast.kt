/*
 * Takes no arguments and shows one fixed message as a toast through the host UI service.
 */
package com.evvevik.heartrate.heart

import com.evvevik.heartrate.api.HeartRateHostAccess

internal object StatusUpdateFailedToast : () -> Unit {

    override fun invoke() {
        HeartRateHostAccess.uiHost().showToast("\u72b6\u6001\u66f4\u65b0\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5")
    }
}
