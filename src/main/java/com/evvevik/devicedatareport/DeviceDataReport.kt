/*
 * Turns live device samples into running totals and sends them through CommonApp.mCommonViewModel
 * in three stages: a pre-generated training record id, periodic track reports, and a final
 * settlement. onLoopData turns each sample into an IncrementalBean. It uses the course calorie
 * accumulator when one is configured, and otherwise DataDealUtils, which compares the current
 * sample with the previous one. createReportData packs the latest sample and those totals into a
 * payload chosen by a type code: 0 for a periodic report, 1 for empty training, 2 for settlement.
 * Each report is also stored in a local database under the record id, and that store is deleted
 * after a successful settlement. setSportMainParam or setSportMainParamNew must run before
 * prepareReportId, and clear resets the session for the next one.
 */
package com.evvevik.devicedatareport

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.cc.control.bean.DeviceTrainBO
import com.evvevik.common.CommonApp
import com.evvevik.common.bean.DeviceTrainEndNewBean
import com.evvevik.common.bean.SettlementBean
import com.evvevik.common.bean.SportPrepareBean
import com.evvevik.common.bean.TrainDataBean
import com.evvevik.common.bean.TrainingIncrementData
import com.evvevik.common.bean.UnsettledBean
import com.evvevik.common.calorie.CourseCalorieAccumulator
import com.evvevik.common.calorie.CourseCalorieConfig
import com.evvevik.common.utils.BluetoothManagerUtils
import com.evvevik.devicedatareport.bean.AlgorithmEvaluation
import com.evvevik.devicedatareport.bean.CompensateBean
import com.evvevik.devicedatareport.bean.EmptyTrainDataBean
import com.evvevik.devicedatareport.bean.IncrementalBean
import com.evvevik.devicedatareport.bean.InterventionSummary
import com.evvevik.devicedatareport.bean.NormalSettlement
import com.evvevik.devicedatareport.bean.PrepareReportParam
import com.evvevik.devicedatareport.bean.ReportParamBean
import com.evvevik.devicedatareport.database.AppDataBase
import com.v.base.net.VBAppException
import com.v.base.utils.vbToast
import com.v.log.util.logE
import com.v.log.util.logSave
import java.math.BigInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelChildren

/**
 * A singleton, so every field below is shared by all callers for the whole training session until
 * clear resets it.
 */
object DeviceDataReport : DateReport {
    /**
     * A SupervisorJob keeps one failed database coroutine from cancelling the scope, and clear
     * cancels only its children, so the scope can be reused.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.IO + job)
    /**
     * Empty until prepareReportId stores the server id. It is then used as trainingRecordId in
     * every payload and as the database key, and a non-empty value makes prepareReportId skip the
     * server call.
     */
    var mSportPrepareId = ""
    var mPrepareReportParam: PrepareReportParam? = null
    var mIncrementalBean: IncrementalBean? = null
    var isNeedPrepare = true
    var algorithmEvaluation = AlgorithmEvaluation()
    var interventionSummary = InterventionSummary()
    /**
     * Copy of the last sample. DataDealUtils.dealData uses it as the baseline for the next
     * increment, and setContinueInitData seeds it when training resumes.
     */
    private var preData: DeviceTrainBO? = null
    private var currentData: DeviceTrainBO? = null
    private var mIsCountLiveVideoRank = 0 //是否请求了直播匹赛结果
    private var mRank = "" //直播比赛单独返回的名次
    private var mLiveVideoMatchDuration: Long = 0 //直播比赛时长
    private var mSumMeritRate = 0.0 //累计功值
    private var mLinkId: Long = 0 //节目id
    private var mPlayTime: Long = 0 //播放时间
    private var mMeritRate = 0.0 //功值
    /**
     * Written only by endReportData and copied into the type 2 payload by createReportData.
     */
    private var mIsReconnect = 0
    /**
     * courseCalories and calorieRate are set together by configureTreadmillCourseCalories and
     * cleared together by clear. While courseCalories is non-null, onLoopData never calls
     * DataDealUtils.
     */
    private var courseCalories: CourseCalorieAccumulator? = null
    private var calorieRate: ((DeviceTrainBO) -> Double)? = null

    /**
     * 配置跑步机课程卡路里累计器，配置后 [onLoopData] 用它代替 [DataDealUtils] 计算 [IncrementalBean]。
     * 已配置则直接返回。
     */
    fun configureTreadmillCourseCalories(rate: (DeviceTrainBO) -> Double) {
        // Makes configuration idempotent within a session: a second call keeps the first
        // accumulator and rate until clear nulls them.
        if (courseCalories != null) return
        courseCalories = CourseCalorieAccumulator(CourseCalorieConfig.enabled("2"))
        calorieRate = rate
    }

