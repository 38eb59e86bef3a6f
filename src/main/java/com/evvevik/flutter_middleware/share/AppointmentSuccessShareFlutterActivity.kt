package com.evvevik.flutter_middleware.share

import android.os.Bundle
import android.os.Handler

import com.evvevik.flutter_middleware.FlutterBaseActivity
import com.evvevik.flutter_middleware.R
import com.evvevik.flutter_middleware.config.FlutterOption
import com.evvevik.flutter_middleware.tools.CommonLiveData

class AppointmentSuccessShareFlutterActivity : FlutterBaseActivity() {
    /**
     * Built on first use. A missing dartEntrypointArgs falls back to an empty list.
     */
    private val bindings by lazy {
        AppointmentSuccessShareEngineBinding(
            activity = this,
            FlutterOption(
                "reportShareMain",
                "/makeshare",
                dartEntrypointArgs ?: listOf()
            )
        )
    }
    /**
     * Missing extras become empty strings, so sendData never receives null.
     */
    private val courseUrl: String by lazy { intent.getStringExtra("courseUrl") ?: "" }
    private val courseId: String by lazy { intent.getStringExtra("courseId") ?: "" }
    private val memberInfo: String by lazy { intent.getStringExtra("memberInfo") ?: "" }

    override val engineBindings: AppointmentSuccessShareEngineBinding
        get() = bindings

    override fun providerClassName(): String {
        return AppointmentSuccessShareFlutterActivity::class.java.name
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sent once, 300 ms after creation, on the looper of the creating thread.
        Handler().postDelayed({
            engineBindings.sendData(courseUrl,courseId,memberInfo)
        },300)

        val userMemberLiveData = CommonLiveData.userMemberLiveData
        // Tied to this activity's lifecycle, so updates arrive only while it is started, and the
        // observer is removed on destroy.
        userMemberLiveData.observe(this) { memberInfo ->
            val arguments = mapOf("memberInfo" to memberInfo)
            engineBindings.channel?.invokeMethod(
                "reportshare_channel_method_notify_member",
                arguments
            )
        }
    }

    /**
     * Plays a slide-out-bottom exit once the page has finished.
     */
    override fun onFinishAfter() {
        super.onFinishAfter()
        overridePendingTransition(R.anim.stay_still, R.anim.slide_out_bottom)
    }
}
