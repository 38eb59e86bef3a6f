/*
 * Wraps navigation to the route named by PATH, packing a course image url and a train id into the
 * bundle passed to RouterConstant.routerGo.
 */
package com.evvevik.share_export.utils

import android.content.Context

import androidx.core.os.bundleOf

import com.evvevik.common.RouterConstant

object ShareRouter {
    class ShareReportActivity{
        companion object{
            internal const val PATH = "ShareReportActivity"
            internal const val COURSE_IMAGE_URL_BUNDLE = "courseImageUrl"
            internal const val TRAIN_ID = "trainId"
        }
        /**
         * courseImageUrl may be null; trainId may not.
         */
        fun go(context: Context, courseImageUrl: String?, trainId: String) {
            RouterConstant.routerGo(context, PATH, bundleOf(COURSE_IMAGE_URL_BUNDLE to courseImageUrl, TRAIN_ID to trainId))
        }
    }
}
