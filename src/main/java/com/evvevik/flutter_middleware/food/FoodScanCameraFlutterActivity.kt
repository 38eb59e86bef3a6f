/*
 * Hosts a Flutter food-scan camera screen. open puts the entry name, route and a copied map into
 * the launch intent, and the lazy properties read the entry name and route back to configure the
 * engine binding. onDestroy asks every camera device to close before the base teardown runs.
 */
package com.evvevik.flutter_middleware.food

import android.content.Context
import android.content.Intent
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.evvevik.flutter_middleware.commonui.BindEngine
import com.evvevik.flutter_middleware.config.FlutterOption
import com.evvevik.flutter_middleware.newflutter.FlutterNewBaseActivity

class FoodScanCameraFlutterActivity : FlutterNewBaseActivity() {

    // 使用 lazy 延迟初始化
    private val initRoute: String by lazy { intent.getStringExtra("init_route").orEmpty() }
    /**
     * Both values become an empty string when the extra is absent, and the keys must stay equal to
     * EXTRA_ENTRY_NAME and EXTRA_INIT_ROUTE, which open writes.
     */
    private val entryName: String by lazy { intent.getStringExtra("entry_name").orEmpty() }

    // 重写引擎初始化逻辑
    override val engineBindings: BindEngine by lazy {
        // This is built on first access, so the intent extras are read at that moment and not at
        // construction.
        BindEngine(
            this,
            FlutterOption(
                entryName,
                initRoute
            ),
            this
        )
    }

    /**
     * The returned map is ignored and the activity simply finishes.
     */
    override fun onFinish(map: Map<String, Any?>?) {
        finish()
    }

    // 销毁前强制关闭相机资源
    override fun onDestroy() {
        // Camera release is requested before the base class runs its own teardown.
        forceCloseAllCameras()
        super.onDestroy()
    }

    /**
     * Each camera is opened only so the state callback can close it. Callbacks are posted to the
     * main looper, so when this runs on the main thread the closes happen after this method
     * returns.
     */
    private fun forceCloseAllCameras() {
         try {
            val cameraManager = getSystemService(CAMERA_SERVICE) as CameraManager
            val cameraIds = cameraManager.cameraIdList
            for (id in cameraIds) {
                // A failure for one id, such as a SecurityException without camera permission, is
                // swallowed so the remaining ids are still tried.
                try {
                    // 打开相机后在回调中立即关闭
                    cameraManager.openCamera(id, object: CameraDevice.StateCallback() {
                        override fun onOpened(device: CameraDevice) { device.close() }
                        override fun onDisconnected(device: CameraDevice) { device.close() }
                        override fun onError(device: CameraDevice, error: Int) { device.close() }
                    }, Handler(Looper.getMainLooper()))
                } catch (e: Exception) {
                    // ignore
                }
            }
            Log.d("CameraFix", "Force closed all CameraDevice successfully")
        } catch (e: Exception) {
            Log.e("CameraFix", "forceCloseAllCameras error", e)
        }
    }

    companion object {
        // Intent extra 键
        private const val EXTRA_INIT_ROUTE = "init_route"
        private const val EXTRA_MAP = "map_key"
        private const val EXTRA_ENTRY_NAME = "entry_name"

        fun open(
            context: Context,
            map: Map<String, Any>? = null
        ) {
            val intent = Intent(context, FoodScanCameraFlutterActivity::class.java).apply {
                // This flag is needed because context may not be an Activity.
                setFlags(Intent.FLAG_ACTIVITY_NEW_TASK) // 配合 Context 启动
                putExtra(EXTRA_ENTRY_NAME, "foodScanCameraMain")
                putExtra(EXTRA_INIT_ROUTE, "/food-camera")
                // map 为空时传入空 HashMap，否则复制一份
                putExtra(EXTRA_MAP, if (map.isNullOrEmpty()) HashMap<String, Any>() else HashMap(map))
            }
            context.startActivity(intent)
        }
    }

}
