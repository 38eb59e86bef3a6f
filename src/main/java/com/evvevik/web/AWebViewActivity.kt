/*
 * Hosts one web page fragment and chooses its page from the launching intent. The first
 * useTranslucent call reads the intent into a WebBean, trying a serialized bean, then known extra
 * keys, then the intent URI and boolean extras, and adds the fragment with that bean. Title-bar
 * and system back presses both go to that fragment. On finish, a recorded source page can post a
 * sticky event, and isSuccess decides whether RESULT_OK is returned.
 */
package com.evvevik.web

import android.app.Activity
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.evvevik.common.AppConstant
import com.evvevik.common.CommonApp
import com.evvevik.common.bean.NoticeShowBean
import com.evvevik.common.bean.WebBean
import com.evvevik.common.utils.DisplayUtil
import com.evvevik.common.utils.isTablet
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.web.databinding.WActivityWebviewBinding
import com.evvevik.web.utils.AndroidBug5497Workaround
import com.v.base.VBActivity
import com.v.base.utils.vbGetScreenWidth
import com.v.base.utils.vbSetViewLayoutParams
import org.greenrobot.eventbus.EventBus

open class AWebViewActivity : VBActivity<WActivityWebviewBinding, BaseViewModel>() {
    /**
     * One lazily created fragment is shared by showFragment, the title-bar back button and
     * onBackPressed, so all of them act on the page that was added.
     */
    private val mFragment: AWebViewFragment by lazy {  AWebViewFragment() }
    private var mWebBean: WebBean? = null
    /**
     * Stays empty unless the page is the share training details page; finish compares it with
     * video_page.
     */
    private var mFromPage = ""
    var isSuccess = false
    private var intentRead = false

    override fun initData() {}
    override fun createObserver() {}
    /**
     * Fixes the title at 270dp wide, on one line, ellipsized at the end; the left button forwards
     * to the fragment's back handling.
     */
    override fun toolBarTitle(title: String,titleColor: Int,isShowBottomLine: Boolean,resLeft: Int,listenerLeft: View.OnClickListener?) : Boolean{
        val layout: ViewGroup.LayoutParams = mTitleBar.mDataBinding.tvTitle.layoutParams
        layout.width = DisplayUtil.dp2px(270f)
        mTitleBar.mDataBinding.tvTitle.layoutParams = layout
        mTitleBar.mDataBinding.tvTitle.setSingleLine(true)
        mTitleBar.mDataBinding.tvTitle.ellipsize = TextUtils.TruncateAt.END
        mTitleBar.setLeft(resLeft) { mFragment.onBackPressed() }
        return true
    }

    private fun showFragment() {
        val beginTransaction = supportFragmentManager.beginTransaction()
        // The fragment gets its page from the data argument, so mWebBean must be settled before
        // this call.
        mFragment.arguments = bundleOf("data" to mWebBean)
        beginTransaction.add(R.id.flContainer, mFragment)
        beginTransaction.show(mFragment)
        beginTransaction.commitAllowingStateLoss()
        if(CommonApp.activityManger.isTrainActivity() && mContext.isTablet()){
            // -1 is MATCH_PARENT; on a 1600px wide tablet the container becomes 800px wide.
            mDataBinding.flContainer.vbSetViewLayoutParams(vbGetScreenWidth(mContext) / 2, -1)
        }
    }

    override fun useTranslucent(): Boolean {
        // VBActivity asks this more than once while it builds the screen; the intent is read and
        // the page fragment added on the first call only.
        if (!intentRead) {
            intentRead = true
            initIntentData()
        }
        return mWebBean?.isWebTitle == true || mWebBean?.isCourse == true || mWebBean?.isTransparent == true
    }

    override fun onBackPressed() {
        mFragment.onBackPressed()
    }

    private fun initIntentData() {
        if (intent != null) {
            val bundle = intent.extras
            // A serialized WebBean under data wins over every other source.
            if (bundle != null) mWebBean = intent.getSerializableExtra("data") as WebBean?
            if (bundle != null && mWebBean == null) {
                // Each matching key replaces mWebBean, so when several are present the last one
                // iterated wins.
                for (key in bundle.keySet()) {
                    when (key) {
                        "courseId" -> {
                            mWebBean = WebBean(bundle.getString(key), AppConstant.URL_COURSE_DETAILS)
                            mWebBean?.isCourse = true
                        }

                        else -> when {
                            key == "activityId" -> mWebBean = WebBean(bundle.getString(key), AppConstant.URL_ACTIVITY_START)
                            key == "httpInfo" -> mWebBean = WebBean(bundle.getString(key), true)
                        }
                    }
                }
            }
            // Also reached when the intent carries no extras at all.
            if (mWebBean == null) {
                //判断 url 跳转方式
                val uri = intent.data
                val isChallenge = intent.getBooleanExtra("isChallenge",false)
                val isCourse = intent.getBooleanExtra("isCourse",false)
                val isTransparent = intent.getBooleanExtra("isTransparent",false)
                // With no URI, or a URI that has no url parameter and no id, this empty WebBean is
                // shown.
                var bean = WebBean()
                if (uri != null) {
                    val uriQueryStr = uri.query
                    val url = uri.getQueryParameter("url")
                    if (TextUtils.isEmpty(url)) {
                        if (!uriQueryStr.isNullOrEmpty()) {
                            val id = uri.getQueryParameter("id")
                            if (id != null) {
                                // For example, path /course with id=5 gives WebBean("5",
                                // URL_COURSE_DETAILS); any other path opens the activity start
                                // page.
                                val url1 = if (uri.path == "/course") AppConstant.URL_COURSE_DETAILS else AppConstant.URL_ACTIVITY_START
                                bean = WebBean(id,url1)
                            }
                        }
                    } else {
                        // trainId comes from the wrapped url's own id parameter; a url ending in
                        // ?id=7 sets trainId to 7.
                        bean = WebBean(url)
                        val parse = Uri.parse(url)
                        val trainId = parse.getQueryParameter("id")
                        if (trainId != null) {
                            bean.trainId = trainId
                        }
                    }
                }

                mWebBean = bean
                mWebBean?.isCourse = mWebBean?.url == AppConstant.URL_COURSE_DETAILS
                mWebBean?.isChallenge = mWebBean?.url == AppConstant.URL_ACTIVITY_START

                // Extras can only switch these flags on; a false or missing extra keeps the value
                // derived from the url.
                if (isCourse) mWebBean?.isCourse = isCourse
                if (isChallenge) mWebBean?.isChallenge = isChallenge
                if (isTransparent) mWebBean?.isTransparent = isTransparent
            }
        }

        mWebBean?.apply {
            if (this.url == AppConstant.URL_CUSTOMER_SERVICE) {
                androidBug5497Workaround()
            }
            if (this.url == AppConstant.URL_SHARE_TRAINING_DETAILS) {
                mFromPage = this.fromPage
            }
        }

        showFragment()
    }

    override fun finish() {
        if (mFromPage == "video_page") {
            // Sticky, so a subscriber that registers after this activity closes still receives it.
            EventBus.getDefault().postSticky(NoticeShowBean(true))
        }
        if(isSuccess){
            // Returns the launching intent as result data; otherwise no result is set here.
            setResult(Activity.RESULT_OK, intent)
        }
        super.finish()
    }

    fun androidBug5497Workaround() {
        AndroidBug5497Workaround(mContext as Activity)
    }
}
