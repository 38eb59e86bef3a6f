/*
 * Logs entry into search from the web page, then routes on param. A null or empty param opens
 * device search with fixed arguments, "41" opens device selection, and any other value opens the
 * search-select screen with that param.
 */
package com.evvevik.web

import com.evvevik.common.RouterConstant
import com.v.log.util.logSave

class SearchEntryHandler(
    private val param: String?,
    private val fragment: AWebViewFragment
) : () -> Unit {
    override fun invoke() {
        logSave("h5页面进入搜索")
        if (param.isNullOrEmpty()) {
            RouterConstant.RouterDeviceSearchActivity().go(fragment.mContext, 4, 1, false, false)
        } else {
            if (param == "41") {
                //自动搜索功能界面
                RouterConstant.RouterSelectDeviceActivity().go(fragment.mContext, param)
            } else {
                //复用连接设备过程界面
                RouterConstant.RouterDeviceSearchSelectActivity().go(fragment.mContext, param)
            }
        }
    }
}
