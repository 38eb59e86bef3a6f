package com.evvevik.web

import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import androidx.appcompat.app.AlertDialog
import com.alibaba.fastjson.JSON
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.evvevik.common.AppConstant
import com.evvevik.common.CommonApp
import com.evvevik.common.RouterConstant
import com.evvevik.common.bean.CoursePlanMainBean
import com.evvevik.common.bean.WebBean
import com.evvevik.common.dialog.HeartChallengeDialog
import com.evvevik.common.utils.DateUtil
import com.evvevik.common.utils.DeviceControl
import com.evvevik.common.utils.DialogManageUtils
import com.evvevik.common.utils.DialogManager
import com.evvevik.common.utils.FileUtils
import com.evvevik.common.utils.PermissionUtils
import com.evvevik.common.utils.mmkvSet
import com.evvevik.common.view.GlideEngine
import com.evvevik.web.bean.ActivityBindBean
import com.evvevik.web.databinding.WFragmentWebviewBinding
import com.evvevik.web.utils.AlertDialogUtils
import com.evvevik.web.viewmodel.WebViewModel
import com.v.base.VBFragment
import com.v.base.VBTitleBar
import io.reactivex.disposables.Disposable
import java.util.ArrayList
import kotlinx.coroutines.Job
import org.json.JSONObject

class AWebViewFragment : VBFragment<WFragmentWebviewBinding, WebViewModel>(), View.OnClickListener {
    private var mWebBean: WebBean? = null
    private var mCoursePlanMainBean: CoursePlanMainBean? = null
    var medalJob: Job? = null

    private var mUploadMessageArray: ValueCallback<Array<Uri>>? = null

    private var disposable: Disposable? = null
    private var challengeDialog: HeartChallengeDialog? = null
    private fun goToChallengeReport(bean: ActivityBindBean) {
        // An existing plan bean is kept as it is. Only when none is set is one built from the
        // activity info, with status 2.
        if (mCoursePlanMainBean == null) {
            mCoursePlanMainBean = CoursePlanMainBean()
            mCoursePlanMainBean?.run {
                id = bean.activityInfo.planId
                mainFigure = bean.activityInfo.mainFigure
                activityId = bean.activityInfo.id
                title = bean.activityInfo.title
                associatedId = bean.activityInfo.planUserId
                status = 2
            }

        }

        // The plan is written to MMKV under "PLAN_CHALLENGE_DETAIL" before the report page is
        // opened.
        val strJson = JSON.toJSONString(mCoursePlanMainBean)
        "PLAN_CHALLENGE_DETAIL".mmkvSet(strJson)
        val webBean = WebBean(
            bean.activityInfo.planUserId,
            AppConstant.URL_ACTIVITY_REPORT,
            "activityId"
        ).apply {
            isWebTitle = true
            title =
                "${CommonApp.instance.userInfoBean.userBasicDataDTO.nickname}的挑战赛报告"
        }
        RouterConstant.AWebViewActivity().go(requireContext(), webBean)
    }

    private fun showNotAwardDialog(bean: ActivityBindBean) {
        // Without a rank, no dialog is shown.
        bean.myRank?.let { myRank ->
            AlertDialogUtils.showDialogNotAward(
                requireContext(),
                myRank.rank
            ) { _, _ ->

                goToChallengeReport(bean)

            }
        }
    }

    private fun goProgress(bean: ActivityBindBean) {
        // This is a local bean that shadows the field. The field stays untouched and no status is
        // set.
        val mCoursePlanMainBean = CoursePlanMainBean().apply {
            id = bean.activityInfo.planId
            activityId = bean.activityInfo.id
            associatedId = bean.activityInfo.planUserId
            mainFigure = bean.activityInfo.mainFigure
            title = bean.activityInfo.title
        }

        RouterConstant.ChallengeMyProgressActivity().go(requireContext(), mCoursePlanMainBean)
    }

    private fun continueTrain() {
        RouterConstant.RouterMainActivity().go(requireContext(), "0")
    }

    private fun showPrizeDialog(bean: ActivityBindBean, isShowReport: Boolean) {
        AlertDialogUtils.showActivityAwardDialog(
            requireContext(),
            bean.activityPrizeList,
            isShowReport
        ) { _, _ ->
            goToChallengeReport(bean)
        }
    }

    private fun showSignUpSuccessDialog(time: String) {
        AlertDialogUtils.showDialogSignUpSuccess(
            requireContext(),
            DateUtil.getYearTime(time),
            { _, _ ->
                RouterConstant.RouterCoursePlanActivity().go(
                    requireContext(),
                    mWebBean?.planId,
                    3
                )
            },
            { _, _ ->

            })
    }

    /**
     * Returns null when the host activity is not an AWebViewActivity.
     */
    internal fun getTitleBar(): VBTitleBar? {
        return if (activity is AWebViewActivity) {
            (activity as AWebViewActivity).mTitleBar
        } else null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Child views are removed before destroy() is called on the WebView.
        mDataBinding.webView.removeAllViews()
        mDataBinding.mWebContainer.removeAllViews()
        mDataBinding.webView.destroy()

        DeviceControl.clear()
        DialogManager.removeAllDialogDismissListener()

        // The subscription is disposed only if it is still active.
        disposable?.run {
            if (!isDisposed) {
                dispose()
            }
        }

        medalJob?.cancel()

        challengeDialog?.run {
            if (isShowing) dismiss()
        }

    }

