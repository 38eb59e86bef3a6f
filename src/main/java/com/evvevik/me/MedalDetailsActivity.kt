/*
 * Shows a swipeable pager of medals for the medal whose id arrives in the intent, entered through
 * a shared-element transition on the view named "ivCover". The enter transition is postponed in
 * onCreate and resumed once the view model's load callback runs or the observer finds the
 * requested medal. Page selection and scroll-state events drive selectData, which fills the text
 * and action button, and stopAnimation/startAnimation, which restart the looping shadow-scale and
 * bob animations. Only one page view carries the "ivCover" transition name at any time, and the
 * pending animation start is kept in job so it can be cancelled.
 */
package com.evvevik.me

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import androidx.core.app.ActivityCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.google.gson.Gson
import com.evvevik.common.CommonApp
import com.evvevik.common.bean.BannerBean
import com.evvevik.common.bean.MedalShareBean
import com.evvevik.common.utils.IntentApp
import com.evvevik.common.utils.PermissionUtils
import com.evvevik.flutter_middleware.FlutterMiddleware
import com.evvevik.me.adapter.MedalDetailsAdapter
import com.evvevik.me.bean.MedalDetailsBean
import com.evvevik.me.databinding.MActivityMedalDetailsBinding
import com.evvevik.me.viewmodel.MedalViewModel
import com.evvevik.track.tagClick
import com.v.base.VBActivity
import com.v.base.utils.vbClick
import com.v.base.utils.vbCountDownCoroutines
import com.v.base.utils.vbSetColor
import com.zhy.magicviewpager.transformer.RotateDownPageTransformer
import com.zhy.magicviewpager.transformer.ScaleInTransformer
import kotlinx.coroutines.Job