    /**
     * Must be called for every device sample, because both the accumulator and the DataDealUtils
     * path depend on seeing samples in order.
     */
    fun onLoopData(bean: DeviceTrainBO) {
        currentData = bean
        // The accumulator receives the sample with a wall-clock timestamp and the per-sample rate
        // from calorieRate (null if no rate is set). Its returned totals are mapped into an
        // IncrementalBean, replacing the previous value rather than adding to it.
        mIncrementalBean = courseCalories?.let {
            val totals = it.accept(
                CourseCalorieAccumulator.Sample(
                    timestamp = System.currentTimeMillis(),
                    time = bean.deviceTime.toLong(),
                    distance = bean.distance,
                    count = bean.count,
                    climb = bean.climb.toInt(),
                    kcal = bean.energy.toDouble()
                ), calorieRate?.invoke(bean)
            )
            IncrementalBean(
                mKcal = totals.totalKcal.toFloat(), mDeviceTime = totals.time,
                mDistance = totals.distance, mCount = totals.count, mClimb = totals.climb
            )
        } ?: DataDealUtils.dealData(currentData, preData)
        // Stores a copy rather than the same object, so the baseline stays unchanged if the caller
        // reuses and mutates the bean it passed in.
        preData = currentData?.copy()
        "数据增量：：${mIncrementalBean}".logSave()
    }

    fun setContinueInitData(unsettledBean: UnsettledBean, trackData: TrainDataBean): DeviceDataReport {
        "继续训练---------数据增量：：${unsettledBean}    ${trackData}    ".logSave()
        // The true flag and the unsettled totals let DataDealUtils carry on from the interrupted
        // session instead of starting from zero.
        DataDealUtils.setInitData(unsettledBean, true)
        // A synthetic previous sample built from the last stored track point. The first new sample
        // is then compared against that point: for example, with a stored distance of 1200 and a
        // new sample of 1250, the first step adds 50, not 1250.
        preData = DeviceTrainBO().also {
            it.energy = trackData.kcal
            it.deviceTime = trackData.deviceTime.toInt()
            it.distance = trackData.distance
            it.count = trackData.num
        }
        return this
    }

    /**
     * The reconnect mark only reaches the accumulator when isContinue is true, but the flag is
     * passed to DataDealUtils in both cases.
     */
    fun setContinue(isContinue: Boolean) {
        // 继续训练时通知课程卡路里累计器发生了重连
        if (isContinue) courseCalories?.markReconnect()
        DataDealUtils.setContinueFlag(isContinue)
    }

    fun setSportPrepareId(id: String): DeviceDataReport {
        mSportPrepareId = id
        return this
    }


    fun setIsNeedPre(isNeedPre: Boolean): DeviceDataReport {
        isNeedPrepare = isNeedPre
        return this
    }

    fun setLinkId(linkId: Long): DeviceDataReport {
        mLinkId = linkId
        return this
    }

    fun setPlayTime(playTime: Long): DeviceDataReport {
        mPlayTime = playTime
        return this
    }

    fun setMeritRate(meritRate: Double): DeviceDataReport {
        mMeritRate = meritRate
        return this
    }

    fun setSumMeritRate(meritRate: Double): DeviceDataReport {
        mSumMeritRate = meritRate
        return this
    }

    /**
     * 本次课程总卡路里快照；未配置（非跑步机课程）返回 null。
     */
    fun getCourseCalorieTotals(): CourseCalorieAccumulator.Totals? = courseCalories?.totals

    /** 通知课程卡路里累计器发生了重连。 */
    fun markCourseReconnect() {
        courseCalories?.markReconnect()
    }

    /**
     * Sends the payload only if the first settings entry of type 1 has bind set. If there is no
     * such entry, or it is not bound, failure runs without any request.
     */
    fun emptyReportJson(json: String, success: () -> Unit, failure: () -> Unit) {
        CommonApp.mCommonViewModel.getSportsSettingsBean {
            val first = it.firstOrNull { it.type == 1 }
            if (first != null && first.type == 1 && first.bind) {
                val jsonObject = JSON.parseObject(json)
                CommonApp.mCommonViewModel.emptyReport(jsonObject, success, failure)
            } else {
                failure()
            }
        }

    }

