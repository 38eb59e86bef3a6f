/*
 * Lets the user pick a sport target for a new heart plan and passes it on to the plan settings
 * screen. initData asks the view model for pre-info. The observer stores the bean, takes the
 * default target only while none is chosen, and rebuilds the goal rows. Tapping a row stores its
 * code and rebuilds every row. Next checks the loaded info and the selection, may send the user to
 * an assessment first, then writes both into HeartPlanCreateSession before opening plan settings.
 */
package com.evvevik.heartrate.heart

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.evvevik.heartrate.R
import com.evvevik.heartrate.api.HeartRateHostAccess
import com.evvevik.heartrate.api.HeartRateNavigator
import com.evvevik.heartrate.bean.HeartPlanPreInfoBean
import com.evvevik.heartrate.databinding.HrActivityHeartPlanConfirmTargetBinding
import com.evvevik.heartrate.dialog.HeartPlanImproveAssessDialog
import com.evvevik.heartrate.router.AIHeartRouter
import com.evvevik.heartrate.viewmodel.HeartPlanViewModel
import com.noober.background.drawable.DrawableCreator
import com.v.base.VBActivity
import com.v.base.utils.vbDp2px2Float
import com.v.base.utils.vbDp2px2Int

class HeartPlanConfirmTargetActivity :
    VBActivity<HrActivityHeartPlanConfirmTargetBinding, HeartPlanViewModel>(),
    View.OnClickListener {

    /**
     * Null until the first emission; openConfirmInfoPage reads null as "not loaded" and asks for a
     * reload instead of going on.
     */
    private var planPreInfo: HeartPlanPreInfoBean? = null
    /**
     * Zero or less means no choice yet; the observer fills it from the bean's default only while
     * unset, so a user's pick survives later reloads.
     */
    private var selectedTargetCode: Int = 0
    /**
     * Set just before leaving for the assessment so the return triggers one reload; onResume
     * clears it first so later resumes do not reload again.
     */
    private var shouldRefreshPreInfo = false

    /**
     * Ignores its arguments and always applies the same fixed colors with light icons.
     */
    override fun statusBarColor(color: String, isDarkFont: Boolean, navigationBarColor: String) {
        super.statusBarColor("#06182C", false, "#06182C")
    }

    override fun initData() {
        mDataBinding.v = this
        mTitleBar.setToolbarColor(Color.TRANSPARENT)
        // The stock title bar is hidden and layoutTitle serves as the header instead.
        mTitleBar.visibility = View.GONE
        applyPlanCreateNavBarInset(mDataBinding.layoutTitle)
        applyHeadlineGradient(mDataBinding.tvHeadline)
        mViewModel.loadPlanPreInfo()
    }

    override fun onResume() {
        super.onResume()
        if (shouldRefreshPreInfo) {
            shouldRefreshPreInfo = false
            mViewModel.loadPlanPreInfo()
        }
    }

    override fun createObserver() {
        mViewModel.planPreInfo.observe(this) { bean ->
            planPreInfo = bean
            if (selectedTargetCode <= 0) {
                selectedTargetCode = bean?.resolvedDefaultSportTargetCode() ?: 0
            }
            // Runs on every emission, including a null bean, which leaves the goal list empty.
            bindGoalItems()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            mDataBinding.ivBack.id -> AIHeartRouter.close(this)
            mDataBinding.btnNext.id -> openConfirmInfoPage()
        }
    }

    private fun bindGoalItems() {
        val info = planPreInfo
        // Null info or a null list gives an empty list, and targets with a blank description are
        // dropped.
        val targets = info?.baseInfo?.sportTargets.orEmpty()
            .filter { it.resolvedDesc().isNotBlank() }
        val inflater = LayoutInflater.from(this)
        // Each rebuild discards all rows and inflates new ones, so a selection change repaints by
        // full rebuild.
        mDataBinding.layoutGoals.removeAllViews()
        targets.forEachIndexed { index, target ->
            val itemView = inflater.inflate(R.layout.hr_item_heart_plan_goal_confirm, mDataBinding.layoutGoals, false)
            // Rows are 56dp tall and each row after the first gets a 16dp top margin, e.g. three
            // rows take 56*3 + 16*2 = 200dp.
            val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 56.vbDp2px2Int())
            if (index > 0) {
                lp.topMargin = 16.vbDp2px2Int()
            }
            itemView.layoutParams = lp
            bindGoalItem(itemView, target)
            mDataBinding.layoutGoals.addView(itemView)
        }
    }

    private fun bindGoalItem(itemView: View, target: HeartPlanPreInfoBean.SportTarget) {
        val tvGoalTitle = itemView.findViewById<TextView>(R.id.tvGoalTitle)
        val tvGoalHint = itemView.findViewById<TextView>(R.id.tvGoalHint)
        tvGoalTitle.text = target.resolvedDesc()
        // Only code 3 shows the hint line and uses the stacked title-and-hint layout.
        val showHint = target.code == 3
        tvGoalHint.visibility = if (showHint) View.VISIBLE else View.GONE
        applyGoalItemContentLayout(itemView, showHint)
        applyGoalItemStyle(itemView, target.code == selectedTargetCode)
        itemView.setOnClickListener {
            // Rebuilding every row after storing the code also removes the highlight from the old
            // choice.
            selectedTargetCode = target.code
            bindGoalItems()
        }
    }

    private fun showImproveNeedAssessDialog() {
        HeartPlanImproveAssessDialog(this) {
            // Set before navigating so the next press of Next works from freshly loaded pre-info.
            shouldRefreshPreInfo = true
            openImproveAssess()
        }.show()
    }

    private fun openImproveAssess() {
        // Falls back to "2" when planPreInfo or its id is null.
        val assessId = planPreInfo?.professionalAssessmentEquipmentId() ?: "2"
        com.evvevik.heartrate.api.HeartRateHostAccess.navigator().openCourse(
            context = this,
            courseId = "",
            courseType = HeartRateNavigator.CourseType.ASSESSMENT,
            assessType = 2,
            equipmentId = assessId,
        )
    }

    private fun openConfirmInfoPage() {
        val info = planPreInfo
        // Before the data has loaded, a tap only requests it; the user must press again after the
        // observer fires.
        if (info == null) {
            mViewModel.loadPlanPreInfo()
            return
        }
        if (selectedTargetCode <= 0) {
            com.evvevik.heartrate.api.HeartRateHostAccess.uiHost().showToast("请选择运动目标")
            return
        }
        // Code 3 is blocked when the info does not allow ability improvement; the dialog is shown
        // instead, and confirming it opens the assessment.
        if (selectedTargetCode == 3 &&
            !info.allowsAbilityImprovement()
        ) {
            showImproveNeedAssessDialog()
            return
        }
        // State reaches the next screen through the singleton, not intent extras, and stays there
        // until HeartPlanCreateSession.clear runs.
        HeartPlanCreateSession.preInfo = info
        HeartPlanCreateSession.sportTargetCode = selectedTargetCode
        AIHeartRouter.openPlanSettings(this)
    }

    private fun applyGoalItemContentLayout(itemView: View, showHint: Boolean) {
        val tvGoalTitle = itemView.findViewById<TextView>(R.id.tvGoalTitle)
        val tvGoalHint = itemView.findViewById<TextView>(R.id.tvGoalHint)
        itemView.setPadding(0, 0, 0, 0)

        val titleLp = tvGoalTitle.layoutParams as ConstraintLayout.LayoutParams
        val hintLp = tvGoalHint.layoutParams as ConstraintLayout.LayoutParams

        // With a hint, the title sits 5dp from the top and chains above the hint, which is placed
        // 4dp below it. Without one, the title is centered vertically in the parent. Each branch
        // sets or unsets every constraint it uses, so the result does not depend on the defaults
        // in the XML.
        if (showHint) {
            titleLp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            titleLp.topMargin = 5.vbDp2px2Int()
            titleLp.bottomToTop = tvGoalHint.id
            titleLp.topToBottom = ConstraintLayout.LayoutParams.UNSET
            titleLp.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
            titleLp.verticalBias = 0f

            hintLp.topToBottom = tvGoalTitle.id
            hintLp.topMargin = 4.vbDp2px2Int()
            hintLp.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
            hintLp.topToTop = ConstraintLayout.LayoutParams.UNSET
        } else {
            titleLp.topMargin = 0
            hintLp.topMargin = 0
            titleLp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            titleLp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            titleLp.topToBottom = ConstraintLayout.LayoutParams.UNSET
            titleLp.bottomToTop = ConstraintLayout.LayoutParams.UNSET
            titleLp.verticalBias = 0.5f

            hintLp.topToBottom = ConstraintLayout.LayoutParams.UNSET
            hintLp.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
            hintLp.topToTop = ConstraintLayout.LayoutParams.UNSET
        }

        // Assigning the edited params back makes the views lay out again with the new constraints.
        tvGoalTitle.layoutParams = titleLp
        tvGoalHint.layoutParams = hintLp
    }

    private fun applyGoalItemStyle(itemView: View, selected: Boolean) {
        val tvTitle = itemView.findViewById<TextView>(R.id.tvGoalTitle)
        val tvHint = itemView.findViewById<TextView>(R.id.tvGoalHint)
        // A 28dp radius is half the 56dp row height, which gives a pill shape.
        val radius = 28f.vbDp2px2Float()
        if (selected) {
            itemView.background = DrawableCreator.Builder()
                .setCornersRadius(radius)
                .setSolidColor(Color.parseColor("#16D2E3"))
                .build()
            tvTitle.setTextColor(Color.WHITE)
            tvHint.setTextColor(Color.parseColor("#80FFFFFF"))
        } else {
            itemView.setBackgroundResource(R.drawable.hr_shape_plan_confirm_goal_unselected)
            tvTitle.setTextColor(Color.WHITE)
            tvHint.setTextColor(Color.parseColor("#80FAFDFF"))
        }
    }

    private fun applyHeadlineGradient(textView: TextView) {
        // Posting waits until after layout so the width is known. If it is still zero, no gradient
        // is applied and nothing tries again.
        textView.post {
            val width = textView.width.toFloat()
            if (width <= 0f) {
                return@post
            }
            // A horizontal gradient spans the measured width with stops near 15%, 50% and 85%.
            // CLAMP repeats the end colors beyond the stops.
            textView.paint.shader = LinearGradient(
                0f,
                0f,
                width,
                0f,
                intArrayOf(
                    Color.parseColor("#748FF4"),
                    Color.parseColor("#A36DFE"),
                    Color.parseColor("#C374E8"),
                ),
                floatArrayOf(0.15293f, 0.50021f, 0.84749f),
                Shader.TileMode.CLAMP,
            )
            // Redraws the text so the new shader takes effect.
            textView.invalidate()
        }
    }
}
