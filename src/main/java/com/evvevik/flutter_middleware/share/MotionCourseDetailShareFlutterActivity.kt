/*
 * Hosts the "/motioncoursedetailshare" Flutter route and passes it course and user data read from
 * the launching intent. The four values are read lazily and sent in one call during onCreate. The
 * binding is created on first access, with "reportShareMain" as the entrypoint. Closing the page
 * slides it out toward the bottom.
 */
package com.evvevik.flutter_middleware.share

import android.os.Bundle
import com.evvevik.flutter_middleware.FlutterBaseActivity
import com.evvevik.flutter_middleware.R
import com.evvevik.flutter_middleware.config.FlutterOption

class MotionCourseDetailShareFlutterActivity : FlutterBaseActivity() {

    override val engineBindings: MotionCourseDetailShareEngineBinding by lazy {
        MotionCourseDetailShareEngineBinding(
            this,
            FlutterOption(
                "reportShareMain",
                "/motioncoursedetailshare",
                dartEntrypointArgs ?: listOf()
            )
        )
    }

    /**
     * Each of these four defaults to "" when its extra is missing, so the map sent to Dart never
     * holds null.
     */
    private val courseId: String by lazy { intent.getStringExtra("courseId").orEmpty() }
    private val shareLink: String by lazy { intent.getStringExtra("shareLink").orEmpty() }
    private val avatarBox: String by lazy { intent.getStringExtra("avatarBox").orEmpty() }
    private val userBasicDataDto: String by lazy { intent.getStringExtra("userBasicDataDto").orEmpty() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called once per creation, after the base class finishes its setup.
        engineBindings.sendCourseDetailBeanJson(courseId, shareLink, avatarBox, userBasicDataDto)
    }

    override fun providerClassName(): String {
        return MotionCourseDetailShareFlutterActivity::class.java.name
    }

    override fun onFinishAfter() {
        super.onFinishAfter()
        // Runs after the base finish hook, with the page below held still.
        overridePendingTransition(R.anim.stay_still, R.anim.slide_out_bottom)
    }
}
