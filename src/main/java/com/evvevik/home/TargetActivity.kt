/*
 * Shows the user's daily targets as five rows (sport calories, sport minutes, fitness purpose,
 * diet intake, water) and opens an editor for whichever row is tapped. getTodayGoal feeds
 * todayGoalBean, whose observer rebuilds the rows and caches the water, weight and fitness-name
 * values that the dialogs later read. Edits go to the view model through setTodayTarget or
 * setDrinkVolume, and each response triggers a fresh goal fetch. Fitness purposes are edited
 * against the label list from getTargetLabel, with the selected codes kept in targetCodeList while
 * the dialog is open.
 */
package com.evvevik.home

import android.graphics.Color
import android.util.TypedValue
import android.view.View
import com.evvevik.common.CommonApp
import com.evvevik.common.RouterConstant
import com.evvevik.common.dialog.DrinkVolumeDialog
import com.evvevik.common.dialog.InputTypeDialog
import com.evvevik.common.dialog.WeightPickerDialog
import com.evvevik.common.utils.AiManger
import com.evvevik.common.utils.FlutterUtils
import com.evvevik.common.utils.SPUtils
import com.evvevik.common.utils.toast
import com.evvevik.home.adapter.TargetAdapter
import com.evvevik.home.bean.TargetDataBean
import com.evvevik.home.databinding.HActivityTargetBinding
import com.evvevik.home.dialog.DialogSetTarget
import com.evvevik.home.dialog.HomeTargetDialog
import com.evvevik.home.viewmodel.TargetViewModel
import com.evvevik.track.tagClick
import com.v.base.VBActivity
import com.v.base.utils.vbConfig
import com.v.base.utils.vbLinear
import com.v.base.utils.vbLoad
import com.v.base.utils.vbOnClickListener
import com.v.log.util.log

/**
 * @describe 调整目标
 */
class TargetActivity : VBActivity<HActivityTargetBinding, TargetViewModel>() {

    /**
     * Ignores the passed title and always shows the fixed page title, with a left action that
     * finishes the activity; returning true reports the toolbar as handled.
     */
    override fun toolBarTitle(
        title: String,
        titleColor: Int,
        isShowBottomLine: Boolean,
        resLeft: Int,
        listenerLeft: View.OnClickListener?
    ): Boolean {
        super.toolBarTitle("调整目标", titleColor, isShowBottomLine, resLeft, listenerLeft = {
            finish()
        })
        return true
    }

    /**
     * The row position is compared directly with TargetType type values in showCustomDialog, so
     * the order in which rows are added in the observer must stay aligned with those values.
     */
    private val mAdapter by lazy {
        mDataBinding.rvView.vbLinear(TargetAdapter()).vbConfig(
            onItemClick = { _, _, posInRv ->
                showCustomDialog(posInRv)
            }) as TargetAdapter
    }

    /**
     * Makes the first onResume skip its fetch, because initData has already requested the goal and
     * labels; every later resume, such as coming back from another screen, refetches both.
     */
    private var isFirst = false

    override fun createObserver() {

        // A null goal leaves the rows and cached values as they were.
        mViewModel.todayGoalBean.observe(this) {
            if (it != null) {
                //运动消耗与时长
                fitnessTargetList.clear()
                fitnessTargetList.addAll(it.fitnessTargetDesc)
                // Kept so the toolbar's recommendation action has data; until the first goal
                // arrives, that action does nothing.
                mViewModel.homeSportTargetBean = it
                targetWater = it.targetWaterIntake
                // Overrides the profile weight set in initData with the goal's value.
                targetWeight = it.targetWeight
                val list = ArrayList<TargetDataBean>()
                list.add(
                    TargetDataBean(
                        R.mipmap.h_icon_target_consume,
                        "运动消耗",
                        if (it.targetCalorie == 0F) "未设置运动消耗" else "目标${it.targetCalorie}千卡"
                    )
                )
                list.add(
                    TargetDataBean(
                        R.mipmap.h_icon_target_time,
                        "运动时长",
                        if (it.targetMinuteTime == 0) "未设置运动时长" else "目标${it.targetMinuteTime}分钟"
                    )
                )
                list.add(
                    TargetDataBean(
                        R.mipmap.h_icon_target,
                        "健身目的",
                        if (it.fitnessTargetDesc.isEmpty()) "未设置健身目的" else it.fitnessTargetDesc.getFitness()
                    )
                )
                list.add(
                    TargetDataBean(
                        R.mipmap.h_icon_consume,
                        "饮食摄入量",
                        if (it.targetDietCalories.toFloat() == 0F) "未设置目标消耗" else "目标${it.targetDietCalories}千卡"
                    )
                )
                // The water row has no unset case, so a zero target still shows as a number of
                // millilitres.
                list.add(
                    TargetDataBean(
                        R.mipmap.h_icon_drink,
                        "饮水目标",
                        "目标${it.targetWaterIntake}毫升"
                    )
                )
                // The first access here builds mAdapter and attaches it to the RecyclerView.
                mAdapter.vbLoad(list)
            }
        }
        mViewModel.mTargetLabelBean.observe(this) {

        }
        // A saved target is read back, so the rows show it at once.
        mViewModel.response.observe(this) {
            mViewModel.getTodayGoal()
        }
    }

