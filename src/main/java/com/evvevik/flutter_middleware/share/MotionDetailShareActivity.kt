/*
 * Opens a Flutter share page on the "/motiondetailshare" route of the "reportShareMain" entry,
 * driven by a CourseDetailShareEngineBinding. Four string extras are read from the launching
 * intent. After the base onCreate has run, the binding gets share type 1 and those four strings.
 */
package com.evvevik.flutter_middleware.share

import android.os.Bundle
import com.evvevik.flutter_middleware.FlutterBaseActivity
import com.evvevik.flutter_middleware.R
import com.evvevik.flutter_middleware.config.FlutterOption

/** 动作测评详情-录制详情-分享 */
class MotionDetailShareActivity : FlutterBaseActivity() {
    override val engineBindings: CourseDetailShareEngineBinding by lazy {
        CourseDetailShareEngineBinding(
            this,
            FlutterOption(
                "reportShareMain",
                "/motiondetailshare",
                dartEntrypointArgs ?: listOf(),
            ),
        )
    }
    /**
     * Each extra falls back to an empty string when absent, so the binding is always handed four
     * non-null strings.
     */
    private val courseId: String by lazy {
        intent.getStringExtra("courseId") ?: ""
    }
    private val shareLink: String by lazy {
        intent.getStringExtra("shareLink") ?: ""
    }
    private val avatarBox: String by lazy {
        intent.getStringExtra("avatarBox") ?: ""
    }
    private val userBasicDataDto: String by lazy {
        intent.getStringExtra("userBasicDataDto")?: ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        engineBindings.let {
            it.setShareType(1)
            it.sendCourseDetailBeanJson(courseId, shareLink, avatarBox,userBasicDataDto)
        }
    }

    override fun providerClassName(): String = MotionDetailShareActivity::class.java.name
    /**
     * Runs after the base finish logic. stay_still is given for the screen underneath and
     * slide_out_bottom for this one.
     */
    override fun onFinishAfter() {
        super.onFinishAfter()
        overridePendingTransition(R.anim.stay_still, R.anim.slide_out_bottom)
    }

    /**
     * Skips super's back handling and finishes the activity at once.
     */
    override fun onBackPressed() {
        finish()
    }
}
