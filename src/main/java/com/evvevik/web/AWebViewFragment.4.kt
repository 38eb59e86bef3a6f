package com.evvevik.web

import android.Manifest
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.view.View
import com.cc.control.vbToBean
import com.google.gson.Gson
import com.evvevik.common.AppConstant
import com.evvevik.common.CommonApp
import com.evvevik.common.RouterConstant
import com.evvevik.common.bean.BannerBean
import com.evvevik.common.bean.WebBean
import com.evvevik.common.dialog.HeartChallengeDialog
import com.evvevik.common.interfaces.IUserPreferences
import com.evvevik.common.utils.AiManger
import com.evvevik.common.utils.FlutterUtils
import com.evvevik.common.utils.IntentApp
import com.evvevik.common.utils.PermissionUtils
import com.evvevik.common.utils.PreferenceManager
import com.evvevik.common.utils.SPUtils
import com.evvevik.common.utils.Utils
import com.evvevik.common.utils.isTablet
import com.evvevik.common.utils.mmkvGet
import com.evvevik.common.utils.mmkvSet
import com.evvevik.track.DataTagPushManager
import com.evvevik.vip.PayManger
import com.evvevik.vip.bean.MemberProductBean
import com.evvevik.vip.dialog.PaymentMethodDialog
import com.evvevik.web.bean.JumpRouterBean
import com.evvevik.web.bean.PermissionBean
import com.evvevik.web.databinding.WFragmentWebviewBinding
import com.evvevik.web.viewmodel.WebViewModel
import com.permissionx.guolindev.PermissionX
import com.v.base.VBFragment
import com.v.base.utils.vbGetAppVersionCode
import com.v.base.utils.vbGetStatusBarHeight
import com.v.log.util.log
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

class AWebViewFragment : VBFragment<WFragmentWebviewBinding, WebViewModel>(), View.OnClickListener {

    private var userPreference: IUserPreferences = PreferenceManager.getInstance().userPreferences

    private var mWebBean: WebBean? = null

    private var builder: HeartChallengeDialog.Builder? = null

