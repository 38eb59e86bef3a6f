/*
 * Drives the home screen's popups and update prompts for one fragment. create registers LiveData
 * observers on the two view models and asks for version data; each observer turns a loaded bean
 * into a dialog, a notification or an overlay. The marketing chain runs in a fixed order: home
 * motion data triggers a queued plan-adjust dialog, then common popups, then a VIP discount
 * dialog, and finally nextStep loads the popup advert and the notification prompt. Most dialogs
 * are handed to DialogManager.put instead of being shown directly. The pgyer path, started from
 * onFragmentResume, posts a notification and can add a swipeable banner to the activity's decor
 * view.
 */
package com.evvevik.home

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import com.cc.control.vbToBean
import com.evvevik.common.AdvertManger
import com.evvevik.common.AppConstant
import com.evvevik.common.RouterConstant
import com.evvevik.common.bean.BannerBean
import com.evvevik.common.bean.WebBean
import com.evvevik.common.dialog.HintDialog
import com.evvevik.common.utils.DialogManager
import com.evvevik.common.utils.DisplayUtil
import com.evvevik.common.utils.IntentApp
import com.evvevik.common.utils.NotificationHelper
import com.evvevik.common.utils.NotifyManagerUtils
import com.evvevik.common.utils.SPUtils
import com.evvevik.common.utils.Utils
import com.evvevik.common.utils.mmkvGet
import com.evvevik.common.utils.mmkvSet
import com.evvevik.home.databinding.HFragmentHomenewBinding
import com.evvevik.home.dialog.NoviceTaskDialog
import com.evvevik.home.dialog.UpdateProgressBarDialog
import com.evvevik.home.dialog.VersionUpdateDialog
import com.evvevik.home.viewmodel.HomeViewModel
import com.evvevik.home.viewmodel.MainViewModel
import com.evvevik.track.tagClick
import com.evvevik.track.tagExposure
import com.evvevik.vip.VipExpireDialog
import com.evvevik.vip.bean.CommonConfigBean
import com.evvevik.vip.dialog.VipHintDialog
import com.v.base.utils.vbGetAppVersionCode
import com.v.log.util.log
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Every observer is bound to the fragment's viewLifecycleOwner, so the observers stop when the
 * fragment's view is destroyed; mContext is used as the host for all dialogs and intents.
 */
