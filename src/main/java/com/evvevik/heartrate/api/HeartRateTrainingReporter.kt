/*
 * Turns a stream of device frames into running training totals and hands JSON built by the mapper
 * to abstract submit hooks that subclasses implement. Totals are kept in one of two modes: once
 * treadmill course calories are configured, each frame's accumulator result replaces the totals
 * outright; otherwise the non-negative differences between consecutive frames are added.
 * setSportMainParam should come before any report, because the stored parameter is passed to the
 * mapper as-is and stays null until set. clear returns everything except the mapper to its initial
 * state.
 */
package com.evvevik.heartrate.api

import com.cc.control.bean.DeviceTrainBO
import com.evvevik.common.bean.SettlementBean
import com.evvevik.common.calorie.CourseCalorieAccumulator
import com.evvevik.common.calorie.CourseCalorieConfig
import com.evvevik.heartrate.bean.HeartRateAlgorithmEvaluation
import com.evvevik.heartrate.bean.HeartRateIncrementalData
import com.evvevik.heartrate.bean.HeartRateInterventionSummary
import com.evvevik.heartrate.bean.HeartRatePrepareReportParam
import com.evvevik.heartrate.utils.HeartRateTrainingReportJsonMapper

/**
 * 心率训练上报组件的抽象。
 *
 * 它负责累计增量数据并在结束时提交最终结算，
 * 而 JSON 的提交细节委托给子类处理。
 */
abstract class HeartRateTrainingReporter {
    private var prepareParam: HeartRatePrepareReportParam? = null
    private val jsonMapper = HeartRateTrainingReportJsonMapper()
    /**
     * Last frame seen; it is the baseline for the next delta and the frame sent with settlement,
     * so settlement before any frame passes null.
     */
    private var previousData: DeviceTrainBO? = null
    private var incremental = HeartRateIncrementalData()
    private var courseCalories: CourseCalorieAccumulator? = null
    private var calorieRate: ((DeviceTrainBO) -> Double)? = null
    /**
     * Public and writable so callers can fill it before endReportData; clear replaces it with a
     * fresh instance.
     */
    var algorithmEvaluation: HeartRateAlgorithmEvaluation = HeartRateAlgorithmEvaluation()
    var interventionSummary: HeartRateInterventionSummary = HeartRateInterventionSummary()

    /** 子类提供的准备阶段使用的 ID。 */
    abstract val prepareId: String

    /** 当前累计的课程卡路里结果。 */
    val courseCalorieTotals: CourseCalorieAccumulator.Totals?
        get() = courseCalories?.totals

    /**
     * 为跑步机课程类型启用课程卡路里统计。
     *
     * @param rate 卡路里速率提取函数。
     */
    fun configureTreadmillCourseCalories(rate: (DeviceTrainBO) -> Double) {
        // A second call is ignored and keeps the first rate function; only after clear can a
        // different one be installed.
        if (courseCalories != null) return
        courseCalories = CourseCalorieAccumulator(CourseCalorieConfig.enabled("2"))
        calorieRate = rate
    }

    /** 登记一次中途重连。 */
    fun markCourseReconnect() {
        courseCalories?.markReconnect()
    }

    /** 子类准备好调用 SDK 功能前请先准备好报告 ID。 */
    abstract fun prepareReportId(onSuccess: () -> Unit, onFailure: () -> Unit)

    /** 当前累计的增量数据。 */
    fun getIncrementalData(): HeartRateIncrementalData = incremental.copy()

    /**
     * 保存主屏选择在后续上报调用中的准备参数。
     *
     * @param param 心率运动的准备参数。
     */
    fun setSportMainParam(param: HeartRatePrepareReportParam) {
        prepareParam = param
        onSportMainParamChanged(param)
    }

    /** 供子类在运行上下文发生变化时使用的可选通知钩子。 */
    protected open fun onSportMainParamChanged(param: HeartRatePrepareReportParam) {
    }

