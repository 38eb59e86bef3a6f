/*
 * Handles a training record that the server still lists as unsettled. Query methods ask
 * CommonApp.mCommonViewModel for the pending record and parse any non-empty JSON into
 * mUnsettledBean. Dialog flows then let the user reconnect the device, settle the record through
 * toSettlement, or open the report. Continuing registers two forever observers on LiveDataBus
 * channels and passes each connection result to connectAndStartListener. As a lifecycle observer,
 * onDestroy removes those observers, resets the settlement scene and cancels the coroutine job.
 */
package com.evvevik.devicedatareport

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.cc.control.BluetoothManager
import com.cc.control.LiveDataBus
import com.cc.control.bean.DeviceConnectBean
import com.evvevik.common.CommonApp
import com.evvevik.common.RouterConstant
import com.evvevik.common.bean.DeviceDetailBean
import com.evvevik.common.bean.TrainDataBean
import com.evvevik.common.bean.UnsettledBean
import com.evvevik.common.dialog.DeviceConnectErrorDialog
import com.evvevik.common.dialog.HintDialog
import com.evvevik.common.utils.BluetoothManagerUtils
import com.evvevik.common.utils.isTablet
import com.evvevik.common.utils.toast
import com.evvevik.devicedatareport.bean.CompensateBean
import com.evvevik.devicedatareport.bean.NormalSettlement
import com.evvevik.devicedatareport.bean.PrepareReportParam
import com.evvevik.devicedatareport.dialog.ContinueSportDialog
import com.evvevik.devicedatareport.dialog.DeviceConnectLoadingDialog
import com.evvevik.track.tagClick
import com.v.base.net.VBAppException
import com.v.log.util.log
import com.v.log.util.logI
import com.v.log.util.logSave
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * 90 minutes in milliseconds: 90 × 60 × 1000 = 5,400,000. compareTimePass writes the same product
 * inline.
 */
const val TIME_LIMIE = 90 * 60 * 1000//时间限制／毫秒

/**
 * mContext is used by every dialog and every router call. mUnsettledBean and
 * mTrainingSettlementScene carry state from one flow to the next.
 */
class DealNotSettlement(internal var mContext: Context) : DefaultLifecycleObserver {

    /**
     * Invoked by both bus observers with (isConnect, event, mUnsettledBean). On
     * CONNECT_LISTENER_KEY it runs for every event, even when isConnect is false. On
     * CONNECT_BEAN_KEY it runs only from the checkContinueTraining callback.
     */
    internal var connectAndStartListener: ((Boolean, DeviceConnectBean, UnsettledBean?) -> Unit)? = null

    /**
     * 本地保存的未结算数据
     */
    internal var localData: CompensateBean? = null

    /**
     * The first action shows the continue dialog again. The second calls closeDialog, which
     * dismisses the loading and continue dialogs and resets the continue button.
     */
    private val failDialog: DeviceConnectErrorDialog by lazy {
        DeviceConnectErrorDialog(
            mContext,
            false,
            { dialog.show() },
            { closeDialog() }
        )
    }

    /**
     * Shared continue dialog; setContinue switches its button text and enabled state while a
     * connection is in progress.
     */
    val dialog: ContinueSportDialog by lazy { ContinueSportDialog(mContext) }
    private val sportCompleteDialog: HintDialog by lazy {
        HintDialog(mContext).apply { setDialogCancelable(false) }
    }

    /**
     * Set non-cancelable so the user cannot dismiss it; only the observers or closeDialog dismiss
     * it.
     */
    internal val loadingDialog: DeviceConnectLoadingDialog by lazy {
        DeviceConnectLoadingDialog(mContext).apply {
            setLoadingText("连接中...")
            setDialogCancelable(false)
        }
    }

    /**
     * Filled only when a query returns non-empty JSON and never cleared here. It is passed to
     * connectAndStartListener and read for productId by ShowResultDialogAction.
     */
    var mUnsettledBean: UnsettledBean? = null