    /**
     * Joins the purpose names with slashes, so ["A", "B"] becomes "A/B".
     */
    private fun ArrayList<String>.getFitness(): String {
        return joinToString("/")
    }

    override fun initData() {
        // Seeds the weight from the profile so the weight picker has a value before the goal
        // loads.
        targetWeight =
            CommonApp.instance.userInfoBean.userHealthDataDTO.targetWeight.toString()

        mTitleBar.mDataBinding.apply {
            tvRight.apply {
                text = "智能推荐"
                setTextColor(Color.parseColor("#848a9b"))
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            }
            // The recommendation dialog opens only once a goal has been loaded; its listener value
            // 1 routes to the health data screen.
            llRight.vbOnClickListener {
                mViewModel.homeSportTargetBean?.let {
                    HomeTargetDialog(this@TargetActivity).apply {
                        setClickListener { _, value ->
                            if (value == 1) {
                                RouterConstant.RouterHealthDataActivity().go(this@TargetActivity.mContext)
                            }
                        }
                    }.setDataSource(it).show()
                }
            }
        }

        mViewModel.getTodayGoal()
        // The labels are needed by setFitness, which does nothing while they are null.
        mViewModel.getTargetLabel()
        // The drink dialog reads the AI config; the home's AI entry that loads it is not built here.
        AiManger.initConfig { }
    }

    override fun onResume() {
        super.onResume()
        if (isFirst) {
            mViewModel.getTodayGoal()
            mViewModel.getTargetLabel()
        }
        isFirst = true
    }

    /**
     * 输入对话框
     */
    private fun showCustomDialog(value: Int) {
        // Only whole numbers from 1 to 9999 reach the view model; empty input gets the same toast
        // as an out-of-range value.
        if (value == TargetType.CONSUME.type) {
            tagClick("btn_sport_calorie_goal", "page_setgoals")
            InputTypeDialog(this@TargetActivity) { content, _ ->
                if (content.isNotEmpty()) {
                    if (content.toInt() !in 1..9999) {
                        "输入错误，范围1-10000".toast()
                    } else {
                        mViewModel.setTodayTarget(TargetType.CONSUME.type, content.toInt())
                    }
                } else {
                    "输入错误，范围1-10000".toast()
                }
            }.setContent("调整运动消耗", "请输入运动消耗", "千卡").setType(TargetType.CONSUME.type).show()
        } else if (value == TargetType.TIME.type) {
            tagClick("btn_sport_time_goal", "page_setgoals")
            InputTypeDialog(this@TargetActivity) { content, _ ->
                if (content.isNotEmpty()) {
                    // Accepts minutes from 1 to 1000 inclusive, with the same handling of empty
                    // input.
                    if (content.toInt() !in 1..1000) {
                        "输入错误，范围1-1000".toast()
                    } else {
                        mViewModel.setTodayTarget(TargetType.TIME.type, content.toInt())
                    }
                } else {
                    "输入错误，范围1-1000".toast()
                }
            }.setContent("调整运动时长", "请输入目标时长", "分钟").setType(TargetType.TIME.type).show()
        } else if (value == TargetType.TARGET.type) {
            tagClick("btn_sport_fitness_goal", "page_setgoals")
            setFitness()
        } else if (value == TargetType.DRINKING.type) {
            tagClick("btn_water_goal", "page_setgoals")
            // Seeded with the water target from the last goal, which stays "0" until a goal has
            // loaded.
            DrinkVolumeDialog(mContext, targetWater) { _, _, content ->
                ("饮水量调整的值：：" + content).log("20250418")
                mViewModel.setDrinkVolume(content)
            }.show()
        } else if (value == TargetType.EAT.type) {
            tagClick("btn_diet_intake", "page_setgoals")
            // The diet row opens a Flutter screen: the food target screen when AiManger reports
            // the needed user data, otherwise the AI user info screen with the "PlanFood"
            // argument.
            if (AiManger.hasWeightAndHighAndSportTarget()) {
                FlutterUtils.startFoodTrainTarget(mContext)
            } else {
                FlutterUtils.startAiUserInfo(mContext, "PlanFood")
            }
        }
    }