    /**
     * 处理一帧设备数据并更新运行总量。
     *
     * @param bean 当前设备返回的载荷。
     */
    fun onLoopData(bean: DeviceTrainBO) {
        val calories = this.courseCalories
        if (calories != null) {
            // The rate function may be null here if calorieRate was never set, and the accumulator
            // receives that null unchanged.
            val result = calories.accept(
                CourseCalorieAccumulator.Sample(
                    timestamp = System.currentTimeMillis(),
                    time = bean.deviceTime.toLong(),
                    distance = bean.distance,
                    count = bean.count,
                    climb = bean.climb.toInt(),
                    kcal = bean.energy.toDouble()
                ),
                calorieRate?.invoke(bean)
            )
            // Totals are replaced wholesale from the accumulator rather than added to, so earlier
            // delta sums are not carried over.
            incremental = HeartRateIncrementalData(
                totalKcal = result.totalKcal.toFloat(),
                totalTime = result.time,
                totalDistance = result.distance,
                totalNum = result.count,
                totalClimb = result.climb
            )
            // Still updated in this mode so settlement carries the latest frame.
            previousData = bean.copy()
            return
        }
        // On the first frame previousData is null, so that frame only seeds the baseline and adds
        // nothing.
        previousData?.let { previous ->
            incremental = incremental.copy(
                totalKcal = incremental.totalKcal + delta(bean.energy, previous.energy),
                totalTime = incremental.totalTime + delta(bean.deviceTime, previous.deviceTime),
                totalDistance = incremental.totalDistance + delta(bean.distance, previous.distance),
                totalNum = incremental.totalNum + delta(bean.count, previous.count),
                totalClimb = incremental.totalClimb + climbIncrease(bean.climb.toInt(), previous.climb.toInt())
            )
        }
        previousData = bean.copy()
    }

    /** 发送空训练报告，供子类处理提交逻辑。 */
    fun emptyTrainData(bean: DeviceTrainBO, onSuccess: () -> Unit, onFailure: () -> Unit) {
        // The empty report uses only the frame and the stored parameter, not the accumulated
        // totals.
        submitEmptyReportJson(jsonMapper.toEmptyJson(bean, prepareParam), onSuccess, onFailure)
    }

    /** 发送当前累计的训练数据。 */
    fun reportData(bean: DeviceTrainBO, onSuccess: () -> Unit, onFailure: (Int) -> Unit) {
        submitReportJson(jsonMapper.toReportJson(bean, prepareParam, prepareId, incremental), onSuccess, onFailure)
    }

    /** 请求最终结算并在成功时解析结果。 */
    fun endReportData(
        reconnectState: Int = 0,
        onSuccess: (trainingRecordId: String, settlementBean: SettlementBean) -> Unit,
        onFailure: (Int) -> Unit
    ) {
        // Settlement is built from the stored last frame, not from a frame passed in, together
        // with the totals and both evaluation objects.
        submitSettlementJson(
            jsonMapper.toSettlementJson(
                bean = previousData,
                param = prepareParam,
                prepareId = prepareId,
                incremental = incremental,
                reconnectState = reconnectState,
                algorithmEvaluation = algorithmEvaluation,
                interventionSummary = interventionSummary
            ),
            onSuccess,
            onFailure
        )
    }

    /** 清理上报器内部缓存的状态。 */
    open fun clear() {
        // Also switches course calories off, so onLoopData falls back to delta mode until
        // configureTreadmillCourseCalories is called again.
        prepareParam = null
        previousData = null
        incremental = HeartRateIncrementalData()
        courseCalories = null
        calorieRate = null
        algorithmEvaluation = HeartRateAlgorithmEvaluation()
        interventionSummary = HeartRateInterventionSummary()
    }

    protected abstract fun submitEmptyReportJson(json: String, onSuccess: () -> Unit, onFailure: () -> Unit)

    protected abstract fun submitReportJson(json: String, onSuccess: () -> Unit, onFailure: (Int) -> Unit)

    protected abstract fun submitSettlementJson(json: String, onSuccess: (trainingRecordId: String, settlementBean: SettlementBean) -> Unit, onFailure: (Int) -> Unit)

    /**
     * A counter that goes down adds nothing: energy moving from 12.5 to 10.0 contributes 0, not
     * -2.5.
     */
    private fun delta(current: Float, previous: Float): Float = (current - previous).coerceAtLeast(0f)
    private fun delta(current: Long, previous: Long): Long = (current - previous).coerceAtLeast(0L)
    private fun delta(current: Int, previous: Int): Int = (current - previous).coerceAtLeast(0)
    /**
     * Unlike delta, a drop in climb is read as a restart from zero and the whole current value is
     * added: previous 30, current 5 adds 5, while previous 5, current 30 adds 25.
     */
    private fun climbIncrease(current: Int, previous: Int): Int = if (current >= previous) current - previous else current
}
