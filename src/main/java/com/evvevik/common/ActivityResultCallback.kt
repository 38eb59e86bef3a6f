/*
 * Adapts a lambda to DRouter's activity callback: each result code and intent received are passed
 * straight to it, unchanged.
 */
package com.evvevik.common

import android.content.Intent
import com.didi.drouter.router.RouterCallback

class ActivityResultCallback(private val activityResult: (Int, Intent?) -> Unit) : RouterCallback.ActivityCallback() {
    override fun onActivityResult(resultCode: Int, intent: Intent?) {
        activityResult(resultCode, intent)
    }
}