    /**
     * Parent of scope, so cancelling it in onDestroy also cancels any pending deleteAllData or
     * withCompareLocalData coroutine.
     */
    private val job = Job()

    /**
     * Defaults to the IO dispatcher; withCompareLocalData launches on Main instead.
     */
    private val scope = CoroutineScope(Dispatchers.IO + job)

    /**
     * 生命周期结束
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        //如果存在蓝牙连接监听赶紧取消
        cancelDeviceConStatusListener()
        // Resets the scene so a settlement made later cannot still carry 102.
        mTrainingSettlementScene = 0
        job.cancel()
    }

    fun setConnectAndStartListener(listener: ((Boolean, DeviceConnectBean, UnsettledBean?) -> Unit)? = null) {
        connectAndStartListener = listener
    }

    /**
     * 显示课程结果弹窗
     */
    internal fun showCourseResultDialog(
        title: String,
        content: String,
        settlement: (() -> Unit)? = null,
        onCancel: (() -> Unit)? = null
    ) {
        // A request that arrives while the dialog is already open counts as cancelled right away,
        // so the caller's flow still ends.
        if (mCourseCompleteDialog.isShowing) {
            onCancel?.invoke()
            return
        }
        // Shared by the dismiss listener and both buttons; finishOnce makes onCancel run at most
        // once even if a button and the dismissal both reach it.
        val settlementFinished = Ref.BooleanRef()
        mCourseCompleteDialog.setTitle(title)
            .setContent(content)
            .setButtonText("暂不处理", "生成报告")
            .setOnDismiss {
                finishOnce(settlementFinished, onCancel)
            }
            .setClickListener { _, which ->
                if (which == 1) {
                    //生成报告时不再触发取消回调
                    settlementFinished.element = true
                    mCourseCompleteDialog.dismiss()
                    settlement?.invoke()
                } else {
                    finishOnce(settlementFinished, onCancel)
                }
            }
            .show()
    }

    /**
     * Unlike the other hint dialogs it is not made non-cancelable; setOnDismiss covers every way
     * it can close.
     */
    internal val mCourseCompleteDialog: HintDialog by lazy {
        HintDialog(mContext)
    }

    /**
     * 显示结果弹窗
     */
    fun showResultDialog(
        trainingRecordId: String,
        content: String,
        know: (() -> Unit)? = null
    ) {
        // Returns without calling know, so a caller waiting on know gets no callback while the
        // dialog is already shown.
        if (sportCompleteDialog.isShowing) {
            return
        }
        sportCompleteDialog
            .setContent(content)
            .setButtonText("知道了", "查看报告")
            .setClickListener { _, which ->
                if (which == 1) {
                    // Only the second button opens the report; both buttons then dismiss the
                    // dialog and call know.
                    RouterConstant.RouterTrainReportAcitvity()
                        .go(mContext, trainingRecordId)
                }
                sportCompleteDialog.dismiss()
                know?.invoke()
            }
            .show()
    }

    /**
     * Non-cancelable, so only its buttons can close it.
     */
    private val oweTipsDialog: HintDialog by lazy {
        HintDialog(mContext).apply { setDialogCancelable(false) }
    }

    /**
     * 欠费提示：上次训练的费用尚未结清，提示后可继续进入课程
     */
    fun showOweTips(onContinue: (() -> Unit)? = null) {
        if (oweTipsDialog.isShowing) {
            return
        }
        oweTipsDialog
            .setContent("您有一笔训练费用尚未结清，请及时处理")
            .setButtonText("取消", "继续训练")
            .setClickListener { _, which ->
                oweTipsDialog.dismiss()
                // The dialog is dismissed for both buttons, but onContinue runs only for the
                // second.
                if (which == 1) {
                    onContinue?.invoke()
                }
            }
            .show()
    }