    /**
     * Back goes through web history first, then dismisses the hosting dialog, and only then leaves
     * the screen.
     */
    fun onBackPressed() {
        if (mDataBinding.webView.canGoBack()) {
            mDataBinding.webView.goBack()
        } else {
            if (mWebBean?.dialogFragment != null) {
                mWebBean?.dialogFragment?.dismiss()
            } else {
                // A new course or a newly added device goes to the main screen instead of just
                // finishing this activity.
                if (mWebBean?.isNewCourse == true || CommonApp.isNewAddDevice()) {
                    RouterConstant.RouterMainActivity().go(mContext)
                } else {
                    activity?.finish()
                }
            }
        }
    }

    /**
     * 文件选择回调
     *
     * @param filePathCallback  回调
     * @param fileChooserParams 信息
     */
    internal fun initFileChooser(
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: WebChromeClient.FileChooserParams
    ) {
        // WebView expects each file chooser callback to be answered once. A request still pending
        // is answered with null before the new one is stored.
        if (mUploadMessageArray != null) {
            mUploadMessageArray!!.onReceiveValue(null)
        }
        mUploadMessageArray = filePathCallback

        if (PermissionUtils.lacksPermission(mContext, PermissionUtils.getPermissionsStorage())) {
            DialogManageUtils.showAlbum(mContext) {
                PermissionUtils.requestPermissions(
                    mContext,
                    PermissionUtils.getPermissionsStorage()
                )
                // The request is answered with null right after asking for storage permission. If
                // permission is granted, the page has to start a new selection.
                onReceiveValue()
            }
        } else {
            val types: Array<String> = fileChooserParams.getAcceptTypes()
            if (types.contains("image/*")) {
                val items = arrayOf<CharSequence>("拍摄", "从相册中选择")
                AlertDialog.Builder(mContext)
                    .setOnCancelListener { onReceiveValue() }
                    .setItems(items) { _, item ->
                        when (item) {
                            0 -> {
                                //打开相机
                                openCamera()
                            }

                            1 -> {
                                //打开相册
                                openAlbum()
                            }
                        }
                    }
                    .show()
            }

            if (types.contains("video/*")) {
                openVideo()
            }

        }
    }

    /**
     * Answers the pending request with null and clears it, so one request never gets a second
     * answer.
     */
    private fun onReceiveValue() {
        if (null != mUploadMessageArray) {
            mUploadMessageArray!!.onReceiveValue(null)
            mUploadMessageArray = null
        }
    }

    private fun openCamera() {
        PictureSelector.create(this)
            .openCamera(SelectMimeType.ofImage())
            .forResult(object : OnResultCallbackListener<LocalMedia?> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    onPicResult(result)
                }

                override fun onCancel() {
                    onReceiveValue()
                }
            })
    }

    private fun openAlbum() {
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine.createGlideEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia?> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    onPicResult(result)
                }

                override fun onCancel() {
                    onReceiveValue()
                }
            })
    }

    private fun openVideo() {
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofVideo())
            .setImageEngine(GlideEngine.createGlideEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia?> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    onPicResult(result)
                }

                override fun onCancel() {
                    onReceiveValue()
                }
            })
    }

    /**
     * Only the first selected item is used. realPath is preferred. If it is empty, path is parsed
     * as a content URI and resolved to a file path. If both are empty, the request is answered
     * with null.
     */
    private fun onPicResult(resultCamera: ArrayList<LocalMedia>) {
        if (resultCamera.size > 0) {
            var path: String? = resultCamera[0].realPath
            if (TextUtils.isEmpty(path)) {
                path = resultCamera[0].path
                if (!TextUtils.isEmpty(path)) {
                    val contentUri = Uri.parse(path)
                    path = FileUtils.getUriToPath(mContext, contentUri)
                }
            }
            if (!TextUtils.isEmpty(path)) {
                val resultUris: Array<Uri> = arrayOf(Uri.fromFile(FileUtils.FileExist(path)))
                mUploadMessageArray?.onReceiveValue(resultUris)
                // Cleared after answering so that a later onReceiveValue() does not answer again.
                mUploadMessageArray = null
            } else {
                onReceiveValue()
            }
        } else {
            onReceiveValue()
        }
    }

    private fun refreshWebView() {
        // true also clears disk cache files, so the reload fetches content again.
        mDataBinding.webView.clearCache(true)
        mDataBinding.webView.reload()

    }

    /**
     * 通知H5刷新
     */
    internal fun refreshH5() {
        // An empty payload is sent and any reply from the page is ignored.
        mDataBinding.webView.callHandler("webPageRefresh", "") { }
    }

    internal fun sendMessageToWeb(json: JSONObject) {
        // The reply from the page is ignored.
        mDataBinding.webView.callHandler("callbackAppMessage", json.toString()) { }
    }
}
