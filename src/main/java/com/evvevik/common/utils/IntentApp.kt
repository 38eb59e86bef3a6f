/*
 * Routes a tapped banner-style entry to its destination and provides helpers for opening other
 * apps and checking for installed packages. Every public entry point fixes a channel code and
 * delegates to the private intent. That method records a click and may stop for an unsupported
 * current device. It then branches on contentType to a web page, another app or a deep link. The
 * channel reaches only the WebBean of web destinations. bannerFormat separately filters banner
 * lists by the user's membership.
 */
package com.evvevik.common.utils

import android.app.ActivityManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.cc.control.BluetoothManager
import com.cc.control.bean.DeviceListBean
import com.evvevik.common.AppConstant
import com.evvevik.common.CommonApp
import com.evvevik.common.RouterConstant
import com.evvevik.common.bean.BannerBean
import com.evvevik.common.bean.WebBean
import com.evvevik.track.tagClick
import com.v.base.utils.vbToast
import com.v.log.util.logD

object IntentApp {

    /**
     * bannerBean BannerBean
     * other -1 其他
     * dialog 1 首页弹窗
     * ad 2  开屏广告
     * banner 3 首页banner
     * messages 4 首页消息
     * kingKong 5 首页金刚区
     * jvip 6 jvip首页banner
     */
    fun defaultIntent(
        activity: FragmentActivity, bannerBean: BannerBean, activityResult: ((Int, Intent?) -> Unit)? = null
    ) {
        // defaultIntent uses channel -1 and is the only entry point that forwards an
        // activityResult callback; every other entry point leaves it null.
        intent(activity, bannerBean, -1, activityResult)
    }

    fun dialogIntent(activity: FragmentActivity, bannerBean: BannerBean) {
        intent(activity, bannerBean, 1)
    }

    fun adIntent(activity: FragmentActivity, bannerBean: BannerBean) {
        intent(activity, bannerBean, 2)
    }

    /**
     * Unlike the other entry points, this one accepts any Context rather than only a
     * FragmentActivity.
     */
    fun bannerIntent(activity: Context, bannerBean: BannerBean) {
        intent(activity, bannerBean, 3)
    }

    fun messageIntent(activity: FragmentActivity, bannerBean: BannerBean) {
        intent(activity, bannerBean, 4)
    }

    fun kingKongIntent(activity: FragmentActivity, bannerBean: BannerBean) {
        intent(activity, bannerBean, 5)
    }

    fun jvipIntent(activity: FragmentActivity, bannerBean: BannerBean) {
        intent(activity, bannerBean, 6)
    }

