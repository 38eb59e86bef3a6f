/*
 * Hosts a heart-rate card, a protection-tip view and a slide-in settings panel for heart-rate
 * protection. Setters called before the view exists store their values in pending fields, and
 * initData replays them once the binding is ready. The safety mode is read once per fragment and
 * decides which risk-effect view is built. Tips, the panel and the switches act only in
 * NEW_PROTECTION. The reminder and auto-protection switches live in MMKV under per-account keys.
 * Clicks toggle them, renderSwitches redraws them and pushes them to RateWarningManager, and the
 * view model saves them and feeds server values back through renderSettingsInfo.
 */
package com.evvevik.common.view

import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import com.evvevik.common.CommonApp
import com.evvevik.common.bean.HeartRateProtectionSettingsBean
import com.evvevik.common.bean.HeartRateProtectionSettingsRequest
import com.evvevik.common.bean.HeartRateProtectionSwitchPolicy
import com.evvevik.common.config.HeartRateProtectionScene
import com.evvevik.common.databinding.BaseFragmentHeartRateProtectionOverlayBinding
import com.evvevik.common.heartrate.mode.HeartRateSafetyMode
import com.evvevik.common.heartrate.mode.HeartRateSafetySession
import com.evvevik.common.utils.RateWarningManager
import com.evvevik.common.utils.mmkvGet
import com.evvevik.common.utils.mmkvSet
import com.evvevik.common.viewmodel.HeartRateProtectionViewModel
import com.v.base.VBFragment

class HeartRateProtectionFragment : VBFragment<BaseFragmentHeartRateProtectionOverlayBinding, HeartRateProtectionViewModel>(), View.OnClickListener {
    // Values set before the view exists are kept here and applied in initData.
    private var isViewReady = false
    /**
     * Kept after it is shown, so a recreated view shows the last rate again in initData.
     */
    private var pendingDeviceRate: PendingDeviceRate? = null
    /**
     * Holds only one action, so a second call before the view is ready replaces the first. It is
     * cleared after it runs.
     */
    private var pendingDeviceRateViewAction: ((DeviceRateView) -> Unit)? = null
    private var pendingPageClass: String? = null
    private var pendingProtectionScene: HeartRateProtectionScene? = null
    private var pendingProtectionTip: PendingProtectionTip? = null
    private var deviceRateCardVisible = true
    private var pendingLegacyHostOffset = LegacyHostOffset()
    /**
     * The session begins on first access and its mode stays fixed for this fragment instance. That
     * access is usually in initData, or earlier if a public tip method runs first.
     */
    private val safetyMode: HeartRateSafetyMode by lazy { HeartRateSafetySession.begin() }
    private val protectionTipCallback = object : RateWarningManager.ProtectionTipCallback {
        override fun showWarningTip() {
            this@HeartRateProtectionFragment.showWarningTip()
        }

        override fun showDangerousTip(smartControlEnabled: Boolean) {
            this@HeartRateProtectionFragment.showDangerousTip(smartControlEnabled = smartControlEnabled)
        }

        override fun refreshDangerousTip(smartControlEnabled: Boolean) {
            this@HeartRateProtectionFragment.refreshDangerousTip(smartControlEnabled)
        }

        override fun hideProtectionTip() {
            this@HeartRateProtectionFragment.hideProtectionTip()
        }

        // With nothing stored, the reminder counts as on.
        override fun isReminderEnabled(): Boolean = mmkvGet(reminderSettingKey(), true)
        // Auto-protection counts only while the reminder is also on. For example, a stored
        // reminder of false with auto true gives false.
        override fun isAutoProtectionEnabled(): Boolean =
            mmkvGet(reminderSettingKey(), true) && mmkvGet(autoProtectionSettingKey(), true)
    }

