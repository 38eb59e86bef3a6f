/*
 * Supplies the service implementation: each create call returns a new
 * DefaultHeartRateDeviceService built from the given context and options.
 */
package uni.UNIE7FC6F0.heartrate

import android.content.Context

import com.evvevik.heartrate.api.HeartRateDeviceService
import com.evvevik.heartrate.api.HeartRateDeviceServiceFactory

class DefaultHeartRateDeviceServiceFactory : HeartRateDeviceServiceFactory {
    override fun create(
        context: Context,
        options: HeartRateDeviceServiceFactory.Options,
    ): HeartRateDeviceService = DefaultHeartRateDeviceService(context, options)
}