    /**
     * 显示未结算继续运动弹窗
     */
    fun showContinueDialog(
        productId: String,
        blueName: String,
        deviceIcon: String,
        communicationType: Int,//蓝牙通信类型
        communicationProtocol: Int,
        trainingRecordId: String,
        cancel: (() -> Unit)? = null,//取消弹窗
        onContinue: (() -> Unit)? = null,//继续弹窗
        know: (() -> Unit)? = null//知道了
    ) {
        dialog.show()
        dialog.setDeviceIcon(deviceIcon)


        // Each press asks the server again before acting, so the choice uses the current record
        // state. The callback is replaced on every showContinueDialog call.
        dialog.setCallBack { status ->
            getNotSettlementData(result = { data ->
                if (data.isEmpty()) {
                    //平台已无未结算记录，说明已自动生成报告
                    dialog.dismiss()
                    showResultDialog(
                        trainingRecordId,
                        "运动已结束，已自动生成报告",
                        know
                    )
                } else if (status == 1) {
                    //连接蓝牙继续运动
                    onContinue?.invoke()
                    // Shows the loading dialog and then registers the connection observers, after
                    // onContinue has run.
                    loadingDialog.show()
                    setDeviceConStatusListener()
                } else {
                    // Any status other than 1 counts as cancel, but only while a record is still
                    // pending.
                    cancel?.invoke()
                    dialog.dismiss()
                }
            })

        }
    }

    /**
     * 上报未结算数据处理
     */
    fun isShowReportNotSettlement(
        isHome: Boolean = false,//是否为进入首页时检查
        noData: (() -> Unit)? = null,
        home: (() -> Unit)? = null,//首页回调
        onStartConnectDevice: () -> Unit
    ): DealNotSettlement = apply {
        // Returns this right away; the callbacks run later, when the query answers. An empty
        // string means no pending record.
        getNotSettlementData(
            result = { data ->
                if (data.isEmpty()) {
                    noData?.invoke()
                } else {
                    //有未结算记录
                    mUnsettledBean = JSON.parseObject(data, UnsettledBean::class.java)
                    // Runs home before onStartConnectDevice when the check is made on entering the
                    // home screen.
                    if (isHome) {
                        home?.invoke()
                    }
                    onStartConnectDevice.invoke()
                }
            })
    }

    internal fun getNotSettlementData(
        result: ((String) -> Unit)? = null,
        onFailure: (() -> Unit)? = null
    ) {
        // Passes the raw JSON string through unchanged; callers treat an empty string as no
        // record. onFailure runs only when the query reports failure.
        CommonApp.mCommonViewModel.getHasNotSettlement({
            result?.invoke(it)
        }, {
            onFailure?.invoke()
        })
    }


    /**
     * 异常结算
     */
    internal fun toSettlement(
        bean: UnsettledBean,
        success: (() -> Unit)? = null,
        failure: ((code: Int) -> Unit)? = null,
    ) {
        val settlement = NormalSettlement()
        // Null when the bean has no track data.
        settlement.deviceSportId = bean.trainingTrackData?.deviceSportId
        settlement.trainingType = bean.trainingType
        settlement.trainingRecordId = bean.trainingRecordId
        settlement.trainingIncrementData = bean.trainingIncrementData
        settlement.trainingTrackData = bean.trainingTrackData
        settlement.setIsReconnect(0)
        // 102 when compareTimePass found the pause over 90 minutes; 0 after a reset.
        settlement.trainingSettlementScene = mTrainingSettlementScene
        "异常结算的场景--异常结算的参数----${settlement}".logSave()
        // On success, all local compensate data is deleted before success runs, so local records
        // are not used again after settlement.
        CommonApp.mCommonViewModel.endReportData(
            JSON.toJSON(settlement) as JSONObject,
            { settlementbean ->
                deleteAllData()
                success?.invoke()
                "异常结算的场景--异常结算的状态---成功".logSave()
            }, { error ->
                "异常结算的场景--异常结算的状态---失败".logSave()
                // Only a VBAppException reaches failure. Any other error is just logged, and
                // neither callback runs.
                if (error is VBAppException) {
                    if (500010001 == error.errCode) {
                        //数据异常-生成训练报告失败，运动数据过小
                        "生成训练报告失败，运动数据过小".toast()
                    }
                    if (500010000 == error.errCode) {
                        //运动已结束，平台已自动生成报告
                        this.showResultDialog(bean.trainingRecordId, "运动已结束，已自动生成报告")
                    }
                    // Runs for every VBAppException code, after the toast or result dialog. Code
                    // 500010000, for example, shows the result dialog first and then calls
                    // failure(500010000).
                    failure?.invoke(error.errCode)


                }
            })
    }

