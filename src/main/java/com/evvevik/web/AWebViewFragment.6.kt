package com.evvevik.web

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.util.Base64
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.evvevik.common.AppConstant
import com.evvevik.common.CommonApp
import com.evvevik.common.RouterConstant.AddressAddAndEditActivity
import com.evvevik.common.RouterConstant.ChallengeDetailRecordActivity
import com.evvevik.common.RouterConstant.LivePortActivity
import com.evvevik.common.RouterConstant.LiveScuffleActivity
import com.evvevik.common.RouterConstant.RouterDeviceSearchSelectActivity
import com.evvevik.common.RouterConstant.RouterDisclaimerActivity
import com.evvevik.common.RouterConstant.RouterLive
import com.evvevik.common.RouterConstant.RouterMainActivity
import com.evvevik.common.bean.AddressListBean
import com.evvevik.common.bean.CourseDetailBean
import com.evvevik.common.bean.WebBean
import com.evvevik.common.utils.FileUtils
import com.evvevik.common.utils.PermissionUtils
import com.evvevik.common.utils.SPUtils
import com.evvevik.common.utils.ShareUtil
import com.evvevik.common.utils.ThrottleUtils
import com.evvevik.common.utils.Utils
import com.evvevik.common.utils.string2Bitmap
import com.evvevik.flutter_middleware.FlutterMiddleware
import com.evvevik.flutter_middleware.share.ReportShareFlutterActivity
import com.evvevik.flutter_middleware.share.ScaleReportShareFlutterActivity
import com.evvevik.track.tagClick
import com.evvevik.track.tagPath
import com.evvevik.web.bean.ActivityBindBean
import com.evvevik.web.bean.ActivityShareBean
import com.evvevik.web.bean.H5ImageBean
import com.evvevik.web.bean.ScaleReportImageBean
import com.evvevik.web.databinding.WFragmentWebviewBinding
import com.evvevik.web.viewmodel.WebViewModel
import com.v.base.VBFragment
import com.v.log.util.logE
import org.json.JSONException
import org.json.JSONObject
import java.io.ByteArrayInputStream

class AWebViewFragment : VBFragment<WFragmentWebviewBinding, WebViewModel>(), View.OnClickListener {

    var mWebBean: WebBean? = null

    /**
     * 注册分享标题、图片、url链接数据
     */
    private var shareUrl: ActivityShareBean? = null
    private var urlLink = ""

