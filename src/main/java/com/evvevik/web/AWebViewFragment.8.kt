package com.evvevik.web

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.evvevik.common.CommonApp
import com.evvevik.common.RouterConstant
import com.evvevik.common.bean.CourseDetailBean
import com.evvevik.common.bean.UpgradeAndMedalBean
import com.evvevik.common.bean.WebBean
import com.evvevik.common.utils.CommonContextUtilsKt
import com.evvevik.common.utils.DialogManager
import com.evvevik.common.utils.PreferenceManager
import com.evvevik.web.databinding.WFragmentWebviewBinding
import com.evvevik.web.viewmodel.WebViewModel
import com.v.base.VBFragment
import org.json.JSONException
import org.json.JSONObject

class AWebViewFragment : VBFragment<WFragmentWebviewBinding, WebViewModel>(),
    View.OnClickListener {
    private var shareHalfPriceJson: JSONObject? = null
    var mWebBean: WebBean? = null
    private var isHalfPriceShare = false
    var courseDetailBean: CourseDetailBean? = null
    private var shareUrlStr = ""
    private var lists: MutableList<String> = ArrayList()

    override fun onClick(v: View?) {
        if(v?.id == R.id.return_right_image){
                mWebBean?.let {
                    if(it.isCourse){
                        // For plan-report pages the page handles sharing through "shareImage"; no
                        // native dialog is opened here.
                        if(it.url.contains("plan-report")){
                            mDataBinding.webView.callHandler("shareImage", "") {
                            }
                        }else {

                            // shareUrlStr doubles as a cache: an empty value means the share link
                            // has not been fetched, so the request runs once and later taps reuse
                            // it. On failure nothing happens and the dialog is not shown.
                            if (TextUtils.isEmpty(shareUrlStr)){
                                mViewModel.shareDrill(it.url, it.trainId,{
                                    shareUrlStr = it
                                    showShareDialog()
                                },{

                                })
                            }else{
                                showShareDialog()
                            }

                        }
                    }else if (it.isChallenge){
                        mViewModel.shareActivity(mWebBean?.url?:"", mWebBean?.trainId?:"")
                    }else {
                        showShareDialog()
                    }

                }

        }else if(v?.id == R.id.return_left_iv){
            onBackPressed()
        }else if(v?.id == R.id.return_left_lin){
            if(mWebBean?.isCourse == true){
                // The page receives the back event only when "onBack" is in lists; otherwise the
                // activity closes directly.
                if (lists.contains("onBack")) {
                    mDataBinding.webView.callHandler("onBack", "") {
                    }
                }else {
                    activity?.finish()
                }
            }else {
                activity?.finish()
            }
        }else if(v?.id == R.id.return_left_fl|| v?.id == R.id.delete_iv ||v?.id == R.id.ivWebClose){

            activity?.finish()

        } else if (v?.id == R.id.iv_collect) {
            courseDetailBean?.let {
                getMViewModel().getCancelOrCollectCourse(
                    it.id,
                    if (it.isCollect == 0) 1 else 0,
                    {
                        // The local flag flips only in the success callback, so the icon changes
                        // only after the server call succeeds and stays unchanged on failure.
                        courseDetailBean?.let { bean ->
                            bean.isCollect =
                                if (bean.isCollect == 0) 1 else 0
                            mDataBinding.layoutNormal.layoutHead.findViewById<ImageView>(R.id.iv_collect).setImageResource(if(bean.isCollect == 1) R.mipmap.c_icon_collected else R.mipmap.icon_uncollected)
                        }
                    },{

                    })
            }
        }else if(v?.id == R.id.head_right_ll){
            if(isHalfPriceShare){
                mDataBinding.webView.callHandler("shareBody", "") {
                    try {
                        // Malformed JSON from the page only prints a stack trace: no dialog opens
                        // and shareHalfPriceJson keeps its previous value.
                        var bodyJson = JSONObject(it)
                        shareHalfPriceJson = bodyJson
                        showShareDialog()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }
        }else if(v?.id == R.id.tv_go_add_address){
            var bean = com.evvevik.common.bean.AddressListBean.RecordsDTO()
            bean.fromActivity = 1
            // A null trainId becomes an empty activity id.
            bean.activityId = mWebBean?.trainId?:""
            RouterConstant.AddressAddAndEditActivity().go(requireContext(), bean);
        }
    }

    override fun onFragmentResume() {
        super.onFragmentResume()
        mWebBean?.let {
           // Runs on every resume, so the challenge sign-up state is re-checked after returning
           // from another screen.
           if(it.isChallenge){
               it.trainId?.let { trainId -> getMViewModel().signUpJudge(trainId) }
           }
            // Upgrade and medal data is requested only when a user token exists and the page is
            // not a new course.
            if(PreferenceManager.getInstance().getUserPreferences().getUserToken().isNotEmpty() && !it.isNewCourse) {
                CommonApp.mCommonViewModel.getUpgradeAndMedalData { upgradeAndMedalBeans: ArrayList<UpgradeAndMedalBean> ->
                        activity?.let { fragmentActivity ->
                            CommonContextUtilsKt.upgradeAndMedalDialog(
                                fragmentActivity,
                                upgradeAndMedalBeans,
                                object : DialogManager.AllDialogDismissListener {
                                    override fun onDismiss() {
                                    }
                                })
                        }
                    }

            }
        }

    }
}
