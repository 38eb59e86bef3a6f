/*
 * Sends one heart-rate sample to the shared common view model, turning the rate into a string and
 * each null field into an empty string.
 */
package uni.UNIE7FC6F0.heartrate

import com.evvevik.common.CommonApp
import com.evvevik.heartrate.api.HeartRateUploadGateway

class DefaultHeartRateUploadGateway : HeartRateUploadGateway {

    override fun uploadHeartRate(
        rate: Int,
        source: String?,
        deviceId: String?,
        battery: String?,
        bluetoothName: String?,
        sourceId: String?,
    ) {
        // The argument order here differs from the parameter order: deviceId goes before source.
        CommonApp.mCommonViewModel.pushHeartData(
            rate.toString(),
            deviceId.orEmpty(),
            source.orEmpty(),
            battery.orEmpty(),
            bluetoothName.orEmpty(),
            sourceId.orEmpty(),
        )
    }
}