    override fun initData() {
        mDataBinding.apply {
            v = this@HeartRateProtectionFragment
            deviceRateView.visibility = if (deviceRateCardVisible) View.VISIBLE else View.GONE
            // Throws IllegalStateException if the inflated layout has no riskEffectContainer.
            val legacyContainer = requireNotNull(riskEffectContainer)
            // NEW_PROTECTION builds a Rate110View and any other mode builds a LegacyRate110View.
            // Either fills the container and is handed to deviceRateView.
            if (safetyMode == HeartRateSafetyMode.NEW_PROTECTION) {
                val rate110View = Rate110View(requireContext())
                legacyContainer.addView(rate110View, matchParentLayoutParams())
                deviceRateView.setRate110View(rate110View)
            } else {
                val legacyRate110View = LegacyRate110View(requireContext())
                legacyContainer.addView(legacyRate110View, matchParentLayoutParams())
                deviceRateView.setLegacyRate110View(legacyRate110View)
            }
            deviceRateView.setHeartRateSafetyMode(safetyMode)
            deviceRateView.setLegacyHostOffset(pendingLegacyHostOffset.topDp, pendingLegacyHostOffset.endDp)
            if (safetyMode == HeartRateSafetyMode.NEW_PROTECTION) {
                deviceRateView.setProtectionClickListener { showProtectionPanel() }
                // The tip callback is registered only in the new mode, so RateWarningManager's tip
                // events reach this fragment only then.
                RateWarningManager.getInstance().setProtectionTipCallback(protectionTipCallback)
            }

            pendingPageClass?.let { className ->
                deviceRateView.setClassName(className)
            }
            pendingProtectionScene?.let { scene ->
                deviceRateView.setProtectionScene(scene)
            }

            // deviceRateView follows the view lifecycle, not the fragment's, so it is detached
            // when the view is destroyed.
            viewLifecycleOwner.lifecycle.addObserver(deviceRateView)
            // Set before the replays below so showProtectionTip and the other calls go straight to
            // the views instead of being queued again.
            isViewReady = true

            pendingDeviceRate?.let { pending ->
                deviceRateView.showDeviceRate(pending.rate, pending.mac, pending.name)
            }

            pendingDeviceRateViewAction?.invoke(deviceRateView)
            pendingDeviceRateViewAction = null

            pendingProtectionTip?.let { tip ->
                showProtectionTip(tip)
            }
            // Unlike the device rate, a queued tip is shown once and dropped, so a recreated view
            // does not show it again.
            pendingProtectionTip = null
            if (safetyMode == HeartRateSafetyMode.NEW_PROTECTION) renderSwitches()
        }
    }

    override fun createObserver() {
        // Each emitted settings bean is normalized, written to MMKV and redrawn through
        // renderSettingsInfo.
        mViewModel.settingsInfo.observe(this, ::renderSettingsInfo)
    }

    override fun onResume() {
        super.onResume()
        // Legacy mode has no switches to refresh.
        if (safetyMode != HeartRateSafetyMode.NEW_PROTECTION) return
        renderSwitches()
        // Asks for the server's settings, and the answer comes back through settingsInfo.
        mViewModel.getSettingsInfo()
    }

    /**
     * Runs the action at once when the view is ready. Otherwise initData runs it after the pending
     * values are applied.
     */
    fun doOnDeviceRateViewReady(action: (DeviceRateView) -> Unit) {
        if (isViewReady) {
            action(mDataBinding.deviceRateView)
        } else {
            pendingDeviceRateViewAction = action
        }
    }

