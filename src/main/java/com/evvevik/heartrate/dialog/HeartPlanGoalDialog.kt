/*
 * Shows a bottom-sheet list of sport targets as tappable rows, keeps the chosen one in currentGoal
 * as its description text, and hands that text to onConfirmListener on confirm. bindGoalItems
 * inflates one row per entry of displayTargets, and refreshSelection restyles rows by child index,
 * so both depend on displayTargets returning the same list in the same order. A code-3 row cannot
 * be picked without a professional assessment result; tapping it then calls
 * onNeedProfessionalAssess and leaves the selection unchanged.
 */
package com.evvevik.heartrate.dialog

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.evvevik.heartrate.R
import com.evvevik.heartrate.bean.HeartPlanPreInfoBean
import com.evvevik.heartrate.databinding.HrDialogHeartPlanGoalBinding
import com.noober.background.drawable.DrawableCreator
import com.v.base.annotaion.VBDialogOrientation
import com.v.base.dialog.VBDialog
import com.v.base.utils.vbDp2px2Float
import com.v.base.utils.vbDp2px2Int

/**
 * currentGoal holds a description string, not a code, so every selection check compares text. Two
 * targets with the same description would both show as selected.
 */
class HeartPlanGoalDialog(
    private val mContext: Context,
    private val targets: List<HeartPlanPreInfoBean.SportTarget>,
    private var currentGoal: String,
    private val isHasProAssessResult: Boolean,
    private val onConfirmListener: (String) -> Unit,
    private val onNeedProfessionalAssess: () -> Unit
) : VBDialog<HrDialogHeartPlanGoalBinding>(mContext), View.OnClickListener {
    private companion object {
        private val SELECTED_BG_COLOR = Color.parseColor("#EEFFFF")
        private val SELECTED_TEXT_COLOR = Color.parseColor("#16D2E3")
        private val UNSELECTED_BG_COLOR = Color.parseColor("#F2F5F8")
        private val UNSELECTED_TITLE_COLOR = Color.parseColor("#363A44")
        private val UNSELECTED_HINT_COLOR = Color.parseColor("#848A9B")
    }

    override fun useDirection(): VBDialogOrientation {
        return VBDialogOrientation.BOTTOM
    }

    override fun initData() {
        // The dialog is passed into the layout's binding variable before the rows are built.
        mDataBinding.v = this
        bindGoalItems()
    }

    override fun onClick(v: View) {
        when (v.id) {
            mDataBinding.tvCancel.id -> dismiss()
            mDataBinding.tvConfirm.id -> {
                // If nothing is selected, confirm does nothing: no callback is made and the dialog
                // stays open.
                if (currentGoal.isBlank()) return
                onConfirmListener(currentGoal)
                dismiss()
            }
        }
    }

    private fun bindGoalItems() {
        val inflater = LayoutInflater.from(mContext)
        // Clearing first keeps rows from piling up if the list is bound more than once.
        mDataBinding.layoutGoals.removeAllViews()
        displayTargets().forEachIndexed { index, target ->
            val itemView = inflater.inflate(R.layout.hr_item_heart_plan_goal, mDataBinding.layoutGoals, false)
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                56.vbDp2px2Int()
            )
            // Spacing goes only between rows. With three rows the top margins are 0, 16 and 16 dp.
            if (index > 0) {
                params.topMargin = 16.vbDp2px2Int()
            }
            itemView.layoutParams = params
            bindGoalItem(itemView, target)
            mDataBinding.layoutGoals.addView(itemView)
        }
    }

    private fun bindGoalItem(itemView: View, target: HeartPlanPreInfoBean.SportTarget) {
        val tvTitle = itemView.findViewById<TextView>(R.id.tvGoalTitle)
        val tvHint = itemView.findViewById<TextView>(R.id.tvGoalHint)
        tvTitle.text = target.resolvedDesc()
        // Target code 3 shows a hint and needs a professional assessment result before it can be chosen
        tvHint.visibility = if (target.code == 3) View.VISIBLE else View.GONE
        // The starting highlight comes from the currentGoal passed in. If it matches no
        // description, no row starts selected.
        applyGoalItemStyle(itemView, target.resolvedDesc() == currentGoal)
        itemView.setOnClickListener {
            if (target.code == 3 && !isHasProAssessResult) {
                onNeedProfessionalAssess()
                return@setOnClickListener
            }
            // The dialog stays open after a pick; only the confirm button reports the choice.
            currentGoal = target.resolvedDesc()
            refreshSelection()
        }
    }

    private fun refreshSelection() {
        val targetList = displayTargets()
        for (index in 0 until mDataBinding.layoutGoals.childCount) {
            val child = mDataBinding.layoutGoals.getChildAt(index)
            // Rows past the end of the list are skipped rather than failing.
            val target = targetList.getOrNull(index) ?: continue
            applyGoalItemStyle(child, target.resolvedDesc() == currentGoal)
        }
    }

    private fun applyGoalItemStyle(itemView: View, selected: Boolean) {
        val tvTitle = itemView.findViewById<TextView>(R.id.tvGoalTitle)
        val tvHint = itemView.findViewById<TextView>(R.id.tvGoalHint)
        // A fresh rounded drawable is built on each call. Only the selected state adds a 1 dp
        // outline in the accent color, which also tints both texts.
        val drawableBuilder = DrawableCreator.Builder()
            .setCornersRadius(32f.vbDp2px2Float())
        if (selected) {
            itemView.background = drawableBuilder
                .setSolidColor(SELECTED_BG_COLOR)
                .setStrokeColor(SELECTED_TEXT_COLOR)
                .setStrokeWidth(1f.vbDp2px2Float())
                .build()
            tvTitle.setTextColor(SELECTED_TEXT_COLOR)
            tvHint.setTextColor(SELECTED_TEXT_COLOR)
        } else {
            itemView.background = drawableBuilder
                .setSolidColor(UNSELECTED_BG_COLOR)
                .build()
            tvTitle.setTextColor(UNSELECTED_TITLE_COLOR)
            tvHint.setTextColor(UNSELECTED_HINT_COLOR)
        }
    }

    private fun displayTargets(): List<HeartPlanPreInfoBean.SportTarget> {
        // The blank filter runs only on a non-empty input. If every target has a blank
        // description, the result is empty and no rows are shown, because the fallback list is
        // used only when targets itself is empty.
        return if (targets.isNotEmpty()) {
            targets.filter { it.resolvedDesc().isNotBlank() }
        } else {
            // These two built-in targets use codes 1 and 2, so neither triggers the code-3
            // assessment check.
            listOf(
                HeartPlanPreInfoBean.SportTarget(1, "减脂减重"),
                HeartPlanPreInfoBean.SportTarget(2, "保持健康")
            )
        }
    }
}
