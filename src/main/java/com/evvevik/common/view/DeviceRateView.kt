/*
 * Shows the live heart rate from a Bluetooth heart-rate device as a small overlay card, with
 * connect, connecting and reconnecting states, and runs one of two safety modes chosen by
 * HeartRateSafetyMode. Rates arrive through the lazily built HeartRateDeviceController callback or
 * through showDeviceRate, pass through applyEffectiveHeartRate and showRate, and end in
 * showAnimation, which updates the held number, text colour, zone indicators and the card layout.
 * In the new protection mode a one-second sampler feeds heartRateWindow and reports warning,
 * dangerous and safe transitions through MaxRateListener; the legacy mode instead checks every
 * sample with LegacyRateWarningEvaluator. The host must register the view as a lifecycle observer
 * so that onCreate wires the binding, remote config and controller, while onDestroy and
 * onDetachedFromWindow cancel every posted runnable. Debug builds can override the real rate with
 * a fixed or randomly drifting value.
 */
package com.evvevik.common.view

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.cc.control.enums.HeartStatus
import com.evvevik.common.CommonApp
import com.evvevik.common.HeartDeviceManager
import com.evvevik.common.R
import com.evvevik.common.bean.HeartRateMaxResolver
import com.evvevik.common.bean.HeartRateProtectionRemoteConfig
import com.evvevik.common.bean.HeartRateProtectionRemoteConfigReader
import com.evvevik.common.bean.HeartRateProtectionWindowEvaluator
import com.evvevik.common.bean.HeartRateSlidingWindow
import com.evvevik.common.bean.RateKcalConfigBean
import com.evvevik.common.config.ConfigItem
import com.evvevik.common.config.ConfigObserver
import com.evvevik.common.config.ConfigSDK
import com.evvevik.common.config.HeartRateProtectionScene
import com.evvevik.common.databinding.DLayoutHeartRateBinding
import com.evvevik.common.dialog.HeartRateDeviceConnectDialog
import com.evvevik.common.heartrate.legacy.LegacyRateWarningEvaluator
import com.evvevik.common.heartrate.mode.HeartRateSafetyMode
import com.evvevik.common.heartrate.mode.HeartRateSafetyModeResolver
import com.evvevik.common.utils.DisplayUtil
import com.evvevik.common.utils.mmkvGet
import com.evvevik.common.utils.mmkvSet
import com.evvevik.track.tagClick
import com.v.base.utils.vbGone
import com.v.base.utils.vbInvisible
import com.v.base.utils.vbVisible
import com.v.log.util.log
import kotlin.random.Random

/**
 * Implements three roles: a click handler for the card views, a lifecycle observer that must
 * receive onCreate before any rate arrives, and a ConfigSDK observer for the
 * "heart_rate_protection" module.
 */
