/*
 * Adapts a DeviceDispose to the session interface. bind creates one DeviceDispose for the Activity
 * context and equipment id, registers it as an observer of the owner's lifecycle, and turns its
 * callbacks into listener events for connection state, device data with a motion snapshot, and
 * training state. Every other method forwards to that dispose and does nothing before bind or
 * after release. release closes reporting, removes the observer and clears the references, after
 * which bind can build a fresh dispose.
 */
package uni.UNIE7FC6F0.heartrate

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.cc.control.bean.DevicePropertyBean
import com.cc.control.bean.DeviceTrainBO
import com.evvevik.common.CommonApp
import com.evvevik.common.bean.DeviceDetailBean
import com.evvevik.heartrate.api.HeartRateSportDeviceCommand
import com.evvevik.heartrate.api.HeartRateSportDeviceSession
import com.evvevik.player.listener.DeviceDisposeListener
import com.evvevik.player.utils.DeviceDispose
import com.evvevik.player.utils.ReconnectFailDialogStrategy
import com.evvevik.player.utils.TrainTypeEnum

internal class DefaultHeartRateSportDeviceSession(
    private val context: Context,
    private val equipmentId: String,
    private val isAssessmentCourse: Boolean
) : HeartRateSportDeviceSession {
    private var deviceDispose: DeviceDispose? = null
    private var lifecycleOwner: LifecycleOwner? = null
    /**
     * Stored so release can clear it. The dispose callbacks use the listener passed to bind
     * directly, not this field.
     */
    private var listener: HeartRateSportDeviceSession.Listener? = null

    override fun bind(owner: LifecycleOwner, listener: HeartRateSportDeviceSession.Listener) {
        // A second bind while a dispose exists is ignored, and its owner and listener are not
        // stored.
        if (deviceDispose != null) return
        lifecycleOwner = owner
        this.listener = listener
        // A non-Activity context throws IllegalStateException here, after the owner and listener
        // fields have already been set.
        val activity = context as? Activity ?: error("HeartRateSportDeviceSession requires an Activity context")
        // Assessment courses use the HEART_TEST train type and all others use HEART. A failed
        // reconnect shows the disconnect dialog.
        val dispose = DeviceDispose(
            activity,
            equipmentId,
            if (isAssessmentCourse) TrainTypeEnum.HEART_TEST else TrainTypeEnum.HEART,
            object : DeviceDisposeListener {
                // The first-connect event is not forwarded. Connection is reported only through
                // the status callback.
                override fun onDeviceConnect(bean: DevicePropertyBean, firstConnect: Boolean) {}

                override fun onDeviceConnectStatus(status: Int) {
                    // 1: connecting, 2: connected, anything else: failed
                    listener.onConnectionStateChanged(
                        when (status) {
                            1 -> HeartRateSportDeviceSession.ConnectionState.CONNECTING
                            2 -> HeartRateSportDeviceSession.ConnectionState.CONNECTED
                            else -> HeartRateSportDeviceSession.ConnectionState.FAILED
                        }
                    )
                }

                // Each notification first passes the raw bean, then a snapshot that maps drag to
                // resistance and spm to cadence, converts deviceTime to Double seconds and always
                // sets isConnected to true.
                override fun onDeviceNotify(bean: DeviceTrainBO) {
                    listener.onDeviceDataChanged(bean)
                    listener.onMotionSnapshotChanged(
                        HeartRateSportDeviceSession.MotionSnapshot(
                            deviceTimeSeconds = bean.deviceTime.toDouble(),
                            speed = bean.speed,
                            resistance = bean.drag,
                            gradient = bean.gradient,
                            cadence = bean.spm,
                            isConnected = true
                        )
                    )
                }

                override fun onDeviceStop() {
                    listener.onTrainingStateChanged(HeartRateSportDeviceSession.TrainingState.STOPPED)
                }

                override fun onDevicePause() {
                    listener.onTrainingStateChanged(HeartRateSportDeviceSession.TrainingState.PAUSED)
                }

                override fun onDeviceStart() {
                    listener.onTrainingStateChanged(HeartRateSportDeviceSession.TrainingState.STARTED)
                }

                override fun onDeviceSlowDown() {
                    listener.onTrainingStateChanged(HeartRateSportDeviceSession.TrainingState.SLOW_DOWN)
                }

                override fun onDeviceCountTime() {
                    listener.onTrainingStateChanged(HeartRateSportDeviceSession.TrainingState.COUNT_TIME)
                }
            },
            ReconnectFailDialogStrategy.SHOW_DISCONNECT_DIALOG
        )
        deviceDispose = dispose
        // Observing the owner's lifecycle lets the dispose react to lifecycle events until release
        // removes it.
        owner.lifecycle.addObserver(dispose)
    }

    override fun setDeviceDetail(detail: DeviceDetailBean) {
        // Only showSlope == 1 enables slope, and any other value disables it. Slope is set before
        // the detail bean is handed over.
        deviceDispose?.isSlope(detail.showSlope == 1)
        deviceDispose?.setDeviceDetailBean(detail)
    }

    override fun setSlopeEnabled(enabled: Boolean) {
        deviceDispose?.isSlope(enabled)
    }

    override fun startDevice() {
        deviceDispose?.deviceControlStart()
    }

    override fun pauseDevice() {
        deviceDispose?.deviceControlPause()
    }

    override fun openDeviceConnect() {
        // Asks for devices filtered by this equipment id. On error the connect flow still opens,
        // with an empty list. Both paths pass true as the second argument.
        CommonApp.mCommonViewModel.getDeviceList(oneType = equipmentId, onError = {
            deviceDispose?.goDeviceConnect(emptyList(), true)
        }) {
            deviceDispose?.goDeviceConnect(it.records, true)
        }
    }

    /**
     * Returns false when unbound or when the dispose reports false.
     */
    override fun reconnectLastKnown(): Boolean = deviceDispose?.reconnectLastKnown() == true

    override fun cancelDeviceData(clean: Boolean) {
        deviceDispose?.deviceCancel(clean, null)
    }

    /**
     * The Boolean result is discarded, so a command sent before bind is dropped without notice.
     */
    override fun dispatchControl(command: HeartRateSportDeviceCommand) {
        tryDispatchControl(command)
    }

    override fun tryDispatchControl(command: HeartRateSportDeviceCommand): Boolean {
        // Returns false without sending anything when there is no dispose or it has no
        // deviceDisposeFunction.
        val function = deviceDispose?.deviceDisposeFunction ?: return false
        // Absent fields are filled in: speed becomes 0, while resistance and incline become -9999.
        // For example, a command with only speed 5 sends onControl(5, -9999, -9999).
        function.onControl(
            command.speed ?: 0,
            command.resistance ?: -9999,
            command.incline ?: -9999
        )
        return true
    }

    override fun setHeartRate(rate: Int) {
        // If any link in this chain is null, the heart rate is dropped.
        deviceDispose?.deviceDisposeFunction?.registerTrainingFunction()?.setHeartRate(rate)
    }

    /**
     * Returns false when unbound.
     */
    override fun shouldResumePlay(): Boolean = deviceDispose?.isResumePlay == true

    override fun closeDataReporting() {
        deviceDispose?.closeDataReporting()
    }

    override fun release() {
        // Reporting is closed before the reference is dropped. The observer is removed from the
        // owner saved in bind.
        deviceDispose?.closeDataReporting()
        deviceDispose?.let { disposer ->
            lifecycleOwner?.lifecycle?.removeObserver(disposer)
        }
        deviceDispose = null
        listener = null
        lifecycleOwner = null
    }
}
