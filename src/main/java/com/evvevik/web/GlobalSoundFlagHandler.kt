/*
 * Stores the web page's global sound flag in mmkv, saving "0" when the data is null or empty. No
 * reply is sent through the callback.
 */
package com.evvevik.web

import android.content.Context
import com.evvevik.common.jsbridge.BridgeHandler
import com.evvevik.common.jsbridge.CallBackFunction
import com.evvevik.common.utils.mmkvSet

class GlobalSoundFlagHandler : BridgeHandler() {
    override fun handler(mContext: Context?, data: String?, function: CallBackFunction?) {
        mmkvSet(
            "mmkv_changeGlobalSoundFlag",
            if (data.isNullOrEmpty()) {
                "0"
            } else {
                data.toString()
            }
        )
    }
}
