/*
 * Renders a home-screen card for a training plan, switching among a status layout, an in-progress
 * layout and a rest layout according to the view model's bean. Each time bean emits,
 * createObserver hides all three layouts, recolors their shared title, arrow and hint views by the
 * isJy check, then picks one render method from the plan's status. Each render method makes its
 * own layout visible, fills its texts and re-binds its buttons' click handlers. Most taps end in
 * aiPlanClick, and onRefresh asks the view model to reload; leave cancellation on the rest card
 * calls onRefresh once it succeeds.
 */
package com.evvevik.home

import android.app.Activity
import android.graphics.Color
import android.view.View
import com.evvevik.common.CommonApp
import com.evvevik.common.RouterConstant
import com.evvevik.common.bean.TrainingPlanInfoBean
import com.evvevik.common.dialog.DietRecordDialog
import com.evvevik.common.dialog.HintDialog
import com.evvevik.common.utils.AiManger
import com.evvevik.common.utils.colorAlphaToInt
import com.evvevik.common.utils.FlutterUtils
import com.evvevik.common.utils.SpanUtils
import com.evvevik.common.utils.formatKcal
import com.evvevik.home.databinding.HFragmentHomeAiPlanBinding
import com.evvevik.home.viewmodel.HomeAlPlanViewModel
import com.evvevik.track.tagClick
import com.v.base.VBFragment
import com.v.base.utils.vbClickAnimatorOn
import com.v.base.utils.vbDp2px2Int

class HomeAiPlanFragment : VBFragment<HFragmentHomeAiPlanBinding, HomeAlPlanViewModel>(), View.OnClickListener {

    override fun initData() {
        // Exposes the fragment to the binding as v; onClick below reacts only to taps on the three
        // card layouts.
        mDataBinding.v = this
    }

