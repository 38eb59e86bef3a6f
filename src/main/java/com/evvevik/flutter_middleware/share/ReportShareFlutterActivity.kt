/*
 * Hosts the "reportShareMain" Flutter entry and relays two app-wide LiveData streams into it over
 * the report-share channel: image bytes and member info. Both observers are bound to this
 * activity's lifecycle, so values arrive only while it is started, and observation ends when it is
 * destroyed.
 */
package com.evvevik.flutter_middleware.share

import android.os.Bundle
import com.evvevik.flutter_middleware.FlutterBaseActivity
import com.evvevik.flutter_middleware.config.FlutterOption
import com.evvevik.flutter_middleware.tools.CommonLiveData

/** 分享报告 */
class ReportShareFlutterActivity : FlutterBaseActivity() {
    override val engineBindings: ReportShareEngineBinding by lazy {
        ReportShareEngineBinding(this, FlutterOption(entryName = "reportShareMain", dartEntrypointArgs = dartEntrypointArgs ?: listOf()))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CommonLiveData.reportShareBmpLiveData.observe(this) {
            // 接收BmpByte 并发送给flutter
            engineBindings.sendH5ImageBytes(it)
        }
        // Member info is wrapped under the "memberInfo" key. With a null channel the call is
        // skipped.
        CommonLiveData.userMemberLiveData.observe(this) {
            engineBindings.reportShareChannel?.invokeMethod(
                "reportshare_channel_method_notify_member",
                mapOf("memberInfo" to it)
            )
        }

    }


    override fun providerClassName(): String = ReportShareFlutterActivity::class.java.name
}