    private fun intent(
        activity: Context, bannerBean: BannerBean, channel: Int, activityResult: ((Int, Intent?) -> Unit)? = null
    ) {
        // The click is tracked before any check, so it is recorded even when the device gate below
        // returns early or the content type opens nothing.
        tagClick("btn_all_banner", hashMapOf("banner_id" to bannerBean.id))
        // Only content containing "/Music" (case-sensitive) is gated; when no current home device
        // is set, the gate is skipped and routing continues.
        if (bannerBean.content?.contains("/Music") == true) {
            val currentHomeDevice = CommonApp.mCommonViewModel.currentHomeDevice
            if (currentHomeDevice != null) {
                val deviceTypeSupport = EnableUtils.isDeviceSupported(
                    currentHomeDevice.productId,
                    "free_training_device_support_info",
                    "merit_training"
                )
                // When the device's product id is not supported for merit_training in the
                // free-training support info, a toast naming the device is shown and nothing is
                // opened.
                if (!deviceTypeSupport) {
                    vbToast("${BluetoothManager.getDeviceName(currentHomeDevice.productId)}暂不支持此功能")
                    return
                }
            }

        }
        // Content types with no branch, including app_mini, fall through and open nothing.
        when (bannerBean.contentType) {
            "app_h5" -> {
                // Web content opens with the banner's title and a transparent page, and
                // activityResult is passed to the router.
                val webBean = WebBean(bannerBean.content, bannerBean.title, false, false)
                webBean.channel = channel
                webBean.isTransparent = true
                logD("路由跳转 $webBean")
                RouterConstant.AWebViewActivity().go(activity, webBean, activityResult)
            }
            "6" -> {
                // In this branch and in "7", the second WebBean argument is an AppConstant URL
                // constant instead of the banner title; only this branch marks the page as a
                // challenge.
                val webBean = WebBean(bannerBean.content, AppConstant.URL_ACTIVITY_START)
                webBean.channel = channel
                webBean.isChallenge = true
                RouterConstant.AWebViewActivity().go(activity, webBean, activityResult)
            }
            "7" -> {
                val webBean = WebBean(bannerBean.content, AppConstant.URL_ACTIVITY_H5)
                webBean.channel = channel
                RouterConstant.AWebViewActivity().go(activity, webBean, activityResult)

            }
            "app_mini" -> {
                // 小程序暂不处理
            }
            "app_app" -> {
                // content is asserted non-null and handed over as the URI to open.
                intentOtherApp(activity, bannerBean.content!!)
            }
            "app_link" -> {
                // Any exception in this branch, including one from the !! on content or
                // userInfoBean, is printed and swallowed, so the tap then opens nothing.
                try {
                    // A link containing "weight" goes to the scale flow. If getDevice("41") finds
                    // a device and its electrodeType is 2, the Flutter scale home opens with the
                    // stored scale id ("" if none); any other electrodeType opens the native
                    // fat-scale screen.
                    if (bannerBean.content!!.trim().contains("weight")) {
                        val productId: DeviceListBean.Records? =
                            CommonApp.mCommonViewModel.getDevice("41")
                        if (productId != null) {
                            if (productId.electrodeType == 2) {
                                FlutterUtils.startBodyFatScaleHome(activity, mmkvGetScaleId() ?: "")
                            } else {
                                RouterConstant.RouterFatScaleActivity().go(activity)
                            }
                        } else {
                            // With no such device, a missing weight counts as 0f. Users whose
                            // weight is absent or ≤ 0 get the first-weigh flow, and everyone else
                            // gets weight management.
                            if (CommonApp.instance.userInfoBean!!.userHealthDataDTO?.weight ?: 0f <= 0f) {
                                FlutterUtils.firstWeight(activity)
                            } else {
                                FlutterUtils.weightManage(activity)
                            }

                        }
                    } else if (bannerBean.content?.trim()?.contains("AIPlan") == true) {
                        AiManger.aiPlan(activity)
                    } else {
                        // Any other link is opened as an ACTION_VIEW deep link carrying its own
                        // query values as extras. For example, productId=11, isVip=1 and no index
                        // or source give DEVICE_TYPE "11", is_vip "1", course_type_index null,
                        // isDefault true, and sourceVipFrom "1".
                        var intent = Intent(Intent.ACTION_VIEW)
                        val parse: Uri = Uri.parse(bannerBean.content!!.trim())
                        val productId: String? = parse.getQueryParameter("productId")
                        val is_vip: String? = parse.getQueryParameter("isVip")
                        val source: String? = parse.getQueryParameter("source")
                        var course_type_index: String? = parse.getQueryParameter("index")
                        // sourceVipFrom is global state in CommonApp and is overwritten on every
                        // deep-link tap, falling back to "1" when the link has no source
                        // parameter.
                        CommonApp.sourceVipFrom = source ?: "1"
                        if (productId == "11") {//deviceType
                            intent.putExtra("isDefault", true)
                        }
                        intent.data = parse
                        intent.putExtra("DEVICE_TYPE", productId)
                        intent.putExtra("is_vip", is_vip)
                        intent.putExtra("course_type_index", course_type_index)
                        // This branch has no ActivityNotFoundException handler of its own; if
                        // nothing resolves the link, the outer catch absorbs it.
                        activity.startActivity(intent)

                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }


            }
            else -> {

            }
        }


    }

    /**
     * 广告数据过滤
     */
    fun bannerFormat(list: List<BannerBean>): ArrayList<BannerBean> {
        val arrayList = ArrayList<BannerBean>()
        list.forEach {
            // Keeps banners with isVip 0 for everyone, isVip 1 only when isMember() is 1, and
            // isVip 2 only when it is 0. Any other isVip value is dropped, and input order is
            // kept. For example, for a member, isVip values [0, 2, 1] keep the first and third.
            val isMember = CommonApp.instance.userInfoBean.memberInfoDataDTO.isMember()
            //全部
            if (it.isVip == 0) {
                arrayList.add(it)
            }
            //vip
            if (it.isVip == 1 && isMember == 1) {
                arrayList.add(it)
            }
            //非
            if (it.isVip == 2 && isMember == 0) {
                arrayList.add(it)
            }
        }
        return arrayList
    }

    //判断栈顶的Activity是不是指定的Activity
    fun isForeground(context: Context?, className: String): Boolean {
        // A null context or empty class name returns false without querying the system.
        if (context == null || TextUtils.isEmpty(className)) return false
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Only the most recent task is fetched, and its top activity's fully qualified class name
        // must equal className exactly.
        val list = am.getRunningTasks(1)
        if (list != null && list.size > 0) {
            val cpn = list[0].topActivity!!
            return className == cpn.className
        }
        return false
    }

    //打开第三方应用
    fun intentOtherApp(context: Context, url: String) {
        // The URL is launched as-is with ACTION_VIEW; only the case where no app can handle it is
        // caught, and any other launch error propagates.
        try {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(url)
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // Each later check overrides the earlier ones, so a URL matching several keys shows
            // the name of the last match. With no match, the name is empty and the toast shows
            // only the suffix.
            var appName = if (url.contains("zhihu")) "知乎" else ""
            appName = if (url.contains("mqq")) "QQ" else appName
            appName = if (url.contains("weixin")) "微信" else appName
            appName = if (url.contains("youpin")) "小米有品" else appName
            appName = if (url.contains("xhsdiscover")) "小红书" else appName
            appName = if (url.contains("openapp.jdmoble")) "京东" else appName
            appName = if (url.contains("taobao")) "淘宝" else appName
            appName = if (url.contains("tmall")) "天猫" else appName
            appName = if (url.contains("sinaweibo")) "微博" else appName
            toast("${appName}未安装")
        }
    }

    private fun intentJD(context: Context, url: String) {
        // Launches only when the package is found; otherwise checkPackage has already shown its
        // install prompt.
        if (checkPackage("com.jingdong.app.mall", context)) {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(url)
            context.startActivity(intent)
        }
    }

    //检测包是否存在
    fun checkPackage(packageName: String?, context: Context): Boolean {
        // Null or empty names return false silently; only a failed lookup shows the toast.
        if (packageName == null || "" == packageName) return false
        try {
            // Only success matters here; the returned ApplicationInfo is ignored, and a missing
            // package raises NameNotFoundException.
            context.packageManager.getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES)
            return true
        } catch (e: PackageManager.NameNotFoundException) {
            toast("请先安装客户端!")
            return false
        }

    }
}