class MedalDetailsActivity : VBActivity<MActivityMedalDetailsBinding, MedalViewModel>(),
    View.OnClickListener {
    private var adapter: MedalDetailsAdapter? = null
    var currentView: View? = null
    /**
     * Read on first use in initData; the `!!` throws if the activity was started without a
     * "medalInfoId" extra.
     */
    private val medalInfoId: String by lazy {
        intent.getStringExtra("medalInfoId")!!
    }

    /**
     * Always passes false for isDarkFont, whatever the caller asks for.
     */
    override fun statusBarColor(color: String, isDarkFont: Boolean, navigationBarColor: String) {
        super.statusBarColor(color, false, navigationBarColor)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The enter transition waits until startPostponedEnterTransition is called from the load
        // callback in initData or from the observer.
        postponeEnterTransition()
    }

    override fun initData() {
        mDataBinding.v = this
        initTitleBar()
        initBanner()
        mViewModel.getMedalDetailsData(medalInfoId) {
            startPostponedEnterTransition()
        }
    }

    override fun createObserver() {
        mViewModel.medalDetailsBean.observe(this) {
            // The offscreen limit equals the list size, so ViewPager keeps every page attached
            // while swiping.
            mDataBinding.viewPager.offscreenPageLimit = it.size
            // The adapter callback tags its first view as the shared element and starts the
            // looping animation.
            adapter = MedalDetailsAdapter(mContext, it) { it ->
                if (it.listViews.size > 0) {
                    currentView = (it.listViews[0])
                    currentView!!.transitionName = "ivCover"
                }
                startAnimation()
            }
            mDataBinding.viewPager.adapter = adapter
            // Finds the page of the requested medal. selectData is called directly so the text
            // also fills when the match is page 0, where setting currentItem does not change the
            // page. If no id matches, the pager stays on page 0 with no text set here.
            for ((key, value) in it.withIndex()) {
                if (value.medalInfoId == medalInfoId) {
                    mDataBinding.viewPager.currentItem = key
                    selectData(key)
                    startPostponedEnterTransition()
                    break
                }
            }
        }
    }

    override fun onClick(v: View) {
        // No view ids are handled, so clicks routed here do nothing.
        when (v.id) {
        }
    }

    private fun initTitleBar() {
        val title = intent.getStringExtra("title")
        if (title != null) {
            mDataBinding.titleBar.setTitle(title, Color.parseColor("#ffffff"), false)
        }
        mDataBinding.titleBar.mDataBinding.ivStatusBar.visibility = View.VISIBLE
        mDataBinding.titleBar.setToolbarTransparent()
        mDataBinding.titleBar.setLeft {
            onBackPressed()
        }
        val ivLeft = mDataBinding.titleBar.mDataBinding.ivLeft
        ivLeft.vbSetColor("#ffffff")
    }

    private fun initBanner() {
        // Gap between pages in pixels.
        mDataBinding.viewPager.pageMargin = 90
        mDataBinding.viewPager.setPageTransformer(true,
            RotateDownPageTransformer(ScaleInTransformer(0.6f)))
        mDataBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int,
            ) {
            }

            override fun onPageSelected(position: Int) {
                selectData(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                // Only idle (0) and dragging (1) are handled; the settling state does nothing.
                when (state) {
                    // 0 表示滑动结束
                    0 -> {
                        stopAnimation()
                        // Moves the shared-element name to the page the pager settled on before
                        // restarting the animation.
                        currentView = (adapter!!.listViews[mDataBinding.viewPager.currentItem])
                        currentView!!.transitionName = "ivCover"
                        startAnimation()
                    }
                    //1 表示正在滑动
                    1 -> {
                        stopAnimation()
                        // During a drag no page keeps the transition name or an animation.
                        adapter!!.listViews.forEach { view ->
                            view.transitionName = ""
                            view.clearAnimation()
                        }
                    }
                }
            }
        })
    }

    private fun selectData(position: Int) {
        val bean = adapter?.list?.get(position)
        // Clears every page first so exactly one view ends up named "ivCover" below.
        adapter!!.listViews.forEach { view ->
            view.transitionName = ""
            view.clearAnimation()
        }
        // The index check keeps the listViews lookup in range, for example when currentItem is 3
        // but only 3 views exist.
        if (adapter!!.listViews.size > 0 && mDataBinding.viewPager.currentItem < adapter!!.listViews.size) {
            // only the current page takes part in the shared element transition
            adapter!!.listViews[mDataBinding.viewPager.currentItem].transitionName = "ivCover"
            if (bean != null) {
                mDataBinding.tvContent.text = bean.title
                mDataBinding.tvSource.text = bean.remark
                // An isUnlock value of 1 shows the unlock date and a share button. Any other value
                // shows the locked text and an optional link button.
                if (bean.isUnlock == 1) {
                    mDataBinding.tvTime.text = bean.unlockDate + "获得"
                    mDataBinding.tvSubmit.isVisible = true
                    mDataBinding.tvSubmit.text = "秀一下"
                    // The click listener is replaced on each selection so it captures the bean of
                    // the current page.
                    mDataBinding.tvSubmit.vbClick {
                        // Sharing goes ahead only when requestLackPermission returns true. It
                        // sends the user's avatar, avatar box and nickname with the medal fields
                        // as JSON to the Flutter share screen.
                        if (PermissionUtils.requestLackPermission(this, PermissionUtils.permissionsStorage)) {
                            tagClick("btn_medal_share", hashMapOf("medal_id" to bean.medalInfoId))
                            CommonApp.instance.userInfoBean.run {
                                val data = MedalShareBean(userBasicDataDTO.avatar,
                                    bean.activateCover,
                                    bean.title,
                                    userLevelDataDTO.avatarBox,
                                    bean.remark,
                                    bean.unlockDate,
                                    userBasicDataDTO.nickname)
                                val toJson = Gson().toJson(data)
                                FlutterMiddleware.startMedalShare(this@MedalDetailsActivity, toJson)
                            }
                        }
                    }
                } else {
                    mDataBinding.tvTime.text = "暂未点亮此勋章"
                    // The button needs isShowButton == 1 and non-empty text. Otherwise it is made
                    // invisible, which keeps its layout space.
                    if (bean.isShowButton == 1 && bean.buttonText.isNullOrEmpty().not()) {
                        mDataBinding.tvSubmit.isVisible = true
                        mDataBinding.tvSubmit.text = bean.buttonText
                        mDataBinding.tvSubmit.vbClick {
                            // A click does nothing unless both the link content type and the
                            // content are non-empty.
                            if (bean.advertLinkDTO.contentType.isNullOrEmpty() || bean.advertLinkDTO.content.isNullOrEmpty()) {
                                return@vbClick
                            }
                            IntentApp.defaultIntent(mContext as FragmentActivity, BannerBean(contentType = bean.advertLinkDTO.contentType, content = bean.advertLinkDTO.content))
                        }
                    } else {
                        mDataBinding.tvSubmit.isInvisible = true
                    }
                }
            }
        }
    }

    private fun animTranslate() {
        adapter?.let {
            mDataBinding.ivShadow.run {
                // Scales the shadow from 1 to 1.2 about its centre for 1000 ms, then reverses,
                // repeating without end (repeatCount -1).
                val scaleAnimation = ScaleAnimation(1f, 1.2f, 1f, 1.2f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f)
                scaleAnimation.duration = 1000
                scaleAnimation.fillAfter = true // 是否保留动画效果
                scaleAnimation.repeatMode = Animation.REVERSE
                scaleAnimation.repeatCount = -1
                this.startAnimation(scaleAnimation)
            }
            // Picks the view of the current page again, so the bob follows the page shown when the
            // delayed start fires.
            if (it.listViews.size > 0 && mDataBinding.viewPager.currentItem < it.listViews.size) {
                currentView = (it.listViews[mDataBinding.viewPager.currentItem])
            }
            if (currentView != null) {
                // Moves the current page view 35 px down and back, looping like the shadow.
                val translateAnimation = TranslateAnimation(0f, 0f, 0f, 35f)
                translateAnimation.duration = 1000
                translateAnimation.repeatCount = -1
                translateAnimation.repeatMode = Animation.REVERSE
                translateAnimation.fillAfter = true
                currentView!!.startAnimation(translateAnimation)
            }
        }
    }

    private var job: Job? = null
    /**
     * Stores the returned Job so stopAnimation can cancel a start that has not run yet.
     */
    fun startAnimation() {
        job = vbCountDownCoroutines(1, onFinish = {
            animTranslate()
        })
    }

    /**
     * Stops both looping animations and drops any pending start.
     */
    private fun stopAnimation() {
        mDataBinding.ivShadow.clearAnimation()
        currentView?.clearAnimation()
        if (job != null) {
            job!!.cancel()
        }
        job = null
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Finishes through the transition API so the shared element animates back to the previous
        // screen.
        ActivityCompat.finishAfterTransition(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any pending job so animTranslate is not run after the activity is destroyed.
        stopAnimation()
    }

    override fun useTranslucent(): Boolean {
        return true
    }
}