    private fun setFitness() {
        // Opens the dialog only when labels have loaded, and rebuilds targetCodeList from the
        // current goal so each open starts from the saved selection.
        mViewModel.mTargetLabelBean.value?.let {
            targetCodeList.clear()
            for (bean in it) {
                bean.enable = (fitnessTargetList.contains(bean.name))
                if (bean.enable) {
                    targetCodeList.add(bean.code)
                }
                // The label with code "1" is the weight goal; its msg shows the current target
                // weight.
                if (bean.code == "1") {
                    bean.msg = targetWeight
                }
            }
            DialogSetTarget(this@TargetActivity, it, callback1 = { bean, adapter ->
                if (bean.code == "1") {
                    if (bean.enable) {
                        bean.enable = false
                        targetCodeList.remove(bean.code)
                        return@DialogSetTarget
                    }
                    // The limit counts every selected code, including the weight label, so with
                    // three codes already selected a fourth is refused.
                    if (targetCodeList.size >= 3) {
                        "目标最多只能选择3个".toast()
                        return@DialogSetTarget
                    }
                    showWeight { result ->
                        if (result != 0) return@showWeight
                        bean.enable = true
                        bean.msg = targetWeight
                        adapter.notifyDataSetChanged()
                        targetCodeList.add(bean.code)
                    }
                } else {
                    // For other labels the code is added when the bean is enabled and removed
                    // otherwise. A fourth selection gets a toast and its enable flag set back to
                    // false.
                    if (bean.enable) {
                        if (targetCodeList.size >= 3) {
                            "目标最多只能选择3个".toast()
                            bean.enable = false
                            return@DialogSetTarget
                        }
                        targetCodeList.add(bean.code)
                    } else {
                        targetCodeList.remove(bean.code)
                    }
                }
            }, callback2 = {
                mViewModel.setTodayTarget(TargetType.TARGET.type, targetCodeList.joinToString(","))
                tagClick("btn_home_zxclass_finish_click", "page_setgoals")
            }).show()
        }
    }

    /**
     * Weight as text, coming from the profile, then from the goal, then from the picker.
     */
    private var targetWeight = ""
    private val targetCodeList = arrayListOf<String>()

    /**
     * Builds a new picker on each call, seeded with targetWeight. Cancel (value 0) reports 1, and
     * confirm (value 1) reports 0 after saving.
     */
    private fun showWeight(onConfirm: (Int) -> Unit) {

        if (weightTargetDialog.isShowing) return
        WeightPickerDialog(mContext) { view, value, content ->
            when (value) {
                0 -> {
                    tagClick("btn_profile_healthdata_weight_edit_cancel")
                    onConfirm(1)
                }

                1 -> {
                    tagClick("btn_profile_healthdata_weight_edit_confirm")
                    // Removes the preference stored under this account's id before the new weight
                    // target is saved.
                    SPUtils.RemoveValue("sp_rate_user_info${CommonApp.instance.userInfoBean.userBasicDataDTO.accountId}")
                    // An empty picker result falls back to "50", which is both saved and cached in
                    // targetWeight.
                    val weight = content.ifEmpty { "50" }
                    mViewModel.setTodayTarget(TargetType.WEIGHT.type, weight)
                    targetWeight = weight
                    onConfirm(0)
                }
            }
        }.apply {
            setValue(targetWeight)
        }.apply {
            show()
        }
    }

    /**
     * Starts at "0" until the first goal sets it from targetWaterIntake.
     */
    private var targetWater = "0"

    /**
     * On confirm, saves the picker content as the weight target without the "50" fallback and
     * without updating targetWeight.
     */
    private val weightTargetDialog by lazy {
        WeightPickerDialog(mContext) { dialog, value, content ->
            when (value) {
                0 -> {
                    tagClick("btn_profile_healthdata_weight_edit_cancel")
                }

                1 -> {
                    tagClick("btn_profile_healthdata_weight_edit_confirm")
                    SPUtils.RemoveValue("sp_rate_user_info${CommonApp.instance.userInfoBean.userBasicDataDTO.accountId}")
                    mViewModel.setTodayTarget(
                        TargetType.WEIGHT.type,
                        content)
                }
            }
        }
    }

    /**
     * Names of the fitness purposes in the latest goal, matched by name against the label beans in
     * setFitness.
     */
    private val fitnessTargetList = arrayListOf<String>()

}
