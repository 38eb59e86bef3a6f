/*
 * Shows a home-screen heart-rate course card whose content follows an overview fetched by the view
 * model. createObserver listens to the Jy status and the overview. Each overview is checked
 * against the safety mode, reported to the parent HomeViewModel, mapped by resolveEntryState to an
 * EntryState, and drawn either as a remote static image (scenes 1 to 4) or as a plan card with
 * courses, a rest block or a single training row. entryState and planCardType are the shared
 * state: Glide callbacks read entryState to drop stale loads, and applyTheme reads planCardType to
 * pick backgrounds. Clicks on the card, the action text or any course item all end in
 * handleCardClick, which opens the guide or the home route.
 */
package com.evvevik.home

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.evvevik.common.AppConstant
import com.evvevik.common.CommonApp
import com.evvevik.common.heartrate.mode.HeartRateSafetyMode
import com.evvevik.common.heartrate.mode.HeartRateSafetyModeResolver
import com.evvevik.common.utils.colorAlphaToInt
import com.evvevik.heartrate.heart.HeartHomeGuideStorage
import com.evvevik.heartrate.router.AIHeartRouter
import com.evvevik.heartrate.util.AIHeartAppHomePreferredEquipment
import com.evvevik.home.adapter.HomeAIHeartRateCourseAdapter
import com.evvevik.home.bean.HomeHeartRateOverviewBean
import com.evvevik.home.databinding.HFragmentHomeAiHeartRateBinding
import com.evvevik.home.viewmodel.HomeAIHeartRateViewModel
import com.evvevik.home.viewmodel.HomeViewModel
import com.evvevik.track.tagClick
import com.noober.background.drawable.DrawableCreator
import com.v.base.VBFragment
import com.v.base.utils.vbConfig
import com.v.base.utils.vbDp2px2Float
import com.v.base.utils.vbDp2px2Int
import com.v.base.utils.vbGone
import com.v.base.utils.vbLinearHorizontal
import com.v.base.utils.vbLoad
import com.v.base.utils.vbVisible

/**
 * 首页 AI 心率卡片
 */