    private fun deleteAllData() {
        // The package-qualified name is required because this member has the same name; an
        // unqualified call would call itself. The result is never awaited.
        scope.async { com.evvevik.devicedatareport.deleteAllData() }
    }

    companion object {
        /**
         * These tags identify the forever observers, so cancelDeviceConStatusListener can remove
         * them by key and tag.
         */
        const val EVENT_TAG1 = "DealNotSettlement01"
        const val EVENT_TAG2 = "DealNotSettlement02"

        // 保证回调只执行一次 (shared by the course result dialog and its button actions)
        internal fun finishOnce(flag: Ref.BooleanRef, block: (() -> Unit)?) {
            // The flag is set before block runs, so a nested or repeated call is ignored. A null
            // block still marks the flag as done.
            if (flag.element) {
                return
            }
            flag.element = true
            block?.let {
                it.invoke()
            }
        }
    }

    /**
     * 异常结算场景
     */
    var mTrainingSettlementScene: Int = 0

    /**
     * Registers two forever observers. Calling this again before cancelDeviceConStatusListener
     * registers them again under the same tags.
     */
    internal fun setDeviceConStatusListener() {
        LiveDataBus.with("CONNECT_LISTENER_KEY")
            .observeForever(
                EVENT_TAG1,
                Observer { deviceConnectBean: DeviceConnectBean ->
                    if (deviceConnectBean.requestDevice) {
                        // When the event asks for a device, it is forwarded to connectDevice with
                        // an empty callback.
                        CommonApp.mCommonViewModel.connectDevice(
                            deviceConnectBean
                        ) { }
                    }
                    ("设备连接状态111" + deviceConnectBean.connecting + "    " + deviceConnectBean.isConnect)
                        .logI("DealNotSettlement")
                    if (deviceConnectBean.connecting) {
                        dialog.setContinue("蓝牙连接中...", false)
                    }
                    if (!deviceConnectBean.connecting)
                        loadingDialog.dismiss()
                    // Example: requestDevice=false, connecting=false, type "200" hides the
                    // continue dialog, shows failDialog and resets the button. Type "100" skips
                    // this step, but the loading dialog is still dismissed.
                    if (!deviceConnectBean.requestDevice && !deviceConnectBean.connecting && deviceConnectBean.type != "100") {
                        dialog.dismiss()
                        failDialog.show()
                        dialog.setContinue("连接蓝牙，继续运动", true)
                    }

                    connectAndStartListener?.invoke(deviceConnectBean.isConnect, deviceConnectBean, mUnsettledBean)


                }
            )

        LiveDataBus.with("CONNECT_BEAN_KEY")
            .observeForever(
                EVENT_TAG2,
                Observer { deviceConnectBean: DeviceConnectBean ->
                    ("设备连接状态" + deviceConnectBean.connecting + "    " + deviceConnectBean.isConnect + "  " + mContext.javaClass.name)
                        .logI("DealNotSettlement")
                    // On this channel the loading dialog is dismissed for every event, success or
                    // failure.
                    loadingDialog.dismiss()
                    if (deviceConnectBean.isConnect) {
                        //连接成功，判定运动暂停结算条件
                        tagClick("btn_Reconnection_deviceconnectsuccess", "page_Reconnection")
                        // On success, the listener runs only from the callback of
                        // connectSuccessDispose.
                        checkContinueTraining(deviceConnectBean.type) {
                            connectAndStartListener?.invoke(true, deviceConnectBean, mUnsettledBean)
                        }

                    } else {
                        //连接失败
                        tagClick("btn_Reconnection_deviceconnectfail", "page_Reconnection")
                    }
                    // The button is reset whether or not the connection succeeded.
                    dialog.setContinue("连接蓝牙，继续运动", true)
                }
            )

    }

