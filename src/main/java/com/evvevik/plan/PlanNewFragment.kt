/*
 * Drives a plan page built from a horizontal day calendar, a sport and diet summary card, the
 * selected day's plan list, diet and drink cards, an AI plan status card and an ad banner.
 * initData starts the calendar and banner loads. When the calendar arrives, toScrollToday picks a
 * day and stores it in currentBean through setCurrentBean. getData then fires ViewModel requests
 * keyed on that day's date and timeReference, and the observers registered in createObserver
 * render each response. Several fields (currentBean, mPlanId, dietTaskStatus,
 * isNeedGenerateRecipe, mTargetDietCalories) are written by observers and read later by click
 * handlers, so what a tap does depends on which responses have already arrived.
 */
package com.evvevik.plan

import android.graphics.Color
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.evvevik.common.AdvertManger
import com.evvevik.common.AppConstant
import com.evvevik.common.CommonApp
import com.evvevik.common.RouterConstant
import com.evvevik.common.bean.BannerBean
import com.evvevik.common.bean.RefreshUserBean
import com.evvevik.common.bean.TrainingPlanInfoBean
import com.evvevik.common.bean.WebBean
import com.evvevik.common.dialog.DietRecordDialog
import com.evvevik.common.dialog.HintDialog
import com.evvevik.common.utils.AiManger
import com.evvevik.common.utils.DateUtil
import com.evvevik.common.utils.FlutterUtils
import com.evvevik.common.utils.IntentApp
import com.evvevik.common.utils.NotifyManagerUtils
import com.evvevik.common.utils.SPUtils
import com.evvevik.common.utils.TimeDealUtils
import com.evvevik.common.utils.animateNumber
import com.evvevik.plan.adapter.CourseItemClickListener
import com.evvevik.plan.adapter.PlanCalendarAdapter
import com.evvevik.plan.adapter.TodayPlanMultiLayoutAdapter
import com.evvevik.plan.bean.CalendarDataBean
import com.evvevik.plan.bean.DayDataBean
import com.evvevik.plan.bean.TodayPlanNewBean
import com.evvevik.plan.databinding.PFragmentPlannewBinding
import com.evvevik.plan.dialog.CalendarShowDialog
import com.evvevik.plan.dialog.FoodTipDialog
import com.evvevik.plan.dialog.FoodTipDialogTwo
import com.evvevik.plan.view.CenterLinearLayoutManager
import com.evvevik.plan.viewmodel.PlanNewViewModel
import com.evvevik.track.tagClick
import com.evvevik.track.tagExposure
import com.stx.xhb.androidx.XBanner
import com.v.base.VBFragment
import com.v.base.utils.vbFormatDecimal
import com.v.base.utils.vbGone
import com.v.base.utils.vbLayoutManager
import com.v.base.utils.vbConfig
import com.v.base.utils.vbLinear
import com.v.base.utils.vbLoad
import com.v.base.utils.vbToast
import com.v.base.utils.vbVisible
import com.v.log.util.log
import org.greenrobot.eventbus.EventBus
import java.math.RoundingMode
import java.util.Date

/**
 * Implements View.OnClickListener itself, and onClick tells taps apart by comparing the view id
 * with ids taken from several nested bindings.
 */
class PlanNewFragment : VBFragment<PFragmentPlannewBinding, PlanNewViewModel>(), View.OnClickListener {

    /**
     * Logs an exposure event, then shows a HintDialog whose click listener does nothing for either
     * button, so both buttons only close the dialog as HintDialog handles it.
     */
    fun showTipDialog(taskType: String, targetId: String, targetValue: String) {
        tagExposure("page_ai_plan_day_expire_alert", params = null)
        HintDialog(mContext)
            .setTitle("温馨提示")
            .setContent("当日任务已过期，进入训练将不改变状态", 3)
            .setButtonText("暂不进入", "进入训练")
            .setClickListener { _, _ ->
            }
            .show()
    }


    /**
     * The selected calendar day. It stays null until toScrollToday or setSelectDay runs, and
     * nearly every request and handler is wrapped in currentBean?.let, so nothing day-specific
     * happens before the calendar has loaded.
     */
    internal var currentBean: CalendarDataBean? = null

    /**
     * Copied from the first today-plan item that has an aiTrainingDay. The rlDietDetail tap reads
     * it to choose between showOpenPlanOrExtend and the recipe web page.
     */
    private var isNeedGenerateRecipe = false

    /**
     * Becomes true in onPause, and nothing in this class sets it back to false. Once it is true,
     * every day-data emission also patches the matching calendar entry and redraws that cell.
     */
    var isPause = false

    /**
     * Kept in a field so the dialog's own selection callback and onDestroy can both dismiss it.
     */
    private var mCalendarDialog: CalendarShowDialog? = null

    /**
     * Status of the diet task with taskType "101", stored by the today-plan observer before it
     * requests diet data. The diet observer therefore sees the new value and shows ivCheck only
     * when it equals "1".
     */
    private var dietTaskStatus = "0"

    /**
     * Built once on first tap and reused; showDietClick checks isShowing so a second tap does not
     * show it twice.
     */
    private val foodTipDialog by lazy {
        FoodTipDialog(mContext)
    }

    /**
     * The second food tip dialog, shown from the same tap on tvLeftEat when its label is not
     * "还可以吃".
     */
    private val foodTipTwoDialog by lazy {
        FoodTipDialogTwo(mContext)
    }

    /**
     * Created on first access, which is either onFragmentResume or the calendar observer. It
     * attaches the adapter to mDataRv with a horizontal CenterLinearLayoutManager.
     */
    private val mPlanCalendarAdapter by lazy {
        mDataBinding.topLayout.mDataRv.vbLayoutManager(
            PlanCalendarAdapter(),
            CenterLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        ).apply {
            // A tap selects that day and then redraws every cell, because both the old and the new
            // cell change their isSelected flag.
            vbConfig(onItemClick = { adapter, _, position ->
                setSelectDay(adapter.data[position] as CalendarDataBean)
                adapter.notifyDataSetChanged()
            })
        }
    }

    /**
     * Configured on first access, which happens in the mAdbannerData observer once at least one
     * advert is present.
     */
    private val mBanner by lazy {
        mDataBinding.adBanner.xbanner.apply {
            // Assumes every page view is an ImageView and every model is a BannerBean; each cast
            // throws ClassCastException otherwise.
            loadImage { banner: XBanner, model: Any?, view: View?, position: Int ->
                (view as ImageView).let {
                    it.scaleType = ImageView.ScaleType.CENTER

                    it.vbLoad(
                        (model as BannerBean).image
                    )
                }
            }
            // Only BannerBean models are routed through IntentApp.bannerIntent; taps on any other
            // model type do nothing.
            setOnItemClickListener { banner, model, view, position ->
                if (model is BannerBean) {
                    IntentApp.bannerIntent(mContext, model)
                }
            }

            outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View?, outline: android.graphics.Outline?) {
                }
            }

