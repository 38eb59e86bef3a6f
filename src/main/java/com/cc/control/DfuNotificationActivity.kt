/*
 * Finishes immediately on creation, so opening it from a notification shows nothing.
 */
package com.cc.control

import android.app.Activity
import android.os.Bundle

class DfuNotificationActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        finish()
    }
}
