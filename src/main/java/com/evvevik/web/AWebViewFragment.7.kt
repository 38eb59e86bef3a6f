package com.evvevik.web

import android.net.Uri
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.alibaba.fastjson.JSON
import com.evvevik.common.AppConstant
import com.evvevik.common.bean.CourseDetailBean
import com.evvevik.common.bean.WebBean
import com.evvevik.common.utils.ShareUtil
import com.evvevik.web.bean.ActivityShareBean
import com.evvevik.web.databinding.WFragmentWebviewBinding
import com.evvevik.web.viewmodel.WebViewModel
import com.v.base.VBFragment
import java.util.HashMap
import org.json.JSONException
import org.json.JSONObject

class AWebViewFragment : VBFragment<WFragmentWebviewBinding, WebViewModel>(), View.OnClickListener {

    private var mWebBean: WebBean? = null

    private fun showShareDialog() {
        if (mWebBean == null) return
        if (mWebBean!!.isCourse) {
            // Half-price sharing takes precedence over the normal course share. org.json getString
            // throws when a key is missing, so nothing is shared and the exception is only logged.
            if (isHalfPriceShare) {
                try {
                    val data = shareHalfPriceJson ?: return
                    ShareUtil.share(requireActivity(), data.getString("shareTitle"), data.getString("shareDescrip"), data.getString("shareUrl"), data.getString("shareImageUrl"))
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                return
            }
            val shareUrl = mDataBinding.webView.url
            var title = mDataBinding.webView.title
            // Free drills replace the page title: course drills use the course name, and other
            // drills use the equipment name.
            if (mWebBean != null && mWebBean!!.isFreeDrill) {
                title = if (mWebBean!!.isCourseDrill) {
                    "我刚刚在示例健身完成了${mWebBean!!.courseName}"
                } else {
                    "我刚刚在示例健身完成了${mWebBean!!.equipmentName}的训练"
                }
            }
            val detail = courseDetailBean
            if (null != detail && null != shareUrl && !TextUtils.isEmpty(shareUrl)) {
                val params: MutableMap<String, Any> = HashMap()
                params["course"] = detail.id
                if (shareUrl.contains("course-detail")) {
                    params["type"] = "course_detail"
                } else if (shareUrl.contains("training-report")) {
                    params["type"] = "training_report"
                }
            }

            // The shared link is shareUrlStr, not the WebView's current url.
            ShareUtil.share(requireActivity(), title ?: "", url = shareUrlStr)

        } else if (mWebBean!!.isChallenge) {
            // The second share entry is used when the list holds more than one, otherwise the
            // first.
            val size = shareUrl!!.activityShareList.size
            ShareUtil.share(requireActivity(), if (size > 1) shareUrl?.activityShareList?.get(1)?.title
                ?: "" else shareUrl?.activityShareList?.get(0)?.title ?: "", if (size > 1) shareUrl?.activityShareList?.get(1)?.describeInfo

            ?: "" else shareUrl?.activityShareList?.get(0)?.describeInfo ?: "", shareUrl!!.share,
                (if (size > 1) shareUrl?.activityShareList?.get(1)?.image
                ?: "" else shareUrl?.activityShareList?.get(0)?.image ?: "")
            )
        } else if (shareUrl == null) {
            // Pages whose host is not part of baseWebUrl are shared directly, with the page title
            // as both title and description, and a fixed image.
            if (!AppConstant.baseWebUrl.contains(Uri.parse(mDataBinding.webView.url).host!!)) {

                ShareUtil.share(requireActivity(), mDataBinding.webView.title ?: "", mDataBinding.webView.title ?: "", mDataBinding.webView.url!!, "https://static.example/other/20220909/youzan_store_share.png")

                return
            }
            // Pages on our own host supply their share fields through the "shareType" bridge
            // handler. Any missing field becomes an empty string.
            mDataBinding.webView.callHandler("shareType", "1") { data: String? ->
                val parseObject: com.alibaba.fastjson.JSONObject = JSON.parseObject(data)
                ShareUtil.share(requireActivity(), parseObject.getString("shareTitle")
                        ?: "", parseObject.getString("shareDescrip") ?: "", parseObject.getString("shareUrl") ?: "", parseObject.getString("shareImageUrl") ?: "")
            }
        } else {
            // The second share entry is used when the list holds more than one, otherwise the
            // first.
            val size = shareUrl!!.activityShareList.size
            ShareUtil.share(requireActivity(), if (size > 1) shareUrl?.activityShareList?.get(1)?.title
                ?: "" else shareUrl?.activityShareList?.get(0)?.title ?: "", if (size > 1) shareUrl?.activityShareList?.get(1)?.describeInfo
                ?: "" else shareUrl?.activityShareList?.get(0)?.describeInfo ?: "", shareUrl!!.share,
                (if (size > 1) shareUrl?.activityShareList?.get(1)?.image

                ?: "" else shareUrl?.activityShareList?.get(0)?.image ?: ""))
        }
    }

    private var shareUrlStr = ""
    private var shareHalfPriceJson: JSONObject? = null
    private var isHalfPriceShare = false
    private var shareUrl: ActivityShareBean? = null
    var courseDetailBean: CourseDetailBean? = null
}
