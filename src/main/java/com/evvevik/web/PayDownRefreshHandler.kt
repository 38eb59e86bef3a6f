/*
 * Refreshes the web page and then sends it the JSON object payDown = "1", in that order.
 */
package com.evvevik.web

import org.json.JSONObject

class PayDownRefreshHandler(private val fragment: AWebViewFragment):()->Unit {
    override fun invoke() {
        fragment.refreshH5()
        val payDownOBject = JSONObject()
        payDownOBject.put("payDown", "1")
        fragment.sendMessageToWeb(payDownOBject)
    }
}
