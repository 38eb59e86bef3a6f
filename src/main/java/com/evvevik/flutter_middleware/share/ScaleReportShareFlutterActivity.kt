/*
 * Hosts the weight-report share Flutter page: a lazily built ScaleReportShareEngineBinding carries
 * the "reportShareMain" and "/scalereportshare" option, and onCreate forwards maps posted to the
 * shared report-share event into it.
 */
package com.evvevik.flutter_middleware.share

import android.os.Bundle
import com.evvevik.flutter_middleware.FlutterBaseActivity
import com.evvevik.flutter_middleware.config.FlutterOption
import com.evvevik.flutter_middleware.tools.CommonLiveData

/**
 * 体重分享
 */
class ScaleReportShareFlutterActivity : FlutterBaseActivity() {
    /**
     * Built on first access; null entrypoint args become an empty list.
     */
    override val engineBindings: ScaleReportShareEngineBinding by lazy {
        ScaleReportShareEngineBinding(
            this,
            FlutterOption(
                "reportShareMain",
                "/scalereportshare",
                dartEntrypointArgs ?: emptyList()
            )
        )
    }

    override fun providerClassName(): String = ScaleReportShareFlutterActivity::class.java.name

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CommonLiveData.reportShareBmpLiveData.observe(this) { data ->
            engineBindings.sendData(data)
        }
    }
}
