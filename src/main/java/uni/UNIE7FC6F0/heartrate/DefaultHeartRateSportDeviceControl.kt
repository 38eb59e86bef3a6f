/*
 * Relays device commands and heart-rate values to whichever callbacks were bound most recently.
 * When no callback is bound, dispatchControl and setHeartRate do nothing.
 */
package uni.UNIE7FC6F0.heartrate

import com.evvevik.heartrate.api.HeartRateSportDeviceCommand
import com.evvevik.heartrate.api.HeartRateSportDeviceControl
import com.evvevik.heartrate.api.HeartRateSportDeviceLifecycle

class DefaultHeartRateSportDeviceControl : HeartRateSportDeviceControl, HeartRateSportDeviceLifecycle {
    private var controlDispatcher: ((HeartRateSportDeviceCommand) -> Unit)? = null
    private var heartRateDispatcher: ((Int?) -> Unit)? = null

    override fun bindControlDispatcher(dispatcher: ((HeartRateSportDeviceCommand) -> Unit)?) {
        controlDispatcher = dispatcher
    }

    /**
     * Drops both callbacks, so later commands and heart rates are silently ignored until something
     * is bound again.
     */
    fun clear() {
        controlDispatcher = null
        heartRateDispatcher = null
    }

    override fun dispatchControl(command: HeartRateSportDeviceCommand) {
        controlDispatcher?.invoke(command)
    }

    override fun bindHeartRateDispatcher(dispatcher: ((Int?) -> Unit)?) {
        heartRateDispatcher = dispatcher
    }

    /**
     * Sends a non-null Int through a callback typed Int?, so the receiver must also accept null.
     */
    override fun setHeartRate(rate: Int) {
        heartRateDispatcher?.invoke(rate)
    }
}
