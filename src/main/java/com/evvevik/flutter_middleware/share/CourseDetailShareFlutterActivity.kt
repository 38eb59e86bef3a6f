/*
 * Full-screen Flutter activity for course detail sharing. It reads four strings from its intent
 * and, after the base onCreate has run, sends them to Dart through a
 * CourseDetailShareEngineBinding on the /coursedetailshare route.
 */
package com.evvevik.flutter_middleware.share

import android.os.Bundle
import com.evvevik.flutter_middleware.FlutterBaseActivity
import com.evvevik.flutter_middleware.R
import com.evvevik.flutter_middleware.config.FlutterOption

class CourseDetailShareFlutterActivity : FlutterBaseActivity() {

    /**
     * Missing extras become empty strings; each one is read from the intent the first time
     * onCreate uses it.
     */
    private val courseId by lazy { intent.getStringExtra("courseId") ?: "" }
    private val shareLink by lazy { intent.getStringExtra("shareLink") ?: "" }
    private val avatarBox by lazy { intent.getStringExtra("avatarBox") ?: "" }
    private val userBasicDataDto by lazy { intent.getStringExtra("userBasicDataDto") ?: "" }

    override val engineBindings by lazy {
        CourseDetailShareEngineBinding(this, FlutterOption("reportShareMain", "/coursedetailshare", dartEntrypointArgs
            ?: emptyList()))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        engineBindings.sendCourseDetailBeanJson(courseId, shareLink, avatarBox, userBasicDataDto)
    }

    override fun providerClassName(): String {
        return CourseDetailShareFlutterActivity::class.java.name
    }

    /**
     * Plays slide_out_bottom on this screen while the screen beneath stays still.
     */
    override fun onFinishAfter() {
        super.onFinishAfter()
        overridePendingTransition(R.anim.stay_still, R.anim.slide_out_bottom)
    }
}