    override fun createObserver() {
        // The three layouts are hidden first on every emission because each render method only
        // ever turns its own layout visible, so a state change must not leave an earlier layout on
        // screen.
        mViewModel.bean.observe(this) {
            mDataBinding.layoutAiPlanStatus.visibility = View.GONE
            mDataBinding.layoutAiPlanIng.visibility = View.GONE
            mDataBinding.layoutAiPlanRest.visibility = View.GONE
            // These parallel lists hold the title, arrow and hint views of the status, in-progress
            // and rest layouts, so one color and arrow choice is applied to all of them before
            // knowing which layout will show.
            val tvs = mutableListOf(mDataBinding.tvTitle, mDataBinding.tvTitleIng, mDataBinding.tvTitleRest)
            val ivs = mutableListOf(mDataBinding.ivTitle, mDataBinding.ivTitleIng, mDataBinding.ivTitleRest)
            val tvHints = mutableListOf(mDataBinding.tvMsg, mDataBinding.tvMsgIng, mDataBinding.tvMsgRest)
            val colorTitle = Color.parseColor(if (isJy()) "#FFFFFF" else "#1E1E20")
            // Hints use the same base color as the titles, passed through colorAlphaToInt with 60.
            val colorHint = if (isJy()) "#FFFFFF".colorAlphaToInt(60) else "#1E1E20".colorAlphaToInt(60)
            val resArrow = if (isJy()) R.mipmap.h_icon_arrow_right_white_bold else R.mipmap.h_icon_arrow_right_black_bold
            tvs.forEach { it.setTextColor(colorTitle) }
            ivs.forEach { it.setImageResource(resArrow) }
            tvHints.forEach { it.setTextColor(colorHint) }
            mDataBinding.tvProgress.setTextColor(Color.parseColor(if (isJy()) "#363A44" else "#ff0F9BA7"))
            val current = it.currentPlan
            // A set isProcess flag or a missing currentPlan both fall back to the not-created card
            // before status is read.
            if (it.isProcess || current == null) {
                aiPlanNotCreate()
            } else {
                // Status 1 shows the not-opened card, 2 the in-progress card, 4 to 6 the finished
                // card, and any other value the not-created card. Status 3 depends on the training
                // day: with currentTrainingDay null it goes to aiPlanRest, otherwise it is treated
                // like status 2.
                when (current.status) {
                    1 -> aiPlanNotOpen(current)
                    2 -> aiPlanIng(current, it.taskModePlanCount)
                    3 -> {
                        if (current.currentTrainingDay == null) {
                            aiPlanRest(current)
                        } else {
                            aiPlanIng(current, it.taskModePlanCount)
                        }
                    }

                    4, 5, 6 -> aiPlanDone(current)
                    else -> aiPlanNotCreate()
                }
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Taps on any of the three card layouts lead to the same aiPlanClick.
            mDataBinding.layoutAiPlanRest.id, mDataBinding.layoutAiPlanStatus.id, mDataBinding.layoutAiPlanIng.id -> {
                aiPlanClick()
            }
        }
    }

    fun onRefresh() {
        // Only triggers the reload; re-rendering is left to the bean observer in createObserver.
        mViewModel.getData()
    }

    private fun aiPlanNotCreate() {
        // Unlike the other render methods, this one uses the dark background whatever isJy
        // returns.
        mDataBinding.ivBg.setImageResource(R.mipmap.h_bg_ai_plan_dark)
        mDataBinding.layoutAiPlanStatus.visibility = View.VISIBLE
        mDataBinding.ivAiPlanOffText.visibility = View.VISIBLE
        mDataBinding.layoutAiPlanInfo.visibility = View.GONE
        mDataBinding.ivSubmit.setImageResource(R.mipmap.h_icon_ai_plan_status_0)
        // The submit handler is reassigned on every render so it always matches the current state;
        // the tracking event is sent before navigating.
        mDataBinding.ivSubmit.vbClickAnimatorOn {
            tagClick("btn_ai_plan_go_create", "page_home")
            aiPlanClick()
        }
    }

    private fun aiPlanNotOpen(plan: TrainingPlanInfoBean.CurrentPlan) {
        mDataBinding.ivBg.setImageResource(if (isJy()) R.mipmap.h_bg_ai_plan_dark else R.mipmap.h_bg_ai_plan_light)
        mDataBinding.layoutAiPlanStatus.visibility = View.VISIBLE
        mDataBinding.ivAiPlanOffText.visibility = View.GONE
        mDataBinding.layoutAiPlanInfo.visibility = View.VISIBLE
        mDataBinding.ivSubmit.setImageResource(R.mipmap.h_icon_ai_plan_status_1)
        mDataBinding.tvTitle.text = plan.title
        mDataBinding.tvMsg.text = "吃练结合 智能健身 科学有效"
        mDataBinding.ivSubmit.vbClickAnimatorOn {
            tagClick("btn_ai_plan_start", "page_home")
            aiPlanClick()
        }
    }

    private fun aiPlanDone(plan: TrainingPlanInfoBean.CurrentPlan) {
        mDataBinding.ivBg.setImageResource(if (isJy()) R.mipmap.h_bg_ai_plan_dark else R.mipmap.h_bg_ai_plan_light)
        mDataBinding.layoutAiPlanStatus.visibility = View.VISIBLE
        mDataBinding.ivAiPlanOffText.visibility = View.GONE
        mDataBinding.layoutAiPlanInfo.visibility = View.VISIBLE
        mDataBinding.ivSubmit.setImageResource(R.mipmap.h_icon_ai_plan_status_2)
        mDataBinding.tvTitle.text = plan.title
        mDataBinding.tvMsg.text = "本次AI计划已结束"
        mDataBinding.ivSubmit.vbClickAnimatorOn {
            tagClick("btn_ai_plan_view_report", "page_home")
            // The report only opens through checkWeight's callback; openAiTrainingReport gets the
            // plan id, false, and whether version differs from 1.
            AiManger.checkWeight(mContext) {
                AiManger.openAiTrainingReport(mContext, plan.id, false, plan.version != 1)
            }
        }
    }

    private fun aiPlanIng(plan: TrainingPlanInfoBean.CurrentPlan, taskModePlanCount: Int) {
        // A plan that has not started, or whose current period has status 2, is drawn on the
        // status card by aiPlanIngStatus instead of the in-progress layout.
        if (!plan.isStart || plan.currentPeriod?.status == 2) {
            aiPlanIngStatus(plan)
            return
        }
        mDataBinding.ivAiPlanIngBg.setImageResource(if (isJy()) R.mipmap.h_bg_ai_plan_jy else R.mipmap.h_bg_ai_plan)
        mDataBinding.layoutAiPlanIng.visibility = View.VISIBLE
        mDataBinding.ivFoodSubmit.vbClickAnimatorOn {
            tagClick("btn_ai_plan_go_record", "page_home")
            DietRecordDialog(mContext).show()
        }
        mDataBinding.tvTitleIng.text = plan.title
        // Without a current training day the method returns here, with the layout visible and only
        // the title and food button bound; the tip, progress text and section visibility keep
        // whatever they held before.
        val day = plan.currentTrainingDay ?: return
        // The first task with taskStatus 0 is the one the sport button opens; it is null when the
        // list has none.
        val unfinishedTask = day.unfinishTaskList.firstOrNull {
            it.taskStatus == 0
        }
        // Missed days win over everything else, then a training day type of 2, then the version.
        // For example, 3 missed days on a type-2 day still gives the missed-days message with 3 in
        // it.
        val tip = if (plan.consecutiveMissedDays > 0) {
            "已经" + plan.consecutiveMissedDays + "天没执行啦，要加油哦"
        } else if (day.trainingDayType == 2) {
            "运动休息日，控制饮食摄入"
        } else if (plan.version == 1) {
            "运动训练日，保持运动节奏"
        } else {
            "运动训练日，吃练结合"
        }

        mDataBinding.tvMsgIng.text = tip
        mDataBinding.tvProgress.text = "第${plan.progressDays}天"
        mDataBinding.ivSportSubmit.vbClickAnimatorOn {
            tagClick("btn_ai_plan_go_exercise", "page_home")
            // With no pending task the generic plan entry opens. Task type 1 opens the course
            // detail for targetId, and type 9 opens the Flutter motion detail. Any other type only
            // records the tap.
            if (unfinishedTask == null) {
                aiPlanClick()
            } else if (unfinishedTask.taskType == 1) {
                val ex = hashMapOf<String, Any?>()
                ex["plan_id"] = plan.id
                RouterConstant.RouterCourseDetailActivity().go(
                    mContext, unfinishedTask.targetId, true
                )
            } else if (unfinishedTask.taskType == 9) {
                FlutterUtils.starMotionDetail(
                    mContext as Activity, unfinishedTask.targetId, when (unfinishedTask.trainingTargetType) {
                        1 -> {
                            unfinishedTask.trainingTargetValue
                        }

                        else -> {
                            "" + unfinishedTask.trainingTargetDuration
                        }
                    }
                )
            }
        }
        // Version 1 plans, or any bean with taskModePlanCount above 0, show a task count; every
        // other plan shows calories. For example, 5 training tasks with 2 finished render 3 in the
        // highlight color.
        if (plan.version == 1 || taskModePlanCount > 0) {
            mDataBinding.tvCourseNumTitle.text = "今日运动"
            if (day.finishTrainingTaskCount >= day.trainingTaskCount) {
                mDataBinding.ivSportSubmit.setImageResource(R.mipmap.h_icon_ai_plan_sprty_done)
                SpanUtils.with(mDataBinding.tvCourseNum).append("今日任务已完成").setFontSize(11.vbDp2px2Int())
                    .setForegroundColor(Color.parseColor("#B31E1E20")).create()
            } else {
                mDataBinding.ivSportSubmit.setImageResource(R.mipmap.h_bg_ai_plan_sport_bt)
                SpanUtils.with(mDataBinding.tvCourseNum).append("还剩 ").setFontSize(11.vbDp2px2Int())
                    .setForegroundColor(Color.parseColor("#B31E1E20"))
                    .append("${day.trainingTaskCount - day.finishTrainingTaskCount}")
                    .setFontSize(13.vbDp2px2Int()).setForegroundColor(Color.parseColor("#244E98"))
                    .append(" 项任务").setFontSize(11.vbDp2px2Int())
                    .setForegroundColor(Color.parseColor("#B31E1E20")).create()
            }
        } else {
            // Reaching the target prints sportCalories as is, while the shortfall goes through
            // formatKcal. For example, a target of 400 with 250 burned shows the formatted 150.
            if (day.sportCalories >= day.targetSportCalories) {
                mDataBinding.tvCourseNumTitle.text = "消耗目标达成"
                mDataBinding.ivSportSubmit.setImageResource(R.mipmap.h_icon_ai_plan_sprty_done)
                SpanUtils.with(mDataBinding.tvCourseNum).append("${day.sportCalories}")
                    .setFontSize(13.vbDp2px2Int())
                    .setForegroundColor(Color.parseColor("#244E98")).append(" 千卡")
                    .setFontSize(11.vbDp2px2Int())
                    .setForegroundColor(Color.parseColor("#B31E1E20")).create()
            } else {
                mDataBinding.tvCourseNumTitle.text = "还需消耗 "
                mDataBinding.ivSportSubmit.setImageResource(R.mipmap.h_bg_ai_plan_sport_bt)
                SpanUtils.with(mDataBinding.tvCourseNum)
                    .append("${(day.targetSportCalories - day.sportCalories).formatKcal()}")
                    .setFontSize(13.vbDp2px2Int())
                    .setForegroundColor(Color.parseColor("#244E98")).append(" 千卡")
                    .setFontSize(11.vbDp2px2Int())
                    .setForegroundColor(Color.parseColor("#B31E1E20")).create()
            }
        }

        // Version 1 plans show a fixed prompt; other plans count diet tasks. For example, 3 diet
        // tasks with 1 finished show 2 remaining records.
        if (plan.version == 1) {
            SpanUtils.with(mDataBinding.tvFoodNum).append("健康从记录每一餐开始").setFontSize(11.vbDp2px2Int())
                .setForegroundColor(Color.parseColor("#B31E1E20")).create()
        } else {
            if (day.finishedDietTaskCount >= day.dietTaskCount) {
                SpanUtils.with(mDataBinding.tvFoodNum).append("今日任务已完成").setFontSize(11.vbDp2px2Int())
                    .setForegroundColor(Color.parseColor("#B31E1E20")).create()
            } else {
                SpanUtils.with(mDataBinding.tvFoodNum).append("还需记录 ").setFontSize(11.vbDp2px2Int())
                    .setForegroundColor(Color.parseColor("#B31E1E20"))
                    .append("${day.dietTaskCount - day.finishedDietTaskCount}")
                    .setFontSize(13.vbDp2px2Int()).setForegroundColor(Color.parseColor("#26A15F"))
                    .append(" 次").setFontSize(11.vbDp2px2Int())
                    .setForegroundColor(Color.parseColor("#B31E1E20")).create()
            }

        }

        // Pick which of the sport and food sections are shown
        when (if (plan.version == 1) {
            // Version 1 maps day type 1 to code 1 (sport only) and other types to 4 (food only).
            // Other versions map type 1 to 2 (both sections plus ivLine) and other types to 0
            // (food only). For example, version 2 on a type-1 day shows sport, food and the
            // divider.
            if (day.trainingDayType == 1) 1 else 4
        } else {
            if (day.trainingDayType == 1) 2 else 0
        }) {
            0 -> {
                mDataBinding.layoutSport.visibility = View.GONE
                mDataBinding.layoutFood.visibility = View.VISIBLE
                mDataBinding.ivLine.visibility = View.GONE
            }
            1 -> {
                mDataBinding.layoutSport.visibility = View.VISIBLE
                mDataBinding.layoutFood.visibility = View.GONE
                mDataBinding.ivLine.visibility = View.GONE
            }
            2 -> {
                mDataBinding.layoutSport.visibility = View.VISIBLE
                mDataBinding.layoutFood.visibility = View.VISIBLE
                mDataBinding.ivLine.visibility = View.VISIBLE
            }
            4 -> {
                mDataBinding.layoutSport.visibility = View.GONE
                mDataBinding.layoutFood.visibility = View.VISIBLE
                mDataBinding.ivLine.visibility = View.GONE
            }
            else -> {
                mDataBinding.layoutAiPlanIng.visibility = View.GONE
            }
        }
    }

    private fun aiPlanRest(plan: TrainingPlanInfoBean.CurrentPlan) {
        // The rest card takes its image from the isJy check and reuses the plan title; the leave
        // texts below are filled only when leaveInfo is present.
        mDataBinding.ivAiPlanRest.setImageResource(if (isJy()) R.mipmap.h_bg_ai_plan_rest_jy else R.mipmap.h_bg_ai_plan_rest)
        mDataBinding.layoutAiPlanRest.visibility = View.VISIBLE
        mDataBinding.tvTitleRest.text = plan.title
        // With no leaveInfo the leave-day and date texts keep their previous contents, and the
        // rest button does nothing when tapped.
        plan.leaveInfo?.let {
            mDataBinding.tvLeaveDays.text = "请假" + it.leaveDays + "天"
            mDataBinding.tvLeaveDate.text = "${it.startDate} - ${it.endDate}"
        }
        mDataBinding.ivRestSubmit.vbClickAnimatorOn {
            plan.leaveInfo?.let {
                HintDialog(mContext).setTitle("请假中，是否销假").setContent("请假" + it.leaveDays + "天:（${it.startDate} - ${it.endDate})")
                    .setButtonText("暂不销假", "确定销假").setClickListener { dialog, which ->
                        dialog.dismiss()
                        // which is 1 for the second button, the confirm choice. cancelLeave
                        // receives the plan version and id, and the card reloads only in its
                        // callback.
                        if (which == 1) {
                            mViewModel.cancelLeave(plan.version, plan.id) {
                                onRefresh()
                            }
                        }
                    }.show()
            }
        }
    }

    private fun aiPlanIngStatus(plan: TrainingPlanInfoBean.CurrentPlan) {
        mDataBinding.ivBg.setImageResource(if (isJy()) R.mipmap.h_bg_ai_plan_dark else R.mipmap.h_bg_ai_plan_light)
        mDataBinding.layoutAiPlanStatus.visibility = View.VISIBLE
        mDataBinding.ivAiPlanOffText.visibility = View.GONE
        mDataBinding.layoutAiPlanInfo.visibility = View.VISIBLE
        mDataBinding.tvTitle.text = plan.title
        // Not-started plans get the status_4 image and their own tracked click; started plans
        // first receive the default status_1 image and message.
        if (!plan.isStart) {
            mDataBinding.ivSubmit.setImageResource(R.mipmap.h_icon_ai_plan_status_4)
            mDataBinding.tvMsg.text = "计划明天开始，记得来训练哦"
            mDataBinding.ivSubmit.vbClickAnimatorOn {
                tagClick("btn_ai_plan_unstart", "page_home")
                aiPlanClick()
            }
        } else {
            mDataBinding.ivSubmit.setImageResource(R.mipmap.h_icon_ai_plan_status_1)
            mDataBinding.tvMsg.text = "吃练结合 智能健身 科学有效"
            mDataBinding.ivSubmit.vbClickAnimatorOn {
                aiPlanClick()
            }
        }
        // Order matters: the period-complete override runs after the default, so a current period
        // with status 2 replaces the image, message and click handler set just above; unstarted
        // plans return before reaching it.
        if (!plan.isStart) return
        if (plan.currentPeriod?.status == 2) {
            mDataBinding.ivSubmit.setImageResource(R.mipmap.h_icon_ai_plan_status_3)
            mDataBinding.tvMsg.text = "🎉 上个运动周计划已完成！"
            mDataBinding.ivSubmit.vbClickAnimatorOn {
                tagClick("btn_ai_plan_view_weekly", "page_home")
                aiPlanClick()
            }
        }
    }

    private fun aiPlanClick() {
        // Every generic tap on the card is handed to AiManger.aiPlan with the fragment's context.
        AiManger.aiPlan(mContext)
    }

    private fun isJy(): Boolean {
        // True only when the current user's vipType equals 30; the result picks the white-on-dark
        // colors, arrows and backgrounds throughout.
        return CommonApp.getInstance().userInfoBean.memberInfoDataDTO.vipType == 30
    }
}
