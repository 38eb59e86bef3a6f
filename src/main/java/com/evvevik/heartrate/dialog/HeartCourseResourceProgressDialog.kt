/*
 * Bottom-anchored, non-cancellable dialog that tracks the download of course content. It switches
 * between a loading panel and a failure panel. While loading, the fill bar's percent width and the
 * runner icon's horizontal offset show the current progress. Callers call setProgress as data
 * arrives and showFailure on error. Retry only notifies the caller, who must call showLoading to
 * go back to the loading panel.
 */
package com.evvevik.heartrate.dialog

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.evvevik.heartrate.R
import com.evvevik.heartrate.databinding.HrDialogHeartCourseResourceProgressBinding
import com.v.base.annotaion.VBDialogOrientation
import com.v.base.dialog.VBDialog

class HeartCourseResourceProgressDialog(
    mContext: Context,
    private val equipmentId: String,
    private val onCancel: () -> Unit,
    private val onRetry: () -> Unit
) : VBDialog<HrDialogHeartCourseResourceProgressBinding>(mContext), View.OnClickListener {

    override fun useDirection(): VBDialogOrientation = VBDialogOrientation.BOTTOM

    override fun useDimAmount(): Float = 0.8f

    override fun initData() {
        mDataBinding.v = this
        setDialogCancelable(false)
        // The indicator is set before the first progress update so the icon matches the equipment
        // from the start.
        applyProgressIndicator(equipmentId)
        showPreparing()
    }

    fun applyProgressIndicator(equipmentId: String) {
        // Only the exact id "1" picks the bike icon; any other value, including an empty string,
        // uses the running icon.
        val indicatorResId = if (equipmentId == "1") {
            R.drawable.hr_detail_resource_progress_indicator_bike
        } else {
            R.drawable.hr_detail_resource_progress_indicator_run
        }
        mDataBinding.ivRunner.setImageResource(indicatorResId)
    }

    /**
     * Unlike showLoading, this also replaces the tip with the preparing text that resetProgress
     * has just set.
     */
    fun showPreparing() {
        mDataBinding.layoutLoading.visibility = View.VISIBLE
        mDataBinding.layoutFailure.visibility = View.GONE
        resetProgress()
        mDataBinding.tvTips.text = "课程内容准备中..."
    }

    fun showLoading() {
        mDataBinding.layoutLoading.visibility = View.VISIBLE
        mDataBinding.layoutFailure.visibility = View.GONE
        resetProgress()
    }

    /**
     * The progress bar keeps its width, so a later showLoading is needed to start again from zero.
     */
    fun showFailure(message: String = DEFAULT_FAILURE_MESSAGE) {
        mDataBinding.layoutLoading.visibility = View.GONE
        mDataBinding.layoutFailure.visibility = View.VISIBLE
        mDataBinding.tvFailureTips.text = message
    }

    /**
     * False whenever the dialog is not showing, even if the loading panel's visibility is still
     * VISIBLE.
     */
    fun isLoadingVisible(): Boolean {
        return isShowing && mDataBinding.layoutLoading.visibility == View.VISIBLE
    }

    fun setProgress(progress: Float) {
        val safeProgress = progress.coerceIn(0f, 1f)
        // The fill's matchConstraintPercentWidth holds the last accepted progress. A value up to
        // 0.001 below it is still applied: at 0.5, an update of 0.4995 passes and 0.49 is ignored.
        val params = mDataBinding.viewProgressFill.layoutParams as ConstraintLayout.LayoutParams
        // Progress never moves backwards
        if (safeProgress + 0.001f < params.matchConstraintPercentWidth) return
        // The percentage is truncated, not rounded: 0.456 shows 45%.
        mDataBinding.tvTips.text = "课程内容加载中...(${safeProgress.times(100).toInt()}%)"
        params.matchConstraintPercentWidth = safeProgress
        mDataBinding.viewProgressFill.layoutParams = params
        updateIndicatorPosition(safeProgress)
    }

    /**
     * This is the only path that lowers the bar. Progress for a new attempt can only start from
     * zero after showPreparing or showLoading.
     */
    private fun resetProgress() {
        val params = mDataBinding.viewProgressFill.layoutParams as ConstraintLayout.LayoutParams
        params.matchConstraintPercentWidth = 0f
        mDataBinding.viewProgressFill.layoutParams = params
        mDataBinding.ivRunner.translationX = 0f
        mDataBinding.tvTips.text = "课程内容加载中...(0%)"
    }

    /**
     * The icon slides across the track minus its own width. With a 300 px track, a 40 px icon and
     * progress 0.5, it moves 130 px.
     */
    private fun updateIndicatorPosition(progress: Float) {
        val containerWidth = mDataBinding.viewProgressBg.width
        val indicatorWidth = mDataBinding.ivRunner.width
        if (containerWidth > 0 && indicatorWidth > 0) {
            val maxTranslation = (containerWidth - indicatorWidth).coerceAtLeast(0)
            mDataBinding.ivRunner.translationX = maxTranslation * progress
            return
        }
        // Views not measured yet; retry once layout has run
        mDataBinding.layoutProgressContainer.post {
            // The call posts itself again until both widths are positive.
            updateIndicatorPosition(progress)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            mDataBinding.tvCancel.id -> {
                onCancel()
                // onCancel runs before the dialog closes.
                dismiss()
            }
            // Retry leaves both the panels and the dialog as they are.
            mDataBinding.btnRetry.id -> onRetry()
        }
    }

    private companion object {
        const val DEFAULT_FAILURE_MESSAGE = "网络异常，请检查网络后重试"
    }
}
