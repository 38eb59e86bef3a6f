/*
 * Runs a 60-second guided test session for the device passed in as the "bean" extra. initData
 * checks the connection, loads device details through the view model, picks the matching
 * BaseDeviceFunction, registers its listeners and starts the countdown. Each countdown tick
 * updates the time, progress bar and hint text. At the seconds listed in pushControlTimes, a tick
 * sends a speed or resistance command through pushControl. Device readings arrive in notify, which
 * shows them and colours them against maxNum. Ending, skipping or losing the connection all pass
 * through jobFinish, and the finish override clears the device and cancels the countdown.
 */
package com.evvevik.login.device

import android.animation.Animator
import android.animation.Animator.AnimatorListener
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.app.Activity
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.animation.BounceInterpolator
import androidx.core.app.ActivityOptionsCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.cc.control.BaseDeviceFunction
import com.cc.control.BluetoothManager
import com.cc.control.DeviceOtherFunction
import com.cc.control.DeviceStatusListener
import com.cc.control.bean.DeviceListBean
import com.cc.control.bean.DeviceTrainBO
import com.cc.control.protocol.getDeviceFunction
import com.evvevik.common.CommonApp
import com.evvevik.common.RouterConstant
import com.evvevik.common.dialog.HintDialog
import com.evvevik.common.link.AppLinkConstant
import com.evvevik.common.link.linkDispose
import com.evvevik.common.utils.BluetoothManagerUtils
import com.evvevik.common.utils.VipManager
import com.evvevik.login.R
import com.evvevik.login.bean.DeviceDetailBean
import com.evvevik.login.databinding.LActivityNoviceExperienceTestBinding
import com.evvevik.login.dialog.TrainCountDownDialog
import com.evvevik.login.viewmodel.NoviceExperienceViewModel
import com.evvevik.track.tagClick
import com.v.base.VBActivity
import com.v.base.utils.vbCountDownCoroutines
import com.v.base.utils.vbGone
import com.v.log.util.log
import kotlinx.coroutines.Job

