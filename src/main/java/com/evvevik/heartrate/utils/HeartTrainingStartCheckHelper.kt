/*
 * Runs the pre-start checks for a heart-rate training GO as an asynchronous chain. check takes a
 * new session token, then runItem runs one StartCheck at a time. Each step reports once, through
 * runItemFinishStep, to either start the next index or end the chain. Every callback is compared
 * with currentSessionToken, so a newer check or the Activity's destruction silently drops an older
 * chain. Per-run state is the sport-device heart-rate lock flag, its unlock closure and
 * courseInstanceId, and supersedeExistingRunIfNeeded resets all of it; host-specific work goes
 * through Params hooks and host-access services.
 */
package com.evvevik.heartrate.utils

import android.Manifest
import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.cc.control.BluetoothManager
import com.cc.control.protocol.DeviceConstants
import com.evvevik.common.HeartDeviceManager
import com.evvevik.common.RouterConstant
import com.evvevik.common.dialog.HintDialog
import com.evvevik.common.dialog.PermissionBottomDialog
import com.evvevik.common.heartrate.HeartRateControlGate
import com.evvevik.common.utils.PermissionUtils
import com.evvevik.heartrate.api.HeartRateHostAccess
import com.evvevik.heartrate.api.HeartRateSportDeviceService
import com.evvevik.heartrate.bean.HeartCourseDetailUiBean
import com.evvevik.heartrate.bean.HeartDeviceUserRelDetailBean
import com.evvevik.heartrate.dialog.HeartAssessmentConfirmDialog
import com.evvevik.heartrate.dialog.HeartRateSourceChoiceDialog
import com.evvevik.heartrate.resource.HeartVoiceResourceDebugLog
import com.evvevik.heartrate.resource.HeartVoiceResourceProgressHelper
import com.evvevik.heartrate.resource.HeartVoiceResourceScene
import kotlin.jvm.internal.Ref

/**
 * GO 点击后心率训练开始前的前置校验助手，按 [StartCheck] 清单依次串联未结算训练、用户基础信息、
 * 运动设备连接、心率设备来源、私教能力、语音资源、课程实例、预生成与蓝牙/定位权限等步骤。
 *
 * - 每次 [check] 会先调用 [supersedeExistingRunIfNeeded] 递增 token，过期链路的回调一律丢弃；
 * - 任一步失败即终止并回调 `onResult(false)`，全部通过则回调 `onResult(true)`；
 * - Activity 销毁时自动 supersede，取消进行中的校验链路。
 */