    fun setDeviceRateCardVisible(visible: Boolean) {
        deviceRateCardVisible = visible
        if (isViewReady) {
            mDataBinding.deviceRateView.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    /**
     * Returns null before initData and again after onDestroyView.
     */
    fun getDeviceRateViewOrNull(): DeviceRateView? {
        return if (isViewReady) mDataBinding.deviceRateView else null
    }

    fun setClassName(pageClass: String) {
        pendingPageClass = pageClass
        if (isViewReady) {
            mDataBinding.deviceRateView.setClassName(pageClass)
        }
    }

    fun setProtectionScene(scene: HeartRateProtectionScene) {
        pendingProtectionScene = scene
        if (isViewReady) {
            mDataBinding.deviceRateView.setProtectionScene(scene)
        }
    }

    fun setLegacyHostOffset(topDp: Float = 0f, endDp: Float = 0f) {
        pendingLegacyHostOffset = LegacyHostOffset(topDp, endDp)
        if (isViewReady) {
            mDataBinding.deviceRateView.setLegacyHostOffset(topDp, endDp)
        }
    }

    fun showDeviceRate(rate: Int, mac: String, name: String) {
        pendingDeviceRate = PendingDeviceRate(rate, mac, name)
        if (isViewReady) {
            mDataBinding.deviceRateView.showDeviceRate(rate, mac, name)
        }
    }

    /**
     * In legacy mode nothing is shown and nothing is queued. The tip dismisses after 5000 ms by
     * default.
     */
    fun showWarningTip(autoDismissMillis: Long = 5000L) {
        if (safetyMode != HeartRateSafetyMode.NEW_PROTECTION) return
        showProtectionTip(PendingProtectionTip(HeartRateProtectionTipView.TipType.WARNING, autoDismissMillis))
    }

    fun showDangerousTip(autoDismissMillis: Long = 5000L, smartControlEnabled: Boolean = true) {
        if (safetyMode != HeartRateSafetyMode.NEW_PROTECTION) return
        showProtectionTip(PendingProtectionTip(HeartRateProtectionTipView.TipType.DANGEROUS, autoDismissMillis, smartControlEnabled))
    }

    /**
     * Clearing the queued tip also stops it from appearing when the view becomes ready.
     */
    fun hideProtectionTip() {
        pendingProtectionTip = null
        if (isViewReady) {
            mDataBinding.heartRateProtectionTipView.hideTip()
        }
    }

    /**
     * A queued dangerous tip picks up the new flag so it shows the latest value later. A queued
     * warning tip stays unchanged.
     */
    private fun refreshDangerousTip(smartControlEnabled: Boolean) {
        pendingProtectionTip?.let { pending ->
            if (pending.type == HeartRateProtectionTipView.TipType.DANGEROUS) {
                pendingProtectionTip = pending.copy(smartControlEnabled = smartControlEnabled)
            }
        }
        if (isViewReady) {
            mDataBinding.heartRateProtectionTipView.refreshDangerousTip(smartControlEnabled)
        }
    }

    /**
     * Only the latest tip is queued, so a dangerous tip queued after a warning replaces it.
     */
    private fun showProtectionTip(tip: PendingProtectionTip) {
        if (!isViewReady) {
            pendingProtectionTip = tip
            return
        }
        mDataBinding.heartRateProtectionTipView.showTip(tip.type, tip.autoDismissMillis, tip.smartControlEnabled)
    }

    private fun matchParentLayoutParams(): ViewGroup.LayoutParams =
        ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

    override fun onDestroyView() {
        // Cleared first, so setters called from now on only store pending values.
        isViewReady = false
        if (safetyMode == HeartRateSafetyMode.NEW_PROTECTION) {
            RateWarningManager.getInstance().setProtectionTipCallback(null)
        }
        super.onDestroyView()
    }

    override fun onClick(v: View) {
        if (safetyMode != HeartRateSafetyMode.NEW_PROTECTION) return
        when (v.id) {
            // Tapping the scrim or the back icon closes the panel.
            mDataBinding.protectionScrim.id, mDataBinding.ivProtectionBack.id -> hideProtectionPanel()
            mDataBinding.layoutProtectionReminder.id -> {
                // The reminder toggle sets auto-protection to the same value. For example,
                // reminder on with auto off becomes both off after one tap and both on after the
                // next.
                val nextState = !mmkvGet(reminderSettingKey(), true)
                mmkvSet(reminderSettingKey(), nextState)
                mmkvSet(autoProtectionSettingKey(), nextState)
                renderSwitches()
                mViewModel.saveSettings(currentSettingsRequest())
            }

            mDataBinding.layoutAutoProtection.id -> {
                // The auto-protection switch ignores taps while the reminder is off.
                if (!mmkvGet(reminderSettingKey(), true)) return
                mmkvSet(autoProtectionSettingKey(), !mmkvGet(autoProtectionSettingKey(), true))
                renderSwitches()
                mViewModel.saveSettings(currentSettingsRequest())
            }
        }
    }

    private fun showProtectionPanel() {
        if (safetyMode != HeartRateSafetyMode.NEW_PROTECTION) return
        renderSwitches()
        mViewModel.getSettingsInfo()
        mDataBinding.protectionScrim.apply {
            // The scrim fades in from 0 to 1 over 200 ms.
            animate().cancel()
            alpha = 0f
            visibility = View.VISIBLE
            animate().alpha(1f).setDuration(200L).start()
        }
        // Posted so width and height come from a finished layout pass. The panel starts one full
        // size off-screen, at the right in landscape or at the bottom in portrait, and slides to 0
        // in 200 ms.
        mDataBinding.protectionPanel.post {
            mDataBinding.protectionPanel.apply {
                // Cancelling a running hide also stops its end action, so the scrim is not set to
                // GONE after reopening.
                animate().cancel()
                if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    translationX = width.toFloat()
                    translationY = 0f
                    animate().translationX(0f).setDuration(200L).start()
                } else {
                    translationX = 0f
                    translationY = height.toFloat()
                    animate().translationY(0f).setDuration(200L).start()
                }
            }
        }
    }

    private fun hideProtectionPanel() {
        mDataBinding.protectionPanel.apply {
            animate().cancel()
            val animator = if (this@HeartRateProtectionFragment.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                animate().translationX(width.toFloat())
            } else {
                animate().translationY(height.toFloat())
            }
            animator.setDuration(200L)
                .withEndAction {
                    mDataBinding.protectionScrim.visibility = View.GONE
                    mDataBinding.protectionScrim.alpha = 1f
                    translationX = 0f
                    translationY = 0f
                }
                .start()
        }
    }

    private fun renderSwitches() {
        if (safetyMode != HeartRateSafetyMode.NEW_PROTECTION) return
        val reminderEnabled = mmkvGet(reminderSettingKey(), true)
        val autoProtectionEnabled = mmkvGet(autoProtectionSettingKey(), true)
        // Registered again on every render, so onResume restores the callback that onDestroyView
        // cleared.
        RateWarningManager.getInstance().setProtectionTipCallback(protectionTipCallback)
        mDataBinding.ivProtectionReminder.setImageResource(
            if (reminderEnabled) com.evvevik.common.R.drawable.base_icon_check_on else com.evvevik.common.R.drawable.base_icon_check_off
        )
        mDataBinding.ivAutoProtection.setImageResource(
            if (reminderEnabled && autoProtectionEnabled) com.evvevik.common.R.drawable.base_icon_check_on else com.evvevik.common.R.drawable.base_icon_check_off
        )
        mDataBinding.deviceRateView.setProtectionEnabled(reminderEnabled)
        // The manager gets the effective auto value, which is false whenever the reminder is off.
        RateWarningManager.getInstance().onProtectionSettingsChanged(reminderEnabled, reminderEnabled && autoProtectionEnabled)
    }

    internal fun renderSettingsInfo(info: HeartRateProtectionSettingsBean) {
        // Server values pass through the same switch policy as outgoing requests before they
        // overwrite the local MMKV values.
        val normalizedInfo = HeartRateProtectionSwitchPolicy.normalize(info)
        mmkvSet(reminderSettingKey(), normalizedInfo.heartRateProtectionRemind)
        mmkvSet(autoProtectionSettingKey(), normalizedInfo.heartRateProtectionAuto)
        renderSwitches()
    }

    /**
     * Builds the request from the stored switches plus the profile's sex, birthday, height, weight
     * and resting rate, normalized by the same policy.
     */
    private fun currentSettingsRequest(): HeartRateProtectionSettingsRequest {
        val userInfo = CommonApp.getInstance().getUserInfoBean()
        return HeartRateProtectionSwitchPolicy.normalize(
            HeartRateProtectionSettingsRequest(
                heartRateProtectionRemind = mmkvGet(reminderSettingKey(), true),
                heartRateProtectionAuto = mmkvGet(autoProtectionSettingKey(), true),
                gender = userInfo.userBasicDataDTO.sex,
                birthday = userInfo.userBasicDataDTO.birthday,
                height = userInfo.userHealthDataDTO.height,
                weight = userInfo.userHealthDataDTO.weight,
                restRate = userInfo.userHealthDataDTO.restRate
            )
        )
    }

    /**
     * The account id is part of the key, so each account keeps its own switches.
     */
    private fun reminderSettingKey(): String = "MMKV_HEART_RATE_PROTECTION_REMINDER_${currentAccountId()}"
    private fun autoProtectionSettingKey(): String = "MMKV_HEART_RATE_AUTO_PROTECTION_${currentAccountId()}"

    // Settings are stored per account; a blank account id falls back to a shared guest key.
    private fun currentAccountId(): String {
        val accountId = CommonApp.getInstance().getUserInfoBean().userBasicDataDTO.accountId
        return if (accountId.isBlank()) "guest" else accountId
    }

    private data class PendingDeviceRate(
        val rate: Int,
        val mac: String,
        val name: String,
    )

    private data class LegacyHostOffset(
        val topDp: Float = 0f,
        val endDp: Float = 0f,
    )

    private data class PendingProtectionTip(
        val type: HeartRateProtectionTipView.TipType,
        val autoDismissMillis: Long,
        val smartControlEnabled: Boolean = true,
    )

    override fun viewModelSyn(): Boolean = true
}