    fun reportJson(json: String, success: () -> Unit, failure: (Int) -> Unit) {
        // The same JSON is parsed twice: once into a typed bean for the local store and once into
        // a JSONObject for the request.
        val reportParamBean = JSON.parseObject(json, ReportParamBean::class.java)
        val jsonObject = JSON.parseObject(json)
        CommonApp.mCommonViewModel.reportData(
            jsonObject, success, { errCode ->
                when (errCode) {
                    is VBAppException -> {
                        // Server errors pass their errCode through; any other throwable is
                        // reported as -1.
                        failure(errCode.errCode)
                    }
                    else -> failure(-1)
                }
            }
        )
        // Runs as soon as the request is issued, without waiting for the result. Passing true
        // replaces any earlier stored reports for this record with this one.
        saveReportData(reportParamBean, true)
    }

    override fun reportData(bean: DeviceTrainBO, success: () -> Unit, failure: (Int) -> Unit) {
        // Type 0 builds a ReportParamBean holding a one-element track list plus the cumulative
        // totals.
        val reportParamBean = createReportData(bean, 0) as ReportParamBean
        ("数据上报：：" + reportParamBean).logSave()
        val jsonObject = JSON.toJSON(reportParamBean) as JSONObject
        CommonApp.mCommonViewModel.reportData(jsonObject, {
            success()
            "数据上报：：-------------------成功".logSave()
        }, { errCode ->
            "数据上报：：-------------------失败".logSave()
            when (errCode) {
                is VBAppException -> {
                    failure(errCode.errCode)
                }
                else -> failure(-1)
            }
        })
        // Saved locally whether or not the upload succeeds, so a failed report is still kept under
        // the record id.
        saveReportData(reportParamBean, true)
    }

    fun setRank(rank: String): DeviceDataReport {
        mRank = rank
        return this
    }

    fun setIsCountLiveVideoRank(isCountRank: Int): DeviceDataReport {
        mIsCountLiveVideoRank = isCountRank
        return this
    }

    fun setLiveVideoMatchDuration(time: Long): DeviceDataReport {
        mLiveVideoMatchDuration = time
        return this
    }

    /**
     * Settles with the last sample seen by onLoopData. If no sample arrived since clear, the track
     * fields keep their defaults.
     */
    override fun endReportData(
        isReconnect: Int,
        success: (String, SettlementBean) -> Unit,
        failure: (Int) -> Unit
    ) {
        // Must be stored before createReportData, because the type 2 branch reads mIsReconnect.
        mIsReconnect = isReconnect
        var bean = if (currentData != null) {
            createReportData(currentData, 2) as NormalSettlement
        } else {
            createReportData(null, 2) as NormalSettlement
        }
        // Attaches the session's current evaluation and intervention objects, which clear replaces
        // with fresh instances.
        bean.algorithmEvaluation = algorithmEvaluation
        bean.interventionSummary = interventionSummary
        ("数据结算：：" + bean).logSave()
        val jsonObject = JSON.toJSON(bean) as JSONObject

        CommonApp.mCommonViewModel.endReportData(jsonObject, {
            // The record id is read when the callback runs. Local reports are deleted only after
            // the server accepts the settlement.
            success(mSportPrepareId, it)
            deleteDbData()
            "数据结算成功----删除数据库".logSave()
        }, {
            "数据结算失败".logSave()
            when (it) {
                is VBAppException -> {
                    failure(it.errCode)
                }
                else -> {
                    failure(-1)
                }
            }
        }, getCourseCalorieTotals())
    }

    /**
     * Same success and delete behaviour as endReportData, but for caller-built JSON. The calorie
     * totals must be passed explicitly and default to null.
     */
    fun endReportJson(
        json: String,
        success: (String, SettlementBean) -> Unit,
        failure: (Int) -> Unit,
        calorieTotals: CourseCalorieAccumulator.Totals? = null
    ) {
        val jsonObject = JSON.parseObject(json)
        CommonApp.mCommonViewModel.endReportData(jsonObject, {
            success(mSportPrepareId, it)
            deleteDbData()
        }, {
            failure(if (it is VBAppException) it.errCode else -1)
        }, calorieTotals)
    }

