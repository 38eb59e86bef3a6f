/*
 * Adapts HeartRateDeviceController to the HeartRateDeviceService interface. The controller is
 * built once with the construction options and a callback that turns each controller event into
 * the service's types. Each event is then forwarded to whichever listener is currently set.
 * observe() sets the listener and starts the controller, and release() destroys it and drops the
 * listener; events outside that window are discarded. Queries about connection and Bluetooth state
 * go straight to BluetoothManager instead of the controller.
 */
package uni.UNIE7FC6F0.heartrate

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.cc.control.BluetoothManager
import com.cc.control.enums.HeartStatus
import com.evvevik.common.dialog.HeartRateDeviceConnectDialog
import com.evvevik.common.view.HeartRateDeviceController
import com.evvevik.heartrate.api.HeartRateDeviceService
import com.evvevik.heartrate.api.HeartRateDeviceServiceFactory

internal class DefaultHeartRateDeviceService(
    private val context: Context,
    private val options: HeartRateDeviceServiceFactory.Options,
) : HeartRateDeviceService {

    private val controller: HeartRateDeviceController
    /**
     * Null before observe() and after release(); every callback uses a safe call, so events are
     * silently dropped then.
     */
    private var listener: HeartRateDeviceService.Listener? = null

    init {
        // Options are read only here; later changes go through the setter and update methods
        // below.
        controller = HeartRateDeviceController(
            context = context,
            callback = object : HeartRateDeviceController.Callback {
                override fun onHeartStatusChanged(status: HeartStatus) {
                    // The status is narrowed to three states by toConnectionState.
                    listener?.onConnectionStateChanged(toConnectionState(status))
                }

                override fun onHeartRateChanged(rate: Int) {
                    listener?.onHeartRateChanged(HeartRateDeviceService.HeartRateSample(rate))
                }

                override fun onHeartRateReset() {
                    listener?.onHeartRateReset()
                }

                override fun onHeartConnectStart() {
                    listener?.onConnectionStart()
                }

                override fun onHeartConnectFail(isAutoReconnect: Boolean) {
                    // Passes through whether the failure happened during an automatic reconnect.
                    listener?.onConnectionFailed(isAutoReconnect)
                }

                override fun onHeartReconnectStart() {
                    listener?.onReconnectStart()
                }
            },
            autoReconnectMode = toControllerMode(options.reconnectMode),
            sourceId = options.sourceId,
            enableUpload = options.enableHeartRateUpload,
            purchaseAdvertProductId = options.purchaseAdvertProductId,
        )
    }

    /**
     * Only CONNECTED and CONNECTING have direct counterparts; every other HeartStatus reports
     * DISCONNECTED.
     */
    private fun toConnectionState(status: HeartStatus): HeartRateDeviceService.ConnectionState = when (status) {
        HeartStatus.CONNECTED -> HeartRateDeviceService.ConnectionState.CONNECTED
        HeartStatus.CONNECTING -> HeartRateDeviceService.ConnectionState.CONNECTING
        else -> HeartRateDeviceService.ConnectionState.DISCONNECTED
    }

    /**
     * This when has no else branch, so it must cover every ReconnectMode value to compile.
     */
    private fun toControllerMode(mode: HeartRateDeviceServiceFactory.ReconnectMode): HeartRateDeviceController.AutoReconnectMode = when (mode) {
        HeartRateDeviceServiceFactory.ReconnectMode.ONCE -> HeartRateDeviceController.AutoReconnectMode.ONCE
        HeartRateDeviceServiceFactory.ReconnectMode.INFINITE -> HeartRateDeviceController.AutoReconnectMode.INFINITE
    }

    /**
     * The listener is stored before onCreate, so events raised while the controller starts still
     * reach it. A second call replaces the earlier listener.
     */
    override fun observe(owner: LifecycleOwner, listener: HeartRateDeviceService.Listener) {
        this.listener = listener
        controller.onCreate(owner)
    }

    /**
     * The controller is destroyed before the listener is cleared, so callbacks fired during
     * teardown are still delivered.
     */
    override fun release() {
        controller.onDestroy()
        listener = null
    }

    override fun setUploadHeartRateOverride(rate: Int?) {
        controller.setUploadHeartRateOverride(rate)
    }

    /**
     * Null is passed through to clear the actions; otherwise each field is copied into the
     * dialog's own actions type.
     */
    override fun setDebugHeartRatePickerActions(actions: HeartRateDeviceService.DebugHeartRatePickerActions?) {
        controller.setDebugHeartRatePickerActions(
            actions?.let {
                HeartRateDeviceConnectDialog.DebugHeartRatePickerActions(
                    currentManualHeartRate = it.currentManualHeartRate,
                    isSimulatingHeartRate = it.isSimulatingHeartRate,
                    updateManualHeartRate = it.updateManualHeartRate,
                    startSimulatedHeartRate = it.startSimulatedHeartRate,
                    stopSimulatedHeartRate = it.stopSimulatedHeartRate,
                )
            },
        )
    }

    override fun showDebugHeartRatePicker() {
        controller.showDebugHeartRatePicker()
    }

    override fun setAllowWearableHeartRateUpload(allow: Boolean) {
        controller.setAllowWearableHeartRateUpload(allow)
    }

    override fun updatePurchaseAdvertProductId(productId: String) {
        controller.updatePurchaseAdvertProductId(productId)
    }

    override fun setDarkSkin() {
        controller.setDarkSkin()
    }

    /**
     * A blank productId returns false without querying BluetoothManager.
     */
    override fun isConnected(productId: String): Boolean =
        productId.isNotBlank() && BluetoothManager.isConnect(productId)

    /**
     * Inverts BluetoothManager's closed check.
     */
    override fun isBluetoothAvailable(): Boolean =
        !BluetoothManager.isBluetoothClosed()

    override fun search() {
        controller.searchHeart()
    }

    /**
     * Returns the controller's own result for the direct reconnect attempt.
     */
    override fun connectLastKnown(): Boolean =
        controller.connectLastHeartDeviceDirectly()

    override fun prepareDevice(
        productId: String,
        communicationProtocol: Int,
        otaProtocol: Int,
        deviceUserRelId: String,
        versionEigenValue: String,
    ): HeartRateDeviceService.OperationResult {
        // A blank productId fails before BluetoothManager is touched, so no properties are
        // initialised.
        if (productId.isBlank()) {
            return HeartRateDeviceService.OperationResult.Failure("设备产品类型为空")
        }
        BluetoothManager.initProperty(productId, communicationProtocol, otaProtocol, deviceUserRelId)
        return HeartRateDeviceService.OperationResult.Success
    }
}