            clipToOutline = true
        }
    }

    /**
     * Attached lazily to todayPlanRv with a linear layout. Its course item click callback is given
     * an empty body.
     */
    private val mTodayNewAdapter by lazy {
        mDataBinding.todayPlan.todayPlanRv.vbLinear(TodayPlanMultiLayoutAdapter()).apply {
            setCourseItemClickListener(object : CourseItemClickListener {
                override fun onItemClick(bean: Any?) {

                }

            })
        }
    }

    /**
     * Id of the current AI plan, set from currentPlan.id in the training plan observer. It stays
     * "" until that observer has seen a plan, and it is passed to the plan detail, questionnaire
     * reset and recipe actions.
     */
    var mPlanId = ""
    /**
     * Copied from each day-data emission whose timeReference is not 3, and handed to
     * showOpenPlanOrExtend from the recipe tap.
     */
    private var mTargetDietCalories = ""

    /**
     * Points each binding's v variable at this fragment, starts the calendar and banner loads, and
     * attaches listeners to the drink and diet record views.
     */
    override fun initData() {
        mDataBinding.v = this
        mDataBinding.topLayout.v = this
        mDataBinding.drinkLayout.v = this
        mDataBinding.todayPlan.dietLayout.v = this
        mDataBinding.todayPlan.aiLayoutStatus.v = this

        // The calendar must load first, because its observer is what sets currentBean, and every
        // other day request depends on that.
        mViewModel.getCalendarDataNew()

        mViewModel.getAdBanner()

        mDataBinding.topLayout.mDataRv.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            }
        })


        // Adds a drink record for the selected day, then reloads everything for that day through
        // getData once the ViewModel calls back.
        mDataBinding.drinkLayout.ivAdd.setOnClickListener {
            tagClick("btn_add_200ml_water", "page_plan")
            currentBean?.let {
                mViewModel.addDrinkRecord(it) {
                    getData()
                }
            }
        }

        // Opens the food and drink record page with mode 0 for the selected date. The rlDrink
        // branch in onClick passes 1 instead.
        mDataBinding.drinkLayout.tvEatRecord.setOnClickListener {
            tagClick("btn_diet_record", "page_plan")
            currentBean?.let {
                FlutterUtils.startFoodDrinkRecord(mContext, it.date, 0)
            }
        }
        // Same action as tvEatRecord, but logged under a different click tag.
        mDataBinding.drinkLayout.clFood.setOnClickListener {
            tagClick("btn_daily_diet_record", "page_plan")
            currentBean?.let {
                FlutterUtils.startFoodDrinkRecord(mContext, it.date, 0)
            }
        }
    }

    /**
     * Runs on every return to the page. getData does nothing on the first resume if the calendar
     * has not arrived yet. The final notifyDataSetChanged also forces the lazy calendar adapter to
     * be created.
     */
    override fun onFragmentResume() {
        super.onFragmentResume()

        getData()

        // Asks NotifyManagerUtils to show its notification prompt, with the title and description
        // passed here.
        NotifyManagerUtils.notifyDialog(mContext, "打开推送通知", "热门课程、火爆活动上新立即提醒")

        // Requests the popup adverts on every resume; the popupAdvertBean observer builds an
        // AdvertManger for each result.
        mViewModel.getPopupAdvertBean()

        // Posts RefreshUserBean(true) on the default EventBus on every resume.
        EventBus.getDefault().post(RefreshUserBean(true))

        mPlanCalendarAdapter.notifyDataSetChanged()
    }

    /**
     * Records that the page was paused, so later day-data emissions also refresh the calendar
     * cell.
     */
    override fun onPause() {
        super.onPause()

        isPause = true
    }

    /**
     * Registers all LiveData observers and the pull-to-refresh handler. They are the only places
     * where responses from the ViewModel reach the views.
     */
    override fun createObserver() {
        CommonApp.mCommonViewModel.deviceLastBean.observe(this) {
            // Wraps the device list in a new ArrayList before storing it on the ViewModel.
            mViewModel.lastBean = ArrayList(it)
        }

        // finishRefresh(1000) ends the spinner after a delay whatever the requests return. The
        // refresh then reloads sport data, everything getData covers, and the banner.
        mDataBinding.mSmartReFreshlayout.setOnRefreshListener {
            it.finishRefresh(1000)
            currentBean?.let { bean ->
                mViewModel.getTodaySportDataNew(bean)
            }

            getData()

            mViewModel.getAdBanner()
        }

        // A null calendar is ignored. Otherwise the cells are replaced and toScrollToday picks
        // today or a fallback day, which sets currentBean before the sport data request below
        // reads it.
        mViewModel.mCalendarBean.observe(this) {
            if (it != null) {
                mPlanCalendarAdapter.setList(it)

                toScrollToday()

                currentBean?.let { bean ->
                    mViewModel.getTodaySportDataNew(bean)
                }
            }
        }

        // timeReference 3 hides the whole sport card. Values 1 and 2 fill it and then differ only
        // when no diet budget is set: 1 shows ivLock, while 2 shows tvLook, which leads to target
        // setup. Any other value fills the numbers but skips the label block.
        mViewModel.mDayDataBean.observe(this) { bean ->
            if (bean.timeReference == 3) {
                mDataBinding.sportData.root.vbGone()
            } else {
                mDataBinding.sportData.root.vbVisible()

                mTargetDietCalories = bean.targetDietCalories
                val sportDataBinding = mDataBinding.sportData
                showSportAndDietData(bean)

                when (bean.timeReference) {
                    1 -> {
                        sportDataBinding.ivChangeDiet.vbGone()
                        sportDataBinding.tvLeftEat.text = "还可以吃"
                        sportDataBinding.ivLock.vbGone()
                        sportDataBinding.tvLook.vbGone()

                        // The switch icon appears only when a positive calorie-deficit target
                        // exists; for example, "0" hides it.
                        if (bean.targetCalorieDeficit.toDouble() > 0) {
                            sportDataBinding.ivChangeDiet.vbVisible()
                        } else {
                            sportDataBinding.ivChangeDiet.vbGone()
                        }

                        // With a positive budget, showDietStatus sets the label and the remaining
                        // number. tvTarget shows the budget at one decimal place with HALF_UP
                        // rounding, prefixed with 预算 and followed by 千卡.
                        if (bean.targetDietCalories.toFloat() > 0) {
                            sportDataBinding.llCurrentData.vbVisible()
                            sportDataBinding.ivLock.vbGone()
                            showDietStatus(bean)
                            sportDataBinding.tvTarget.text =
                                "预算" + bean.targetDietCalories.toFloat()
                                    .vbFormatDecimal(1, RoundingMode.HALF_UP) + "千卡"
                        } else {
                            // With no budget, the current-data row is hidden, ivLock is shown and
                            // the eat icon falls back to its default image.
                            sportDataBinding.llCurrentData.vbGone()
                            sportDataBinding.ivLock.vbVisible()
                            sportDataBinding.ivEatStatus.setImageResource(R.mipmap.p_icon_eat_default)
                        }
                    }

                    2 -> {
                        sportDataBinding.ivChangeDiet.vbGone()
                        sportDataBinding.ivLock.vbGone()
                        sportDataBinding.tvLeftEat.text = "还可以吃"

                        if (bean.targetCalorieDeficit.toDouble() > 0) {
                            sportDataBinding.ivChangeDiet.vbVisible()
                        } else {
                            sportDataBinding.ivChangeDiet.vbGone()
                        }

                        if (bean.targetDietCalories.toFloat() > 0) {
                            sportDataBinding.llCurrentData.vbVisible()
                            sportDataBinding.tvLook.vbGone()
                            showDietStatus(bean)
                            sportDataBinding.tvTarget.text =
                                "预算" + bean.targetDietCalories.toFloat()
                                    .vbFormatDecimal(1, RoundingMode.HALF_UP) + "千卡"
                        } else {
                            // Unlike timeReference 1, this case shows tvLook instead of the lock,
                            // so the user can set a diet target.
                            sportDataBinding.llCurrentData.vbGone()
                            sportDataBinding.tvLook.vbVisible()
                            sportDataBinding.ivEatStatus.setImageResource(R.mipmap.p_icon_eat_default)
                        }
                    }
                }

                // Listeners are bound again on every emission so that they capture the latest
                // DayDataBean.
                showDietClick(bean)

                // After a pause, the calendar entry with the same date gets this day's calorie and
                // sport totals, so its cell shows the new progress without reloading the calendar.
                // The cell that is redrawn is found from currentBean's position in the adapter.
                if (isPause) {
                    val planCalendarBean =
                        mViewModel.mCalendarBean.value?.firstOrNull() { bean.date == it.date }
                    if (planCalendarBean != null) {
                        planCalendarBean.let {
                            it.targetCalorie = bean.targetCalorie
                            it.calorie = bean.calorie
                            it.sportTargetTime = bean.sportTargetTime
                            it.sportTime = bean.sportTime
                        }
                    }
                    val indexOf = mPlanCalendarAdapter.data.indexOf(currentBean)
                    mPlanCalendarAdapter.notifyItemChanged(indexOf)
                }
            }
        }

        // Each meal shows "--千卡" when its total converts to 0; any other total is shown as text
        // followed by 千卡.
        mViewModel.mCalorieDataBean.observe(this) {
            mDataBinding.drinkLayout.tvBreak.text =
                (if (it.breakfast?.totalCalorie?.toFloat() == 0f) "--" else it.breakfast?.totalCalorie.toString()) + "千卡"
            mDataBinding.drinkLayout.tvLunch.text =
                (if (it.lunch?.totalCalorie?.toFloat() == 0f) "--" else it.lunch?.totalCalorie.toString()) + "千卡"
            mDataBinding.drinkLayout.tvDinner.text =
                (if (it.dinner?.totalCalorie?.toFloat() == 0f) "--" else it.dinner?.totalCalorie.toString()) + "千卡"
            mDataBinding.drinkLayout.tvSnack.text =
                (if (it.snack?.totalCalorie?.toFloat() == 0f) "--" else it.snack?.totalCalorie.toString()) + "千卡"
        }

        // For example, an intake of 600 with a target of 2000 shows "600ml" and "目标2000".
        mViewModel.mDrinkTakeBean.observe(this) {
            mDataBinding.drinkLayout.tvDrink.text = it.waterIntake.toString() + "ml"
            mDataBinding.drinkLayout.tvDrinkTarget.text = "目标${it.targetWaterIntake}"
        }

        // Decides the plan area from the overview, which getData requests only for timeReference
        // 2. If there is no current plan but old plans exist, it only loads the day's plan list.
        // If there is no plan at all, it shows the empty state. If there are old plans, or the
        // current plan's status is not 1, it renders the plan. The remaining case, no old plans
        // and status 1, also shows the empty state.
        mViewModel.mTrainingPlanInfoBean.observe(this) { planInfoBean ->
            if (planInfoBean.currentPlan == null && planInfoBean.oldPlanCount > 0) {
                currentBean?.let {
                    it.date?.let { date ->
                        mViewModel.getTodayPlanNewData(date)
                    }
                }
            } else {
                if (planInfoBean.currentPlan == null && planInfoBean.oldPlanCount == 0) {
                    mDataBinding.todayPlan.dietLayout.root.vbGone()
                    mDataBinding.todayPlan.aiLayoutStatus.root.vbGone()

                    //今日无计划，AI计划生成
                    mDataBinding.todayPlan.planEmpty.vbVisible()
                    mTodayNewAdapter.vbLoad(arrayListOf<TodayPlanNewBean>())
                    // The drink card stays visible on an empty day unless the selected day has
                    // timeReference 3.
                    if (currentBean != null && currentBean?.timeReference == 3) {
                        mDataBinding.drinkLayout.root.vbGone()
                    } else {
                        mDataBinding.drinkLayout.root.vbVisible()
                    }
                } else {
                    if (planInfoBean.oldPlanCount != 0 || planInfoBean.currentPlan?.status != 1
                    ) {
                        planInfoBean.currentPlan?.apply {
                            // Stores the plan id for the header and button taps, and picks the
                            // recipe label from the plan's type (1 versus anything else).
                            mPlanId = id
                            //有计划
                            mDataBinding.todayPlan.planEmpty.vbGone()

                            when (type) {
                                1 -> {
                                    mDataBinding.todayPlan.dietLayout.tvDietDetail.text =
                                        "减脂食谱"
                                }

                                else -> {
                                    mDataBinding.todayPlan.dietLayout.tvDietDetail.text =
                                        "健康食谱"
                                }
                            }

                            // Requests the plan list for the selected date; its observer may hide
                            // the AI card again when the day is not timeReference 2.
                            currentBean?.let { bean ->
                                bean.date?.let { date ->
                                    mViewModel.getTodayPlanNewData(date)
                                }
                            }

                            //减脂计划状态
                            when (planInfoBean.currentPlan?.currentPeriod?.status) {
                                // Period status 2 shows the AI status card with the plan title and
                                // progress day, hides the diet card and shows the drink card. Any
                                // other status hides the AI card.
                                2 -> {
                                    mDataBinding.todayPlan.aiLayoutStatus.tvTitle.text = this.title

                                    mDataBinding.todayPlan.aiLayoutStatus.tvNumDay.text =
                                        " | 第${progressDays}天"

                                    //周已结束
                                    mDataBinding.todayPlan.dietLayout.root.vbGone()
                                    mDataBinding.drinkLayout.root.vbVisible()
                                    mDataBinding.todayPlan.aiLayoutStatus.root.vbVisible()

                                    planInfoBean.currentPlan?.currentPeriod?.apply {
                                        // When unstartDays is positive, the tip counts the days
                                        // left out of 30; for example, 4 gives "你已经4天没有开启计划啦！" and
                                        // "剩余26天将自动结束…". The return@observe leaves the whole
                                        // observer, so neither title helper runs.
                                        if (unstartDays > 0) {
                                            //显示天数内
                                            mDataBinding.todayPlan.aiLayoutStatus.tvTipTitle.text =
                                                "你已经${unstartDays}天没有开启计划啦！"
                                            mDataBinding.todayPlan.aiLayoutStatus.tvTipDesc.text =
                                                "剩余${30 - unstartDays}天将自动结束，现在行动还来得及哦！"

                                            // The button labels chosen here are also read back by
                                            // onClick, which decides each button's action from its
                                            // text.
                                            if (type == 1) {
                                                //减脂计划提示
                                                if (isExecuted) {
                                                    mDataBinding.todayPlan.aiLayoutStatus.tvButton1.text =
                                                        "查看上周报告>"
                                                    mDataBinding.todayPlan.aiLayoutStatus.tvButton2.text =
                                                        "AI动态开启本周计划"
                                                } else {
                                                    mDataBinding.todayPlan.aiLayoutStatus.tvButton1.text =
                                                        "重新制定"
                                                    mDataBinding.todayPlan.aiLayoutStatus.tvButton2.text =
                                                        "AI动态延长计划"
                                                }
                                            } else {
                                                mDataBinding.todayPlan.aiLayoutStatus.tvButton1.text =
                                                    "查看上周报告>"
                                                mDataBinding.todayPlan.aiLayoutStatus.tvButton2.text =
                                                    "AI动态开启本周计划"
                                            }
                                            return@observe
                                        }

                                        // Reached only when unstartDays is 0 or less. A type of 1
                                        // uses the weight-loss messages; any other type uses the
                                        // BMI-based messages.
                                        if (type == 1) {
                                            getWeightLossTitle(this)
                                        } else {
                                            getUnWeightLossTitle(this)
                                        }
                                    }
                                }

                                else -> {
                                    //周正常执行中
                                    mDataBinding.todayPlan.aiLayoutStatus.root.vbGone()
                                }
                            }
                        }
                    } else {
                        // No old plans and a current plan with status 1: the page shows the empty
                        // state and clears the list, and the drink card is shown for any
                        // timeReference.
                        mDataBinding.todayPlan.dietLayout.root.vbGone()
                        mDataBinding.todayPlan.aiLayoutStatus.root.vbGone()
                        mDataBinding.todayPlan.planEmpty.vbVisible()
                        mTodayNewAdapter.vbLoad(arrayListOf<TodayPlanNewBean>())
                        mDataBinding.drinkLayout.root.vbVisible()
                    }
                }
            }
        }

        // The AI card is hidden for every day except timeReference 2. An empty or null list shows
        // the empty state. Otherwise the first item with an aiTrainingDay decides between the diet
        // card and the drink card, and the list is loaded at the end.
        mViewModel.mTodayPlanNewBean.observe(this) { todayList ->
            if (currentBean?.timeReference != 2) {
                mDataBinding.todayPlan.aiLayoutStatus.root.vbGone()
            }

            if (todayList.isNullOrEmpty()) {
                mDataBinding.todayPlan.dietLayout.root.vbGone()
                mDataBinding.todayPlan.planEmpty.vbVisible()
                mTodayNewAdapter.vbLoad(arrayListOf<TodayPlanNewBean>())
                if (currentBean != null && currentBean?.timeReference == 3) {
                    mDataBinding.drinkLayout.root.vbGone()
                } else {
                    mDataBinding.drinkLayout.root.vbVisible()
                }
            } else {
                mDataBinding.todayPlan.planEmpty.vbGone()
                val firstOrNull =
                    todayList.firstOrNull { it -> it.aiTrainingDay != null }

                if (firstOrNull?.aiTrainingDay != null) {
                    // Only the first item with an aiTrainingDay is inspected, both for the recipe
                    // flag and for the "101" task.
                    isNeedGenerateRecipe = firstOrNull.aiTrainingDay.isNeedGenerateRecipe

                    val task =
                        firstOrNull.aiTrainingDay.tasks.firstOrNull { it.taskType == "101" }

                    // A "101" task swaps the drink card for the diet card, stores the task status
                    // and loads that day's diet data, which mDietData then renders.
                    if (task != null) {
                        mDataBinding.todayPlan.dietLayout.root.vbVisible()
                        mDataBinding.drinkLayout.root.vbGone()
                        dietTaskStatus = task.taskStatus

                        currentBean?.let { bean ->
                            bean.date?.let { date ->
                                mViewModel.getDietData(date)
                            }
                        }
                    } else {
                        mDataBinding.todayPlan.dietLayout.root.vbGone()
                        if (currentBean != null && currentBean?.timeReference == 3) {
                            mDataBinding.drinkLayout.root.vbGone()
                        } else {
                            mDataBinding.drinkLayout.root.vbVisible()
                        }
                    }
                } else {
                    mDataBinding.todayPlan.dietLayout.root.vbGone()
                    if (currentBean != null && currentBean?.timeReference == 3) {
                        mDataBinding.drinkLayout.root.vbGone()
                    } else {
                        mDataBinding.drinkLayout.root.vbVisible()
                    }
                }

                mTodayNewAdapter.vbLoad(todayList)
            }
        }

        // For each meal that is present, the total is shown to one decimal place, and AiManger
        // turns total and target into a progress value and a color string. A meal that is absent
        // keeps whatever was shown before. Color.parseColor throws IllegalArgumentException if the
        // returned string is not a color it can parse.
        mViewModel.mDietData.observe(this) { dietData ->
            mDataBinding.todayPlan.dietLayout.apply {
                dietData.breakfast?.let {
                    tvBreakFast.text = it.totalCalorie.vbFormatDecimal(1).toString()
                    tvBreakFastPro.progress =
                        AiManger.getAiDietProgress(it.totalCalorie, it.targetCalorie).toInt()
                    tvBreakFastPro.setIndicatorColor(
                        Color.parseColor(
                            AiManger.getAiDietColor(
                                it.totalCalorie,
                                it.targetCalorie
                            )
                        )
                    )
                }
                dietData.lunch?.let {
                    tvLunch.text = it.totalCalorie.vbFormatDecimal(1).toString()
                    tvLunchPro.progress =
                        AiManger.getAiDietProgress(it.totalCalorie, it.targetCalorie).toInt()
                    tvLunchPro.setIndicatorColor(
                        Color.parseColor(
                            AiManger.getAiDietColor(
                                it.totalCalorie,
                                it.targetCalorie
                            )
                        )
                    )

                }
                dietData.dinner?.let {
                    tvDinner.text = it.totalCalorie.vbFormatDecimal(1).toString()
                    tvDinerPro.progress =
                        AiManger.getAiDietProgress(it.totalCalorie, it.targetCalorie).toInt()
                    tvDinerPro.setIndicatorColor(
                        Color.parseColor(
                            AiManger.getAiDietColor(
                                it.totalCalorie,
                                it.targetCalorie
                            )
                        )
                    )
                }
                dietData.snack?.let {
                    tvSnack.text = it.totalCalorie.vbFormatDecimal(1).toString()
                    tvSnackPro.progress =
                        AiManger.getAiDietProgress(it.totalCalorie, it.targetCalorie).toInt()

                    tvSnackPro.setIndicatorColor(
                        Color.parseColor(
                            AiManger.getAiDietColor(
                                it.totalCalorie,
                                it.targetCalorie
                            )
                        )
                    )
                }

                // Water uses the same progress and color helpers, fed with intake and target
                // intake instead of calories.
                dietData.drink?.let {
                    tvDrink.text = it.waterIntake.vbFormatDecimal(1).toString()
                    tvDrinkPro.progress =
                        AiManger.getAiDietProgress(
                            dietData.drink.waterIntake,
                            dietData.drink.targetWaterIntake
                        ).toInt()
                    tvDrinkPro.setIndicatorColor(
                        Color.parseColor(
                            AiManger.getAiDietColor(
                                dietData.drink.waterIntake,
                                dietData.drink.targetWaterIntake
                            )
                        )
                    )
                }

                // Reads dietTaskStatus, which the today-plan observer set before it requested this
                // diet data.
                if (dietTaskStatus == "1") {
                    ivCheck.vbVisible()
                } else {
                    ivCheck.vbGone()
                }
            }
        }

        // A null value is ignored, and a null or empty list hides the banner. Otherwise the advert
        // list itself is trimmed from the end until fewer than 7 remain; for example, 9 adverts
        // lose their last 3, leaving 6. Autoplay is turned on only when more than one advert
        // remains.
        mViewModel.mAdbannerData.observe(this) {
            if (it != null) {
                if (it.adverts == null || it.adverts.size == 0) {
                    mDataBinding.adBanner.xbanner.visibility = View.GONE
                } else {
                    mDataBinding.adBanner.xbanner.visibility = View.VISIBLE
                    while (it.adverts.size >= 7) {
                        it.adverts.removeAt(it.adverts.size - 1)
                    }
                    mBanner.setBannerData(it.adverts)
                    mBanner.setAutoPlayAble(it.adverts.size > 1)
                }
            }
        }

        // Builds an AdvertManger from a copy of the adverts, tagged "plan_page", and calls create.
        // This happens once per popup response, which onFragmentResume requests on every resume.
        mViewModel.popupAdvertBean.observe(this) {
            AdvertManger(
                mContext as FragmentActivity,
                it.adverts.toMutableList(),
                "plan_page"
            ).create()
        }
    }

    /**
     * The button labels depend on isExecuted. The tip then depends on weightLoss compared with 0,
     * with the target and with 0.6. For example, 0.8 against a target of 0.5 is on target and
     * above 0.6, giving "第N周减重0.8kg超厉害！", while -0.3 gives "体重小涨0.3kg？别慌！". The final branch runs
     * only when weightLoss converts to NaN, because every comparison with NaN is false.
     */
    fun getWeightLossTitle(period: TrainingPlanInfoBean.CurrentPlan.CurrentPeriod) {
        mDataBinding.todayPlan.aiLayoutStatus.apply {
            //减脂计划提示
            if (period.isExecuted) {
                tvButton1.text = "查看上周报告>"
                tvButton2.text = "AI动态开启本周计划"
            } else {
                tvButton1.text = "重新制定"
                tvButton2.text = "AI动态延长计划"
            }

            // With no weight change, the message depends only on whether any sport calories were
            // recorded.
            if (period.weightLoss.toDouble() == 0.0) {
                if (period.sportCalories.toDouble() != 0.0) {
                    // 有运动无减重
                    tvTipTitle.text = "第${period.seq}周计划，有运动就很不错！"
                    tvTipDesc.text = "减脂就像坐过山车，有点小波动很正常，下周继续努力！"
                } else {
                    // 无减重和运动
                    tvTipTitle.text = "第${period.seq}周，看来你没有运动哦"
                    tvTipDesc.text = "离目标越来越远咯！快回归训练，咱们调整策略再战！"
                }
            } else if (period.weightLoss.toDouble() > 0.0) {
                if (period.weightLoss.toDouble() < period.targetWeightLoss.toDouble()) {
                    // 有减重但未达标
                    tvTipTitle.text = "第${period.seq}周搞定${period.weightLoss}kg，但未达标哦~"
                    tvTipDesc.text = "属于正常波动，下周整装再出发，瘦瘦瘦！"
                } else if (period.weightLoss.toDouble() >= period.targetWeightLoss.toDouble()) {
                    // 有减重且达标
                    if (period.weightLoss.toDouble() <= 0.6) {
                        tvTipTitle.text = "第${period.seq}周减重${period.weightLoss}kg，达标超棒！"
                        tvTipDesc.text = "稳住，新挑战继续嗨起来~"
                    } else {
                        tvTipTitle.text = "第${period.seq}周减重${period.weightLoss}kg超厉害！"
                        tvTipDesc.text ="健康小贴士：这个减重速度太快啦~建议调整节奏，稳稳更健康哦！"
                    }
                }
            } else if (period.weightLoss.toDouble() < 0) {
                tvTipTitle.text = "体重小涨${-period.weightLoss.toDouble()}kg？别慌！"

                tvTipDesc.text = "坚持到底，小波动挡不住健康大步伐！"
            } else {
                tvTipTitle.text = "恭喜完成第${period.seq}周AI计划，减重${period.weightLoss}kg"
                tvTipDesc.text = ""
            }
        }
    }

    //非减脂计划

    fun getUnWeightLossTitle(period: TrainingPlanInfoBean.CurrentPlan.CurrentPeriod) {
        // Reads the BMI from the shared user info. The ranges are: 28 or above; above 0 and below
        // 18.5; from 18.5 up to 28; and everything else (0, negative or NaN), which is reported as
        // missing data. For example, 22.4 falls in the middle range. Only the 28-and-above range
        // labels tvButton1 "重新制定", which makes that button reset the questionnaire in onClick.
        val bmi = CommonApp.instance.userInfoBean.userHealthDataDTO.bmi

        "用户的bmi::$bmi".log("20251201")

        mDataBinding.todayPlan.aiLayoutStatus.apply {
            when {
                bmi >= 28 -> {
                    tvTipTitle.text = "你的BMI健康但体重超标"
                    tvTipDesc.text = "不如新定个减脂目标？运动计划+健康饮食，向更好的自己出发！"

                    tvButton1.text = "重新制定"
                    tvButton2.text = "AI动态开启本周计划"
                }

                bmi < 18.5 && bmi > 0 -> {
                    tvTipTitle.text = "你的BMI有点低，不能再瘦啦！"
                    tvTipDesc.text = "太瘦会影响健康呢~建议减少运动，吃高蛋白食物，让自己健健康康！"

                    tvButton1.text = "查看上周报告>"
                    tvButton2.text = "AI动态开启本周计划"
                }

                bmi >= 18.5 && bmi < 28 -> {
                    tvTipTitle.text = "你的BMI在完美区间"
                    tvTipDesc.text = "保持住这份健康状态，继续做自己的健康达人吧！"

                    tvButton1.text = "查看上周报告>"
                    tvButton2.text = "AI动态开启本周计划"
                }

                else -> {
                    tvTipTitle.text = "未获取到有效BMI数据"
                    tvTipDesc.text = "请检查体重数据是否已正确输入"

                    tvButton1.text = "查看上周报告>"
                    tvButton2.text = "AI动态开启本周计划"
                }
            }
        }
    }

    /**
     * The AI diet report entry is visible only when some diet calories were logged. The text of
     * tvLeftEat acts as the toggle state shared by the listeners below.
     */
    private fun showDietClick(bean: DayDataBean) {
        val sportDataBinding = mDataBinding.sportData
        if (bean.dietCalories.toFloat() > 0) {
            sportDataBinding.rlAiDietReport.vbVisible()
        } else {
            sportDataBinding.rlAiDietReport.vbGone()
        }

        // "还可以吃" opens the first tip dialog, and any other label opens the second.
        sportDataBinding.tvLeftEat.setOnClickListener {
            if (sportDataBinding.tvLeftEat.text == "还可以吃") {
                if (foodTipDialog.isShowing) return@setOnClickListener
                foodTipDialog.show()
            } else {
                if (foodTipTwoDialog.isShowing) return@setOnClickListener
                foodTipTwoDialog.show()
            }
        }

        // From an eat view ("还可以吃" or "多吃了"), switches to the deficit view: the label becomes
        // 能量缺口, the number animates from its current text to calorieDeficit, and the target shows
        // the deficit target. From the deficit view, showDietStatus restores the eat label and
        // number, and the budget text is put back.
        sportDataBinding.ivChangeDiet.setOnClickListener {
            if (sportDataBinding.tvLeftEat.text == "还可以吃" || sportDataBinding.tvLeftEat.text == "多吃了") {
                sportDataBinding.tvLeftEat.text = "能量缺口"
                val currentText = sportDataBinding.tvCurrentData.text.toString()
                val deficit = bean.calorieDeficit.toFloat().vbFormatDecimal(1).toFloat()
                sportDataBinding.tvCurrentData.animateNumber(
                    currentText,
                    deficit.toString()
                )
                sportDataBinding.tvTarget.text =
                    "目标" + bean.targetCalorieDeficit.toFloat()
                        .vbFormatDecimal(1, RoundingMode.HALF_UP) + "千卡"
            } else {
                showDietStatus(bean)

                sportDataBinding.tvTarget.text =
                    "预算" + bean.targetDietCalories.toFloat()
                        .vbFormatDecimal(1, RoundingMode.HALF_UP) + "千卡"
            }
        }
        // Opens the diet analysis for the selected date and reloads the day through getData when
        // the alert calls back.
        sportDataBinding.rlAiDietReport.setOnClickListener {
            currentBean?.let {
                AiManger.showDietAnalysisAlert(
                    mContext,
                    it.date
                ) {
                    getData()
                }
            }
        }
        // Opens the food target page if weight, height and sport target are already set; otherwise
        // it opens the AI user info form with "PlanFood".
        sportDataBinding.tvLook.setOnClickListener {
            if (AiManger.hasWeightAndHighAndSportTarget()) {
                FlutterUtils.startFoodTrainTarget(mContext)
            } else {
                FlutterUtils.startAiUserInfo(mContext, "PlanFood")
            }
        }
    }

    /**
     * Computes remaining = budget − eaten + burned; for example, 1500 − 1800 + 200 = −100. Above
     * minusYellow the label is "还可以吃" with a blue icon. Below minusRed it is "多吃了" with a red
     * icon. Anything in between, including exactly minusYellow, shows "多吃了" with a yellow icon.
     */
    private fun showDietStatus(bean: DayDataBean) {
        val minusRed = AiManger.getAiConfig().leastEatCalorieSepRed
        val minusYellow = AiManger.getAiConfig().leastEatCalorieSepYellow

        val sportDataBinding = mDataBinding.sportData

        val eatBubbleStatus = (bean.targetDietCalories.toFloat() - bean.dietCalories.toFloat()
                + bean.calorie.toFloat()).vbFormatDecimal(1, RoundingMode.HALF_UP)
        if (eatBubbleStatus > minusYellow) {
            sportDataBinding.tvLeftEat.text = "还可以吃"
            sportDataBinding.ivEatStatus.setImageResource(R.mipmap.p_icon_eat_progress_blue)
        } else if (eatBubbleStatus < minusRed) {
            sportDataBinding.tvLeftEat.text = "多吃了"
            sportDataBinding.ivEatStatus.setImageResource(R.mipmap.p_icon_eat_progress_red)
        } else {
            sportDataBinding.tvLeftEat.text = "多吃了"
            sportDataBinding.ivEatStatus.setImageResource(R.mipmap.p_icon_eat_progress_yellow)
        }

        // Values below minusYellow are shown negated, so −100 animates to 100.0; all other values
        // are shown as they are.
        if (eatBubbleStatus < minusYellow) {
            sportDataBinding.tvCurrentData.animateNumber(
                sportDataBinding.tvCurrentData.text.toString(),
                "${(0 - eatBubbleStatus.vbFormatDecimal(1)).toFloat()}"
            )
        } else {
            sportDataBinding.tvCurrentData.animateNumber(
                sportDataBinding.tvCurrentData.text.toString(),
                "${eatBubbleStatus.vbFormatDecimal(1).toFloat()}"
            )
        }
    }

    /**
     * Any zero value shows as "--". Burned time goes through getMinutes, while the target goes
     * through convertSecondsToMinutes, and a zero target shows "--分钟".
     */
    private fun showSportAndDietData(bean: DayDataBean) {
        val sportDataBinding = mDataBinding.sportData
        val calorieText = if (bean.calorie.toFloat() == 0f) "--" else bean.calorie
        val minutes =
            if (bean.sportTime.toInt() == 0) "--" else TimeDealUtils.getMinutes(bean.sportTime.toInt())

        val ate =
            if (bean.dietCalories.toFloat() == 0f) "--" else "${bean.dietCalories.toFloat()
                .vbFormatDecimal(1, RoundingMode.HALF_UP)}"

        //实际
        sportDataBinding.tvCalories.text = calorieText.toString()
        //目标
        sportDataBinding.tvCaloriesTarget.text =
            "/" + (if (bean.targetCalorie.toFloat() == 0f) "--" else bean.targetCalorie) + "千卡"

        sportDataBinding.tvSportsTime.text = minutes.toString()

        sportDataBinding.tvSportsTimeTarget.text =
            "/" + (if (bean.sportTargetTime.toInt() == 0) "--分钟" else TimeDealUtils.convertSecondsToMinutes(
                bean.sportTargetTime.toInt()
            ))

        sportDataBinding.tvEatKcal.text = "${ate}"
        sportDataBinding.tvUnit.text =
            "/" + (if (bean.targetDietCalories.toFloat() == 0f) "--" else bean.targetDietCalories.toFloat()
                .vbFormatDecimal(1, RoundingMode.HALF_UP)) + "千卡"
    }

    /**
     * Needs a selected day and does nothing without one. Sport data is always requested.
     * timeReference 2 loads the plan overview, whose observer then loads the plan list; any other
     * value loads the list directly. Dates that are not in the future also load calorie and drink
     * data, while future dates hide the drink card.
     */
    private fun getData() {
        currentBean?.let {
            mViewModel.getTodaySportDataNew(it)

            if (it.timeReference == 2) {
                mViewModel.getAiPlanOverView()
            } else {
                it.date?.let { date ->
                    mViewModel.getTodayPlanNewData(date)
                }
            }

            if (!TimeDealUtils.isFutureDate(it.date)) {
                mViewModel.getCalorieData(it.date)
                mViewModel.getDrinkTake(it.date)
            } else {
                mDataBinding.drinkLayout.root.vbGone()
            }
        }
    }

    //选择了某一天的日历
    fun setSelectDay(bean: CalendarDataBean?) {
        // A null day is ignored. setCurrentBean must run first, because setVisiableOrGone and
        // getData both read currentBean.
        if (bean != null) {
            setCurrentBean(bean)
            setVisiableOrGone(bean)
            getData()
        }
    }

    /**
     * For today, hides the back-to-today button and uses the today titles. Any other day shows the
     * button and the other title. A date counts as future when getTimeIsFutureOrOld, given the
     * date plus " 06:00:00", returns 2. Today and past days also request sport data here, and
     * future days do not.
     */
    private fun setVisiableOrGone(bean: CalendarDataBean) {
        if (DateUtil.isThisTime(DateUtil.parseServerTime(bean.date), Date())) {
            mDataBinding.topLayout.mTodayTv.visibility = View.GONE
            mDataBinding.todayPlan.pTodayPlanTitle.text =
                resources.getText(R.string.p_today_plan)
            mDataBinding.todayPlan.dietLayout.mTaskTv.text = "记录今日饮食"

            currentBean?.let {
                mViewModel.getTodaySportDataNew(it)
            }
        } else {
            //非今日
            mDataBinding.todayPlan.dietLayout.mTaskTv.text = "记录当日饮食"

            if (DateUtil.getTimeIsFutureOrOld(bean.date + " 06:00:00") == 2) {
                //未来
                mDataBinding.topLayout.mTodayTv.visibility = View.VISIBLE

                mDataBinding.todayPlan.pTodayPlanTitle.text =
                    resources.getText(R.string.p_not_today_title)
            } else {
                //过去
                mDataBinding.topLayout.mTodayTv.visibility = View.VISIBLE
                mDataBinding.todayPlan.pTodayPlanTitle.text =
                    resources.getText(R.string.p_not_today_title)
                currentBean?.let {
                    mViewModel.getTodaySportDataNew(it)
                }
            }
        }
    }

    /**
     * Dispatches on the view id, comparing it with ids read from the bindings; the first matching
     * branch wins.
     */
    override fun onClick(v: View) {
        when (v.id) {
            mDataBinding.todayPlan.dietLayout.rlDrink.id -> {
                tagClick("btn_water_module", "page_plan")

                // Days with timeReference 3 refuse recording with a toast. The same rule applies
                // to llDiet and rlAiDiet.
                currentBean?.let { bean ->
                    if (bean.timeReference == 3) {
                        "还没到时间呢,请按节奏进行记录".vbToast()
                    } else {
                        FlutterUtils.startFoodDrinkRecord(mContext, bean.date, 1)
                    }
                }
            }

            mDataBinding.todayPlan.aiLayoutStatus.headRl.id -> {
                FlutterUtils.startAiPlanDetail(mContext, planId = mPlanId, earlyEnd = true)
            }

            // The action is chosen from the label that the status helpers last set: "重新制定" resets
            // the plan questionnaire, and any other label opens the plan detail.
            mDataBinding.todayPlan.aiLayoutStatus.tvButton1.id -> {
                if (mDataBinding.todayPlan.aiLayoutStatus.tvButton1.text == "重新制定") {
                    tagClick("btn_regenerate_plan", "page_ai_plan")
                    FlutterUtils.aiPlanResetQuestionnaire(mPlanId)
                } else {
                    FlutterUtils.startAiPlanDetail(mContext, planId = mPlanId, earlyEnd = true)
                }
            }

            // Both label values lead to the same call: check the weight through AiManger, then
            // show its dialog with empty callbacks.
            mDataBinding.todayPlan.aiLayoutStatus.tvButton2.id -> {
                if (mDataBinding.todayPlan.aiLayoutStatus.tvButton2.text == "AI动态开启本周计划") {
                    AiManger.checkWeight(mContext) {
                        AiManger.showOverTenTimeDialog(mContext, {}, {})
                    }
                } else {
                    AiManger.checkWeight(mContext) {
                        AiManger.showOverTenTimeDialog(mContext, {}, {})
                    }
                }
            }

            mDataBinding.todayPlan.dietLayout.llDiet.id -> {
                currentBean?.let { bean ->
                    if (bean.timeReference == 3) {
                        "还没到时间呢,请按节奏进行记录".vbToast()
                    } else {
                        FlutterUtils.startFoodDrinkRecord(mContext, bean.date, 0)
                    }
                }
            }

            mDataBinding.todayPlan.dietLayout.rlAiDiet.id -> {
                currentBean?.let { bean ->
                    if (bean.timeReference == 3) {
                        "还没到时间呢,请按节奏进行记录".vbToast()
                    } else {
                        // Reloads the diet card for the same date when the record dialog calls
                        // back.
                        DietRecordDialog(mContext, bean.date, true) {
                            mViewModel.getDietData(bean.date)
                        }.show()
                    }
                }
            }

            mDataBinding.todayPlan.dietLayout.rlDietDetail.id -> {
                tagClick("btn_schedule_fat_loss_recipe", "page_plan")
                currentBean?.let {
                    // isNeedGenerateRecipe comes from the last today-plan response. When it is
                    // set, the open-or-extend sheet is shown with the plan id and the diet budget;
                    // otherwise the recipe web page is opened for the selected date.
                    if (isNeedGenerateRecipe) {
                        FlutterUtils.showOpenPlanOrExtend(
                            mContext.supportFragmentManager,
                            2,
                            0,
                            mPlanId,
                            it.date,
                            mTargetDietCalories
                        ) {
                            mViewModel.getDietData(it.date)
                        }
                    } else {
                        RouterConstant.AWebViewActivity().go(mContext, WebBean(AppConstant.URL_AI_FOOD_RECIPE, false)
                            .apply {
                            isTransparent = true
                            date = it.date
                            planId = mPlanId
                        })
                    }
                }
            }

            mDataBinding.topLayout.mTodayTv.id -> {
                // Runs only when the calendar has data, because toScrollToday reads the cell at
                // index 30.
                if (mPlanCalendarAdapter.data.isNotEmpty()) {
                    tagClick("btn_plan_return_today")
                    toScrollToday()
                }
            }

            mDataBinding.topLayout.mRecordTv.id -> {
                tagClick("btn_plan_trainingrecord")
                // Navigates only while the fragment is attached to a context.
                context?.let {
                    RouterConstant.RouterTargetActivity().go(mContext, true)
                    tagClick("btn_home_zxclass_click", "new_home")
                }
            }

            mDataBinding.topLayout.mMonthTv.id -> {
                tagClick("btn_plan_select_date")
                // The dialog is built only when the fragment is attached and the calendar has
                // loaded; otherwise the field becomes null and show does nothing. The callback
                // selects the chosen day, scrolls to it, redraws the cells and dismisses the
                // dialog through the field.
                mCalendarDialog = context?.let { context ->
                    mViewModel.mCalendarBean.value?.let {
                        CalendarShowDialog(context, currentBean, this.javaClass.name, it) {
                            it.calendarDataBean?.let { bean ->
                                setSelectDay(bean)
                                toScrollDay(bean)
                                mPlanCalendarAdapter.notifyDataSetChanged()
                            }

                            mCalendarDialog?.dismiss()
                        }
                    }
                }

                mCalendarDialog?.show()
            }

            // Opens the photo food scan for the selected date.
            mDataBinding.drinkLayout.clPhoto.id -> {
                tagClick("btn_photo_record", "page_plan")
                currentBean?.let { bean ->
                    FlutterUtils.startFoodScanCamera(mContext, bean.date)
                }

            }

            // Logs both a click and an exposure event, then opens the text food record for the
            // selected date.
            mDataBinding.drinkLayout.module2.id -> {
                tagClick("btn_text_record", "page_plan")
                tagExposure("page_schedule_text_record_popup", params = null)
                currentBean?.let { bean ->
                    FlutterUtils.startFoodScanText(mContext, bean.date)
                }
            }

            // Opens the add-drink page for the selected date.
            mDataBinding.drinkLayout.module1.id -> {
                tagClick("btn_water_module", "page_plan")
                currentBean?.let { bean ->
                    FlutterUtils.startAddDrinkRecord(mContext, bean.date)
                }
            }
        }
    }

    /**
     * Clears the flag on the old day before setting it on the new one, so only one day is flagged
     * selected; choosing the same day again leaves it selected. It then updates the month label
     * and saves the date under "sp_plan_selected_date".
     */
    private fun setCurrentBean(bean: CalendarDataBean) {
        currentBean?.let {
            it.isSelected = false
        }
        bean.isSelected = true
        currentBean = bean
        mDataBinding.topLayout.mMonthTv.text = DateUtil.getMonth1(currentBean?.date)
        SPUtils.putValue("sp_plan_selected_date", currentBean?.date)
    }

    private fun toScrollToday() {
        // Requires at least 31 calendar entries, otherwise indexing throws
        // IndexOutOfBoundsException. The entry at index 30 is the fallback, replaced by any entry
        // whose date equals DateUtil.getTime(); if several match, the last one wins.
        var planCalendarBean: CalendarDataBean? = mPlanCalendarAdapter.data[30]

        mPlanCalendarAdapter.data.forEach {
            if (it.date == DateUtil.getTime()) {
                planCalendarBean = it
            }
        }
        // Selects the chosen day and updates the titles, then redraws, scrolls the strip to that
        // day and loads its data.
        if (planCalendarBean != null) {
            setCurrentBean(planCalendarBean)
            setVisiableOrGone(planCalendarBean)
        }

        mPlanCalendarAdapter.notifyDataSetChanged()
        val indexOf = mPlanCalendarAdapter.data.indexOf(planCalendarBean)

        mDataBinding.topLayout.mDataRv.smoothScrollToPosition(indexOf)

        getData()
    }

    /**
     * Scrolls the strip to the given day's position, then reloads through getData.
     */
    private fun toScrollDay(planCalendarBean: CalendarDataBean) {
        mDataBinding.topLayout.mDataRv.smoothScrollToPosition(
            mPlanCalendarAdapter.data.indexOf(
                planCalendarBean
            )
        )

        getData()
    }

    /**
     * Dismisses the calendar dialog if one was created, so it does not outlive the fragment.
     */
    override fun onDestroy() {
        super.onDestroy()

        mCalendarDialog?.dismiss()
    }
}