    override fun emptyTrainData(bean: DeviceTrainBO, success: () -> Unit, failure: () -> Unit) {
        // The type 1 payload is built and logged before the settings check, so it is built even
        // when nothing is sent.
        val emptyTrainDataBean = createReportData(bean, 1) as EmptyTrainDataBean
        ("空练数据：：" + emptyTrainDataBean).logSave()
        // Uses the same bound-setting gate as emptyReportJson.
        CommonApp.mCommonViewModel.getSportsSettingsBean {
            val first = it.firstOrNull { it.type == 1 }
            if (first != null && first.type == 1 && first.bind) {
                val jsonObject = JSON.toJSON(emptyTrainDataBean) as JSONObject
                CommonApp.mCommonViewModel.emptyReport(jsonObject, {
                    "空练数据上报成功-----------".logSave()
                    success()
                }, {
                    "空练数据上报失败-----------".logSave()
                    failure()
                })
            } else {
                failure()
            }
        }
    }


    /**
     * Flow: a missing parameter gives a toast and a failure. Otherwise sportsReady runs for the
     * product id, and its ready callback builds the request map. The server is asked for a new
     * record id unless one is already held. The same failure callback is also handed to
     * sportsReady.
     */
    override fun prepareReportId(success: () -> Unit, failure: () -> Unit) {
        if (mPrepareReportParam == null) {
            "预生成参数为空".vbToast()
            failure()
            return
        }
        BluetoothManagerUtils.sportsReady(mPrepareReportParam!!.productId, {
            // runCatching routes exceptions thrown while building the map, or while starting the
            // request, to failure instead of letting them escape the callback.
            runCatching {
                val map = mutableMapOf<String, Any>()
                mPrepareReportParam?.let {
                    map["trainingType"] = it.trainingType
                    map["trainingMode"] = it.trainingMode
                    map["trainingTarget"] = it.trainingTarget
                    // BigInteger throws NumberFormatException on a non-numeric or empty id string,
                    // which lands in onFailure. The default "0" parses as zero.
                    map["productId"] = BigInteger(it.productId)
                    map["productModelId"] = BigInteger(it.productModelId)
                    map["equipmentInfoId"] = BigInteger(it.equipmentInfoId)
                    it.courseId?.let { courseId ->
                        map["courseId"] = courseId
                    }

                }
                ("预生成参数：：" + map).logSave()
                // Reuses an existing record id. The map is still built and logged, but no request
                // is made.
                if (mSportPrepareId.length > 0) {
                    success()
                    return@runCatching
                }
                CommonApp.mCommonViewModel.preDataReport(map, {
                    // The new id is kept here and posted to the view model's LiveData, so
                    // observers get the same id that later reports use.
                    mSportPrepareId = it
                    CommonApp.mCommonViewModel.mSportPrepareId.postValue(SportPrepareBean(mSportPrepareId))
                    success()
                    ("预生成成功-----------------" + mSportPrepareId + "----------------------").logSave()
                }, { t ->
                    failure()
                    if (t is VBAppException) {
                        // 601：存在未结算的训练记录
                        if (t.errCode == 601) {
                            "训练正在结算中，请稍后再试。".vbToast(true)
                            "训练预生成失败，存在未结算的训练记录。".logE()
                        } else {
                            t.message?.let { it.vbToast() }
                        }
                    }
                    ("预生成接口失败了" + t + "，请检查接口------------------------------------------").logE()
                })
            }.onFailure { e ->
                "预生成参数构建或处理异常: ${e.message}".logE()
                failure()
            }


        }, failure)
    }

    /**
     * Deletes all train data in the table, not just the current record, as fire-and-forget work on
     * the IO scope. clear cancels it if it is still pending.
     */
    fun deleteDbData() {
        //删除数据库
        scope.async {
            AppDataBase.getDatabase(CommonApp.instance).trainDataDao()
                .deleteAllTrainData()
        }
    }

    /**
     * mSportPrepareId is read when the coroutine runs, not when it is queued, so a clear or a new
     * id set before then changes the record it writes to.
     */
    override fun saveReportData(bean: ReportParamBean, isSaveOneData: Boolean) {
        scope.async {
            AppDataBase.getDatabase(CommonApp.instance)
                .trainDataDao().run {
                    val bean1 = getCompensateBeansBySportResultId(mSportPrepareId)
                    if (bean1 != null) {
                        // With isSaveOneData true, only the newest report is kept. With false,
                        // reports accumulate: three calls leave three entries.
                        if (isSaveOneData) {
                            bean1.compensates.clear()
                        }
                        bean1.compensates.add(bean)
                        updateCompensateBean(bean1)
                    } else {
                        // The first save for a record creates it, using the current milliseconds
                        // as its id.
                        insertTrainingData(CompensateBean().apply {
                            id = System.currentTimeMillis()
                            prepareSportId = mSportPrepareId
                            compensates.add(bean)
                        }
                        )
                    }
                }
        }
    }