    /**
     * Replies to the page through the handlePermissionControl bridge with a type and "success" or
     * "failure". Codes other than photo, camera, audio and location get no reply.
     */
    private fun requestPermission(permissionsCode: String) {

        when (permissionsCode) {
            "photo", "camera" -> {
                if (Utils.checkPermissions(
                        PermissionUtils.permissionsStorage,
                        CommonApp.instance
                    )
                ) {
                    mDataBinding.webView.callHandler(
                        "handlePermissionControl",
                        Gson().toJson(PermissionBean("camera", "success"))
                    ) {
                    }
                } else {
                    PermissionUtils.permissionsDialog(
                        requireContext(),
                        "我们需要获取您的相机相册权限，已保证功能的正常使用"
                    ) {
                        // 1: the user confirmed the dialog
                        if (it == 1) {
                            PermissionUtils.requestPermissions(
                                mContext,
                                PermissionUtils.permissionsStorage,
                                false
                            ) { allGranted, _, _ ->
                                mDataBinding.webView.callHandler(
                                    "handlePermissionControl",
                                    Gson().toJson(
                                        PermissionBean(
                                            "camera",
                                            if (allGranted) "success" else "failure"
                                        )
                                    )
                                ) {
                                }
                            }
                        }
                    }
                }
            }
            "audio" -> {
                if (Utils.checkPermissions(
                        PermissionUtils.permissionsAudio,
                        CommonApp.instance
                    )
                ) {
                    mDataBinding.webView.callHandler(
                        "handlePermissionControl",
                        Gson().toJson(PermissionBean("audio", "success"))
                    ) {
                    }
                } else {
                    PermissionUtils.permissionsDialog(
                        mContext,
                        "我们需要获取您的麦克风权限，已保证功能的正常使用"
                    ) {
                        if (it == 1) {
                            PermissionUtils.requestPermissions(
                                mContext,
                                PermissionUtils.permissionsAudio,
                                false
                            ) { allGranted, _, _ ->
                                mDataBinding.webView.callHandler(
                                    "handlePermissionControl",
                                    Gson().toJson(
                                        PermissionBean(
                                            "audio",
                                            if (allGranted) "success" else "failure"
                                        )
                                    )
                                ) {
                                }
                            }
                        }
                    }
                }
            }
            "location" -> {
                // lacksPermission is true when any listed permission is missing, so the negation
                // means all are already granted.
                if (!PermissionUtils.lacksPermission(
                        CommonApp.instance,
                        PermissionUtils.permissionsLocation
                    )
                ) {
                    mDataBinding.webView.callHandler(
                        "handlePermissionControl",
                        Gson().toJson(PermissionBean("location", "success"))
                    ) {
                    }
                } else {
                    PermissionUtils.permissionsDialog(
                        mContext,
                        "我们需要获取您的位置权限，已保证功能的正常使用"
                    ) {
                        if (it == 1) {
                            // Fine and coarse location are requested together, and allGranted is
                            // true only if both are granted. PermissionX shows a reason dialog
                            // after a denial, and a settings prompt once asking again is no longer
                            // possible.
                            PermissionX.init(mContext)
                                .permissions(
                                    Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.ACCESS_COARSE_LOCATION
                                )
                                .onExplainRequestReason { scope, deniedList ->
                                    scope.showRequestReasonDialog(
                                        deniedList,
                                        "需要位置权限以提供定位服务",
                                        "同意",
                                        "拒绝"
                                    )
                                }
                                .onForwardToSettings { scope, deniedList ->
                                    scope.showForwardToSettingsDialog(
                                        deniedList,
                                        "请在设置中手动开启位置权限",
                                        "去设置",
                                        "取消"
                                    )
                                }
                                .request { allGranted, _, deniedList ->
                                    if (allGranted) {
                                        mDataBinding.webView.callHandler(
                                            "handlePermissionControl",
                                            Gson().toJson(
                                                PermissionBean(
                                                    "location",
                                                    "success"
                                                )
                                            )
                                        ) {
                                        }
                                    } else {
                                        mDataBinding.webView.callHandler(
                                            "handlePermissionControl",
                                            Gson().toJson(
                                                PermissionBean(
                                                    "location",
                                                    "failure"
                                                )
                                            )
                                        ) {
                                        }
                                    }
                                }
                        }
                    }
                }
            }
        }
    }

    /**
     * Parses the page's jump data and routes by the prefix of its content. If contentData is null
     * or unparsable, jumpBean is null and toString() yields the text "null", which matches no
     * prefix and falls through to IntentApp.kingKongIntent.
     */
    private fun toPage(contentData: String?) {

        "通用的资源：：：$contentData".log("toPage")

        // 创建数据
        val jumpBean = contentData?.vbToBean(JumpRouterBean::class.java)


        val bannerBean = BannerBean()

        bannerBean.content = jumpBean?.content.toString()
        bannerBean.contentType = jumpBean?.contentType.toString()

        // Prefixes are checked in order and only the first match runs, so a new route whose prefix
        // starts with an existing one must be placed before it.
        if (bannerBean.content.startsWith("yudongapp://activity/DeviceTrain")) {

            // With a current home device, its productId and bluetoothName are passed on; without
            // one, the training screen opens with an empty id.
            CommonApp.mCommonViewModel.currentHomeDevice?.let {
                RouterConstant.RouterTrainModelActivity()
                    .go(mContext, it.productId, false, false, it.bluetoothName)
            } ?: RouterConstant.RouterTrainModelActivity().go(mContext, "")

        } else if (bannerBean.content.startsWith("yudongapp://activity/CommunityWelfare")) {
            // Channel 5 is sent on to the opened page, which is shown transparent.
            val webBean = WebBean(AppConstant.URL_SPORT_CHILD, "", false, false)
            webBean.channel = 5
            webBean.isTransparent = true
            RouterConstant.AWebViewActivity().go(mContext, webBean)
        } else if (bannerBean.content.startsWith("yudongapp://activity/DeviceBind")) {
            RouterConstant.RouterDeviceSearchActivity().go(mContext, 1, 0, true, false)
        } else if (bannerBean.content.startsWith("yudongapp://activity/AIPlan")) {
            // Requires mWebBean to be set; the flag is true only when this page's url contains the
            // AI entrance url.
            AiManger.aiPlan(
                mContext,
                mWebBean!!.url.contains(AppConstant.URL_AI_ENTRANCE)
            )
        } else if (bannerBean.content.startsWith("yudongapp://activity/linkFoodRecord")) {
            // Trimmed first so trailing whitespace does not end up in the query value; a missing
            // date is passed on as an empty string.
            val uri = Uri.parse(bannerBean.content.trim())
            FlutterUtils.startFoodDrinkRecord(mContext, uri.getQueryParameter("date") ?: "", 0)
        } else if (bannerBean.content.startsWith("yudongapp://activity/motionCourseDetail")) {


        } else {
            IntentApp.kingKongIntent(mContext, bannerBean)
        }
    }