    internal fun checkContinueTraining(type: String, success: () -> Unit) {
        // Calls connectSuccessDispose with the flags false, true; success runs only if that method
        // invokes its callback.
        BluetoothManagerUtils.connectSuccessDispose(type, false, true) {
            success.invoke()
        }
    }

    /**
     * 运动中断时长超过90分钟检查是否需要结算
     */
    internal fun compareTimePass(
        time: Long,
        bean: UnsettledBean,
        notPass: (() -> Unit)? = null,
        pass: (() -> Unit)? = null,
    ) {
        //当前时间大于90分钟需要做异常结算

        if (System.currentTimeMillis() - time > 90 * 60 * 1000) {
            mTrainingSettlementScene = 102
            // pass runs only after the user closes the result dialog. If settlement fails, the
            // continue dialog is dismissed and neither pass nor notPass runs.
            toSettlement(bean, {
                "结算成功".logI("DealNotSettlement")
                showResultDialog(
                    bean.trainingRecordId,
                    "运动暂停超过90分钟，已自动生成报告"
                ) {
                    pass?.invoke()
                }
                dialog.dismiss()
            }) {
                "结算失败".logI("DealNotSettlement")
                dialog.dismiss()
            }
        } else {
            // Resets the scene so a later toSettlement is not marked 102.
            mTrainingSettlementScene = 0

            notPass?.invoke()
        }
    }

    internal fun cancelDeviceConStatusListener() {
        // Uses the same keys and tags as setDeviceConStatusListener.
        LiveDataBus.removeObserver("CONNECT_LISTENER_KEY", EVENT_TAG1)
        LiveDataBus.removeObserver("CONNECT_BEAN_KEY", EVENT_TAG2)
    }

    /**
     * 课程页检查未结算记录
     */
    fun courseGetNoSettlement(noData: (() -> Unit)? = null, onBlocked: (() -> Unit)? = null) {
        getNotSettlementData(result = { data ->
            if (data.isEmpty()) {
                noData?.invoke()
            } else {
                mUnsettledBean = JSON.parseObject(data, UnsettledBean::class.java)
                onBlocked?.invoke()
            }
        }, onBlocked)

    }

    /**
     * 运动中检查未结算记录
     */
    fun coursingGetNoSettlement(noData: (() -> Unit)? = null, success: (() -> Unit)? = null) {
        // No failure callback is passed, so if the query fails neither noData nor success runs.
        getNotSettlementData(result = { data ->
            if (data.isEmpty()) {
                noData?.invoke()
            } else {
                mUnsettledBean = JSON.parseObject(data, UnsettledBean::class.java)
                success?.invoke()
            }
        })
    }

    /**
     * 根据productId获取设备信息
     */
    fun getDeviceInfo(productId: String, callback: ((DeviceDetailBean) -> Unit)? = null) {
        // Looks up the device by name and type from the connect bean for productId. Errors are
        // ignored, so callback never runs on failure.
        BluetoothManager.getConnectBean(productId).let { bean ->
            CommonApp.mCommonViewModel.getDeviceDetail(
                bean.name,
                bean.type,
                { callback?.invoke(it) }, { }
            )
        }
    }

    /**
     * 2 on a tablet, 1 otherwise.
     */
    val machineType: Int
        get() = if (mContext.isTablet()) 2 else 1