class HeartTrainingStartCheckHelper(
    internal val activity: Activity,
    private val sportDeviceService: HeartRateSportDeviceService = HeartRateHostAccess.sportDeviceService(),
) {

    /** 当前会话 token，每次 [check] 或 [supersedeExistingRunIfNeeded] 递增，用于判断回调是否已过期。 */
    var currentSessionToken: Long = 0L
        /**
         * Only supersedeExistingRunIfNeeded changes it, by incrementing. Starting at 0 means the
         * first run gets token 1, and isCurrent rejects 0 itself.
         */
        private set

    /** 本次 GO 前置校验过程中是否锁定了运动设备心率，用于在不通过时进行回滚（解除锁定）。 */
    internal var didLockSportDeviceHeartRateForCurrentGo = false
    /** 锁定运动设备心率后保存的回滚闭包，校验不通过时被调用。 */
    private var pendingUnlockSportDeviceHeartRate: (() -> Unit)? = null

    /** 课程实例 ID：通过 COURSE_INSTANCE 步骤由宿主写入，供 PRE_GENERATE 使用。 */
    internal var courseInstanceId: String? = null

    /** 语音资源下载进度与取消。 */
    private val voiceResourceProgress = HeartVoiceResourceProgressHelper(activity)

    /**
     * Only an Activity that is a LifecycleOwner gets this observer; for any other Activity,
     * destruction does not advance the token.
     */
    init {
        // Activity 销毁时主动 supersede，取消进行中的校验链路，防止销毁后仍回调。
        (activity as? LifecycleOwner)?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                supersedeExistingRunIfNeeded()
            }
        })
    }

    // region Types
    /** 前置校验中的单个检查步骤枚举，通过组合不同步骤来覆盖不同课程类型的校验需求。 */
    enum class StartCheck {
        /** 未结算训练：交由 host 检查是否有未结算记录 */
        UNSETTLED,
        /** 用户基础信息：检查年龄、性别、身高、体重等是否齐全 */
        BASIC_INFO,
        /** 运动设备连接：检查当前运动设备是否已连接 */
        SPORT_DEVICE,
        /** 心率设备：检查心率设备来源（运动器材心率或独立心率设备）的选择 */
        HEART_DEVICE,
        /** 心率私教控制能力：检查设备是否支持心率私教控制模式 */
        CONTROL_CAPABILITY,
        /** 语音资源：检查课程相关的语音包是否已下载就绪 */
        VOICE_RESOURCE,
        /** 课程实例：调用 createCourseInstance 创建课程记录 */
        COURSE_INSTANCE,
        /** 预生成：调用宿主的 startPreGenerate 执行课程素材预生成 */
        PRE_GENERATE,
        /** 蓝牙权限：检查Android蓝牙连接权限与蓝牙开关 */
        BLUETOOTH_PERMISSION,
    }

    /**
     * 运动设备快照，供前置校验链路使用的简化结构。
     */
    data class TrainingDeviceSnapshot(
        val productId: String,
        val modelId: String,
        val deviceUserRelId: String,
        val bluetoothName: String,
    )

    /**
     * [check] 的入参，包含课程类型、设备信息、课程详情，以及宿主在流程节点回调的钩子函数。
     * Helper 内部只串联步骤，具体业务由宿主通过这些钩子实现。
     */
    data class Params(
        val courseType: RouterConstant.RouterHeartCourseDetailsActivity.CourseType,
        val equipmentId: String = "",
        val isHeartConnected: Boolean = false,
        /** 本次 GO 需要预下载的语音资源场景。 */
        val voiceResourceScene: Int = HeartVoiceResourceScene.COURSE.code,
        val deviceDetail: HeartDeviceUserRelDetailBean? = null,
        val trainingDevice: TrainingDeviceSnapshot? = null,
        val courseDetail: HeartCourseDetailUiBean? = null,
        /**
         * GO 链路中的“基础信息弹窗”是否按 [courseDetail] 判断触发。
         */
        val autoShowBasicInfo: Boolean = false,
        /** 更新用户基础信息和健康信息 */
        val updateUserBasicAndHealth: (
            userBasicMap: HashMap<String, String>,
            onCompleted: () -> Unit,
            onError: () -> Unit
        ) -> Unit = { _, _, _ -> },
        /** 打开连接运动设备弹窗 */
        val connectSportDevice: () -> Unit = {},
        /** 运动设备连接提示框中选择暂不连接时回调。 */
        val onSportConnectCancel: () -> Unit = {},
        /** 运动设备连接提示框弹出后回调。 */
        val onSportConnectDialogShown: () -> Unit = {},
        /** 引导扫描/连接心率带或智能手环。 */
        val searchHeartRateDevice: () -> Unit = {},
        /** 选择“使用运动设备心率”后，在前置校验中触发（锁定并在不通过时回滚）。 */
        val onChooseSportDeviceHeartRate: () -> Unit = {},
        /** 不通过时若已锁定，用于回滚锁定的副作用。 */
        val onUnlockSportDeviceHeartRate: () -> Unit = {},
        /** 正式课程 GO 时触发创建课程实例。成功拿到 instanceId 后调 onSuccess(instanceId)，失败调 onFailure。 */
        val createCourseInstance: (onSuccess: (String) -> Unit, onFailure: () -> Unit) -> Unit = { _, _ -> },
        /** 发起预生成请求，结果通过 onPassed / onFailed 回调。 */
        val startPreGenerate: (deviceSnapshot: TrainingDeviceSnapshot, courseInstanceId: String?, onPassed: () -> Unit, onFailed: () -> Unit) -> Unit = { _, _, _, _ -> },
        /**
         * 蓝牙已开启且权限就绪后调用。
         */
        val onBluetoothReady: () -> Unit = {},
    )
    // endregion

    private val goSettingDialog: HintDialog by lazy {
        // Created lazily on the first permission denial and reused afterwards. It cannot be
        // cancelled, and updatePermissionDeniedContent sets its text per denial. The confirm
        // button (isConfirm == 1) opens the shared permissionDialog with TYPE_SELF_START.
        HintDialog(activity).setCanceled(false)
            .setButtonText("暂不", "去设置")
            .setTitle("温馨提示")
            .setClickListener { _, isConfirm ->
                if (isConfirm == 1) {
                    permissionDialog.apply { setType(PermissionBottomDialog.TYPE_SELF_START) }
                        .show()
                }
            }
    }
    /**
     * A single bottom dialog instance is reused for the self-start prompt and the Bluetooth-off
     * prompt. Whoever shows it sets its type, and showBluetoothPermissionDialog also replaces its
     * title and content.
     */
    private val permissionDialog: PermissionBottomDialog by lazy {
        PermissionBottomDialog(activity)
            .setClickListener { _, _, _ ->
                if (!BluetoothManager.isBluetoothClosed()) {
                    BluetoothManager.openBluetooth()
                } else {
                    PermissionUtils.openBluetoothSetting(activity)
                }
            }
    }

    // region Public API

    /**
     * 判断 [token] 是否为当前有效的会话 token。
     * 若 token 已被 [supersedeExistingRunIfNeeded] 递增导致过期，
     * 则该 token 对应的校验链路已被抛弃，不应再执行任何回调或副作用。
     *
     * @return true 表示 token 有效（与 currentSessionToken 一致），false 表示已过期
     */
    fun isCurrent(token: Long): Boolean = token != 0L && token == currentSessionToken

    /**
     * 取消/打断当前进行中的校验链路。
     *
     * 核心行为：
     * 1. 若已锁定运动设备心率（`didLockSportDeviceHeartRateForCurrentGo`），
     *    通过 `onUnlockSportDeviceHeartRate` 回滚锁定
     * 2. 取消语音资源下载（通过 voiceResourceProgress）
     * 3. 清空课程实例 ID
     * 4. 递增 token（旧链路后续回调因 token 已过期被丢弃）
     *
     * @return 递增后的 token
     */
    fun supersedeExistingRunIfNeeded(): Long {
        // Runs before the token moves, so a lock from the run being replaced is undone with that
        // run's own unlock closure. check installs the new closure only after this returns.
        unlockSportDeviceHeartRateIfNeeded(success = false)
        voiceResourceProgress.cancel()
        // Cleared so that PRE_GENERATE in the next run can only see an id produced by that run's
        // own COURSE_INSTANCE step.
        courseInstanceId = null
        // Example: token 3 is in flight; calling this makes it 4, so every closure still holding 3
        // fails isCurrent and does nothing.
        currentSessionToken++
        return currentSessionToken
    }

    /**
     * GO 链路前置校验的入口：
     * 1. 调用 [supersedeExistingRunIfNeeded] 以 token 隔离旧链路，防止竞态误回调。
     * 2. 按 [items] 清单逐项串行校验，每步通过后进入下一步。
     * 3. 全部通过后回调 `onResult(true)`；任一步失败，终止后续步骤并 `onResult(false)`。
     *
     * 各步骤按 [StartCheck] 枚举对应不同的校验逻辑：
     * - UNSETTLED → 检查未结算训练
     * - BASIC_INFO → 检查用户基础信息完整性，不完整则弹窗补充
     * - SPORT_DEVICE → 检查运动设备连接，未连接则弹窗引导连接
     * - HEART_DEVICE → 检查心率设备来源，引导选择运动设备/独立设备
     * - CONTROL_CAPABILITY → 检查心率模式控制能力
     * - VOICE_RESOURCE → 预下载语音资源包
     * - COURSE_INSTANCE → 创建课程实例
     * - PRE_GENERATE → 预生成课程素材
     * - BLUETOOTH_PERMISSION → 检查本地权限 + 蓝牙开关
     *
     * @param items 本次要校验的步骤列表
     * @param params 校验所需的课程/设备上下文及各步骤钩子回调
     * @param onResult true=全部通过，false=某步失败；仅在 token 仍有效时回调
     */
    fun check(
        items: Array<StartCheck>,
        params: Params,
        onResult: (Boolean) -> Unit,
    ) {
        // This must come first: it rolls back the previous run's lock with the previous unlock
        // closure before this run's closure replaces it.
        val token = supersedeExistingRunIfNeeded()
        pendingUnlockSportDeviceHeartRate = params.onUnlockSportDeviceHeartRate
        val startMs = System.currentTimeMillis()
        HeartVoiceResourceDebugLog.d("GO开训校验：整链路开始(token=$token)，steps=${items.joinToString { it.name }}")

        // Index 0 starts the chain. Each passed step calls runItem with index + 1 from its own
        // callback, so steps never overlap.
        runItem(
            items = items.asList(),
            index = 0, // start with the first check
            params = params,
            token = token,
        ) { pass ->
            if (!isCurrent(token)) {
                // The caller's onResult is never invoked for a superseded run; its final result is
                // only logged and dropped.
                HeartVoiceResourceDebugLog.d("GO开训校验：回调已过期(token=$token, current=$currentSessionToken)，丢弃结果")
                return@runItem
            }
            HeartVoiceResourceDebugLog.d("GO开训校验：整链路${if (pass) "通过" else "失败"}(token=$token)，总耗时=${System.currentTimeMillis() - startMs}ms")
            if (!pass) {
                // On failure, a lock taken by the sport-device heart-rate choice is rolled back.
                // On success it stays until the next check or the Activity's destruction
                // supersedes this run, which then runs the unlock hook.
                unlockSportDeviceHeartRateIfNeeded(success = false)
            }
            onResult(pass)
        }
    }

    /**
     * 整链路未通过时，若已在本轮 GO 中锁定过运动设备心率，则回滚（解除锁定并清空待回滚记录）。
     * 通过时不做处理。
     */
    private fun unlockSportDeviceHeartRateIfNeeded(success: Boolean) {
        // Returns early on success or when nothing was locked, so the unlock hook runs at most
        // once per lock.
        if (success || !didLockSportDeviceHeartRateForCurrentGo) return
        didLockSportDeviceHeartRateForCurrentGo = false
        pendingUnlockSportDeviceHeartRate?.invoke()
        // Cleared so the same hook is not run twice; check and the source-choice dialog install it
        // again.
        pendingUnlockSportDeviceHeartRate = null
    }

    /**
     * 串联校验：从 [index] 开始依次执行每一步。通过后进入下一步，全部通过则 onResult(true)，任一步失败则 onResult(false) 并终止。
     */
    internal fun runItem(
        items: List<StartCheck>,
        index: Int,
        params: Params,
        token: Long,
        onResult: (Boolean) -> Unit,
    ) {
        // 每次开始校验每一个项的前置校验都是需要先判断当前token是否是有效的状态，如果不是就直接将当前的操作抛弃。
        if (!isCurrent(token)) {
            // A stale chain stops here without calling onResult, so the caller hears nothing from
            // a superseded run.
            HeartVoiceResourceDebugLog.d("GO开训校验：步骤执行前 token 已过期(token=$token)，中止流程")
            return
        }
        // Past the last index means every step passed; an empty items array therefore passes
        // immediately.
        if (index >= items.size) {
            onResult(true)
            return
        }
        val checkStep = items[index]
        val stepStartMs = System.currentTimeMillis()
        // One fresh flag per step, shared by onPassed and onFailed. Whichever fires first wins,
        // and later reports for this step are ignored.
        val finishedOnce = Ref.BooleanRef()

        HeartVoiceResourceDebugLog.d("GO开训校验：步骤 ${checkStep.name} 开始(token=$token)")
        // 当前步骤通过时触发 onPassed，进入下一步
        val onPassed = {
            runItemFinishStep(token, checkStep, finishedOnce, stepStartMs, true) {
                // The next step starts on whatever thread invoked onPassed, and only after this
                // step has reported.
                runItem(items, index + 1, params, token, onResult)
            }
            Unit
        }
        // 当前步骤未通过时触发 onFailed，终止整条链路
        val onFailed = {
            runItemFinishStep(token, checkStep, finishedOnce, stepStartMs, false) {
                if (isCurrent(token)) {
                    onResult(false)
                } else {
                    Unit
                }
            }
            Unit
        }

        // 当前步骤的前置操作在哪里就会去触发哪里的 dialog
        when (checkStep) {
            // Each check function must eventually call onPassed or onFailed. A step that calls
            // neither leaves the chain waiting with no result.
            StartCheck.UNSETTLED -> checkUnsettled(onPassed, onFailed)
            StartCheck.BASIC_INFO -> checkBasicInfo(params, onPassed, onFailed)
            StartCheck.SPORT_DEVICE -> checkSportDevice(params, onPassed, onFailed)
            StartCheck.HEART_DEVICE -> checkHeartDevice(params, onPassed, onFailed)
            StartCheck.CONTROL_CAPABILITY -> checkControlCapability(params, onPassed, onFailed)
            StartCheck.VOICE_RESOURCE -> checkVoiceResource(params, onPassed, onFailed)
            StartCheck.COURSE_INSTANCE -> checkCourseInstance(params, onPassed, onFailed)
            StartCheck.PRE_GENERATE -> checkPreGenerate(params, onPassed, onFailed)
            StartCheck.BLUETOOTH_PERMISSION -> {
                // 检查蓝牙和蓝牙权限
                runConnectAction(onFailed) {
                    params.onBluetoothReady()
                    onPassed()
                }
            }
        }
    }

    /**
     * 步骤最终完成回调收口：
     * - 用 token 防止过期回调；
     * - 用 finishedOnce 防止同一步骤重复回调；
     * - 输出耗时日志。
     */
    internal fun runItemFinishStep(
        token: Long,
        checkStep: StartCheck,
        finishedOnce: Ref.BooleanRef,
        stepStartMs: Long,
        isPassed: Boolean,
        onRealNext: () -> Unit,
    ) {
        // The stale case only logs and never runs onRealNext, so neither the next step nor a
        // failure result follows a superseded token.
        if (!isCurrent(token)) {
            HeartVoiceResourceDebugLog.d("GO开训校验：步骤 ${checkStep.name} 回调时 token 已过期(token=$token)，丢弃回调")
        } else {
            // A second report for the same step, such as a dismiss after a button click, returns
            // here without logging.
            if (finishedOnce.element) {
                return
            }
            finishedOnce.element = true
            HeartVoiceResourceDebugLog.d(
                "GO开训校验：步骤 ${checkStep.name} " +
                    "${if (isPassed) "通过" else "失败"}(token=$token)，耗时=${System.currentTimeMillis() - stepStartMs}ms"
            )
            onRealNext()
        }
    }

    // endregion

    // region Individual Check Steps

    /**
     * 未结算训练检查步骤，交由 host 的统一校验链路处理。
     */
    private fun checkUnsettled(onPassed: () -> Unit, onFailed: () -> Unit) {
        // The host alone decides pass or fail; this step never reports on its own.
        val host = HeartRateHostAccess.unsettledTrainingHost()
        host.checkCourseUnsettledTraining(activity, onPassed, onFailed)
    }

    /**
     * 用户基础信息检查步骤，确认年龄、性别、身高、体重等必填项是否已填写：
     * 1. autoShowBasicInfo=true 时：无课程详情直接通过；测评课强制弹窗补全，其余课程按基础信息是否齐全决定
     * 2. autoShowBasicInfo=false 时：基础信息完整则直接通过
     * 3. 需要补全时弹出弹窗填写，通过 updateUserBasicAndHealth 提交后回调结果
     */
    private fun checkBasicInfo(params: Params, onPassed: () -> Unit, onFailed: () -> Unit) {
        // Example: autoShowBasicInfo true with an ASSESSMENT courseDetail opens the dialog even
        // when hasRequiredBasicInfo is true. autoShowBasicInfo true with a null courseDetail
        // passes without reading the user at all. autoShowBasicInfo false opens the dialog only
        // when something is missing.
        val shouldCompleteBasicInfo = if (params.autoShowBasicInfo) {
            // 无课程详情直接放行；测评课仍需强制拉起。
            val courseDetail = params.courseDetail
            courseDetail != null &&
                (courseDetail.courseType == RouterConstant.RouterHeartCourseDetailsActivity.CourseType.ASSESSMENT || !hasRequiredBasicInfo())
        } else {
            !hasRequiredBasicInfo()
        }
        if (!shouldCompleteBasicInfo) {
            onPassed()
            return
        }
        // Shared by both submit callbacks and the dismiss listener, so the step reports once.
        val finishedOnce = Ref.BooleanRef()
        // The dialog hands back the entered values, and the step's outcome waits for
        // updateUserBasicAndHealth to call its completion or its error callback.
        HeartAssessmentConfirmDialog(activity, params.courseType) { valueHashMap ->
            params.updateUserBasicAndHealth(
                valueHashMap,
                { checkBasicInfoFinishOnce(finishedOnce) { onPassed() } },
                { checkBasicInfoFinishOnce(finishedOnce) { onFailed() } },
            )
        }.apply {
            // 不论用户点击取消、系统返回键还是点击遮罩层消失，都视为“未完成弹窗流程”→ onFailed()
            // 此处 finishedOnce 防止重复触发（如同时触发 dismiss + onResult），确保流转只收到一次。
            setOnDismissListener {
                checkBasicInfoFinishOnce(finishedOnce) { onFailed() }
            }
        }.show()
    }

    /**
     * 运动设备连接检查步骤：
     *
     * 1. equipmentId 为空 → 课程尚未配置运动设备，提示后失败
     * 2. 已连接目标设备 → 直接通过
     * 3. 未连接 → 弹窗引导连接
     *
     * 弹窗结束后本步骤以 onFailed 收口：「连接」触发 [Params.connectSportDevice]，「暂不连接」触发 [Params.onSportConnectCancel]。
     */
    private fun checkSportDevice(params: Params, onPassed: () -> Unit, onFailed: () -> Unit) {
        val equipmentId = params.equipmentId
        // An empty id fails before any connection query or dialog.
        if (equipmentId.isEmpty()) {
            HeartRateHostAccess.uiHost().showToast("当前课程暂未配置运动设备")
            onFailed()
            return
        }
        // The connection state comes from the injected sportDeviceService for this equipmentId,
        // not from BluetoothManager.
        if (sportDeviceService.isConnected(equipmentId)) {
            onPassed()
            return
        }

        val deviceName = DeviceConstants.getDeviceName(equipmentId)
        val finishedOnce = Ref.BooleanRef()
        // Both buttons fail the step. Connecting happens outside this chain, so a new check call
        // is needed after the device connects.
        HintDialog(activity).apply {
            setButtonText("暂不连接", "连接$deviceName")
            setTitle("请连接$deviceName")
            setContent("仅支持${deviceName}设备")
            setClickListener { _, isConfirm ->
                checkSportDeviceFinishOnce(finishedOnce) {
                    // onFailed runs before the hook, so the chain has already ended when
                    // connectSportDevice or onSportConnectCancel starts.
                    onFailed()
                    if (isConfirm == 1) {
                        params.connectSportDevice()
                    } else {
                        params.onSportConnectCancel()
                    }
                }
            }
            setOnDismiss {
                // Dismissing without a button press also fails; after a click, finishedOnce makes
                // this a no-op.
                checkSportDeviceFinishOnce(finishedOnce) { onFailed() }
            }
        }.show()
        // Called right after show, whatever the user later chooses.
        params.onSportConnectDialogShown()
    }

    /**
     * 心率设备来源校验步骤：
     *
     * 1. 心率设备已连接 → 直接通过
     * 2. 无 deviceUserRelId → 跳过来源选择，直接引导连接独立心率设备
     * 3. 查询设备详情：若 isAutoConnectBleHeartRate == 1 → 展示弹窗让用户选择
     *    「运动设备心率」或「独立心率设备」；否则 → 直接引导连接独立心率设备
     * 4. 查询失败 → 引导连接独立心率设备
     */
    private fun checkHeartDevice(params: Params, onPassed: () -> Unit, onFailed: () -> Unit) {
        // Any connected heart-rate device passes, regardless of the relation id or the device
        // detail.
        if (HeartDeviceManager.isHeartRateDeviceConnected()) {
            onPassed()
            return
        }
        // Captured because the detail request answers asynchronously; the answer is ignored if a
        // newer run started in the meantime.
        val token = currentSessionToken
        val relationId = params.trainingDevice?.deviceUserRelId.orEmpty()
        if (relationId.isBlank()) {
            // 无设备关联：直接引导连接独立心率设备
            connectHeartRateDevice(params, token, onFailed)
            return
        }
        sportDeviceService.getDeviceDetail(
            deviceUserRelId = relationId,
            onSuccess = { detail ->
                activity.runOnUiThread {
                    if (!isCurrent(token)) return@runOnUiThread
                    // Only an explicit value of 1 offers the source choice. A null detail, missing
                    // model data or any other value goes straight to the separate-device search,
                    // which fails the step.
                    if (detail?.productModelTsl?.isAutoConnectBleHeartRate == 1) {
                        showHeartRateSourceChoice(params, token, onPassed, onFailed)
                    } else {
                        connectHeartRateDevice(params, token, onFailed)
                    }
                }
            },
            onError = {
                // 查询失败，按非自动连接处理：引导连接独立心率设备
                activity.runOnUiThread {
                    if (!isCurrent(token)) return@runOnUiThread
                    connectHeartRateDevice(params, token, onFailed)
                }
            },
        )
    }

    /**
     * 引导连接独立心率设备：本步骤以失败收口，并触发 [Params.searchHeartRateDevice]。
     */
    internal fun connectHeartRateDevice(params: Params, token: Long, onFailed: () -> Unit) {
        // Fails the step before starting the device search, so the chain has ended by the time
        // searchHeartRateDevice runs; a stale token does neither.
        if (!isCurrent(token)) return
        onFailed()
        params.searchHeartRateDevice()
    }

    /**
     * 心率来源选择弹窗，用户选择"使用运动设备心率"或"使用独立心率设备"：
     *
     * - **运动设备心率**：记录锁定并触发 onChooseSportDeviceHeartRate，不通过时由 [unlockSportDeviceHeartRateIfNeeded] 回滚
     * - **独立心率设备**：已连接则通过，否则引导连接独立的心率带/智能手环
     */
    private fun showHeartRateSourceChoice(
        params: Params,
        token: Long,
        onPassed: () -> Unit,
        onFailed: () -> Unit,
    ) {
        HeartVoiceResourceDebugLog.d("GO开训校验：HEART_DEVICE 未连接，展示来源确认弹窗 debugSim=${HeartDeviceManager.debugSimulatedHeartRateConnected}")
        // One flag per dialog, so only the first choice callback acts.
        val finishedOnce = Ref.BooleanRef()
        HeartRateSourceChoiceDialog(
            activity = activity,
            advertProductId = params.equipmentId,
        ) { choice ->
            // 防御式兜底：即使宿主未按预期回收/隔离，过期 token 回调也不得再推进主链
            if (!isCurrent(token)) return@HeartRateSourceChoiceDialog
            // The token check runs before this guard, so a stale callback does not use up the
            // flag.
            showHeartRateSourceChoiceFinishOnce(finishedOnce) {
                when (choice) {
                    HeartRateSourceChoiceDialog.Choice.SPORT_DEVICE -> {
                        // 心率前置：用户明确选择“使用运动设备心率”，先触发上层锁定，再继续后续步骤。
                        HeartVoiceResourceDebugLog.d("GO开训校验：心率来源=运动设备心率(token=$token)")
                        // The flag and the closure are set together, so a later failure in this
                        // run, or a supersede, calls onUnlockSportDeviceHeartRate to roll back.
                        didLockSportDeviceHeartRateForCurrentGo = true
                        pendingUnlockSportDeviceHeartRate = params.onUnlockSportDeviceHeartRate
                        params.onChooseSportDeviceHeartRate()
                        // The host hook runs in between; if the token moved during it, the step is
                        // not passed.
                        if (isCurrent(token)) {
                            onPassed()
                        }
                    }

                    HeartRateSourceChoiceDialog.Choice.APP_CONNECT -> {
                        HeartVoiceResourceDebugLog.d("GO开训校验：心率来源=独立心率设备(token=$token)")
                        // This uses the isHeartConnected snapshot from Params, not a fresh
                        // HeartDeviceManager query.
                        if (params.isHeartConnected) {
                            onPassed()
                        } else {
                            connectHeartRateDevice(params, token, onFailed)
                        }
                    }
                    HeartRateSourceChoiceDialog.Choice.CANCEL -> onFailed()
                }
            }
        }.show()
    }

    /**
     * 心率来源选择的结束流程**只触发一次**。
     */
    private fun showHeartRateSourceChoiceFinishOnce(done: Ref.BooleanRef, action: () -> Unit) {
        if (done.element) return
        done.element = true
        action()
    }

    /**
     * 心率私教控制能力校验步骤：
     *
     * 1. 无 deviceUserRelId → 提示不支持后失败
     * 2. 查询设备详情，不支持心率私教模式 → 提示后失败，否则通过
     * 3. 查询失败 → 失败；若心率设备未连接则同时引导扫描心率设备
     */
    private fun checkControlCapability(params: Params, onPassed: () -> Unit, onFailed: () -> Unit) {
        val relationId = params.trainingDevice?.deviceUserRelId.orEmpty()
        if (relationId.isBlank()) {
            HeartRateHostAccess.uiHost().showToast("该设备不支持心率私教模式")
            onFailed()
            return
        }
        // Same asynchronous token guard as the HEART_DEVICE step.
        val token = currentSessionToken
        sportDeviceService.getDeviceDetail(
            deviceUserRelId = relationId,
            onSuccess = { detail ->
                activity.runOnUiThread {
                    if (!isCurrent(token)) return@runOnUiThread
                    // A missing detail fails like a device without heart-rate control.
                    val detail = detail ?: run { HeartRateHostAccess.uiHost().showToast("该设备不支持心率私教模式"); onFailed(); return@runOnUiThread }
                    // HeartRateControlGate interprets the raw isHeartRateControl value.
                    // supportsAiHeartPrivateCoaching then also requires control mappings for the
                    // product.
                    val allowsHeartRateControl = HeartRateControlGate.allowsHeartRateControl(detail.isHeartRateControl)
                    if (!supportsAiHeartPrivateCoaching(detail, params.equipmentId, allowsHeartRateControl)) {
                        HeartRateHostAccess.uiHost().showToast("该设备不支持心率私教模式")
                        onFailed()
                        return@runOnUiThread
                    }
                    onPassed()
                }
            },
            onError = {
                activity.runOnUiThread {
                    if (!isCurrent(token)) return@runOnUiThread
                    // Read before onFailed, so the search is offered only when no heart-rate
                    // device was connected at the time the request failed.
                    val needSearchHeartRateDevice = !HeartDeviceManager.isHeartRateDeviceConnected()
                    onFailed()
                    if (needSearchHeartRateDevice) {
                        params.searchHeartRateDevice()
                    }
                }
            },
        )
    }

    /**
     * 语音资源预下载步骤：需要宿主 Activity 提供 lifecycleScope，否则直接失败。
     */
    private fun checkVoiceResource(params: Params, onPassed: () -> Unit, onFailed: () -> Unit) {
        // lifecycleScope ties the download to the Activity; an Activity that is not a
        // LifecycleOwner fails this step every time.
        val scope = (activity as? LifecycleOwner)?.lifecycleScope
        if (scope == null) {
            onFailed()
            return
        }
        // The scene code from Params selects the resources; a later supersede cancels the download
        // through voiceResourceProgress.
        voiceResourceProgress.ensureReady(params.voiceResourceScene, scope, onPassed, onFailed, params.equipmentId)
    }

    /**
     * 课程实例创建步骤：评测课不创建实例直接通过；其余课程由宿主创建，成功后记录 [courseInstanceId]。
     */
    private fun checkCourseInstance(params: Params, onPassed: () -> Unit, onFailed: () -> Unit) {
        // ASSESSMENT courses pass without an instance; courseInstanceId is nulled so PRE_GENERATE
        // falls back to the course id.
        if (params.courseType == RouterConstant.RouterHeartCourseDetailsActivity.CourseType.ASSESSMENT) {
            courseInstanceId = null
            onPassed()
            return
        }
        params.createCourseInstance(
            { instanceId ->
                if (instanceId.isBlank()) {
                    onFailed()
                } else {
                    courseInstanceId = instanceId
                    onPassed()
                }
            },
            onFailed,
        )
    }

    /**
     * 课程素材预生成步骤，将运动设备快照与课程标识传递给宿主执行预生成：
     * 评测课传课程 ID，其余课程传 [courseInstanceId]；无运动设备快照时提示后失败。
     */
    private fun checkPreGenerate(params: Params, onPassed: () -> Unit, onFailed: () -> Unit) {
        val device = params.trainingDevice
        // trainingDevice is required here, even though other steps treat it as optional.
        if (device == null) {
            HeartRateHostAccess.uiHost().showToast("请先连接运动设备")
            onFailed()
            return
        }
        params.startPreGenerate(
            device,
            if (params.courseType == RouterConstant.RouterHeartCourseDetailsActivity.CourseType.ASSESSMENT) {
                params.courseDetail?.courseId?.takeIf { it.isNotEmpty() }
            } else {
                courseInstanceId
            },
            onPassed,
            onFailed,
        )
    }

    /**
     * Reads the current user on every call. Example: sex 1, age 0 with a birthday set, height 170
     * and weight 0 returns false, because weight must be above 0.
     */
    private fun hasRequiredBasicInfo(): Boolean {
        val basic = HeartRateHostAccess.currentUser().userBasicDataDTO
        val health = HeartRateHostAccess.currentUser().userHealthDataDTO
        val hasSex = basic.sex == 1 || basic.sex == 2
        val hasAge = (basic.age > 0) || basic.birthday.isNotEmpty()
        return hasSex && hasAge && (health.height > 0f) && (health.weight > 0f)
    }

    /**
     * The parameter order here is (onFailed, onPassed), the reverse of requestConnectPermissions.
     */
    private fun runConnectAction(
        onFailed: () -> Unit, onPassed: () -> Unit
    ) {
        // Permissions are checked first; Bluetooth being off is checked only once every permission
        // in permissionsDevice is held.
        if (PermissionUtils.lacksPermission(activity, PermissionUtils.permissionsDevice)) {
            requestConnectPermissions(onPassed, onFailed)
        } else {
            if (BluetoothManager.isBluetoothClosed()) {
                showBluetoothPermissionDialog(onFailed)
            } else {
                onPassed()
            }
        }
    }

    private fun requestConnectPermissions(onPassed: () -> Unit, onFailed: () -> Unit) {
        // The result arrives asynchronously from the system prompt, and even a grant still needs
        // Bluetooth on to pass.
        PermissionUtils.requestPermissions(activity, PermissionUtils.permissionsDevice) { isGranted, _, deniedList ->
            if (isGranted) {
                if (BluetoothManager.isBluetoothClosed()) {
                    showBluetoothPermissionDialog(onFailed)
                } else {
                    onPassed()
                }
            } else {
                // A denial sets the hint text, shows the settings dialog and fails the step; the
                // dialog stays up after the chain has ended.
                updatePermissionDeniedContent(deniedList)
                goSettingDialog.show()
                onFailed()
            }
        }
    }

    private fun updatePermissionDeniedContent(deniedList: List<String>) {
        // Location denial takes priority: if both location and Bluetooth permissions are denied,
        // the location text is shown.
        if (deniedList.contains(Manifest.permission.ACCESS_COARSE_LOCATION) || deniedList.contains(
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        ) {
            goSettingDialog.setContent("请在系统设置中打开“定位服务”允许示例应用搜索到附近的设备")
        } else if (deniedList.contains(Manifest.permission.BLUETOOTH_SCAN) || deniedList.contains(
                Manifest.permission.BLUETOOTH_CONNECT
            ) || deniedList.contains(Manifest.permission.BLUETOOTH_ADVERTISE)
        ) {
            goSettingDialog.setContent("请在系统设置中打开“蓝牙相关权限”允许示例应用搜索到附近的设备")
        } else {
            goSettingDialog.setContent("请在系统设备中打开“对应权限”允许示例应用用于设备使用")
        }
    }

    /**
     * The step fails right after the dialog is shown; turning Bluetooth on from it does not resume
     * the chain, so a new check is needed.
     */
    private fun showBluetoothPermissionDialog(onFailed: () -> Unit) {
        permissionDialog.setTitle("未开启蓝牙").setContent("当前手机蓝牙未开启，请开启蓝牙以便查找附近的设备")
        permissionDialog.setType(PermissionBottomDialog.TYPE_BLUETOOTH)
        permissionDialog.show()
        onFailed()
    }

    // endregion


    // Also called by the dialog callbacks of this package, which hold no helper.
    companion object {
        /**
         * 基础信息弹窗的结束流程**只触发一次**。
         */
        internal fun checkBasicInfoFinishOnce(done: Ref.BooleanRef, action: () -> Unit) {
            if (done.element) return
            done.element = true
            action()
        }

        /**
         * 运动设备弹窗的结束流程**只触发一次**（避免既取消又回调）。
         */
        internal fun checkSportDeviceFinishOnce(done: Ref.BooleanRef, action: () -> Unit) {
            if (done.element) return
            done.element = true
            action()
        }
    }
}

/**
 * A pure check with no side effects. When the detail has no productId, it falls back to the
 * course's equipment id. Example: an empty productId with courseEquipmentId "2" returns true only
 * if angleControlMappings is non-empty; any id other than "1" or "2" returns false.
 */
fun supportsAiHeartPrivateCoaching(
    detail: HeartDeviceUserRelDetailBean,
    courseEquipmentId: String,
    heartRateControlAllowed: Boolean,
): Boolean {
    if (!heartRateControlAllowed) return false
    val pid = detail.productId.ifEmpty { courseEquipmentId }
    return when (pid) {
        "1" -> detail.powerControlMappings.isNotEmpty()
        "2" -> detail.angleControlMappings.isNotEmpty()
        else -> false
    }
}