class NoviceExperienceTestActivity :
    VBActivity<LActivityNoviceExperienceTestBinding, NoviceExperienceViewModel>(),
    View.OnClickListener {
    /**
     * Read lazily from the intent. When it is null, initData skips all device setup, so no
     * countdown ever starts.
     */
    private val bean: DeviceListBean.Records? by lazy {
        intent.getParcelableExtra("bean")
    }

    /**
     * Length of the session in seconds. It is also used as the progress bar maximum, so progress
     * runs from 0 to 60 as the remaining time runs from 60 to 0.
     */
    private val countDownTime = 60

    /**
     * 倒计时任务
     */
    private var jobCountDown: Job? = null

    /**
     * 最大值 电阻或速度
     */
    private var maxNum = 0

    /**
     * 当前设备通讯类
     */
    private var deviceFunction: BaseDeviceFunction = DeviceOtherFunction()

    /**
     * 手动档位字段
     */
    private var deviceTrainBO: DeviceTrainBO? = null

    /**
     * 是否支持手动档位
     */
    private var isResistance = false
    /**
     * True only when the device detail has isElectromagneticControl == 1. It gates both the "about
     * to adjust" warning and the automatic commands in countDown. It stays false until the
     * getDeviceDetail callback runs.
     */
    private var isPushControl = false
    /**
     * Filled by the getDeviceDetail callback. Until then, countDown skips the hint text and the
     * push commands, because both need it.
     */
    private var deviceDetailBean: DeviceDetailBean? = null

    /**
     * 是否触发下发手动档位指令
     */
    private var isWarning = false
    /**
     * Progress values, in elapsed seconds, at which a command is pushed to the device. They must
     * stay ascending, because pushControlIndex only moves forward.
     */
    private val pushControlTimes = arrayListOf(10, 35, 50)
    /**
     * Index of the next entry in pushControlTimes. countDown clamps it to the last index, so after
     * the final push it stays on 50.
     */
    private var pushControlIndex = 0
    override fun statusBarColor(color: String, isDarkFont: Boolean, navigationBarColor: String) {
        // Always passes false for the dark-font flag, whatever the caller asked for.
        super.statusBarColor(color, false, navigationBarColor)

    }

    override fun initData() {
        mDataBinding.v = this
        // A stored sex value of 2 swaps the head image. Any other value keeps the layout's
        // default.
        if (CommonApp.instance.userInfoBean.userBasicDataDTO.sex == 2) {
            mDataBinding.ivHead.setImageResource(R.mipmap.l_icon_sex_woman)
        }
        bean?.let { safeBean ->
            val isDeviceConnected =
                BluetoothManager.isConnect(safeBean.productId)
            // When the device is not connected, the disconnect dialog is shown, and the rest of
            // the setup, including the countdown, is skipped.
            if (!isDeviceConnected) {
                unConnect()
                return@let
            }
            mViewModel.getDeviceDetail(
                safeBean.bluetoothName,
                safeBean.productId
            ) { deviceDetail ->
                deviceDetailBean = deviceDetail
                // This block runs in the detail callback, so maxNum, isResistance and
                // isPushControl keep their defaults until the details arrive. Ticks before that
                // time never warn or push.
                isPushControl = deviceDetail.isElectromagneticControl == 1
                if (deviceDetail.isSupportResistanceEcho == 1 || deviceDetail.isElectromagneticControl == 1) {
                    isResistance = true
                }
                // Product "2" (the case isTreadmill checks) uses maxSpeed and hides the left
                // panel. Every other product uses maxResistance and hides the right panel when it
                // neither echoes resistance nor has electromagnetic control.
                if (safeBean.productId == "2") {
                    maxNum = deviceDetail.maxSpeed
                    mDataBinding.layoutLeft.vbGone()
                    mDataBinding.tvRightTitle.text = "当前速度"
                } else {
                    maxNum = deviceDetail.maxResistance
                    if (!isResistance) {
                        mDataBinding.layoutRight.vbGone()
                    }
                }
                mDataBinding.tvLeftTile.text =
                    mViewModel.getDeviceFluctuationHint(safeBean.productId)
            }
            // Must be assigned before registerDevice. Otherwise the listeners and the lifecycle
            // observer would attach to the default DeviceOtherFunction instead of the real device.
            deviceFunction = safeBean.productId.getDeviceFunction()
            mDataBinding.progressBar.max = countDownTime
            mDataBinding.tvTime.text = "${countDownTime}”"

            registerDevice()
            // When isTreadmill is true, writing starts right away, but the countdown waits for a
            // click in TrainCountDownDialog. Other devices start counting at once.
            if (isTreadmill()) {
                deviceFunction.startWrite(false)
                TrainCountDownDialog(mContext).setClickListener {
                    countDown()
                }.show()
            } else {
                countDown()
            }
            BluetoothManagerUtils.firstConnectDispose(
                safeBean.productType,
                safeBean.communicationProtocol,
                safeBean.productId,
                deviceFunction,
                this
            )
        }
    }

    private fun countDown() {
        // safeTime is the number of seconds left. progress is the number of elapsed seconds. For
        // example, when safeTime is 52, progress is 8; with pushTime 10 the interval is 2, so the
        // warning title shows. It keeps showing at progress 9 and 10, and at progress 10 the
        // command is pushed.
        jobCountDown =
            vbCountDownCoroutines(countDownTime.toLong(), onTick = { safeTime ->
                val progress = (countDownTime - safeTime).toInt()
                mDataBinding.tvTime.text = "${safeTime}”"
                mDataBinding.progressBar.progress = progress
                val pushTime = pushControlTimes[pushControlIndex]
                val inteval = pushTime - progress
                if (inteval >= 0 && inteval < 3 && isPushControl) {
                    // isWarning makes the red gradient title get built once per warning window.
                    // pushControl resets it so the next window can warn again.
                    if (!isWarning) {
                        mDataBinding.tvRightTitle.text =
                            "即将调整${if (!isTreadmill()) "阻力" else "速度"}"
                        mDataBinding.tvRightTitle.setTextColor(Color.parseColor("#FF3E23"))
                        // The gradient spans exactly the measured width of the new title text.
                        // That is why the text is set before the shader is created.
                        val textShader = LinearGradient(
                            0f,
                            0f,
                            mDataBinding.tvRightTitle.paint
                                .measureText(mDataBinding.tvRightTitle.text.toString()),
                            0f,
                            intArrayOf(
                                Color.parseColor("#17D2E3"),
                                Color.parseColor("#AA69FF"),
                                Color.parseColor("#FF8FB4"),
                            ),
                            null,
                            Shader.TileMode.CLAMP
                        )
                        mDataBinding.tvRightTitle.paint.shader = textShader
                        mDataBinding.tvRightTitle.invalidate()
                        isWarning = true
                    }
                } else {
                    // Runs on every tick outside a warning window, and on every tick when
                    // isPushControl is false. It clears the shader and restores the plain
                    // "current" title.
                    mDataBinding.tvRightTitle.paint.shader = null
                    mDataBinding.tvRightTitle.text = "当前${if (!isTreadmill()) "阻力" else "速度"}"
                    mDataBinding.tvRightTitle.setTextColor(Color.parseColor("#05182c"))
                }
                if (bean != null && deviceDetailBean != null) {
                    val curEmu = mViewModel.getEmu(progress)
                    mDataBinding.tvTitle.text = mViewModel.getTestHint(
                        bean!!.productId,
                        deviceDetailBean!!,
                        curEmu
                    )
                }
                if (progress == pushTime) {
                    // When the index passes the last entry, it is clamped back to 2. After
                    // progress 50, the interval becomes negative and no further warning or push
                    // happens.
                    pushControlIndex += 1
                    if (pushControlIndex >= pushControlTimes.size)
                        pushControlIndex = pushControlTimes.size - 1
                    if (bean != null && deviceDetailBean != null && isPushControl) {
                        // The command value comes from the view model and depends on the product,
                        // the device detail and the elapsed seconds.
                        pushControl(
                            mViewModel.getPushNum(
                                bean!!.productId,
                                deviceDetailBean!!,
                                progress
                            )
                        )
                    }
                }
            }, onFinish = {
                jobFinish(true, true)
            }, scope = lifecycleScope)
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Skip ends the session as connected but not finished. The outcome is reported as
            // SKIP_SUCCESS, and the new-user check is not done.
            mDataBinding.tvSkip.id -> {
                jobFinish(false, true)
            }
        }
    }

    /**
     * 结束体验
     */
    private fun jobFinish(isFinish: Boolean, isConnect: Boolean) {
        // Only a completed session goes through VipManager.isNewUser first, and setDefaultLogic
        // runs in its callback. finish() below runs either way, right after this branch.
        if (isFinish) {
            bean?.productId?.let { safeProductId ->
                VipManager.isNewUser(1, safeProductId) {
                    setDefaultLogic(isFinish, isConnect)
                }
            }
        } else {
            setDefaultLogic(isFinish, isConnect)
        }
        finish()
    }

    /**
     * 体验结束默认逻辑
     */
    private fun setDefaultLogic(isFinish: Boolean, isConnect: Boolean) {
        // The click tag depends only on isConnect: the close tag when connected, the pop-close tag
        // after a disconnect.
        if (isConnect) {
            "btn_close_experience".tagClick()
        } else {
            "btn_popclose_experience".tagClick()
        }
        // Scene-transition options that share ivHead under the name "ivHead", used only by the
        // fallback route below.
        val bundle =
            ActivityOptionsCompat.makeSceneTransitionAnimation(
                mContext as Activity,
                mDataBinding.ivHead,
                "ivHead"
            ).toBundle()
        // The same bean and isFinish flag are passed both to the link handler and to the finish
        // route.
        val broadcastBundle = bundleOf(
            "bean" to bean,
            "isFinish" to isFinish
        )
        (if (isConnect) {
            // Outcome mapping: connected and finished gives NOVICE_EXPERIENCE_FINISH, connected
            // and skipped gives SKIP_SUCCESS, and disconnected gives NOVICE_EXPERIENCE_ERROR.
            if (isFinish) {
                AppLinkConstant.LinkNoviceExperienceDeviceActivity.NOVICE_EXPERIENCE_FINISH
            } else {
                AppLinkConstant.LinkNoviceExperienceDeviceActivity.SKIP_SUCCESS
            }
        } else {
            AppLinkConstant.LinkNoviceExperienceDeviceActivity.NOVICE_EXPERIENCE_ERROR
        }).linkDispose(
            mContext, broadcastBundle, onMatch = {
                finish()
            }
        ) {
            // Opens the finish screen with the shared-element bundle and the outcome extras.
            RouterConstant.RouterNoviceExperienceFinishActivity().go(mContext, bundle, broadcastBundle)
            finish()
        }
    }

    private fun setTextViewColorByValue(value: Float) {
        // Falls back to 16 when maxNum is 0, for example before the device details arrive. For
        // example, a drag of 8 against 16 gives 0.5, so the text colour is halfway between green
        // and red.
        val maxValue = if (maxNum > 0) maxNum else 16
        val percentage = value / maxValue

        val colorEvaluator = ArgbEvaluator()
        val color =
            colorEvaluator.evaluate(percentage, Color.GREEN, Color.RED) as Int

        mDataBinding.tvRightNum.setTextColor(color)
    }

    /**
     * 自动调整档位
     */
    private fun pushControl(num: Int) {
        // Clears the warning flag so that the next push window can show its warning title again.
        isWarning = false
        if (isTreadmill()) {
            deviceFunction.onControl(
                speed = num,
            )
        } else {
            // Resistance commands keep the last slope reported by the device, or 0 when no data
            // has arrived yet.
            deviceFunction.onControl(
                resistance = num,
                slope = deviceTrainBO?.gradient ?: 0,
            )
        }
        mDataBinding.lottie.playAnimation()
        log("发送指令:$num")
        showGood()
    }

    private fun registerDevice() {
        // Adding the device function as a lifecycle observer ties it to this activity's lifecycle.
        lifecycle.addObserver(deviceFunction)
        deviceFunction.initDevice()
        // Every data packet from the device goes to notify, which also stores it for the slope
        // used in pushControl.
        deviceFunction.registerDataListener { deviceTrainBO ->
            notify(deviceTrainBO)
        }
        deviceFunction.registerStatusListener(object : DeviceStatusListener {
            override fun onRunning() {
                log("onDeviceRunning")
                // When the device reports that it is running, writing is (re)started with false,
                // the same call initData makes for isTreadmill devices.
                deviceFunction.startWrite(false)
            }

            override fun onPause() {
                log("onDevicePause")
            }

            override fun onSlowDown() {
                log("onDeviceSpeedCut")
            }

            override fun onFinish(isForcibly: Boolean) {
                log("onDeviceFinish")
            }
        })
        // A lost connection at any point cancels the countdown and shows the disconnect dialog.
        deviceFunction.registerConnectListener(block = { _, isConnected ->
            if (!isConnected) {
                unConnect()
            }
        })
    }

    private fun unConnect() {
        // The countdown is cancelled before the dialog appears, so no further ticks or pushes
        // happen while the dialog is open.
        jobCountDown?.cancel()
        jobCountDown = null
        // The dialog cannot be cancelled, so the user can only leave through its button. The
        // button ends the session as a disconnect.
        HintDialog(mContext)
            .setIconTop(R.mipmap.l_icon_train_unconnect)
            .setTitle("啊哦...设备断开连接")
            .setContent("十分抱歉，提前为你结束本次互动")
            .setButtonText("结束体验")
            .setCanceled(false)
            .setClickListener { hintDialog, _ ->
                hintDialog.dismiss()
                jobFinish(false, false)
            }.show()
    }

    /**
     * Every exit path ends here, so the device is cleared and the countdown job is cancelled
     * before the activity closes.
     */
    override fun finish() {
        stopDevice()
        jobCountDown?.cancel()
        jobCountDown = null
        super.finish()
    }

    /**
     * 清空并停止设备
     */
    private fun stopDevice() {
        // Sends the clear command through the current device function.
        deviceFunction.writeClear()
    }

    /**
     * 更新数据
     */
    private fun notify(deviceTrainBO: DeviceTrainBO) {
        // Stored so that pushControl can reuse the latest gradient as its slope.
        this.deviceTrainBO = deviceTrainBO
        // Speed devices show only speed on the right. The others show spm on the left and drag on
        // the right, and drag drives the text colour.
        if (isTreadmill()) {
            mDataBinding.tvRightNum.text = "${deviceTrainBO.speed}"
            setTextViewColorByValue(deviceTrainBO.speed)
        } else {
            mDataBinding.tvLeftNum.text = "${deviceTrainBO.spm}"
            mDataBinding.tvRightNum.text = "${deviceTrainBO.drag}"
            setTextViewColorByValue(deviceTrainBO.drag.toFloat())
        }
    }

    override fun createObserver() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //设置透明
        window.setBackgroundDrawableResource(android.R.color.transparent)
        //屏幕常亮
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onDestroy() {
        super.onDestroy()
        //取消屏幕常亮
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun useTranslucent(): Boolean {
        return true
    }

    private fun isTreadmill(): Boolean {
        // A null bean counts as not matching product "2".
        return bean?.productId == "2"
    }

    private fun showGood() {
        val progressBar = mDataBinding.progressBar
        val ivGood = mDataBinding.ivGood

        // The progress bar fades out while ivGood fades in and slides from a translationX equal to
        // its current x back to 0.
        progressBar.animate().alpha(0f).start()

        val alphaAnimator = ObjectAnimator.ofFloat(ivGood, "alpha", 0f, 1f)
        alphaAnimator.duration = 500

        val translationXAnimator = ObjectAnimator.ofFloat(ivGood, "translationX", ivGood.x, 0f)
        translationXAnimator.duration = 500

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(alphaAnimator, translationXAnimator)
        animatorSet.interpolator = BounceInterpolator()
        animatorSet.addListener(object : AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                // Animates alpha from 0 to 0, so nothing visibly changes. It works as a 2-second
                // pause before hindGood restores the progress bar.
                val hideAnimator = ObjectAnimator.ofFloat(progressBar, "alpha", 0f, 0f)
                hideAnimator.duration = 2000
                hideAnimator.addListener(object : AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}

                    override fun onAnimationEnd(animation: Animator) {
                        hindGood()
                    }

                    override fun onAnimationCancel(animation: Animator) {}

                    override fun onAnimationRepeat(animation: Animator) {}
                })
                hideAnimator.start()
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })
        animatorSet.start()
    }

    /**
     * Reverses showGood: ivGood fades out while the progress bar fades back in and bounces into
     * place.
     */
    internal fun hindGood() {
        val ivGood = mDataBinding.ivGood
        val progressBar = mDataBinding.progressBar

        ivGood.animate().alpha(0f).start()

        val alphaAnimator = ObjectAnimator.ofFloat(progressBar, "alpha", 0f, 1f)
        alphaAnimator.duration = 500

        val translationXAnimator =
            ObjectAnimator.ofFloat(progressBar, "translationX", progressBar.x, 0f)
        translationXAnimator.duration = 500

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(alphaAnimator, translationXAnimator)
        animatorSet.interpolator = BounceInterpolator()

        animatorSet.start()
    }
}
