/*
 * Shows training data on the first page. Observers push section lists, elapsed seconds and device
 * speed into the progress row and the speed dashboard. The host activity reports four flags
 * through the on...Changed methods, and each call re-runs renderHints. Device badges are read from
 * HeartTrainActivity on entry and again on every device data update. Both render methods return
 * without touching the binding while the fragment has no view.
 */
package com.evvevik.heartrate.heart

import android.os.Bundle
import android.view.View
import com.evvevik.heartrate.databinding.HrFragmentHeartTrainCourseDataBinding
import com.evvevik.heartrate.viewmodel.HeartTrainViewModel
import com.v.base.VBFragment

/**
 * 心率训练首屏数据页：返回键、心率设备与运动设备的连接状态（连接中/重连中提示）、小节进度与速度仪表盘。
 */
class HeartTrainCourseDataFragment : VBFragment<HrFragmentHeartTrainCourseDataBinding, HeartTrainViewModel>(),
    View.OnClickListener {

    /**
     * These flags are set only through the public on...Changed callbacks and are read by
     * renderHints.
     */
    private var heartReconnecting = false
    private var manualHeartConnecting = false
    private var sportReconnecting = false
    /** While the disconnect dialog is up, the heart hint stays hidden so the two do not overlap. */
    private var heartDisconnectDialogShowing = false

    override fun viewModelSyn(): Boolean = true

    override fun initData() {
        mDataBinding.v = this
        mDataBinding.ivBack.setOnClickListener(this)
        refreshConnectionStatusOnEnter()
    }

    override fun createObserver() {
        // A null list clears the row to empty, while the runtime observer below skips empty lists.
        mViewModel.courseSections.observe(viewLifecycleOwner) { mDataBinding.layoutSectionProgressRow.setSections(it.orEmpty()) }
        mViewModel.normalCourseRuntimeSections.observe(viewLifecycleOwner) {
            // An empty runtime list leaves whatever sections were shown before, so course sections
            // stay until real runtime sections arrive.
            if (!it.isNullOrEmpty()) mDataBinding.layoutSectionProgressRow.setSections(it)
        }
        // A null state resets the progress to 0 seconds.
        mViewModel.secondScreenUiState.observe(viewLifecycleOwner) { state ->
            mDataBinding.layoutSectionProgressRow.setProgress(state?.elapsedSeconds ?: 0)
        }
        mViewModel.deviceTrainBean.observe(viewLifecycleOwner) { bean ->
            mDataBinding.dashBoard.setValue(bean?.speed?.toDouble() ?: 0.0, unit = "km/h")
            // Re-reading connection state on each device update lets the badges follow connection
            // changes without a separate event.
            refreshConnectionStatusOnEnter()
        }
    }

    override fun onClick(v: View?) {
        // Asks the activity to exit instead of finishing the fragment; under any other host the
        // click does nothing.
        if (v?.id == mDataBinding.ivBack.id) (activity as? HeartTrainActivity)?.requestExitTraining()
    }

    fun onHeartReconnectStateChanged(reconnecting: Boolean) {
        heartReconnecting = reconnecting
        renderHints()
    }

    fun onManualHeartConnectStateChanged(connecting: Boolean) {
        manualHeartConnecting = connecting
        renderHints()
    }

    fun onSportReconnectStateChanged(reconnecting: Boolean) {
        sportReconnecting = reconnecting
        renderHints()
    }

    fun onHeartDisconnectDialogShowingChanged(showing: Boolean) {
        heartDisconnectDialogShowing = showing
        renderHints()
    }

    /** Redraws both device badges from the activity's current connection state. */
    fun refreshConnectionStatusOnEnter() {
        // Also called from the activity and from observers, so it returns early while there is no
        // view to draw into.
        if (view == null) return
        val train = activity as? HeartTrainActivity
        // A missing or different host activity counts as disconnected.
        val heartConnected = train?.isHeartRateDeviceConnected() == true
        val sportConnected = train?.isSportDeviceConnected() == true
        // A disconnected device is dimmed to 40% and gets its badge shown.
        mDataBinding.ivHeartDeviceStatus.alpha = if (heartConnected) 1f else 0.4f
        mDataBinding.viewHeartDeviceBadge.visibility = if (heartConnected) View.GONE else View.VISIBLE
        mDataBinding.ivSportDeviceStatus.alpha = if (sportConnected) 1f else 0.4f
        mDataBinding.viewSportDeviceBadge.visibility = if (sportConnected) View.GONE else View.VISIBLE
        renderHints()
    }

    private fun renderHints() {
        if (view == null) return
        // Order sets priority: an open dialog hides the heart hint, and manual connecting beats
        // reconnecting. For example, manual true with reconnecting true shows the connecting text.
        val heartText = when {
            heartDisconnectDialogShowing -> null
            manualHeartConnecting -> "心率设备连接中..."
            heartReconnecting -> "心率设备重连中..."
            else -> null
        }
        mDataBinding.tvHeartConnectionHint.text = heartText.orEmpty()
        mDataBinding.layoutHeartConnectionHint.visibility = if (heartText == null) View.GONE else View.VISIBLE
        mDataBinding.tvSportConnectionHint.text = if (sportReconnecting) "运动设备重连中..." else ""
        mDataBinding.layoutSportConnectionHint.visibility = if (sportReconnecting) View.VISIBLE else View.GONE
    }

    companion object {
        /**
         * equipmentId and course_source_type use the same keys as
         * HeartTrainSportFragment.newInstance.
         */
        fun newInstance(
            equipmentId: String,
            courseSourceType: Int,
            courseId: String,
            modeCode: Int,
        ): HeartTrainCourseDataFragment = HeartTrainCourseDataFragment().apply {
            arguments = Bundle().apply {
                putString("equipmentId", equipmentId)
                putInt("course_source_type", courseSourceType)
                putString("course_id", courseId)
                putInt("mode_code", modeCode)
            }
        }
    }
}