class DeviceRateView@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener, DefaultLifecycleObserver,
    ConfigObserver {

    /**
     * Inflated and attached to this view in init; every child view is reached through it, so it is
     * ready before any other method runs.
     */
    private val mDataBinding: DLayoutHeartRateBinding
    // 是否处于自动重连中。
    var isHeartReconnecting = false
    /**
     * Seeded from the user profile in init; in new protection mode showAnimation refreshes it
     * through currentMaxHeartRate, and it is the denominator for the legacy zone and the connected
     * zone indicator.
     */
    private var maxHeart = 0
    /**
     * Last positive rate received through showDeviceRate; it is the value uploaded with
     * pushHeartData.
     */
    private var deviceRate = 0
    private var rateKcalConfigBean : RateKcalConfigBean
    /**
     * Starts as DISCONNECT; setConnectStatus ignores a status equal to this one, so its side
     * effects run once per real change.
     */
    private var heartStatus: HeartStatus = HeartStatus.DISCONNECT
    private var isDeviceRateZero = false
    private var pageClass: String = javaClass.name

    private var rateListener: MaxRateListener ?= null
    private var protectionClickListener: (() -> Unit)?=null
    /**
     * Resolved once at construction and replaced only by setHeartRateSafetyMode; almost every
     * render and evaluation branches on it.
     */
    private var safetyMode: HeartRateSafetyMode = HeartRateSafetyModeResolver.resolve()
    private val legacyWarningEvaluator = LegacyRateWarningEvaluator()
    /**
     * New protection mode drives this overlay, while legacy mode drives legacyRate110View; either
     * may be null, in which case its calls are skipped.
     */
    private var rate110View: Rate110View?=null
    private var legacyRate110View: LegacyRate110View?=null
    // 上一条有效心率：用于连接卡片的分区指示。
    private var lastValidHeartRate = 0
    /**
     * Wall-clock time of the last legacy zone refresh, used to limit zone updates to one per
     * second.
     */
    private var lastLegacyZoneUpdateTime = 0L
    private var heartRateGuideRemainingSeconds = HEART_RATE_GUIDE_DURATION_SECONDS
    /**
     * The guide runnables are held in fields so that removeCallbacks can cancel the same instances
     * that were posted.
     */
    private val showHeartRateGuideRunnable = Runnable { showHeartRateGuideIfNeeded() }
    private val updateHeartRateGuideCountdownRunnable = Runnable { updateHeartRateGuideCountdown() }
    private val dismissHeartRateGuideRunnable = Runnable { dismissHeartRateGuide() }
    /**
     * Extra dp added to the legacy card margins; setLegacyHostOffset clamps both offsets to zero
     * or more.
     */
    private var legacyHostTopOffsetDp = 0f
    private var legacyHostEndOffsetDp = 0f
    /**
     * Built on first use (onCreate, searchHeart or the dark-skin setter); its callback routes
     * status changes into setConnectStatus plus a re-render, and raw rates into the effective-rate
     * path.
     */
    private val heartDeviceController: HeartRateDeviceController by lazy {
        HeartRateDeviceController(
            context,
            object : HeartRateDeviceController.Callback {
                override fun onHeartStatusChanged(status: HeartStatus) {
                    setConnectStatus(status)
                    heartUiShow()
                }

                override fun onHeartRateChanged(rate: Int) {
                    // The packet id grows on every callback, including zero rates, while the
                    // receive time is kept only for positive rates and is null otherwise.
                    heartRatePacketId++
                    heartRateReceivedAtElapsedMillis = if (rate > 0) {
                        SystemClock.elapsedRealtime()
                    } else {
                        null
                    }
                    // The raw rate is stored even under a debug override so that lifting the
                    // override can restore the newest real value; only without an override does it
                    // become the effective rate.
                    latestRealHeartRate = rate
                    if (debugManualHeartRate == null) {
                        applyEffectiveHeartRate(rate)
                    }
                }

                override fun onHeartRateReset() {
                    // A reset clears the receive time and then runs resetHeartRateDisplay, which
                    // also zeroes the stored raw rate.
                    heartRateReceivedAtElapsedMillis = null
                    resetHeartRateDisplay()
                }

                override fun onHeartConnectStart() {
                    isHeartReconnecting = false
                }

                override fun onHeartReconnectStart() {
                    isHeartReconnecting = true
                }
            }
        )
    }
    private var displayHeartRateListener: ((Int) -> Unit)? = null
    private var heartConnectionListener: ((Boolean) -> Unit)? = null
    // 调试手动心率，非空时覆盖真实心率参与展示与回调。
     var debugManualHeartRate: Int? = null
     private var debugSimulatedHeartRate = 0
     private var debugSimulatedHeartRateMin = 0
     private var debugSimulatedHeartRateMax = 0
     private var isDebugSimulatingHeartRate = false
     // 最近一次真实蓝牙心率原始值，关闭调试手动覆盖时必须立刻恢复到这里。
     var latestRealHeartRate = 0
    // 最近一次真实心率包序号和收到时间。
     var heartRatePacketId = 0L
     /**
      * Null when the last packet carried 0 or after a reset; otherwise it holds the
      * elapsed-realtime moment of the last positive packet.
      */
     var heartRateReceivedAtElapsedMillis: Long? = null
     /**
      * Effective rate: the debug override when one is set, otherwise the real rate. The window
      * sampler reads it every second, and only this class writes it.
      */
     var heartRate = 0
          private set
    /**
     * Server-side id for the device; while empty, showDeviceRate fetches it by MAC before
     * uploading, and an empty answer leaves it empty so the next sample tries again.
     */
    private var refDeviceId:String = ""
    /**
     * User switch for protection reminders, changed only in new protection mode; when false,
     * sampling stops and the rate text stays white.
     */
    private var reminderEnabled = true
    /**
     * Wall-clock moment until which window warnings are held back; the evaluator receives whether
     * it has passed.
     */
    private var warningCooldownEndTime = 0L
    /**
     * Becomes true when the window evaluation triggers danger and stays true until
     * exitDangerousProtectionIfNeeded, which sends onSafeRate once.
     */
    private var isDangerousProtection = false
    /**
     * Starts true and follows startMonitoring and stopMonitoring, which setConnectStatus calls on
     * connect, connecting and disconnect.
     */
    private var isStartMonitoring = true
    private val heartRateNumberHold = HeartRateNumberHold()
    /**
     * Posted ten seconds after each positive sample; when it fires it clears the held number,
     * shows "--" and reports 0 to the display listener.
     */
    private val clearDisplayedHeartRateRunnable = Runnable {
        heartRateNumberHold.clear()
        applyDisplayedHeartRateText()
        displayHeartRateListener?.invoke(0)
    }

    // --- New Protection Mode Fields ---
    private var statusBarTopInset = 0
    private var protectionScene: HeartRateProtectionScene? = null
    private var protectionSceneEnabled = false
    private var protectionRemoteConfig = HeartRateProtectionRemoteConfig()

    /**
     * The insets listener returns the insets unchanged so children still receive them; margins are
     * applied here with a zero inset and again once a real inset is known.
     */
    init {
        mDataBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.d_layout_heart_rate, this, true
        )
        maxHeart = CommonApp.instance.userInfoBean.userHealthDataDTO.maxRate
        rateKcalConfigBean = defaultRateKcalConfig()
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
            updateStatusBarTopInset(readStatusBarTop(insets))
            insets
        }
        applyHeartRatePositionMargins()
    }


    /**
     * Order matters here: the binding variable and click handlers are set before the controller
     * starts, and the guide is posted rather than run at once so that it sees the state left after
     * the controller's onCreate.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        mDataBinding.v=this
        applyHeartRatePositionMargins()
        // The listener is looked up at click time, so a listener set later through
        // setProtectionClickListener still takes effect for all three controls.
        val protectionClick = { -> protectionClickListener?.invoke() }
        mDataBinding.ivTip.setOnClickListener { protectionClick() }
        mDataBinding.ivHeartRateProtection.setOnClickListener { protectionClick() }
        mDataBinding.tvHeartRateProtection.setOnClickListener { protectionClick() }

        // The config subscription is made only in new protection mode, although onDestroy
        // unsubscribes in every mode.
        if (safetyMode == HeartRateSafetyMode.NEW_PROTECTION) {
            refreshProtectionRemoteConfig()
            ConfigSDK.instance.subscribe(moduleCode = "heart_rate_protection", observer = this)
        }
        if (CommonApp.isDebug(context)) {
            // The picker lambdas read and write this view's debug fields live, so the dialog
            // always sees the current override and simulation state.
            heartDeviceController.setDebugHeartRatePickerActions(
                HeartRateDeviceConnectDialog.DebugHeartRatePickerActions(
                    currentManualHeartRate = { debugManualHeartRate },
                    isSimulatingHeartRate = { isDebugSimulatingHeartRate },
                    updateManualHeartRate = { rate -> updateDebugManualHeartRate(rate) },
                    startSimulatedHeartRate = { min, max -> startDebugSimulatedHeartRate(min, max) },
                    stopSimulatedHeartRate = { reset -> stopDebugSimulatedHeartRate(reset) }
                )
            )
        }
        heartDeviceController.onCreate(owner)
        if (safetyMode == HeartRateSafetyMode.NEW_PROTECTION) {
            post(showHeartRateGuideRunnable)
        }
        renderHeartRateState()
    }

    /**
     * Root insets may only become available once the view is attached; requestApplyInsets then
     * triggers the listener installed in init.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateStatusBarTopInset(readStatusBarTop())
        applyHeartRatePositionMargins()
        ViewCompat.requestApplyInsets(this)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateStatusBarTopInset(readStatusBarTop())
        applyHeartRatePositionMargins()
    }

    /**
     * Cleanup order: the guide is cancelled, sampling stops with a protection reset (which may
     * send onSafeRate), the simulation stops but keeps any override, the clear timer is removed,
     * and only then is the config observer and the controller released.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        dismissHeartRateGuide()
        stopWindowSampling(resetProtectionState = true)
        stopDebugSimulatedHeartRate(resetToNull = false)
        removeCallbacks(clearDisplayedHeartRateRunnable)
        ConfigSDK.instance.unsubscribe(moduleCode = "heart_rate_protection", observer = this)
        heartDeviceController.onDestroy()
    }

    /**
     * Performs the same runnable cleanup as onDestroy without releasing the controller or the
     * config observer; onAttachedToWindow does not restart sampling, which resumes only when a
     * later call reaches startWindowSampling.
     */
    override fun onDetachedFromWindow() {
        dismissHeartRateGuide()
        stopWindowSampling(resetProtectionState = true)
        stopDebugSimulatedHeartRate(resetToNull = false)
        removeCallbacks(clearDisplayedHeartRateRunnable)
        super.onDetachedFromWindow()
    }

    /**
     * Prefers the top inset from a dispatched WindowInsets and falls back to the root window
     * insets; it returns 0 when neither is known, for example before attachment.
     */
    private fun readStatusBarTop(dispatched: WindowInsetsCompat? = null): Int {
        val dispatchedTop = dispatched?.getInsets(WindowInsetsCompat.Type.statusBars())?.top ?: 0
        if (dispatchedTop > 0) return dispatchedTop
        return ViewCompat.getRootWindowInsets(this)
            ?.getInsets(WindowInsetsCompat.Type.statusBars())
            ?.top
            ?: 0
    }

    private fun updateStatusBarTopInset(top: Int) {
        // A zero inset never overwrites a known one, and an unchanged value skips the re-layout.
        if (top <= 0 || top == statusBarTopInset) return
        statusBarTopInset = top
        applyHeartRatePositionMargins()
    }

    /**
     * Landscape uses fixed values: the connected card sits 57dp from the top and 49dp from the
     * end. Portrait puts both cards at the status-bar inset, with end margins of 16dp and 20dp.
     * The legacy cards ignore orientation; with host offsets of 10 and 5 they sit at 65dp top and
     * 32dp end.
     */
    private fun applyHeartRatePositionMargins() {
        val isHorizontal = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        val connectedTop = if (isHorizontal) DisplayUtil.dp2px(57f) else statusBarTopInset
        val connectedEnd = DisplayUtil.dp2px(if (isHorizontal) 49f else 16f)

        val notConnectTop = if (isHorizontal) DisplayUtil.dp2px(67f) else statusBarTopInset

        // 横屏 49dp，竖屏 20dp
        val notConnectEnd = DisplayUtil.dp2px(if (isHorizontal) 49f else 20f)

        "notConnectTop:$notConnectTop  notConnectEnd:$notConnectEnd".log("applyHeartRatePositionMargins")
        updateTopEndMargins(mDataBinding.rlConnect, connectedTop, connectedEnd)
        updateTopEndMargins(mDataBinding.ivNotConnect, notConnectTop, notConnectEnd)
        updateTopEndMargins(mDataBinding.heartRateGuideBubble, DisplayUtil.dp2px(2f), notConnectEnd)

        val legacyTop = DisplayUtil.dp2px(LEGACY_CARD_TOP_DP + legacyHostTopOffsetDp)
        val legacyEnd = DisplayUtil.dp2px(LEGACY_CARD_END_DP + legacyHostEndOffsetDp)
        updateTopEndMargins(mDataBinding.legacyRlConnect, legacyTop, legacyEnd)
        updateTopEndMargins(mDataBinding.legacyIvNotConnect, legacyTop, legacyEnd)
    }

    private fun updateTopEndMargins(view: View, top: Int, end: Int) {
        // Views whose params are not MarginLayoutParams are left unchanged; assigning the params
        // back requests a new layout.
        val layoutParams = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        layoutParams.topMargin = top
        layoutParams.marginEnd = end
        view.layoutParams = layoutParams
    }

    /**
     * The display count is persisted in MMKV across launches and increased before the bubble
     * appears. Any earlier tick and dismiss posts are removed so that only one countdown chain
     * runs; the bubble hides itself after HEART_RATE_GUIDE_DURATION_MS.
     */
    private fun showHeartRateGuideIfNeeded() {
        val displayCount = mmkvGet("MMKV_HEART_RATE_GUIDE_DISPLAY_COUNT", 0)
        if (!HeartRateGuideDisplayPolicy.canShow(
                displayCount,
                heartStatus == HeartStatus.DISCONNECT,
                hasShownGuideInCurrentInstance,
                isGuideEnabledForCurrentScene()
            )
        ) {
            return
        }
        // Set before showing; because nothing in this view resets it, the policy receives true for
        // the rest of this instance's life.
        hasShownGuideInCurrentInstance = true
        mmkvSet("MMKV_HEART_RATE_GUIDE_DISPLAY_COUNT", displayCount + 1)
        heartRateGuideRemainingSeconds = HEART_RATE_GUIDE_DURATION_SECONDS
        renderHeartRateGuideCountdown()
        mDataBinding.heartRateGuideBubble.vbVisible()
        removeCallbacks(updateHeartRateGuideCountdownRunnable)
        removeCallbacks(dismissHeartRateGuideRunnable)
        postDelayed(updateHeartRateGuideCountdownRunnable, 1000L)
        postDelayed(dismissHeartRateGuideRunnable, HEART_RATE_GUIDE_DURATION_MS)
    }

    /**
     * Starting from 10, ticks render 9 down to 1; the tick that reaches 0 renders nothing and
     * stops rescheduling, leaving the dismiss runnable to hide the bubble at the ten-second mark.
     */
    private fun updateHeartRateGuideCountdown() {
        heartRateGuideRemainingSeconds--
        if (heartRateGuideRemainingSeconds <= 0) return
        renderHeartRateGuideCountdown()
        postDelayed(updateHeartRateGuideCountdownRunnable, 1000L)
    }

    private fun renderHeartRateGuideCountdown() {
        mDataBinding.heartRateGuideText.text = context.getString(
            R.string.base_heart_rate_connect_guide_countdown,
            heartRateGuideRemainingSeconds
        )
    }

    private fun dismissHeartRateGuide() {
        // The pending show is cancelled too, so a dismiss that runs before the posted show keeps
        // the guide from appearing.
        removeCallbacks(showHeartRateGuideRunnable)
        removeCallbacks(updateHeartRateGuideCountdownRunnable)
        removeCallbacks(dismissHeartRateGuideRunnable)
        mDataBinding.heartRateGuideBubble.vbGone()
    }

    private fun isGuideEnabledForCurrentScene(): Boolean {
        // 引导气泡复用新防护远程配置与场景开关，传统模式下不参与展示。
        return safetyMode == HeartRateSafetyMode.NEW_PROTECTION &&
            protectionScene != null &&
            protectionSceneEnabled
    }

    /**
     * Public entry used by the controller callback and the debug path to re-render after a state
     * change.
     */
    fun heartUiShow() {
        renderHeartRateState()
    }

    override fun onChanged(moduleCode: String, items: List<ConfigItem>) {
        // Updates for other modules and any update in legacy mode are ignored; without a scene
        // there is nothing to load, so the update is dropped.
        if (safetyMode != HeartRateSafetyMode.NEW_PROTECTION || moduleCode != "heart_rate_protection") return

        val scene = protectionScene ?: return
        applyRemoteConfig(HeartRateProtectionRemoteConfigReader.load(items, scene))
    }

    private fun renderHeartRateState() {
        if (safetyMode == HeartRateSafetyMode.LEGACY_WARNING) {
            renderLegacyHeartRateState()
            return
        }
        mDataBinding.legacyRlConnect.vbGone()
        mDataBinding.legacyIvNotConnect.vbGone()
        // Connecting excludes reconnection because a reconnect already keeps the connected card on
        // screen.
        val isConnecting = heartStatus== HeartStatus.CONNECTING && !isHeartReconnecting
        // The connected card also appears while disconnected whenever a raw rate is known or a
        // debug override is set, so rates from showDeviceRate are visible without a controller
        // connection.
        if (debugManualHeartRate != null || heartStatus == HeartStatus.CONNECTED || isHeartReconnecting || latestRealHeartRate > 0) {
            mDataBinding.heartRateLoading.stop()
            mDataBinding.heartRateLoading.vbGone()
            mDataBinding.ivNotConnect.vbGone()
            mDataBinding.rlConnect.vbVisible()
            // Protection controls and the taller 87dp card are used only when the scene is enabled
            // and no reconnect is running; otherwise the card uses 65dp.
            val isNew = safetyMode == HeartRateSafetyMode.NEW_PROTECTION && protectionSceneEnabled && !isHeartReconnecting
            updateConnectedCardHeight(if (isNew) 87f else 65f)
            if (isNew) {
                mDataBinding.ivTip.vbVisible()
                mDataBinding.ivHeartRateProtection.vbVisible()
                mDataBinding.tvHeartRateProtection.vbVisible()
            } else {
                mDataBinding.ivTip.vbGone()
                mDataBinding.ivHeartRateProtection.vbGone()
                mDataBinding.tvHeartRateProtection.vbGone()
            }
            mDataBinding.zoneIndicator.vbVisible()
            mDataBinding.zoneIndicator.setIndicatorVisible(!isHeartReconnecting)
            // The zone indicator receives the last positive rate, so it keeps its previous zone
            // when a sample drops to 0.
            mDataBinding.zoneIndicator.setHeartRate(lastValidHeartRate, maxHeart)
        } else {
            // 未连接时显示连接入口，连接中叠加加载动画。
            mDataBinding.rlConnect.vbGone()
            mDataBinding.ivNotConnect.vbVisible()
            if (isConnecting) {
                mDataBinding.heartRateLoading.vbVisible()
                mDataBinding.heartRateLoading.start()
            } else {
                mDataBinding.heartRateLoading.stop()
                mDataBinding.heartRateLoading.vbGone()
            }
        }
    }

    /**
     * Each legacy render hides all new-mode views and the guide, so switching mode never leaves
     * them visible. While CONNECTING the legacy card shows with its zone invisible.
     */
    private fun renderLegacyHeartRateState() {
        // 旧模式：未连接显示连接图标，连接中或有心率后显示旧心率卡片。
        mDataBinding.rlConnect.vbGone()
        mDataBinding.ivNotConnect.vbGone()
        mDataBinding.heartRateLoading.stop()
        mDataBinding.heartRateLoading.vbGone()
        dismissHeartRateGuide()
        if (heartStatus == HeartStatus.CONNECTED || latestRealHeartRate > 0) {
            mDataBinding.legacyIvNotConnect.vbGone()
            mDataBinding.legacyRlConnect.vbVisible()
        } else if (heartStatus == HeartStatus.CONNECTING) {
            mDataBinding.legacyIvNotConnect.vbGone()
            mDataBinding.legacyRlConnect.vbVisible()
            mDataBinding.legacyZoneIndicator.vbInvisible()
        } else {
            mDataBinding.legacyIvNotConnect.vbVisible()
            mDataBinding.legacyRlConnect.vbGone()
        }
    }

    /**
     * In legacy mode the scene is only stored; it is loaded the next time the mode switches to new
     * protection.
     */
    fun setProtectionScene(scene: HeartRateProtectionScene) {
        protectionScene = scene
        if (safetyMode == HeartRateSafetyMode.NEW_PROTECTION) {
            refreshProtectionRemoteConfig()
        }
    }

    /**
     * Switching resets the legacy evaluator session in both directions. Leaving new protection
     * drops the click listener, which is not restored when switching back.
     */
    fun setHeartRateSafetyMode(mode: HeartRateSafetyMode) {
        safetyMode = mode
        legacyWarningEvaluator.resetSession()
        if (mode == HeartRateSafetyMode.NEW_PROTECTION) {
            refreshProtectionRemoteConfig()
            // startWindowSampling repeats its own guards, so this call starts nothing while the
            // scene is missing or disabled.
            if (isStartMonitoring) {
                startWindowSampling()
            }
        } else {
            dismissHeartRateGuide()
            stopWindowSampling(resetProtectionState = true)
            protectionSceneEnabled = false
            protectionClickListener = null
            updateHeartRateVisualState(heartRate)
            renderHeartRateState()
        }
    }

    /**
     * Reads the drop range from the config that the last applyRemoteConfig installed.
     */
    fun currentProtectionMaxDropRange(): Float {
        return protectionRemoteConfig.dropRange()
    }

    private fun refreshProtectionRemoteConfig() {
        val scene = protectionScene
        // A missing scene yields a disabled config, which stops sampling and hides the guide.
        if (scene == null) {
            applyRemoteConfig(HeartRateProtectionRemoteConfig(enable = false))
            return
        }
        applyRemoteConfig(HeartRateProtectionRemoteConfigReader.load(scene))
    }

    private fun applyRemoteConfig(config: HeartRateProtectionRemoteConfig) {
        val wasEnabled = protectionSceneEnabled
        protectionRemoteConfig = config
        protectionSceneEnabled = config.enable
        // The window is resized on every apply, including disabled configs, so it already has the
        // right size when sampling restarts.
        heartRateWindow.resize(config.windowDelaySeconds())

        if (protectionSceneEnabled) {
            if (isStartMonitoring && reminderEnabled) {
                startWindowSampling()
            }
            // The guide is posted on each enabling apply; the shown-this-instance flag passed to
            // the policy is what prevents repeats.
            post(showHeartRateGuideRunnable)
        } else {
            dismissHeartRateGuide()
            stopWindowSampling(resetProtectionState = true)
            updateHeartRateVisualState(heartRate)
            // onProtectionDisabled fires only on an enabled-to-disabled transition; a disabled
            // config applied while already disabled reports nothing.
            if (wasEnabled) {
                rateListener?.onProtectionDisabled()
            }
        }
        renderHeartRateState()
    }

    /**
     * 蓝牙连接层广播 0 时统一清空展示链路；调试手动心率生效时只清空真实心率记录。
     */
    internal fun resetHeartRateDisplay() {
        // The raw rate is cleared before the override check. With an override active, the
        // displayed value and listeners stay on the override.
        latestRealHeartRate = 0
        if (debugManualHeartRate != null) {
            return
        }
        if (safetyMode == HeartRateSafetyMode.LEGACY_WARNING) {
            mDataBinding.legacyZoneIndicator.vbInvisible()
        }
        // Only the colour and overlays are zeroed here; the number on screen stays until the
        // ten-second clear runnable fires.
        updateHeartRateVisualState(0)
        heartRate = 0
        rateListener?.onRate(0)
        renderHeartRateState()
    }

    fun searchHeart() {
        heartDeviceController.searchHeart()
    }

    fun setHeartDialogDarkSkin() {
        heartDeviceController.setDarkSkin()
    }

    fun setClassName(pageClass: String) {
        this.pageClass = pageClass
    }

    fun setRate110View(rate110: Rate110View){
        this.rate110View = rate110
    }

    fun setLegacyRate110View(rate110: LegacyRate110View) {
        this.legacyRate110View = rate110
    }

    /**
     * Negative offsets are clamped to 0; for example (-4, 6) becomes offsets of 0 and 6dp, giving
     * 55dp top and 33dp end.
     */
    fun setLegacyHostOffset(topDp: Float, endDp: Float) {
        legacyHostTopOffsetDp = topDp.coerceAtLeast(0f)
        legacyHostEndOffsetDp = endDp.coerceAtLeast(0f)
        applyHeartRatePositionMargins()
    }

    fun setProtectionClickListener(listener: (() -> Unit)?) {
        protectionClickListener = listener
    }

    fun setProtectionEnabled(reminderEnabled: Boolean) {
        // Ignored in legacy mode, so reminderEnabled keeps its last value there.
        if (safetyMode != HeartRateSafetyMode.NEW_PROTECTION) return
        this.reminderEnabled = reminderEnabled
        // Turning reminders off stops sampling and resets the danger state, which can send
        // onSafeRate; turning them on restarts sampling only while monitoring.
        if (!reminderEnabled) {
            stopWindowSampling(resetProtectionState = true)
        } else if (isStartMonitoring) {
            startWindowSampling()
        }
        updateHeartRateVisualState(heartRate)
        val protectionResId = if (reminderEnabled) {
            R.drawable.ic_heart_rate_protection
        } else {
            R.drawable.base_ic_heart_rate_warn_tip_open
        }
        mDataBinding.ivHeartRateProtection.setImageResource(protectionResId)

        val protectionText = mDataBinding.tvHeartRateProtection
        protectionText.setText(
            protectionText.context.getString(
                if (reminderEnabled) {
                    R.string.base_heart_rate_protection_enabled
                } else {
                    R.string.base_heart_rate_protection_open
                }
            )
        )
        protectionText.setTextColor(Color.parseColor(if (reminderEnabled) "#17D2E3" else "#96FFFFFF"))
        renderHeartRateState()
    }

    /**
     * In legacy mode the threshold count restarts so a new session counts from zero; in new mode
     * sampling starts, subject to its own guards.
     */
    fun startMonitoring() {
        isStartMonitoring = true
        if (safetyMode == HeartRateSafetyMode.LEGACY_WARNING) {
            legacyWarningEvaluator.resetThresholdCount()
        }
        if (safetyMode == HeartRateSafetyMode.NEW_PROTECTION) {
            startWindowSampling() 
        }
    }

    /**
     * Called on both DISCONNECT and CONNECTING. Besides stopping sampling with a protection reset,
     * it clears HeartDeviceManager.currentDisConnectDeviceMac.
     */
    fun stopMonitoring() {
        isStartMonitoring = false
        if (safetyMode == HeartRateSafetyMode.LEGACY_WARNING) {
            legacyWarningEvaluator.resetThresholdCount()
        }
        stopWindowSampling(resetProtectionState = true)
        HeartDeviceManager.currentDisConnectDeviceMac = ""
    }

    fun setMaxRateListener(maxRateListener: MaxRateListener?) {
        rateListener = maxRateListener
    }

    fun setHeartConnectionListener(listener: ((Boolean) -> Unit)?) {
        heartConnectionListener = listener
        // A new listener immediately receives whether the device is connected now, so it need not
        // wait for the next change.
        listener?.invoke(heartStatus == HeartStatus.CONNECTED)
    }

    fun setDisplayHeartRateListener(listener: ((Int) -> Unit)?) {
        displayHeartRateListener = listener
    }

    override fun onClick(v: View) {
        // Every listed view, whether the connect icon, the loading animation or either card,
        // starts a device search and records the same click tag.
        when (v.id) {
            mDataBinding.ivNotConnect.id, mDataBinding.legacyIvNotConnect.id -> {
                searchHeart()
                tagClick("btn_play_connect_heart_equipment")
            }
            mDataBinding.heartRateLoading.id, mDataBinding.rlConnect.id, mDataBinding.legacyRlConnect.id -> {
                searchHeart()
                tagClick("btn_play_connect_heart_equipment")
            }
        }
    }


    /**
     * The callback re-renders after this method returns, so the branches below only change state,
     * overlays and listeners.
     */
    internal fun setConnectStatus(status: HeartStatus) {
        if (heartStatus == status) return
        heartStatus = status
        when (status) {
            HeartStatus.DISCONNECT -> {
                isHeartReconnecting = false
                // On disconnect the listener is told first; with a debug override active the
                // method returns before the display is zeroed, so the override stays visible.
                stopMonitoring()
                latestRealHeartRate = 0
                heartConnectionListener?.invoke(false)
                if (debugManualHeartRate != null) {
                    return
                }
                showAnimation()
                heartRate = 0
                if (safetyMode == HeartRateSafetyMode.LEGACY_WARNING) {
                    legacyRate110View?.setRate(0)
                } else {
                    rate110View?.setRate(keepDangerousEffect = false)
                }
            }

            HeartStatus.CONNECTING -> {
                // Connecting only stops monitoring; the display keeps its previous value until a
                // rate or reset arrives.
                stopMonitoring()
            }

            HeartStatus.CONNECTED -> {
                isHeartReconnecting = false
                dismissHeartRateGuide()
                // On connect the guide closes, monitoring restarts and the display is reset to 0
                // unless an override is active; heartRate itself is not zeroed here.
                startMonitoring()
                if (debugManualHeartRate == null) {
                    showAnimation(0f)
                }
                heartConnectionListener?.invoke(true)
            }

        }


    }


    /**
     * Returns the value that showRate stored last, not a fresh calculation.
     */
    val rateKcal : Float
        get() = rateKcalResult
    private var rateKcalResult = 0f
    private var hasShownGuideInCurrentInstance = false



    /**
     * The argument is a rate in bpm passed as a Float and truncated to Int. Steps run in order:
     * refresh the max rate (new mode), update the held number, refresh the legacy zone, recolour,
     * remember the last positive rate, then render.
     */
    private fun showAnimation(pressure: Float = 0f) {
        var rate = pressure
        val tempBpm = rate.toInt()
        // 心率百分比依赖最大心率，每次刷新时读取资料以保证显示最新数据。
        if (safetyMode == HeartRateSafetyMode.NEW_PROTECTION) {
            maxHeart = currentMaxHeartRate()
        }
        noteHeartRateSampleForDisplay(tempBpm)

        if (safetyMode == HeartRateSafetyMode.LEGACY_WARNING) {
            updateLegacyZone(tempBpm)
        }
        updateHeartRateVisualState(tempBpm)

        if (tempBpm > 0) {
            lastValidHeartRate = tempBpm
        }
        renderHeartRateState()
    }

    // ==================== New Protection Mode Logic ====================

    private var isWindowSampling = false
    private val windowSampleRunnable = Runnable { onWindowSampleTick() }
    /**
     * Sized from the default config and resized on each applyRemoteConfig; every
     * stopWindowSampling clears it.
     */
    private var heartRateWindow = HeartRateSlidingWindow(
        protectionRemoteConfig.windowDelaySeconds()
    )

    /**
     * Legacy mode keeps the text white and forwards the rate to the legacy overlay. New mode
     * derives a display level from the instant rate, the window average, whether the window is
     * full, the danger flag and the configured ratios.
     */
    private fun updateHeartRateVisualState(instantHr: Int) {
        if (safetyMode == HeartRateSafetyMode.LEGACY_WARNING) {
            heartRateTextView().setTextColor(ContextCompat.getColor(context, R.color.white))
            legacyRate110View?.setRate(instantHr)
            return
        }

        val maxHr = currentMaxHeartRate()
        val thresholdConfig = currentProtectionThresholdConfig()
        val ratios = HeartRateProtectionWindowEvaluator.ThresholdRatios(
            thresholdConfig.warningRatio,
            thresholdConfig.dangerousRatio,
            thresholdConfig.safeRatio
        )
        val averageHr = heartRateWindow.average()
        val isWindowReady = heartRateWindow.isFull()
        val displayLevel = HeartRateProtectionWindowEvaluator.resolveDisplayLevel(
            instantHeartRate = instantHr,
            averageHeartRate = averageHr,
            isWindowFull = isWindowReady,
            isDangerousProtection = isDangerousProtection,
            maxHeartRate = maxHr,
            thresholds = ratios
        )
        // With reminders off or no rate the text stays white whatever the level is; only DANGEROUS
        // and WARNING change the colour.
        val colorRes = if (!reminderEnabled || instantHr <= 0) {
            R.color.white
        } else {
            when (displayLevel) {
                HeartRateProtectionWindowEvaluator.DisplayLevel.DANGEROUS -> R.color.base_heart_rate_dangerous
                HeartRateProtectionWindowEvaluator.DisplayLevel.WARNING -> R.color.base_heart_rate_warning
                else -> R.color.white
            }
        }
        heartRateTextView().setTextColor(ContextCompat.getColor(context, colorRes))

        // The overlay decides its danger effect from the window state, not from the instant rate,
        // so a single spike does not by itself keep the effect.
        val shouldKeepDangerousEffect = HeartRateProtectionWindowEvaluator.shouldKeepDangerousEffect(
            isDangerousProtection = isDangerousProtection,
            averageHeartRate = heartRateWindow.average(),
            isWindowFull = heartRateWindow.isFull(),
            maxHeartRate = maxHr,
            dangerousRatio = thresholdConfig.dangerousRatio
        )
        rate110View?.setRate(
            rate = instantHr,
            maxHeartRate = maxHr,
            dangerousRatio = thresholdConfig.dangerousRatio,
            keepDangerousEffect = shouldKeepDangerousEffect
        )
    }

    /**
     * Computed from the profile's max rate and age on each call, so profile edits take effect on
     * the next sample.
     */
    private fun currentMaxHeartRate(): Int {
        val userInfo = CommonApp.instance.userInfoBean
        return HeartRateMaxResolver.resolve(
            userInfo.userHealthDataDTO.maxRate,
            userInfo.userBasicDataDTO.age
        )
    }

    private fun heartRateTextView(): TextView {
        return if (safetyMode == HeartRateSafetyMode.LEGACY_WARNING) {
            mDataBinding.legacyTvHeartRate
        } else {
            mDataBinding.tvHeartRate
        }
    }

    /**
     * Visibility follows every sample, but the zone changes at most once per 1000 ms. With samples
     * at 0, 400 and 1000 ms, only the first and last update the zone.
     */
    private fun updateLegacyZone(hr: Int) {
        // 旧模式5格分区：有心率时显示，分区每秒最多刷新一次
        if (hr > 0) {
            mDataBinding.legacyZoneIndicator.vbVisible()
        } else {
            mDataBinding.legacyZoneIndicator.vbInvisible()
        }
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastLegacyZoneUpdateTime >= 1000) {
            val zone = calculateLegacyZone(hr)
            mDataBinding.legacyZoneIndicator.setZone(zone)
            lastLegacyZoneUpdateTime = currentTime
        }
    }

    /**
     * The ranges are tested in order, so boundaries go to the lower zone: a ratio of exactly 0.6
     * gives 0, and anything above 0.9, including over 1, gives 4. With maxHeart 190 and hr 140,
     * the ratio is about 0.737, which gives zone 2.
     */
    private fun calculateLegacyZone(hr: Int): Int {
        if (hr <= 0 || maxHeart <= 0) return 0
        val ratio = hr.toFloat() / maxHeart
        return when (ratio) {
            in 0f..0.6f -> 0
            in 0.6f..0.7f -> 1
            in 0.7f..0.8f -> 2
            in 0.8f..0.9f -> 3
            else -> 4
        }
    }

    /**
     * 仅调试版允许覆盖实际参与展示与回调的心率；传 null 时恢复最近一次真实心率。
     */
    internal fun updateDebugManualHeartRate(rate: Int?) {
        // Release builds ignore the call entirely. With null, the view re-renders first and then
        // restores the last real rate through restoreLatestRealHeartRate.
        if (!CommonApp.isDebug(context)) return

        debugManualHeartRate = rate
        if (rate != null) {
            applyEffectiveHeartRate(rate)
        } else {
            heartUiShow()
            restoreLatestRealHeartRate()
        }
    }

    internal fun startDebugSimulatedHeartRate(min: Int, max: Int) {
        if (!CommonApp.isDebug(context)) return
        // Any running chain is stopped first so that two simulation runnables never run together.
        stopDebugSimulatedHeartRate(resetToNull = false)
        // 区间下限不小于 0，上限不小于下限。
        debugSimulatedHeartRateMin = min.coerceAtLeast(0)
        debugSimulatedHeartRateMax = max.coerceAtLeast(debugSimulatedHeartRateMin)
        // The start value is the current effective rate if it lies in range, else 75 if that is in
        // range, else the midpoint. For a range of 100 to 140 with a rate of 80, it starts at 120.
        debugSimulatedHeartRate = (debugManualHeartRate ?: heartRate)
            .takeIf { it in debugSimulatedHeartRateMin..debugSimulatedHeartRateMax }
            ?: if (75 in debugSimulatedHeartRateMin..debugSimulatedHeartRateMax) 75 else {
                (debugSimulatedHeartRateMin + debugSimulatedHeartRateMax) / 2
            }
        isDebugSimulatingHeartRate = true
        updateDebugManualHeartRate(debugSimulatedHeartRate)
        postDelayed(debugHeartRateSimulationRunnable, 1000L)
    }

    internal fun stopDebugSimulatedHeartRate(resetToNull: Boolean) {
        // With resetToNull false the last simulated value stays as the manual override; only true
        // returns control to the real rate.
        if (!CommonApp.isDebug(context)) return
        removeCallbacks(debugHeartRateSimulationRunnable)
        isDebugSimulatingHeartRate = false
        if (resetToNull) {
            updateDebugManualHeartRate(null)
        }
    }

    private val debugHeartRateSimulationRunnable = object : Runnable {
        override fun run() {
            if (!isDebugSimulatingHeartRate) return
            // Random.nextInt excludes its upper bound, so each second the value moves by -2 to +2
            // and is clamped to the range.
            debugSimulatedHeartRate = (debugSimulatedHeartRate + Random.nextInt(-2, 3))
                .coerceIn(debugSimulatedHeartRateMin, debugSimulatedHeartRateMax)
            updateDebugManualHeartRate(debugSimulatedHeartRate)
            postDelayed(this, 1000L)
        }
    }

    /**
     * Shared by real and debug rates: it stores the effective rate, notifies onRate and then
     * displays it.
     */
    internal fun applyEffectiveHeartRate(rate: Int) {
        heartRate = rate
        rateListener?.onRate(rate)
        showRate(rate)
    }

    /**
     * Only when connected is the rate applied with a listener call; otherwise the display is
     * restored while heartRate and onRate are left unchanged.
     */
    private fun restoreLatestRealHeartRate() {
        if (heartStatus == HeartStatus.CONNECTED) {
            applyEffectiveHeartRate(latestRealHeartRate)
        } else {
            showAnimation(latestRealHeartRate.toFloat())
            if (safetyMode == HeartRateSafetyMode.LEGACY_WARNING) {
                legacyRate110View?.setRate(latestRealHeartRate)
            } else {
                updateHeartRateVisualState(latestRealHeartRate)
            }
        }
    }

    /**
     * Lets callers read the number held for display, with the fallback passed through to the hold.
     */
    fun resolveDisplayedHeartRate(fallback: Int): Int {
        return heartRateNumberHold.resolve(fallback)
    }

    /**
     * 记录一次展示采样；收到有效心率后 10 秒内无新的有效值则清空展示数字。
     */
    private fun noteHeartRateSampleForDisplay(rate: Int) {
        // Only positive samples restart the ten-second clear timer; zeros leave the timer from the
        // last positive sample running.
        applyDisplayedHeartRateText(heartRateNumberHold.onSample(rate, SystemClock.elapsedRealtime()))
        if (rate > 0) {
            removeCallbacks(clearDisplayedHeartRateRunnable)
            postDelayed(clearDisplayedHeartRateRunnable, 10_000L)
        }
    }

    private fun applyDisplayedHeartRateText(
        displayedHeartRate: Int = heartRateNumberHold.displayed
    ) {
        // Any value of 0 or less is shown as "--".
        heartRateTextView().text = if (displayedHeartRate > 0) {
            displayedHeartRate.toString()
        } else {
            "--"
        }
    }


    fun showDeviceRate(rate: Int = 0, mac: String, name: String) {
        // 断开状态下的真实原始心率始终记录，关闭调试手动覆盖时才能恢复到最新上游值。
        if (heartStatus == HeartStatus.DISCONNECT) {
            latestRealHeartRate = rate
        }
        // The first zero while disconnected triggers a single render; isDeviceRateZero then blocks
        // further renders until a positive rate clears it.
        if (heartStatus == HeartStatus.DISCONNECT && rate == 0 && !isDeviceRateZero && debugManualHeartRate == null) {
            isDeviceRateZero = true
            renderHeartRateState()
        }
        // This path runs only while disconnected. It displays the rate and uploads it, but it does
        // not set heartRate or call onRate, so the window sampler does not see these rates.
        if (heartStatus == HeartStatus.DISCONNECT && rate > 0) {
            isDeviceRateZero = false
            if (debugManualHeartRate == null) {
                showRate(rate)
            }
            deviceRate = rate
            if (refDeviceId.isNotEmpty()) {
                CommonApp.mCommonViewModel.pushHeartData(
                    deviceRate.toString(),
                    refDeviceId,
                    "1",
                    "",
                    name
                )
            } else {
                // Once the id arrives, the upload reads deviceRate at that moment, which may be
                // newer than the rate that started the request.
                CommonApp.mCommonViewModel.getDeviceId(mac) {
                    if (it.isNotEmpty()){
                        refDeviceId = it
                        CommonApp.mCommonViewModel.pushHeartData(
                            deviceRate.toString(),
                            it,
                            "1",
                            "",
                            name
                        )
                    }
                }
            }



        }

    }

    /**
     * In legacy mode every sample goes to the evaluator, and onMaxRate fires whenever it returns
     * true. The calorie rate and the display listener update in both modes.
     */
    private fun showRate(rate: Int = 0) {
        showAnimation(rate.toFloat())
        if (safetyMode == HeartRateSafetyMode.LEGACY_WARNING) {
            if (legacyWarningEvaluator.evaluate(
                    rate = rate,
                    settings = CommonApp.instance.rateWarningBean,
                    monitoring = isStartMonitoring
                )
            ) {
                rateListener?.onMaxRate()
            }
        }
        rateKcalResult = rateKcalFormat(rate)
        displayHeartRateListener?.invoke(rate)
    }

    private fun startWindowSampling() {
        // Both guards matter: the first enforces every protection condition and the second keeps a
        // single tick chain.
        if (!isProtectionDetectionEnabled()) return
        if (isWindowSampling) return
        isWindowSampling = true
        scheduleNextWindowSample()
    }

    private fun stopWindowSampling(resetProtectionState: Boolean) {
        removeCallbacks(windowSampleRunnable)
        isWindowSampling = false
        // The window is always cleared, so the next session starts with an empty average. With
        // resetProtectionState true, the danger state exits and may send onSafeRate.
        heartRateWindow.clear()
        if (resetProtectionState) {
            exitDangerousProtectionIfNeeded()
        }
    }

    private fun scheduleNextWindowSample() {
        // Removing the pending tick first ensures at most one is queued at any time.
        removeCallbacks(windowSampleRunnable)
        if (!isWindowSampling) return
        postDelayed(windowSampleRunnable, WINDOW_SAMPLE_INTERVAL_MS)
    }

    /**
     * Each second it appends the current effective rate, including 0, then evaluates, recolours
     * and reschedules; if protection has been disabled meanwhile, it stops itself.
     */
    private fun onWindowSampleTick() {
        if (!isProtectionDetectionEnabled()) {
            stopWindowSampling(resetProtectionState = true)
            return
        }
        heartRateWindow.addSample(heartRate)
        evaluateProtectionFromWindow()
        updateHeartRateVisualState(heartRate)
        scheduleNextWindowSample()
    }

    /**
     * All five conditions must hold: new mode, monitoring, reminders on, a scene, and an enabled
     * scene config.
     */
    private fun isProtectionDetectionEnabled(): Boolean {
        return safetyMode == HeartRateSafetyMode.NEW_PROTECTION &&
            isStartMonitoring &&
            reminderEnabled &&
            protectionScene != null &&
            protectionSceneEnabled
    }

    private fun evaluateProtectionFromWindow() {
        // Nothing is evaluated while the window has no average.
        val averageHr = heartRateWindow.average() ?: return
        val maxHr = currentMaxHeartRate()
        val thresholdConfig = currentProtectionThresholdConfig()
        val ratios = HeartRateProtectionWindowEvaluator.ThresholdRatios(
            thresholdConfig.warningRatio,
            thresholdConfig.dangerousRatio,
            thresholdConfig.safeRatio
        )
        val windowDecision = HeartRateProtectionWindowEvaluator.evaluate(
            averageHeartRate = averageHr,
            maxHeartRate = maxHr,
            thresholds = ratios,
            isWindowFull = heartRateWindow.isFull(),
            isDangerousProtection = isDangerousProtection,
            warningCooldownPassed = System.currentTimeMillis() >= warningCooldownEndTime
        )

        // Priority is exit, then danger, then warning; each branch returns, so one tick sends at
        // most one callback.
        if (windowDecision.exitDangerous) {
            exitDangerousProtectionIfNeeded()
            return
        }

        if (windowDecision.triggerDangerous) {
            // The flag is set before the callback so that a listener reading state sees danger
            // already active.
            isDangerousProtection = true
            rateListener?.onDangerousRate()
            return
        }

        if (windowDecision.triggerWarning) {
            // A warning holds back further warnings for WARNING_COOLDOWN_MS, which is two minutes.
            warningCooldownEndTime = System.currentTimeMillis() + WARNING_COOLDOWN_MS
            rateListener?.onWarningRate()
        }
    }

    private fun resetWarningState() {
        isDangerousProtection = false
    }

    private fun exitDangerousProtectionIfNeeded() {
        // onSafeRate fires only when danger was active, so repeated stops send it once.
        val wasDangerous = isDangerousProtection
        resetWarningState()
        if (wasDangerous) {
            rateListener?.onSafeRate()
        }
    }

    private data class ProtectionThresholdConfig(
        val warningRatio: Float,
        val dangerousRatio: Float,
        val safeRatio: Float
    )

    private fun currentProtectionThresholdConfig(): ProtectionThresholdConfig {
        return ProtectionThresholdConfig(
            warningRatio = protectionRemoteConfig.warningRatio(),
            dangerousRatio = protectionRemoteConfig.dangerousRatio(),
            safeRatio = protectionRemoteConfig.safeRatio()
        )
    }

    // ==================== Existing & Old Logic ====================

    interface MaxRateListener {
        /**
         * Sent only in legacy mode, when the evaluator flags a sample.
         */
        fun onMaxRate()
        /**
         * Receives every effective rate, including the 0 sent by resetHeartRateDisplay.
         */
        fun onRate(rate: Int)
        fun onWarningRate()
        fun onDangerousRate()
        fun onSafeRate()
        /**
         * Sent once, when a remote config turns protection from enabled to disabled.
         */
        fun onProtectionDisabled()
    }

    private fun updateConnectedCardHeight(heightDp: Float) {
    }

    /**
     * Factor keys are fractions of 220 minus age; with age 30 the thresholds start at 95 bpm for
     * the 0.5 key.
     */
    private fun defaultRateKcalConfig() = RateKcalConfigBean(
        age = 30, weight = 60f,
        factor = hashMapOf(
            Pair(0.5f, 3f),
            Pair(0.6f, 5f),
            Pair(0.7f, 9f),
            Pair(0.8f, 10f),
            Pair(0.9f, 11.5f),
        )
    )

    private fun rateKcalFormat(rateNum: Int): Float {
        // 取首个达到阈值的心率系数估算卡路里，没有命中时为 0
        val maxHR = 220 - rateKcalConfigBean.age
        val weight = rateKcalConfigBean.weight

        // Keys are tried from the highest threshold down, and the first threshold the rate reaches
        // decides the result. With the default config maxHR is 220 - 30 = 190. The 0.5 key then
        // needs at least 95 bpm, and its factor 3 gives 60 * 3 * 17.5 / 60000 = 0.0525.
        for (key in rateKcalConfigBean.factor.keys.sortedDescending()) {
            // With 150 bpm and the default config, 171 and 152 are not reached, but 133 is, so the
            // 0.7 factor 9 gives 60 * 9 * 17.5 / 60000 = 0.1575.
            if (rateNum >= maxHR * key) {
                return weight * (rateKcalConfigBean.factor[key] ?: 0f) * 17.5f / 60000f
            }
        }
        return weight * 0f * 17.5f / 60000f

    }

    private companion object {
        /**
         * The milliseconds and seconds values describe the same ten-second bubble; the dismiss
         * timer uses the first and the countdown text starts from the second, so they must agree.
         */
        const val HEART_RATE_GUIDE_DURATION_MS = 10_000L
        const val HEART_RATE_GUIDE_DURATION_SECONDS = 10
        const val LEGACY_CARD_END_DP = 27f
        const val LEGACY_CARD_TOP_DP = 55f
        const val WARNING_COOLDOWN_MS = 120_000L
        const val WINDOW_SAMPLE_INTERVAL_MS = 1_000L
    }
}