    /**
     * Requires the host activity to be AWebViewActivity; the cast fails otherwise.
     */
    private fun vipRedemptionSuccess() {
        (mContext as AWebViewActivity).isSuccess = true
    }

    /**
     * Any theme string containing "dark" selects dark mode. The choice is stored per account id,
     * so each user on the device keeps their own theme.
     */
    private fun setChangeAppTheme(theme: String) {
        val userId = CommonApp.instance.userInfoBean.userBasicDataDTO.accountId
        if (theme.contains("dark")) {
            ("MMKV_APP_THEME" + userId).mmkvSet(true)
            CommonApp.mCommonViewModel.setJyStatus(true)
        } else {
            CommonApp.mCommonViewModel.setJyStatus(false)
            ("MMKV_APP_THEME" + userId).mmkvSet(false)
        }
    }

    /**
     * Builds the startup data handed to the web page. With no mWebBean, an empty object is
     * returned.
     */
    private fun getExercisData(): JSONObject {
        try {
            val jsonObject = JSONObject()
            mWebBean?.let {
                // newStyle is sent only when the page has no native title. navHeight is sent only
                // when the page is also transparent, so that it can leave room for the status bar.
                if (!it.isWebTitle) {
                    jsonObject.put("newStyle", 1)
                    if (it.isTransparent()) {
                        jsonObject.put("navHeight", vbGetStatusBarHeight(mContext))
                    }
                }
                if (it.isCourse) {
                    // The id is sent under "courseId" only when this is not a free drill, not a
                    // new guide and planId is empty; otherwise it is sent under "id".
                    var trainId = "id"
                    if (!it.isFreeDrill && !it.isNewGuide && TextUtils.isEmpty(it.planId)) {
                        trainId = "courseId"
                    }

                    try {
                        // 1 only when planId holds the literal value "activityId".
                        jsonObject.put(
                            "isActivity",
                            if (!TextUtils.isEmpty(it.planId) && it.planId == "activityId") 1 else 0
                        )
                        jsonObject.put("avatar", userPreference.userAvatar)
                        jsonObject.put(
                            "city",
                            SPUtils.getValue("sp_location_admin", "浙江省")
                        )
                        jsonObject.put(trainId, it.trainId)
                        if (it.isNew) {
                            jsonObject.put("isNew", 1)
                        }

                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else if (it.isChallenge) {
                    try {
                        jsonObject.put("avatar", userPreference.userAvatar)
                        jsonObject.put(
                            "city",
                            SPUtils.getValue("sp_location_admin", "浙江省")
                        )
                        jsonObject.put("id", mWebBean?.trainId)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else {
                    // For the AI report url, the id sent is the planId rather than the trainId.
                    if (it.url.contains(AppConstant.URL_AI_REPORT)) {
                        jsonObject.put("id", it.planId)
                    } else {
                        try {
                            jsonObject.put("id", it.trainId)
                            if (it.isNew) {
                                jsonObject.put("isNew", 1)
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                }
                jsonObject.put("token", userPreference.userToken)
                jsonObject.put(
                    "firstInto",
                    if (it.fromPage == "PlanFood") it.firstInto else if (it.isNewCourse) "1" else "0"
                )
                jsonObject.put("version", Utils.getVerName(mContext))
                // 2 on tablets and 1 on phones; traceTerminal below uses the same mapping.
                jsonObject.put("terminal", if (isTablet(mContext)) 2 else 1)
                jsonObject.put("intoType", it.intoType)
                jsonObject.put("headerHeight", 78)
                jsonObject.put("traceDeviceId", "")
                jsonObject.put("traceRoute", DataTagPushManager.instance.path)
                jsonObject.put("traceTerminal", if (!isTablet(mContext)) 1 else 2)
                jsonObject.put("firstIntoPlanReport", it.isFirstIntoPlanReport)
                // Lower-cased with the default locale.
                jsonObject.put("brand", Build.BRAND?.lowercase(Locale.getDefault()))
                jsonObject.put("date", it.date)
                jsonObject.put("text", it.text)
                jsonObject.put("planId", it.planId)
                jsonObject.put("isNewUserLink", it.isNewUserLink)
                jsonObject.put(
                    "appTheme",
                    if (CommonApp.mCommonViewModel.isJyStatus.value == true) "dark" else "light"
                )
                // The format is versionCode,MANUFACTURER PRODUCT MODEL DEVICE,SDK_INT,H5. For
                // example, version code 120 on SDK 33 gives "120,<maker> <product> <model>
                // <device>,33,H5".
                jsonObject.put(
                    "User-Agent", CommonApp.instance.vbGetAppVersionCode().toString() + "," + StringBuilder(
                        Build.MANUFACTURER + " " + Build.PRODUCT + " " + Build.MODEL + " " + Build.DEVICE
                    ) + ',' + Build.VERSION.SDK_INT + ",H5"
                )
                // A channel of -1 means none, and the key is left out.
                if (it.channel != -1) {
                    jsonObject.put("channel", it.channel)
                }
                val globalObject = JSONObject()
                // Defaults to "0" when no sound flag has been stored.
                globalObject.put("globalSoundFlag", "mmkv_changeGlobalSoundFlag".mmkvGet("0"))

                // Each top-level key of the jsonParameter argument is copied into globalObject,
                // and a duplicate key overwrites the earlier value.
                arguments?.getString("jsonParameter")?.let { params ->
                    val jsonObject = JSONObject(params)
                    // 获取所有的键
                    val keys = jsonObject.keys()
                    // 遍历所有的键
                    while (keys.hasNext()) {
                        val key = keys.next()
                        // 获取键对应的值
                        val value = jsonObject[key]
                        // 将解析出的值添加到新的 JSONObject 中
                        globalObject.put(key, value)
                    }
                }

            }
            return jsonObject
        } catch (e: Exception) {
            throw e
        }
    }

    /**
     * A null or empty payload is ignored. The purchase source is recorded before the dialog opens.
     * Once a payment method is picked, PayManger is attached to this fragment's lifecycle so that
     * it follows the fragment's lifecycle events.
     */
    private fun pay(json: String?) {
        // 处理接收到的支付信息
        if (json.isNullOrEmpty()) return
        val data = json.vbToBean(MemberProductBean.Ordinary::class.java)
        CommonApp.sourceVipFrom = data.appPurchaseSource
        PaymentMethodDialog(mContext, data, data.isAgreement) {
            lifecycle.addObserver(PayManger(mContext, data, it, payResultCallback = { }))
        }.show()
    }

}