    private fun shareImage(param: String) {
        // Calls under the "shareImage" key within 1000 ms of the previous one are dropped.
        if (!ThrottleUtils.isThrottling("shareImage", 1000)) {
            try {
                if (!TextUtils.isEmpty(param)) {
                    // The raw string is stored before decoding, so it is kept even if conversion
                    // or sharing throws.
                    SPUtils.putValue("sp_share_img", param)
                    // The last argument is 1 when the page URL contains URL_AI_REPORT, otherwise
                    // 0.
                    ShareUtil.imageShare(getMContext() as FragmentActivity, param.string2Bitmap(),if (urlLink.contains(AppConstant.URL_AI_REPORT)) 1 else 0)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                e.logE()
            }
        }
    }

    /**
     * h5跳转到flutter进行截屏分享
     */
    private fun shareScaleReportImage(param: String?) {
        mWebBean?.let {
            if (param != null && !TextUtils.isEmpty(param) && context != null) {
                val bean = Gson().fromJson(param, ScaleReportImageBean::class.java)
                FlutterMiddleware.startScaleReportShare(requireContext(), bean.simplePng, bean.figureA4Png)
                FlutterMiddleware.addListenerWithActivityName(ScaleReportShareFlutterActivity::class.java.name) { }
            }
        }
    }

    /**
     * h5跳转到flutter进行训练报告截屏分享
     */
    private fun shareTrainReportImage(param: String?) {
        if (param != null && !TextUtils.isEmpty(param) && context != null) {
            // Nothing happens without mWebBean, because the report share needs its trainId.
            mWebBean?.let {
                val bean = Gson().fromJson(param, H5ImageBean::class.java)
                FlutterMiddleware.startShareReport(requireContext(), bean.simple, bean.detail, it.trainId, Gson().toJson(CommonApp.instance.userInfoBean.memberInfoDataDTO))
                FlutterMiddleware.addListenerWithActivityName(ReportShareFlutterActivity::class.java.name) { }
            }
        }
    }

    /**
     * 添加智能设备
     */
    private fun toBindDevice(param: String?) {
        val bean = Gson().fromJson(param, ActivityBindBean.EquipmentInfosBean::class.java)
        // Gson returns null for a null param, so nothing opens in that case.
        bean?.run {
            RouterDeviceSearchSelectActivity().go(requireContext(), bean.typeId, true, source = "equipment_details", modelIdList = bean.modelIdList)
        }
    }

    /**
     * 新增地址或编辑地址
     */
    private fun toAddressOperation(param: String?) {
        // A null or empty param opens a blank add screen, and otherwise the parsed record is
        // passed for editing.
        if (TextUtils.isEmpty(param)) {
            AddressAddAndEditActivity().go(requireContext())
        } else {
            val dto = Gson().fromJson(param, AddressListBean.RecordsDTO::class.java)
            AddressAddAndEditActivity().go(requireContext(), dto)
        }
    }

    /**
     * 调用H5分享功能
     */
    private fun activityShareBtn() {
        // This is the reverse of shareBtn: a registered non-empty share URL triggers the view
        // model's activity share request, and no URL opens the dialog directly.
        if (shareUrl != null && shareUrl!!.share.length > 0) {
            getMViewModel().shareActivity(mWebBean?.url ?: "", mWebBean?.trainId ?: "")
        } else {
            showShareDialog()
        }
    }

    private fun shareModal() {
        showShareDialog()
    }

    /**
     * 调用H5分享功能
     */
    private fun webDataShare(param: String?) {
        try {
            // The bean is created lazily with an empty list so that clear() and add() below never
            // hit a null list.
            if (shareUrl == null) {
                shareUrl = ActivityShareBean()
                shareUrl!!.activityShareList = ArrayList()
            }
            val map = JSONObject(param)
            // optString yields an empty string when "shareUrl" is absent, so shareBtn will then
            // fetch share data from the view model instead of opening the dialog.
            shareUrl!!.share = map.optString("shareUrl")
            val bean = ActivityShareBean.ActivityShareListBean(
                shareImageUrl = map.optString("shareImageUrl"),
                shareTitle = map.optString("shareTitle"),
                shareDescrip = map.optString("shareDescrip")
            )
            // The list is cleared before each add, so it only ever holds the latest H5 share
            // entry.
            shareUrl!!.activityShareList.clear()//每次分享前先移除之前保存的数据
            shareUrl!!.activityShareList.add(bean)
            showShareDialog()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * 图片保存
     */
    private fun saveImage(param: String?) {
        val bitmap: Bitmap?
        val buffer = Base64.decode(param, Base64.DEFAULT)
        bitmap = BitmapFactory.decodeStream(ByteArrayInputStream(buffer))
        if (!TextUtils.isEmpty(param)) {
            val checkPermissions: Boolean =
                Utils.checkPermissions(PermissionUtils.getPermissionsStorage(), CommonApp.instance)
            if (checkPermissions) {
                bitmap?.run {
                    FileUtils.saveImageToGallery(bitmap, requireContext(), true)
                }
            } else {
                // Only choice index 1 requests storage permission, and the result is ignored, so
                // the image is saved only by a later call made once permission is held.
                PermissionUtils.permissionsDialog(getMContext(), "我们需要获取您的存取权限，以便保存图片") { index ->
                    if (index == 1) PermissionUtils.requestPermissions(
                        getMContext(), PermissionUtils.getPermissionsStorage(), false
                    ) { _, _, _ -> }
                }
            }
        }
    }

    /**
     * 进入考试详情
     *
     */
    private fun toChallengeDetail() {
        ChallengeDetailRecordActivity().go(requireContext(), mWebBean?.trainId)
    }

    /**
     * 调用H5分享功能
     *
     */
    private fun shareBtn() {
        if (TextUtils.isEmpty(shareUrl?.share)) {
            getMViewModel().getUserShare(mWebBean?.url ?: "", mWebBean?.trainId ?: "")
        } else {
            showShareDialog()
        }
    }


    /**
     * 智能控制
     */
    private fun smartControl() {
        getMViewModel().getDeviceList("1", "")
    }

    /**
     * h5通知切换首页tab
     */
    private fun toHomeIndex(param: String?) {
        try {
            // A null or empty param returns without navigating, while malformed JSON throws
            // JSONException into rethrow.
            if (TextUtils.isEmpty(param)) return
            val map = JSONObject(param)
            val index = map.optString("index")
            // A missing "index" key gives an empty string, so no navigation happens.
            if (index.length > 0) {
                context?.let { RouterMainActivity().go(it, index) }
            }
        } catch (thrown: Throwable) {
            throw rethrow(thrown)
        }
    }

    /**
     * h5打点获取traceRoute路径并上报
     */
    private fun escalationData(param: String?) {
        try {
            if (TextUtils.isEmpty(param)) return
            val map = JSONObject(param)
            val traceRoute = map.optString("traceRoute")
            if (traceRoute.length > 0) {
                tagPath(traceRoute)
            }
        } catch (thrown: Throwable) {
            throw rethrow(thrown)
        }
    }

    /**
     * h5打点数据上传
     */
    private fun uploadBuryData(param: String?) {
        try {
            if (TextUtils.isEmpty(param)) return
            val map = JSONObject(param)
            val traceRoute = map.optString("traceRoute")
            val tracePageId = map.optString("tracePageId")
            if (traceRoute.length > 0) {
                tagPath(traceRoute)
            }
            // A click is tagged only when tracePageId is present, and traceRoute may be empty
            // here.
            if (tracePageId.length > 0) {
                tagClick(tracePageId, traceRoute)
            }
        } catch (thrown: Throwable) {
            throw rethrow(thrown)
        }
    }

    /**
     * 跳转语音直播前往界面
     */
    internal fun goLiveActivity(bean: CourseDetailBean?, mac: String?) {
        val judgeAgreeClaimer =
            SPUtils.getBooleanValue("sp_judge_agree_claimer", false).not()//判断是否同意申明
        if (bean != null) {
            // Only type 2 is gated by the disclaimer. Types 3 and 4 always open
            // LiveScuffleActivity, and other types use videoMediaType 1 for RouterLive and
            // anything else for LivePortActivity.
            if (judgeAgreeClaimer && bean.type == 2) {
                RouterDisclaimerActivity().go(requireContext())
                return
            }

            if (bean.type == 3 || bean.type == 4) {
                LiveScuffleActivity().go(requireContext(), bean, mac)
            } else {
                if (bean.videoMediaType == 1) {
                    RouterLive().go(requireContext(), bean, mac)
                } else
                    LivePortActivity().go(requireContext(), bean, mac)
            }
        }
    }

}