    /**
     *自由训练替换为继续训练，进入自由训练逻辑
     */
    fun toFreeTrain(bean: UnsettledBean? = null) {
        // The continue dialog is dismissed even when bean is null; with null nothing else happens.
        dialog.dismiss()
        "继续训练进入自由训练数据：：$bean".logSave()
        bean?.let {
            val prepareReportParams = PrepareReportParam()
            prepareReportParams.trainingType = it.trainingType
            prepareReportParams.trainingMode = it.trainingMode
            prepareReportParams.trainingTarget = it.trainingTarget.toInt()
            prepareReportParams.productId = it.productId
            prepareReportParams.productModelId = it.productModelId
            prepareReportParams.equipmentInfoId = it.equipmentInfoId
            // The main parameters and prepare id are stored on DeviceDataReport before navigation,
            // so the training screen starts from the record's values.
            DeviceDataReport.setSportMainParam(prepareReportParams)
                .setSportPrepareId(it.trainingRecordId)
            // Without track data it starts from an empty TrainDataBean; both branches call
            // setIsNeedPre(false).
            it.trainingTrackData?.let { trackData ->
                DeviceDataReport.setContinueInitData(it, trackData).setIsNeedPre(false)
            } ?: kotlin.run {
                DeviceDataReport.setContinueInitData(it, TrainDataBean()).setIsNeedPre(false)
            }


            RouterConstant.RouterDeviceTrainActivity().go(
                mContext,
                it.productId,
                false,
                false,
                it.bluetoothName,
                it.trainingMode,
                it.trainingTarget.toInt(),
                it.equipmentInfoId,
                true
            )
        }
    }

    /**
     * Also the second action of failDialog.
     */
    fun closeDialog() {
        loadingDialog.dismiss()
        dialog.dismiss()
        dialog.setContinue("连接蓝牙，继续运动", true)
    }

    /**
     * 设备运动时，检查运动数据，如果有本地保存的，需要先进行对比，选用数值较大的数据
     */
    fun withCompareLocalData(bean: UnsettledBean, onResult: ((UnsettledBean) -> Unit)? = null) {
        "请求的数据   kcal::${bean.trainingIncrementData?.totalKcal}   时间：：${bean.trainingIncrementData?.totalTime}"
            .log("compareLocal")
        // Launches on Main. async inherits that context and is awaited at once, so localData is
        // loaded before the comparison starts.
        scope.launch(Dispatchers.Main) {
            async { loadLocalData(bean) }
                .await()

            // localData is a field set by loadLocalData. If it is null, the server bean is passed
            // on unchanged.
            localData?.let {
                // Uses the most recent compensate entry and, below, its last track sample.
                val localDataBean = it.compensates.last()
                val localDataIncrementData = localDataBean.trainingIncrementData
                val unsettledIncrementData = bean.trainingIncrementData
                if (unsettledIncrementData != null && localDataIncrementData != null) {
                    "和本地数据对比看选用哪个-- 请求的数据：${unsettledIncrementData.totalKcal}  本地的数据:${localDataIncrementData.totalKcal}  时间：：${bean.trainingIncrementData?.totalTime}".logSave()
                    // Example: server 120.5 kcal and local 130 kcal, so bean takes the local
                    // increment and track data. On a tie the server values stay. Local data is
                    // deleted whenever both increments exist.
                    if (unsettledIncrementData.totalKcal < localDataIncrementData.totalKcal) {
                        bean.trainingTrackData = localDataBean.trainingTrackData.last()
                        bean.trainingIncrementData = localDataIncrementData
                        "本地数据数据存在，取本地数据的瞬时数据和累加数据--${bean}".logSave()
                    }
                    //清空已使用的本地临时数据
                    deleteAllData()
                }
                // bean is changed in place, so onResult receives the same object with any local
                // values copied in.
                onResult?.invoke(bean)
            } ?: kotlin.run {
                "本地数据数据为空，取平台数据继续训练--${bean}".logSave()
                onResult?.invoke(bean)
            }

        }
    }

}