class MainDataDispose(
    private val mFragment: Fragment,

    private val mDataBinding: HFragmentHomenewBinding,

    val mHomeViewModel: HomeViewModel,

    val mViewModel: MainViewModel,
    val mContext: AppCompatActivity,
) {

    /**
     * Stops a second plan-adjust dialog from being queued while one is still waiting or visible;
     * only that dialog's dismiss callback resets it.
     */
    private var isHeartPlanAdjustDialogQueued = false
    /**
     * The banner currently attached to the decor view, or null; each new tip replaces it, so this
     * instance keeps at most one attached.
     */
    private var pgyerTipView: View? = null
    /**
     * Auto-dismiss timer posted on pgyerTipView, kept so that a drag, a click, a detach or a newer
     * tip can cancel it.
     */
    private var pgyerDismissRunnable: Runnable? = null

    /**
     * Must run after the fragment's view exists, because reading viewLifecycleOwner earlier
     * throws. It registers the observers, then requests version data, which arrives through
     * versionBean.
     */
    fun create() {
        createObserver()
        mViewModel.getVersion()
    }

    private fun createObserver() {

        // A test-build prompt appears only when the published build number is above the stored one
        // and the installed version code equals buildVersionNo. Example: stored 0 and published 12
        // passes the first check.
        mViewModel.pgyerApkBean.observe(mFragment.viewLifecycleOwner) { bean ->
            val data = bean?.data ?: return@observe
            // This value is written only when the banner is tapped, so until then the same build
            // can be announced again whenever this observer fires.
            val lastInstalledBuild = mmkvGet("PGYER_UPDATE_BUILD_VERSION", 0)
            val isNewPublishedBuild = data.buildBuildVersion > lastInstalledBuild
            if (!isNewPublishedBuild) {
                return@observe
            }
            val isNewInstalledVersion = mContext.vbGetAppVersionCode() == data.buildVersionNo
            if (!isNewInstalledVersion) {
                return@observe
            }
            val title = "蒲公英更新V${data.buildVersion}"
            // An empty description falls back to default text, and that text feeds both the
            // notification and the banner.
            val content = data.buildUpdateDescription.ifEmpty { "点击下载并安装最新测试版" }
            val intent = Intent(Intent.ACTION_VIEW, data.downloadURL.toUri())
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // FLAG_IMMUTABLE only exists from API 23, so older devices get FLAG_UPDATE_CURRENT
            // alone.
            val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
            // Request code 0 with FLAG_UPDATE_CURRENT updates an existing matching PendingIntent
            // instead of adding another one.
            val pendingIntent = PendingIntent.getActivity(
                mContext,
                0,
                intent,
                flags
            )
            NotificationHelper.sendNotification(title, content, pendingIntent)

            // The in-app banner is opt-in through a stored boolean that defaults to false; the
            // notification is sent either way.
            val showForegroundTip = SPUtils.getBooleanValue("pgyer_update_tip_enabled", false)
            if (showForegroundTip) {
                showPgyerUpdateTip(
                    buildVersion = data.buildVersion,
                    buildBuildVersion = data.buildBuildVersion,
                    description = content,
                    downloadUrl = data.downloadURL
                )
            }
        }

        mViewModel.versionBean.observe(mFragment.viewLifecycleOwner) {
            if (it == null) return@observe
            val mmkvVersion = mmkvGet("UPDATE_VERSION", 0)
            // Type 2 forces the prompt. Otherwise the prompt appears only while the stored version
            // differs. Example: stored 0 and version 5 prompts; after a cancel stores 5, it stays
            // quiet until the version changes. Both cases also require isUpdate == 1.
            val isNeedUpdate = if (it.type == 2) {
                //强制更新
                true
            } else {
                mmkvVersion != it.version
            }
            if (it.isUpdate == 1 && isNeedUpdate) {
                VersionUpdateDialog(mContext, it).setClickListener { dialog, position ->
                    //0取消,1确定
                    if (position == 1) {
                        // Confirming starts the download dialog without dismissing this one and
                        // without storing the version, so a later emission can prompt again.
                        UpdateProgressBarDialog(mContext, it.url).show()
                    } else {
                        dialog.dismiss()
                        // Cancelling records this version, which suppresses non-forced prompts for
                        // it.
                        mmkvSet("UPDATE_VERSION", it.version)
                    }
                }.show()
            }
        }

        mViewModel.noviceTask.observe(mFragment.viewLifecycleOwner) {
            // Only a true emission queues the dialog; confirming opens the user-guide web page
            // with channel 3.
            if (it) {
                val dialog = NoviceTaskDialog(mContext).setClickListener { dialog, i ->
                    if (i == 1) {
                        RouterConstant.AWebViewActivity().go(
                            mContext, WebBean(AppConstant.URL_USER_GUIDE_NOVICE_TASK, false).apply {
                                channel = 3
                            })
                    }
                }
                DialogManager.put(dialog)
            }
        }

        mViewModel.popupAdvertBean.observe(mFragment.viewLifecycleOwner) {
            // Each emission builds a new AdvertManger for the "home_page" slot from a mutable copy
            // of the adverts.
            AdvertManger(mFragment.requireActivity(), it.adverts.toMutableList(), "home_page").create()
        }

        mHomeViewModel.homeMotionBean.observe(mFragment.viewLifecycleOwner) {
            // Every emission schedules the marketing chain 500 ms later on the main thread through
            // the RecyclerView; homeMarketingDialogsShown keeps repeat runs from reaching the
            // popups again.
            mDataBinding.recyclerViewTools.postDelayed({
                tryShowMarketingDialogs()
            }, 500)
        }

    }

    private fun notifyDialog() {
        // The flag is cleared only after the dialog is actually shown. If checkNotifySetting
        // returns true (notifications already on), it stays pending for a later pass.
        if (mmkvGet("MMKV_NOTIFY_SHOW", true)) {
            if (!Utils.checkNotifySetting(mContext)) {
                NotifyManagerUtils.showNotifyDialog(mContext, "开启推送通知", "即可第一时间接收到云动的推送提醒")
                mmkvSet("MMKV_NOTIFY_SHOW", false)
            }
        }
    }

    /**
     * The flag is checked before the request and again inside its callback. Overlapping requests
     * from quick emissions therefore start showCommonDialog only once, while the plan-adjust check
     * runs on every callback.
     */
    private fun tryShowMarketingDialogs() {
        if (mHomeViewModel.homeMarketingDialogsShown) return
        mHomeViewModel.requestHomeMarketingDialogs {
            enqueueHeartPlanAdjustDialog()

            if (!mHomeViewModel.homeMarketingDialogsShown) {
                mHomeViewModel.homeMarketingDialogsShown = true
                showCommonDialog()
            }
        }
    }

    private fun enqueueHeartPlanAdjustDialog() {
        if (!mHomeViewModel.pendingHeartPlanAdjust) return
        // The pending flag is consumed before the queued check, so a request that arrives while a
        // dialog is already queued is dropped, not deferred.
        mHomeViewModel.pendingHeartPlanAdjust = false
        if (isHeartPlanAdjustDialogQueued) return

        isHeartPlanAdjustDialogQueued = true
        val dialog = HintDialog(mContext)
            .setTitle("计划调整")
            .setContent("Mia看到您上周的实际训练和计划偏差加大，是否为您调整后续计划？")
            .setButtonText("暂不调整", "确认调整")
            .setOnDismiss { isHeartPlanAdjustDialogQueued = false }
            .setClickListener { dialog, position ->
                dialog.dismiss()
                // Position 1 is the confirm button; either answer goes to adjustHeartPlan, and the
                // passed callback reloads user data.
                mHomeViewModel.adjustHeartPlan(position == 1, {
                    mHomeViewModel.getUserData()
                })
            }
        DialogManager.put(dialog)
    }

    /**
     * Set once the VIP discount request succeeds; later runs of the chain skip that request and go
     * straight to nextStep.
     */
    private var isVipDiscount: Boolean = false

    private fun showCommonDialog() {
        // The success and failure callbacks both continue to getVipDiscountBean, so the chain
        // moves on even when the popup list fails or is null. Entries with empty metaData are
        // skipped without exposure tracking.
        mViewModel.getCommonDialogData({
            it?.forEach { popupDialogBean ->
                if (popupDialogBean.metaData.isNotEmpty()) {
                    tagExposure(
                        "new_home_notice", 0L, hashMapOf(
                            "popUpType" to popupDialogBean.popUpType.toString(),
                            "pop_id" to popupDialogBean.id,
                        )
                    )
                    // metaData holds a serialized CommonConfigBean, and only its non-empty fields
                    // configure the dialog.
                    val bean = popupDialogBean.metaData.vbToBean(CommonConfigBean::class.java)
                    val hintDialog = HintDialog(mContext).apply {
                        if (bean.title.isNotEmpty()) {
                            setTitle(bean.title)
                        }
                        if (bean.topImage.isNotEmpty()) {
                            setIconTop(bean.topImage)
                        }
                        if (bean.subTitle.isNotEmpty()) {
                            setContent(bean.subTitle)
                        }
                        // setButtonGone runs before the side setters, so a side with empty text
                        // stays as setButtonGone left it.
                        setButtonGone()
                        if (bean.leftButtonText.isNotEmpty()) {
                            setButtonLeft(bean.leftButtonText)
                        }
                        if (bean.rightButtonText.isNotEmpty()) {
                            setButtonRight(bean.rightButtonText)
                        }
                        // Every dismissal reports the popup id through dialogConfirm, whichever
                        // way the dialog closed.
                        setOnDismiss {
                            mViewModel.dialogConfirm(popupDialogBean.id)
                        }
                        // Position 0 takes the left button's content and content type, and any
                        // other position takes the right's. Both are routed through
                        // kingKongIntent, then tracked, then the dialog is dismissed.
                        setClickListener { dialog, it ->
                            if (it == 0) {
                                IntentApp.kingKongIntent(
                                    mContext,
                                    BannerBean().also {
                                        it.content = bean.leftButtonContent
                                        it.contentType = bean.leftButtonContentType
                                    })
                                tagClick("btn_invite_popup_cancel", "new_home_notice", hashMapOf(
                                    "popUpType" to popupDialogBean.popUpType.toString(),
                                    "pop_id" to popupDialogBean.id,
                                ))
                            } else {
                                IntentApp.kingKongIntent(
                                    mContext,
                                    BannerBean().also {
                                        it.content = bean.rightButtonContent
                                        it.contentType = bean.rightButtonContentType
                                    })
                                tagClick("btn_invite_popup_confirm", "new_home_notice", hashMapOf(
                                    "popUpType" to popupDialogBean.popUpType.toString(),
                                    "pop_id" to popupDialogBean.id,
                                ))
                            }
                            dialog.dismiss()
                        }
                    }
                    "此处走了".log("20260304")
                    DialogManager.put(hintDialog)
                }
            }
            getVipDiscountBean()
        }, {
            getVipDiscountBean()
        })
    }

    /**
     * The when branches by contentType. "empty" shows a VipHintDialog. "productList" loads
     * products for sceneCode and shows VipExpireDialog when ordinaries is non-empty, otherwise a
     * VipHintDialog, which a product failure also shows. Other content types show nothing and do
     * not call nextStep. A failed discount request goes straight to nextStep.
     */
    private fun getVipDiscountBean() {
        if (isVipDiscount) {
            nextStep()
            return
        }
        mViewModel.getVipDiscountTextBean({ it ->
            isVipDiscount = true
            //根据返回的 contentType 决定后续弹窗流程
            when (it.contentType) {
                "empty" -> {
                    val dialog = VipHintDialog(mContext, it).apply {
                        // The hint dialog is set non-cancelable, and only click position 0
                        // continues the chain to nextStep.
                        setDialogCancelable(false)
                    }.setClickListener { dialog, it ->
                        dialog.dismiss()
                        if (it == 0) {
                            nextStep()
                        }
                    }
                    DialogManager.put(dialog)
                }

                "productList" -> {
                    mViewModel.getVipProduct(it.sceneCode, { vipProduct ->
                        if (vipProduct.ordinaries.isNotEmpty()) {
                            // This dialog is both shown directly and put into DialogManager, and
                            // this branch does not reach nextStep.
                            val dialog = VipExpireDialog(mContext, it)
                            dialog.show()
                            DialogManager.put(dialog)
                        } else {
                            val dialog = VipHintDialog(mContext, it).apply {
                                setDialogCancelable(false)
                            }.setClickListener { dialog, it ->
                                dialog.dismiss()
                                if (it == 0) {
                                    nextStep()
                                }
                            }
                            DialogManager.put(dialog)
                        }
                    }, {
                        val dialog = VipHintDialog(mContext, it).apply {
                            setDialogCancelable(false)
                        }.setClickListener { dialog, it ->
                            dialog.dismiss()
                            if (it == 0) {
                                nextStep()
                            }
                        }
                        DialogManager.put(dialog)
                    })
                }
            }
        }, { nextStep() })
    }

    /**
     * Last step of the chain. The advert request's result arrives through the popupAdvertBean
     * observer, and then the one-time notification prompt is considered.
     */
    internal fun nextStep() {
        mViewModel.getPopupAdvertBean()
        notifyDialog()
    }

    private fun showPgyerUpdateTip(
        buildVersion: String,
        buildBuildVersion: Int,
        description: String,
        downloadUrl: String,
    ) {
        // Returns silently when the fragment is detached or the activity is finishing, destroyed,
        // or has a decor view that is not a ViewGroup.
        val activity = mFragment.activity ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        val decorView = activity.window.decorView as? ViewGroup ?: return

        // Any previous banner and its timer are removed first, so the new tip never stacks on an
        // old one.
        pgyerDismissRunnable?.let { pgyerTipView?.removeCallbacks(it) }
        pgyerTipView?.let {
            decorView.removeView(it)
            pgyerTipView = null
        }

        // Passing decorView as parent with attachToRoot false lets the layout's root params
        // resolve without attaching the view yet.
        val tipView = LayoutInflater.from(activity).inflate(R.layout.h_view_pgyer_update_tip, decorView, false)
        pgyerTipView = tipView

        val titleView = tipView.findViewById<TextView>(R.id.tvTipTitle)
        val descView = tipView.findViewById<TextView>(R.id.tvTipDesc)
        val actionView = tipView.findViewById<TextView>(R.id.tvTipAction)
        titleView.text = "蒲公英更新V$buildVersion"
        descView.text = description

        // The banner is full width with 16dp side margins and sits 10dp below the status bar at
        // the top of the decor view.
        val topMargin = DisplayUtil.getStatusBarHeight(activity) + DisplayUtil.dp2px(10f)
        val horizontalMargin = DisplayUtil.dp2px(16f)
        val lp = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        lp.gravity = Gravity.TOP
        lp.setMargins(horizontalMargin, topMargin, horizontalMargin, 0)
        decorView.addView(tipView, lp)

        // Tapping the banner or its action stores the build number, which stops the observer from
        // announcing this build again. It then cancels the timer, opens the download URL in a new
        // task and slides the banner away.
        val openUpdateAction = View.OnClickListener {
            pgyerDismissRunnable?.let { tipView.removeCallbacks(it) }
            mmkvSet("PGYER_UPDATE_BUILD_VERSION", buildBuildVersion)
            val intent = Intent(Intent.ACTION_VIEW, downloadUrl.toUri())
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            activity.startActivity(intent)

            dismissTipWithAnimation(decorView, tipView, topMargin)
        }
        tipView.setOnClickListener(openUpdateAction)
        actionView.setOnClickListener(openUpdateAction)

        bindPgyerTipSwipeToDismiss(decorView, tipView, topMargin)

        // A detach cancels the pending auto-dismiss so it never runs against a removed view.
        tipView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) = Unit

            override fun onViewDetachedFromWindow(v: View) {
                pgyerDismissRunnable?.let { tipView.removeCallbacks(it) }
            }
        })

        // Posting waits for layout so the height is known. Starting above the screen by height,
        // top margin and 20dp makes the banner slide down into place over 350 ms.
        tipView.post {
            tipView.translationY = -(tipView.height + topMargin + DisplayUtil.dp2px(20f)).toFloat()
            tipView.animate()
                .translationY(0f)
                .setDuration(350)
                .setInterpolator(DecelerateInterpolator())
                .start()
        }

        val dismissRunnable = Runnable {
            dismissTipWithAnimation(decorView, tipView, topMargin)
        }
        pgyerDismissRunnable = dismissRunnable
        // Auto-dismiss after 15 seconds unless a drag, a tap or a newer tip cancels it first.
        tipView.postDelayed(dismissRunnable, 15000)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun bindPgyerTipSwipeToDismiss(decorView: ViewGroup, tipView: View, topMargin: Int) {
        // The local variables below hold per-gesture state captured by the listener. Returning
        // true for every event keeps the whole gesture on this view.
        val touchSlop = ViewConfiguration.get(tipView.context).scaledTouchSlop
        var downRawY = 0f
        var downTranslationY = 0f
        var dragging = false
        var velocityTracker: VelocityTracker? = null

        tipView.setOnTouchListener { view, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    // Cancelling any running entrance or snap-back animation makes the drag start
                    // from the current translation.
                    tipView.animate().cancel()
                    downRawY = event.rawY
                    downTranslationY = tipView.translationY
                    dragging = false
                    velocityTracker?.recycle()
                    velocityTracker = VelocityTracker.obtain().apply { addMovement(event) }
                    true
                }

                MotionEvent.ACTION_MOVE -> {
                    velocityTracker?.addMovement(event)
                    val deltaY = event.rawY - downRawY
                    // A drag begins only after movement passes touch slop. From then on the
                    // auto-dismiss timer is gone for good, so a banner that snaps back stays until
                    // it is tapped or swiped.
                    if (!dragging && abs(deltaY) > touchSlop) {
                        dragging = true
                        pgyerDismissRunnable?.let { tipView.removeCallbacks(it) }
                    }
                    if (dragging) {
                        val nextTranslation = downTranslationY + deltaY
                        // Clamping to 0 lets the banner move up but never below its resting
                        // position.
                        tipView.translationY = min(nextTranslation, 0f)
                    }
                    true
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    velocityTracker?.addMovement(event)
                    // Units of 1000 give pixels per second; upward motion is negative.
                    velocityTracker?.computeCurrentVelocity(1000)
                    val velocityY = velocityTracker?.yVelocity ?: 0f
                    velocityTracker?.recycle()
                    velocityTracker = null

                    if (dragging) {
                        val viewHeight = if (tipView.height > 0) tipView.height else tipView.measuredHeight
                        // Example: a 200 px banner needs 50 px, or 24dp if that is larger. It
                        // dismisses when dragged up that far or flung up faster than 800 px/s, and
                        // otherwise springs back over 200 ms.
                        val triggerDistance = max(viewHeight * 0.25f, DisplayUtil.dp2px(24f).toFloat())
                        val shouldDismiss = (-tipView.translationY) >= triggerDistance || velocityY <= -800f
                        if (shouldDismiss) {
                            dismissTipWithAnimation(decorView, tipView, topMargin)
                        } else {
                            tipView.animate()
                                .translationY(0f)
                                .setDuration(200)
                                .setInterpolator(DecelerateInterpolator())
                                .start()
                        }
                    } else {
                        // An up or cancel without a drag goes through performClick, which runs the
                        // click listener set in showPgyerUpdateTip.
                        view.performClick()
                    }
                    true
                }

                else -> true
            }
        }
    }

    /**
     * Slides the banner above the screen by the same offset used for its entrance, then removes
     * it. The fields are cleared only if this view is still the current tip, so an older banner
     * finishing late leaves a newer one's references intact.
     */
    private fun dismissTipWithAnimation(decorView: ViewGroup, tipView: View, topMargin: Int) {
        val targetY = -(tipView.height + topMargin + DisplayUtil.dp2px(20f)).toFloat()
        tipView.animate()
            .translationY(targetY)
            .setDuration(300)
            .setInterpolator(AccelerateInterpolator())
            .withEndAction {
                decorView.removeView(tipView)
                if (pgyerTipView === tipView) {
                    pgyerTipView = null
                    pgyerDismissRunnable = null
                }
            }
            .start()
    }

    fun onFragmentResume() {
        // Requests pgyer build data on every resume; the result is handled only by the
        // pgyerApkBean observer, so create must have run first.
        mViewModel.getDebugPgyerApk()
    }

}
