/*
 * A single callback reporting a start click with an integer model and an optional Bundle.
 */
package com.evvevik.device.listener

import android.os.Bundle

interface TrainModelListener {
    fun onStartClickListener(model: Int, bundle: Bundle? = null)
}
