/*
 * When the resumed Flutter page is the report share activity, matched by its full class name, this
 * pushes the current user's member info to the Flutter side as JSON. Resumes of any other page are
 * ignored.
 */
package com.evvevik.web

import com.google.gson.Gson
import com.evvevik.common.CommonApp
import com.evvevik.flutter_middleware.FlutterMiddleware
import com.evvevik.flutter_middleware.share.ReportShareFlutterActivity

object TrainReportResumedListener : (String) -> Unit {
    override fun invoke(it: String) {
        if (it == ReportShareFlutterActivity::class.java.name) {
            //回到分享页时，将会员信息同步到flutter侧
            FlutterMiddleware.updateUserMember(
                Gson().toJson(
                    CommonApp.instance.userInfoBean.memberInfoDataDTO
                )
            )
        }
    }
}
