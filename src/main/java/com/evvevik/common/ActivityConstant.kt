/*
 * Holds intent extra keys, activity class names and result codes shared between screens, plus a
 * helper that starts an activity from its fully qualified class name.
 */
package com.evvevik.common

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.evvevik.common.utils.toast

/**
 *@描述 : 页面跳转常量
 */
object ActivityConstant {

    /**
     * 启动Activity
     */
    fun startActivity(context: Context, className: String, bundle: Bundle? = null) {
        try {
            // Resolves the class by name at run time, so the caller needs no compile-time
            // reference to the target activity. CLASS_DEVICE_SEARCH and the web view class names
            // are in this form.
            val intent = Intent(context, Class.forName(className))
            if (bundle != null)
                intent.putExtras(bundle)
            context.startActivity(intent)
        } catch (e: ClassNotFoundException) {
            // An unknown class name only shows a toast. Other failures from startActivity are not
            // caught here.
            toast("未注册该类!")
        }
    }

    const val BUNDLE_IS_VIP_KEY = "is_vip"
    const val BUNDLE_OTA_BEAN_KEY = "OTA_BEAN"

    const val BUNDLE_COURSE_KEY = "IS_COURSE"
    const val BUNDLE_COURSE_USER_TYPE = "USER_TYPE"

    const val BUNDLE_COURSE_THEME_ID = "THEME_ID"

    const val BUNDLE_COURSE_INTRODUCE = "COURSE_INTRODUCE"
    const val BUNDLE_COURSE_COVER = "COURSE_COVER"

    const val BUNDLE_COURSE_TITLE = "COURSE_TITLE"
    const val BUNDLE_TRAIN_MODEL_KEY = "TRAIN_MODEL"
    const val BUNDLE_TARGET_VALUE_KEY = "TARGET_VALUE"

    // product
    const val BUNDLE_PRODUCT_ID_KEY = "DEVICE_TYPE"
    const val BUNDLE_PRODUCT_TYPE_KEY = "PRODUCT_TYPE"
    const val BUNDLE_PRODUCT_TYPE_OTHER_KEY = "PRODUCT_OTHER_TYPE"
    const val BUNDLE_PRODUCT_ID_PARAM = "PRODUCT_ID"

    const val BUNDLE_ALL_COURSE_INDEX = "course_type_index" //跳转全部课程首选索引

    // home
    const val BUNDLE_HOME_FRAGMENT_KEY = "IS_HOME_FRAGMENT"

    const val BUNDLE_ID_LIST_KEY = "MODEL_ID_LIST"

    // bundle to activity
    const val D_FROM_KEY = "ACTIVITY_FROM"
    const val D_HEALTH_LIST = "HealthDeviceList"
    const val D_SPORT_LIST = "DeviceSportListActivity"
    const val CLASS_DEVICE_SEARCH = "com.evvevik.device.DeviceSearchActivity"
    const val BUNDLE_DEVICE_ADDRESS_KEY = "DEVICE_ADDRESS"

    /**
     * These are result codes for activity results. Each value is distinct, so a receiver can tell
     * them apart.
     */
    const val ACTIVITY_RESULT_FINISH_OTA = 511
    const val ACTIVITY_RESULT_FINISH = 510
    const val ACTIVITY_RESULT_REFRESH = 520
    const val ACTIVITY_RESULT_REFRESH_HEART = 521

    /**
     * Web View
     */
    const val M_WEB_VIEW = "WebViewActivity"
    const val CLASS_NEW_YEAR_WEB = "uni.UNIE7FC6F0.view.webview.NewYearWebViewActivity"
    const val CLASS_CHALLENGE_WEB = "uni.UNIE7FC6F0.view.webview.ChallengeWebViewActivity"
}
