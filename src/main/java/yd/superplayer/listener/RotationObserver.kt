/*
 * Watches the system auto-rotate setting and runs the supplied lambda whenever it changes. Once
 * added to a Lifecycle, it registers on resume and unregisters on pause, so changes made while
 * paused are not reported; create() runs the lambda once so the caller can apply the current value
 * at once.
 */
package yd.superplayer.listener

import android.app.Activity
import android.content.ContentResolver
import android.database.ContentObserver
import android.os.Handler
import android.provider.Settings
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class RotationObserver(
    activity: Activity,
    handler: Handler,
    private val onChange: () -> Unit
) : ContentObserver(handler), LifecycleObserver {

    private var mResolver: ContentResolver = activity.contentResolver

    /**
     * Called on the Handler given to the constructor; the selfChange flag is not passed on to the
     * lambda.
     */
    override fun onChange(selfChange: Boolean) {
        super.onChange(selfChange)
        onChange.invoke()
    }

    private fun startObserver() {
        mResolver.registerContentObserver(
            Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION),
            false,
            this
        )
    }

    private fun stopObserver() {
        mResolver.unregisterContentObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        stopObserver()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        startObserver()
    }

    /**
     * 立即触发一次回调
     */
    fun create() {
        onChange.invoke()
    }

}