    /**
     * Generates overloads so Java callers can omit the trailing optional callbacks and summary.
     */
    @JvmOverloads
    fun courseEndSettlement(
        isReconnect: Int, success: ((DeviceTrainEndNewBean) -> Unit)? = null,
        failure: ((Int) -> Unit)? = null, interventionSummary: InterventionSummary? = null
    ) {
        // Unlike endReportData, isReconnect is set on the bean only and is not stored. The summary
        // parameter replaces the field (null when omitted), and algorithmEvaluation is not
        // attached.
        val bean = if (currentData != null) {
            createReportData(currentData, 2) as NormalSettlement
        } else {
            createReportData(null, 2) as NormalSettlement
        }
        bean.isReconnect = isReconnect
        bean.interventionSummary = interventionSummary
        ("课程结算：：" + bean).logSave()
        val jsonObject = JSON.toJSON(bean) as JSONObject

        CommonApp.mCommonViewModel.endReportData(jsonObject, {
            // After settlement succeeds, a second request is built from the settlement response
            // plus the logged-in account id. The caller's success receives that second response.
            val map = mutableMapOf(
                "trainingRecordId" to it.trainingRecordId,
                "productId" to it.productId,
                "userId" to CommonApp.instance.userInfoBean.userBasicDataDTO.accountId,
                "kcal" to it.kcal,
                "distance" to it.distance,
                "duration" to it.duration
            )
            // Local data is deleted right after settlement, so it is already gone even if the
            // follow-up request fails.
            deleteDbData()
            ("课程结算：：" + "成功").logSave()
            CommonApp.mCommonViewModel.courseEndData(map, {
                success?.invoke(it)
                ("课程结算：：" + "获取食物等成功").logSave()
            }, {
                ("课程结算：：" + "获取食物等失败").logSave()
                // A failed follow-up reports the fixed code 50003003, not a server code, while
                // settlement failures below pass the server errCode.
                failure?.invoke(50003003)
            })

        }, {
            // 透传服务端 errCode，其它异常返回 -1
            when (it) {
                is VBAppException -> failure?.invoke(it.errCode)
                else -> failure?.invoke(-1)
            }
            ("课程结算：：" + "失败").logSave()
        }, getCourseCalorieTotals())
    }

    /**
     * 创建数据
     */
    private fun createReportData(bean: DeviceTrainBO?, type: Int): Any {
        // With a null bean, every track field keeps its default, including timestamp, linkId,
        // playTime and meritRate, because those are set only inside apply.
        val trainDataBean = TrainDataBean()
        bean?.apply {
            trainDataBean.deviceSportId = bean.deviceSportId.toLong()
            trainDataBean.speed = bean.speed
            trainDataBean.kcal = bean.energy
            trainDataBean.distance = bean.distance
            trainDataBean.deviceTime = bean.deviceTime.toLong()
            trainDataBean.spm = bean.spm
            trainDataBean.num = bean.count
            trainDataBean.totalClimb = bean.climb.toInt()
            trainDataBean.resistance = bean.drag
            trainDataBean.gradient = bean.gradient
            trainDataBean.gear = bean.grade
            trainDataBean.devicePower = bean.power.toFloat()
            trainDataBean.timestamp = System.currentTimeMillis()
            trainDataBean.originalTrackData = bean.originalData
            trainDataBean.linkId = mLinkId
            trainDataBean.playTime = mPlayTime
            trainDataBean.meritRate = mMeritRate
        }
        // Callers cast the result to the class that matches their code. Any code other than 0, 1
        // or 2 returns an empty string.
        return when (type) {
            0 -> {
                val trainDataBeanList = arrayListOf<TrainDataBean>()
                trainDataBeanList.add(trainDataBean)
                val incrementData = TrainingIncrementData()
                // When no sample has arrived since clear, mIncrementalBean is null and the totals
                // stay at their defaults. totalMeritBurning comes from mSumMeritRate, not from the
                // increment.
                mIncrementalBean?.apply {
                    incrementData.totalDistance = mDistance
                    incrementData.totalNum = mCount
                    incrementData.totalTime = mDeviceTime
                    incrementData.totalKcal = mKcal
                    incrementData.totalMeritBurning = mSumMeritRate
                    incrementData.totalClimb = mClimb
                }
                ReportParamBean().apply {
                    // Product fields are filled only when a prepare parameter is set. Otherwise
                    // the bean keeps its own defaults.
                    mPrepareReportParam?.let {
                        productId = it.productId
                        productModelId = it.productModelId
                        equipmentInfoId = it.equipmentInfoId
                        trainingType = it.trainingType
                    }
                    trainingRecordId = mSportPrepareId
                    trainingTrackData = trainDataBeanList
                    trainingIncrementData = incrementData
                    this.deviceSportId = trainDataBean.deviceSportId

                }
            }
            // The empty-training payload has a single track object, no totals and no record id.
            1 -> {
                EmptyTrainDataBean().apply {
                    mPrepareReportParam?.let {
                        productId = it.productId
                        productModelId = it.productModelId
                        equipmentInfoId = it.equipmentInfoId
                    }
                    this.trainingTrackData = trainDataBean

                }
            }
            2 -> {
                val incrementData = TrainingIncrementData()
                mIncrementalBean?.apply {
                    incrementData.totalDistance = mDistance
                    incrementData.totalNum = mCount
                    incrementData.totalTime = mDeviceTime
                    incrementData.totalKcal = mKcal
                    incrementData.totalMeritBurning = mSumMeritRate
                    incrementData.totalClimb = mClimb
                }
                NormalSettlement().apply {
                    this.isCountLiveVideoRank = mIsCountLiveVideoRank
                    this.trainingRecordId = mSportPrepareId
                    // Falls back to the free-training mode when no prepare parameter is set.
                    this.trainingType = mPrepareReportParam?.trainingType ?: TrainType.FREE_TRAIN.mode
                    this.isReconnect = mIsReconnect
                    trainingIncrementData = incrementData
                    this.trainingTrackData = trainDataBean
                    this.rank = mRank
                    this.liveVideoMatchDuration = mLiveVideoMatchDuration
                    this.deviceSportId = trainDataBean.deviceSportId

                }
            }
            else -> {
                ""
            }
        }
    }

