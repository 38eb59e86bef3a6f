/*
 * Ignores its string argument and sends the JSON object payDown = "1" to the web page.
 */
package com.evvevik.web

import org.json.JSONObject

class PayDownNotifier(private val fragment: AWebViewFragment) : (String) -> Unit {
    override fun invoke(it: String) {
        val payDownOBject = JSONObject()
        payDownOBject.put("payDown", "1")
        fragment.sendMessageToWeb(payDownOBject)
    }
}