class HomeAIHeartRateFragment : VBFragment<HFragmentHomeAiHeartRateBinding, HomeAIHeartRateViewModel>(),
    View.OnClickListener {

    /**
     * Overview scene, plan status and day type codes are compared against fields of the fetched
     * overview in resolveEntryState and renderCurrentPlan.
     */
    companion object {
        private const val OVERVIEW_SCENE_REASSESS = 1
        private const val OVERVIEW_SCENE_CREATE_PLAN = 2

        private const val STATUS_PLAN_ING = 2
        private const val TYPE_TRAINING_DAY = 1
        private const val TYPE_REST_DAY = 2

        private const val EQUIPMENT_BICYCLE = 1
        private const val EQUIPMENT_TREADMILL = 2

        /**
         * Heights and margins are in dp and are converted with vbDp2px2Int in showPlanCard; a plan
         * card is 152dp tall, any other layout 80dp.
         */
        private const val CARD_HEIGHT_NORMAL = 80
        private const val CARD_HEIGHT_PLAN = 152
        private const val TITLE_TOP_NORMAL = 19
        private const val TITLE_TOP_PLAN = 16
        private const val JY_REST_CONTENT_ALPHA = 0.7f

        /**
         * Parsed with Color.parseColor on each theme pass; eight-digit values put alpha in the
         * first byte, as Android's ARGB format does.
         */
        private const val COLOR_NORMAL_TITLE = "#363A44"
        private const val COLOR_NORMAL_SUBTITLE = "#B3000000" // #000 / 70%
        private const val COLOR_NORMAL_ICON = "#848A9B"
        private const val COLOR_NORMAL_BUTTON = "#16D2E3"
        private const val COLOR_NORMAL_BUTTON_TEXT = "#FFFFFF"
        private const val COLOR_NORMAL_REST_BG = "#66FFFFFF" // #FFF / 40%

        private const val COLOR_JY_TEXT = "#F8D4B4"
        private const val COLOR_JY_BUTTON_START = "#EEC096"
        private const val COLOR_JY_BUTTON_END = "#F2DDCE"
        private const val COLOR_JY_BUTTON_TEXT = "#363A44"
        private const val COLOR_JY_REST_BG = "#33FFFFFF"    // #FFF / 20%
    }

    /**
     * Last rendered overview; handleCardClick returns without navigating while this is still null.
     */
    private var heartRateOverview: HomeHeartRateOverviewBean? = null
    private var isFirstExperience = false
    /**
     * Written only by showPlanCard and read by applyTheme to choose between plan and normal
     * backgrounds.
     */
    private var planCardType = PlanCardType.NONE
    /**
     * Set before any image request, so Glide callbacks can tell whether the scene they loaded is
     * still wanted.
     */
    private var entryState = EntryState.HIDDEN

    /**
     * Shared with the parent fragment; requireParentFragment throws if this fragment is not
     * nested, so the first access must happen after attach.
     */
    private val homeViewModel: HomeViewModel by lazy {
        ViewModelProvider(requireParentFragment()).get(HomeViewModel::class.java)
    }

    /**
     * The first access attaches the adapter to rvCourse with a horizontal layout, which happens
     * the first time a course list is shown.
     */
    private val courseAdapter by lazy {
        val adapter = mDataBinding.rvCourse.vbLinearHorizontal(HomeAIHeartRateCourseAdapter())
        adapter.vbConfig(onItemClick = { _, _, _ ->
            // 可点击课程卡片事件，跟首页点击事件合并
            handleCardClick()
        })
        adapter
    }

    /**
     * The card starts hidden until an overview arrives, and with planCardType NONE applyTheme
     * picks the normal background.
     */
    override fun initData() {
        mDataBinding.v = this
        updateCardVisibility(false)
        applyTheme()
    }

    override fun createObserver() {
        // The Jy status is set each time the user's info arrives (CommonApp.userInfoBean): the card
        // is restyled and decided again, since whether it shows rests on that info, which right
        // after sign-in comes after the home's first refresh.
        CommonApp.mCommonViewModel.isJyStatus.observe(this) {
            applyTheme()
            onRefresh()
        }
        // The safety mode is checked again because it can change between request and response;
        // when it is off, the card hides and the parent is not told the overview settled.
        mViewModel.overview.observe(this) { overview ->
            if (!isHeartRateCourseEnabled()) {
                updateCardVisibility(false)
                return@observe
            }
            homeViewModel.markHeartOverviewSettled(overview.isNeedAdjustPlan)
            renderOverview(overview)
            // Runs even when renderOverview returned early for a hidden card, so colors always
            // match the current Jy status.
            applyTheme()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            mDataBinding.layoutHeartRate.id,
            mDataBinding.tvAction.id -> handleCardClick()
        }
    }

    /**
     * Called by the host to reload; the result comes back through the overview observer, never
     * directly.
     */
    fun onRefresh() {
        if (!isHeartRateCourseEnabled()) {
            updateCardVisibility(false)
            return
        }
        mViewModel.getData()
    }

    private fun renderOverview(overview: HomeHeartRateOverviewBean) {
        heartRateOverview = overview
        isFirstExperience = overview.isFirstExperience
        val isEnabled = isHeartRateCourseEnabled()

        val shouldDisplay = isEnabled && overview.isDisplayHRCourse
        updateCardVisibility(shouldDisplay)
        if (!shouldDisplay) return

        mDataBinding.tvAction.text = "查看详情"
        // Resets to the normal layout first, so a previous plan card's height, course list or rest
        // block does not carry over to the new state.
        showPlanCard(PlanCardType.NONE)
        // Assigned before rendering so a static image started for an earlier state is ignored when
        // it finishes.
        entryState = resolveEntryState(overview)

        when (entryState) {
            EntryState.BEGINNER -> renderStaticScene(1)
            EntryState.ASSESSMENT -> renderStaticScene(2)
            EntryState.CREATE_PLAN -> renderStaticScene(3)
            EntryState.POST_PLAN_ASSESSMENT -> renderStaticScene(4)
            EntryState.REST_DAY,
            EntryState.TRAINING_DAY -> renderCurrentPlan(overview.latestPlan!!)

            // Reached when a plan is in progress with an unknown day type, or the scene code is
            // unknown, even though isDisplayHRCourse is true.
            EntryState.HIDDEN -> updateCardVisibility(false)
        }
    }

    private fun renderStaticScene(scene: Int) {
        val suffix = if (isJy()) "xenjoy" else "base"
        // For scene 3 with Jy off this gives "03_base.png"; trailing slashes on staticPicUrl are
        // trimmed so the path has a single separator.
        val fileName = "%02d_%s.png".format(scene, suffix)
        val url = "${AppConstant.staticPicUrl.trimEnd('/')}/heart-rate-course/$fileName"

        // 静态卡片按图片宽高比调整卡片高度。
        mDataBinding.ivStaticScene.vbVisible()
        // showPlanCard(NONE) in renderOverview made the subtitle and action visible, so they are
        // hidden here to leave the image alone in the card.
        mDataBinding.ivBg.vbGone()
        mDataBinding.tvTitle.vbGone()
        mDataBinding.ivStatus.vbGone()
        mDataBinding.tvSubtitle.vbGone()
        mDataBinding.tvAction.vbGone()

        Glide.with(this)
            .asBitmap()
            .load(url)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // If the state moved on, for example to TRAINING_DAY whose static scene is
                    // null, the late bitmap is dropped.
                    if (entryState.getStaticScene() != scene) return
                    mDataBinding.ivStaticScene.setImageBitmap(resource)
                    val layoutWidth = mDataBinding.layoutHeartRate.width
                    // Skipped while the card is unmeasured (width 0), leaving the 80dp height;
                    // otherwise, with width 1000px and a 690×200 bitmap, the height becomes
                    // 1000*200/690 = 289px after integer division.
                    if (layoutWidth > 0 && resource.width > 0) {
                        mDataBinding.layoutHeartRate.updateLayoutParams {
                            height = layoutWidth * resource.height / resource.width
                        }
                    }
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    mDataBinding.ivStaticScene.setImageDrawable(placeholder)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    // A failed load hides the card only if it is still showing this scene.
                    if (entryState.getStaticScene() == scene) updateCardVisibility(false)
                }
            })
    }

    private fun renderCurrentPlan(latestPlan: HomeHeartRateOverviewBean.LatestPlan) {
        // Cancels any pending static load, so a late bitmap cannot replace the plan layout;
        // cancelling goes through onLoadCleared.
        Glide.with(this).clear(mDataBinding.ivStaticScene)
        val day = latestPlan.currentPlanDay
        mDataBinding.ivStaticScene.vbGone()
        mDataBinding.ivBg.vbVisible()
        mDataBinding.tvTitle.vbVisible()
        mDataBinding.tvTitle.text = "Mia心率私教·今日计划"

        // A rest day takes precedence over any course list the plan carries.
        when {
            day?.type == TYPE_REST_DAY -> showPlanCard(PlanCardType.REST)
            latestPlan.currentDayTaskList.isNotEmpty() -> {
                courseAdapter.setList(latestPlan.currentDayTaskList)
                showPlanCard(PlanCardType.COURSE)
            }

            else -> {
                // 没有课程列表时，展示单行训练入口。
                mDataBinding.ivStatus.vbVisible()
                // Passing null always falls to the run icon.
                mDataBinding.ivStatus.setImageResource(resolveSportIcon(null))
                mDataBinding.tvSubtitle.text = "今日训练"
                mDataBinding.tvAction.text = "开始训练"
            }
        }
    }

    /**
     * Switches between the normal layout (NONE) and the two plan layouts, then re-themes, since
     * the background depends on the new type.
     */
    private fun showPlanCard(type: PlanCardType) {
        planCardType = type
        val hasPlanContent = type != PlanCardType.NONE
        val isRest = type == PlanCardType.REST

        // 计划态和普通态切换卡片高度和标题边距。
        mDataBinding.layoutHeartRate.updateLayoutParams {
            height = if (hasPlanContent) CARD_HEIGHT_PLAN.vbDp2px2Int() else CARD_HEIGHT_NORMAL.vbDp2px2Int()
        }
        mDataBinding.tvTitle.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = (if (hasPlanContent) TITLE_TOP_PLAN else TITLE_TOP_NORMAL).vbDp2px2Int()
        }

        // The normal branch does not show ivStatus; callers that want the icon, such as
        // renderCurrentPlan's single-row case, show it themselves.
        if (hasPlanContent) {
            mDataBinding.ivStatus.vbGone()
            mDataBinding.tvSubtitle.vbGone()
            mDataBinding.tvAction.vbGone()
        } else {
            mDataBinding.tvSubtitle.vbVisible()
            mDataBinding.tvAction.vbVisible()
        }
        if (type == PlanCardType.COURSE) {
            mDataBinding.rvCourse.vbVisible()
        } else {
            mDataBinding.rvCourse.vbGone()
        }
        // The rest background, icon and text are shown or hidden together.
        listOf(mDataBinding.viewRestBg, mDataBinding.ivRest, mDataBinding.tvRest).forEach {
            if (isRest) it.vbVisible() else it.vbGone()
        }
        applyTheme()
    }

    private fun handleCardClick() {
        if (!isHeartRateCourseEnabled()) {
            updateCardVisibility(false)
            return
        }
        tagClick("btn_home_ai_heart_rate", "page_home")
        // The click is tagged before this check, so clicks before the first overview are still
        // tracked.
        val overview = heartRateOverview ?: return
        val sportDeviceId = homeViewModel.currentDeviceBean.value?.productId
        // Uses the product id of the parent's current device, which may be null, together with the
        // equipment ids the overview enables.
        val equipmentId = AIHeartAppHomePreferredEquipment.resolve(
            sportDeviceId,
            overview.enableEquipmentIds
        )
        // True only when the card is in the create-plan state.
        val fromHomeTabNeedAdjustPlan = entryState == EntryState.CREATE_PLAN

        // The stored guide flag, combined with isFirstExperience, decides between the guide and
        // the home route; both get the same arguments.
        if (HeartHomeGuideStorage.shouldShow(isFirstExperience)) {
            AIHeartRouter.openGuide(
                mContext,
                equipmentId,
                fromHomeTabNeedAdjustPlan
            )
        } else {
            AIHeartRouter.openHome(
                mContext,
                equipmentId,
                fromHomeTabNeedAdjustPlan
            )
        }
    }

    /**
     * Checks run in order: display flag, trained, assessment, plan. For example, a trained user
     * with an assessment and a plan in status 2 whose current day has type 1 gets TRAINING_DAY,
     * while a plan in any other status with overviewScene 1 gets POST_PLAN_ASSESSMENT.
     */
    private fun resolveEntryState(overview: HomeHeartRateOverviewBean): EntryState {
        if (!overview.isDisplayHRCourse) return EntryState.HIDDEN
        if (!overview.isTrained) return EntryState.BEGINNER

        val hasAssessment = overview.assessInfo?.latestAssessResult != null
        if (!hasAssessment) return EntryState.ASSESSMENT

        // With no plan at all the result is CREATE_PLAN, whatever overviewScene says.
        val latestPlan = overview.latestPlan ?: return EntryState.CREATE_PLAN
        if (latestPlan.status == STATUS_PLAN_ING) {
            return when (latestPlan.currentPlanDay?.type) {
                TYPE_TRAINING_DAY -> EntryState.TRAINING_DAY
                TYPE_REST_DAY -> EntryState.REST_DAY
                else -> EntryState.HIDDEN
            }
        }
        return when (overview.overviewScene) {
            OVERVIEW_SCENE_REASSESS -> EntryState.POST_PLAN_ASSESSMENT
            OVERVIEW_SCENE_CREATE_PLAN -> EntryState.CREATE_PLAN
            else -> EntryState.HIDDEN
        }
    }

    // 仅在新版心率保护模式下展示 AI 心率课程入口。
    private fun isHeartRateCourseEnabled(): Boolean {
        return HeartRateSafetyModeResolver.resolve() == HeartRateSafetyMode.NEW_PROTECTION
    }

    /**
     * The parent gets the flag through postValue, so it sees it asynchronously, while the root
     * view changes at once.
     */
    private fun updateCardVisibility(isVisible: Boolean) {
        homeViewModel.heartRateCardVisible.postValue(isVisible)
        if (isVisible) {
            mDataBinding.root.vbVisible()
        } else {
            mDataBinding.root.vbGone()
        }
    }

    /**
     * NONE covers both the static image and the single training row.
     */
    private enum class PlanCardType {
        NONE,
        COURSE,
        REST
    }

    private enum class EntryState {
        HIDDEN,
        BEGINNER,
        ASSESSMENT,
        CREATE_PLAN,
        POST_PLAN_ASSESSMENT,
        TRAINING_DAY,
        REST_DAY;

        /**
         * Matches the numbers renderOverview passes to renderStaticScene; plan and hidden states
         * have no scene.
         */
        fun getStaticScene(): Int? = when (this) {
            BEGINNER -> 1
            ASSESSMENT -> 2
            CREATE_PLAN -> 3
            POST_PLAN_ASSESSMENT -> 4
            else -> null
        }
    }

    /**
     * Null or any unknown id falls back to the run icon, the same as a treadmill.
     */
    private fun resolveSportIcon(equipmentId: Int?): Int {
        return when (equipmentId) {
            EQUIPMENT_BICYCLE -> R.drawable.h_home_heart_rate_bike
            EQUIPMENT_TREADMILL -> R.drawable.h_home_heart_rate_run
            else -> R.drawable.h_home_heart_rate_run
        }
    }

    /**
     * Safe to call at any time: it only restyles views and reads planCardType and the Jy status,
     * so it runs after each layout change and each Jy update.
     */
    private fun applyTheme() {
        val isJy = isJy()
        val hasPlanContent = planCardType != PlanCardType.NONE
        // 计划态和静态态使用不同设计稿底图；新版文字颜色在“简约”和“金烟”之间切换。
        mDataBinding.ivBg.vbLoad(
            when {
                hasPlanContent && isJy -> R.drawable.h_home_heart_rate_plan_bg_jy
                hasPlanContent -> R.drawable.h_home_heart_rate_plan_bg
                isJy -> R.drawable.h_home_heart_rate_bg_jy
                else -> R.drawable.h_home_heart_rate_bg
            },
            20
        )
        applyRestTheme(isJy)
        mDataBinding.tvTitle.setTextColor(if (isJy) Color.parseColor(COLOR_JY_TEXT) else Color.parseColor(COLOR_NORMAL_TITLE))
        // With Jy on, the subtitle color is derived from COLOR_JY_TEXT through colorAlphaToInt,
        // not from a fixed ARGB constant.
        mDataBinding.tvSubtitle.setTextColor(
            if (isJy) COLOR_JY_TEXT.colorAlphaToInt(70) else Color.parseColor(COLOR_NORMAL_SUBTITLE)
        )
        applyActionButton(isJy)
        applyStatusIconTint(isJy)
    }

    /**
     * A new drawable is built on each call: a two-color gradient with Jy on, a solid fill
     * otherwise, both with 30dp corners.
     */
    private fun applyActionButton(isJy: Boolean) {
        val radius = 30f.vbDp2px2Float()
        mDataBinding.tvAction.background = if (isJy) {
            DrawableCreator.Builder()
                .setCornersRadius(radius)
                .setGradientColor(Color.parseColor(COLOR_JY_BUTTON_START), Color.parseColor(COLOR_JY_BUTTON_END))
                .build()
        } else {
            DrawableCreator.Builder()
                .setCornersRadius(radius)
                .setSolidColor(Color.parseColor(COLOR_NORMAL_BUTTON))
                .build()
        }
        mDataBinding.tvAction.setTextColor(
            Color.parseColor(if (isJy) COLOR_JY_BUTTON_TEXT else COLOR_NORMAL_BUTTON_TEXT)
        )
    }

    private fun applyStatusIconTint(isJy: Boolean) {
        // 金烟模式保留图标原色；简约版给图标着稿色。
        if (isJy) {
            mDataBinding.ivStatus.clearColorFilter()
        } else {
            mDataBinding.ivStatus.setColorFilter(Color.parseColor(COLOR_NORMAL_ICON), PorterDuff.Mode.SRC_IN)
        }
    }

    /**
     * With Jy on, the rest icon keeps its own colors at 0.7 alpha; otherwise it is tinted and
     * alpha is reset to 1 so an earlier Jy pass does not linger.
     */
    private fun applyRestTheme(isJy: Boolean) {
        mDataBinding.viewRestBg.background = DrawableCreator.Builder()
            .setCornersRadius(8f.vbDp2px2Float())
            .setSolidColor(Color.parseColor(if (isJy) COLOR_JY_REST_BG else COLOR_NORMAL_REST_BG))
            .build()
        if (isJy) {
            mDataBinding.ivRest.clearColorFilter()
            mDataBinding.ivRest.alpha = JY_REST_CONTENT_ALPHA
            mDataBinding.tvRest.setTextColor(COLOR_JY_TEXT.colorAlphaToInt(70))
        } else {
            mDataBinding.ivRest.setColorFilter(Color.parseColor(COLOR_NORMAL_ICON), PorterDuff.Mode.SRC_IN)
            mDataBinding.ivRest.alpha = 1f
            mDataBinding.tvRest.setTextColor(Color.parseColor(COLOR_NORMAL_SUBTITLE))
        }
    }

    /**
     * A status not yet set counts as Jy off.
     */
    private fun isJy(): Boolean {
        return CommonApp.mCommonViewModel.isJyStatus.value == true
    }
}