    /**
     * Resets per-session state so the next training starts with no record id, totals, baseline or
     * calorie accumulator.
     */
    override fun clear() {
        courseCalories = null
        calorieRate = null
        "------------------------------------------数据上报结算执行清除任务---------------------".logSave()
        mRank = ""
        mIsCountLiveVideoRank = 0
        mLiveVideoMatchDuration = 0
        mLinkId = 0
        mPlayTime = 0
        mIsReconnect = 0
        mSportPrepareId = ""
        // Posting the empty id lets observers of the view model see that the session was reset.
        CommonApp.mCommonViewModel.mSportPrepareId.postValue(SportPrepareBean(mSportPrepareId))
        mIncrementalBean = null
        mPrepareReportParam = null
        algorithmEvaluation = AlgorithmEvaluation()
        interventionSummary = InterventionSummary()
        preData = null
        currentData = null
        isNeedPrepare = true
        // Resets DataDealUtils too, so a new session does not build on the previous baseline.
        DataDealUtils.resetData()
        // 只取消正在执行的任务，保留 scope 供下一次训练使用
        job.cancelChildren()
    }

    fun setSportMainParam(bean: PrepareReportParam): DeviceDataReport {
        ("数据上报的参数设置-----------------：：" + bean).logSave()
        mPrepareReportParam = bean
        return this
    }

    /**
     * 用默认参数构建 [PrepareReportParam]，只需传入需要的参数
     */
    fun setSportMainParamNew(
        mTrainingType: Int = 0,
        mTrainingMode: Int = 0,
        mTrainingTarget: Int = 0,
        mProductId: String = "0",
        mProductModelId: String = "0",
        mEquipmentInfoId: String = "0",
        mCourseId: String? = null
    ): DeviceDataReport {
        // Builds a fresh parameter object that replaces any earlier one. Unset ids stay "0", which
        // prepareReportId turns into BigInteger zero.
        val prepareReportParam = PrepareReportParam()
        prepareReportParam.trainingType = mTrainingType
        prepareReportParam.trainingMode = mTrainingMode
        prepareReportParam.trainingTarget = mTrainingTarget
        prepareReportParam.productId = mProductId
        prepareReportParam.productModelId = mProductModelId
        prepareReportParam.equipmentInfoId = mEquipmentInfoId
        prepareReportParam.courseId =  mCourseId
        mPrepareReportParam = prepareReportParam
        ("设置的参数的打印：：" + mPrepareReportParam).logSave()
        return this
    }

}
