/*
 * Hosts the "/imageshare" Flutter route and feeds it images from a shared LiveData. Each non-null
 * value in imageShareBytesLiveData is forwarded to the binding together with the shareFrom value
 * taken from the intent. The binding is created lazily on first use, with "reportShareMain" as the
 * entrypoint. On finish, the page slides out toward the bottom.
 */
package com.evvevik.flutter_middleware.share

import android.os.Bundle
import androidx.lifecycle.Observer
import com.evvevik.flutter_middleware.FlutterBaseActivity
import com.evvevik.flutter_middleware.R
import com.evvevik.flutter_middleware.config.FlutterOption
import com.evvevik.flutter_middleware.tools.CommonLiveData

class ImageShareFlutterActivity : FlutterBaseActivity() {

    /**
     * Defaults to 0 when the intent has no "shareFrom" extra.
     */
    private val shareFrom: Int by lazy { intent.getIntExtra("shareFrom", 0) }

    override val engineBindings: ImageShareEngineBinding by lazy {
        ImageShareEngineBinding(
            this,
            FlutterOption(
                "reportShareMain",
                "/imageshare",
                dartEntrypointArgs ?: listOf()
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The observer is tied to this activity's lifecycle, so values are delivered only while it
        // is started. LiveData also replays the latest value when the observer becomes active,
        // which means an image set before launch still arrives.
        CommonLiveData.imageShareBytesLiveData.observe(this, Observer {
            it?.let { it1 -> engineBindings.sendImageBytes(it1, shareFrom) }
        })
    }

    override fun providerClassName(): String {
        return ImageShareFlutterActivity::class.java.name
    }

    override fun onFinishAfter() {
        super.onFinishAfter()
        // Runs after the base finish handling. The page below stays still while this one slides
        // down.
        overridePendingTransition(R.anim.stay_still, R.anim.slide_out_bottom)
    }

}
