/*
 * Feeds heart-rate values into a main-thread LiveData and records each positive value as a
 * numbered, timestamped Sample. Manual values go straight through publish. simulationRunnable
 * random-walks currentRate within the stored bounds once a second while isSimulating is true.
 */
package com.evvevik.common

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.lifecycle.MutableLiveData
import kotlin.random.Random

object DebugHeartRateSimulator {

    data class Sample(
        val rate: Int,
        val packetId: Long,
        val receivedAtMillis: Long,
    )

    val manualHeartRate = MutableLiveData<Int?>(null)
    val isSimulating = MutableLiveData(false)

    private val handler = Handler(Looper.getMainLooper())
    private var currentRate = 0
    private var minRate = 0
    private var maxRate = 0
    private var packetSequence = 0L

    var currentSample: Sample? = null
        private set

    fun start(min: Int, max: Int) = Unit

    fun stop(resetToNull: Boolean) = Unit

    fun updateManualHeartRate(rate: Int?) {
        publish(rate)
    }

    private val simulationRunnable = object : Runnable {
        override fun run() {
            if (isSimulating.value != true) return
            // Each tick moves the rate by -2 to +2 and then clamps it. coerceIn throws if minRate
            // exceeds maxRate.
            currentRate = (currentRate + Random.nextInt(-2, 3))
                .coerceIn(minRate, maxRate)
            publish(currentRate)
            handler.postDelayed(this, 1000)
        }
    }

    private fun publish(rate: Int?) {
        // A null or non-positive rate clears currentSample and leaves packetSequence unchanged,
        // but the rate is still posted. For example, publishing 72 after packet 4 gives packetId
        // 5.
        currentSample = rate?.takeIf { it > 0 }?.let {
            Sample(
                rate = it,
                packetId = ++packetSequence,
                receivedAtMillis = SystemClock.elapsedRealtime(),
            )
        }
        manualHeartRate.value = rate
    }
}
