/*
 * Serializes heart-rate training requests to JSON with Gson: the prepare parameters, a report, an
 * empty report and a settlement. The report, empty and settlement builders each turn a
 * DeviceTrainBO into one HeartRateTrainData sample through toTrainData. The report and settlement
 * builders also convert the running totals through toProtocolData. The prepare parameters fill the
 * product and training-type fields, and the caller's prepareId is sent as trainingRecordId. The
 * mapper keeps no state besides its Gson instance.
 */
package com.evvevik.heartrate.utils

import com.cc.control.bean.DeviceTrainBO
import com.google.gson.Gson
import com.evvevik.heartrate.bean.HeartRateAlgorithmEvaluation
import com.evvevik.heartrate.bean.HeartRateEmptyReportPayload
import com.evvevik.heartrate.bean.HeartRateIncrementalData
import com.evvevik.heartrate.bean.HeartRateInterventionSummary
import com.evvevik.heartrate.bean.HeartRatePrepareReportParam
import com.evvevik.heartrate.bean.HeartRateReportPayload
import com.evvevik.heartrate.bean.HeartRateSettlementPayload
import com.evvevik.heartrate.bean.HeartRateTrainData
import com.evvevik.heartrate.bean.HeartRateTrainingIncrementData

/**
 * Gson can be passed in so that callers can share or configure one instance; the default is a
 * plain Gson().
 */
class HeartRateTrainingReportJsonMapper(
    private val gson: Gson = Gson()
) {

    fun toPrepareJson(param: HeartRatePrepareReportParam): String {
        return gson.toJson(param)
    }

    /**
     * With a null param, trainingType becomes 0 and the three id strings become empty.
     * trainingTrackData is a list holding this single sample, and trainingIncrementData is null
     * when no totals are given.
     */
    fun toReportJson(
        bean: DeviceTrainBO,
        param: HeartRatePrepareReportParam?,
        prepareId: String,
        incremental: HeartRateIncrementalData?
    ): String {
        val trainData = toTrainData(bean)
        return gson.toJson(
            HeartRateReportPayload(
                deviceSportId = trainData.deviceSportId,
                trainingRecordId = prepareId,
                trainingType = param?.trainingType ?: 0,
                productId = param?.productId.orEmpty(),
                productModelId = param?.productModelId.orEmpty(),
                equipmentInfoId = param?.equipmentInfoId.orEmpty(),
                trainingTrackData = listOf(trainData),
                trainingIncrementData = incremental?.toProtocolData()
            )
        )
    }

    /**
     * Unlike toReportJson, this passes the ids through as nullable and sends the track data as a
     * single object rather than a list.
     */
    fun toEmptyJson(bean: DeviceTrainBO, param: HeartRatePrepareReportParam?): String {
        return gson.toJson(
            HeartRateEmptyReportPayload(
                productId = param?.productId,
                productModelId = param?.productModelId,
                equipmentInfoId = param?.equipmentInfoId,
                trainingTrackData = toTrainData(bean)
            )
        )
    }

    /**
     * bean may be null. In that case deviceSportId falls back to 0L and trainingTrackData is null,
     * and Gson leaves null fields out unless it is configured to serialize nulls.
     */
    fun toSettlementJson(
        bean: DeviceTrainBO?,
        param: HeartRatePrepareReportParam?,
        prepareId: String,
        incremental: HeartRateIncrementalData?,
        reconnectState: Int,
        algorithmEvaluation: HeartRateAlgorithmEvaluation,
        interventionSummary: HeartRateInterventionSummary
    ): String {
        return gson.toJson(
            HeartRateSettlementPayload(
                deviceSportId = bean?.deviceSportId?.toLong() ?: 0L,
                trainingRecordId = prepareId,
                trainingType = param?.trainingType ?: 0,
                trainingIncrementData = incremental?.toProtocolData(),
                trainingTrackData = bean?.let(::toTrainData),
                isReconnect = reconnectState,
                algorithmEvaluation = algorithmEvaluation,
                interventionSummary = interventionSummary
            )
        )
    }

    /**
     * The timestamp is taken at conversion time, not at the device reading, so two serializations
     * of the same bean differ. Several fields are renamed: count becomes num, drag becomes
     * resistance, energy becomes kcal and grade becomes gear.
     */
    private fun toTrainData(bean: DeviceTrainBO): HeartRateTrainData {
        return HeartRateTrainData(
            deviceSportId = bean.deviceSportId.toLong(),
            speed = bean.speed,
            distance = bean.distance,
            deviceTime = bean.deviceTime.toLong(),
            spm = bean.spm,
            num = bean.count,
            totalClimb = bean.climb.toInt(),
            resistance = bean.drag,
            gradient = bean.gradient,
            kcal = bean.energy,
            gear = bean.grade,
            timestamp = System.currentTimeMillis(),
            devicePower = bean.power.toFloat(),
            originalTrackData = bean.originalData
        )
    }

    /**
     * Copies the five running totals field for field into the protocol type that the report and
     * settlement payloads embed.
     */
    private fun HeartRateIncrementalData.toProtocolData(): HeartRateTrainingIncrementData {
        return HeartRateTrainingIncrementData(
            totalDistance = totalDistance,
            totalTime = totalTime,
            totalNum = totalNum,
            totalKcal = totalKcal,
            totalClimb = totalClimb
        )
    }
}
