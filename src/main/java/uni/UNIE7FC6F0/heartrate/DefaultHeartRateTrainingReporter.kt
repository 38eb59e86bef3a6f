/*
 * Adapts the heart-rate training reporter contract to the shared DeviceDataReport object, so each
 * override forwards its arguments and callbacks to the matching DeviceDataReport call. The prepare
 * id, the main sport parameters and the report state all live in DeviceDataReport. This class
 * itself keeps no fields.
 */
package uni.UNIE7FC6F0.heartrate

import com.evvevik.common.bean.SettlementBean
import com.evvevik.devicedatareport.DeviceDataReport
import com.evvevik.devicedatareport.bean.PrepareReportParam
import com.evvevik.heartrate.api.HeartRateTrainingReporter
import com.evvevik.heartrate.bean.HeartRatePrepareReportParam

class DefaultHeartRateTrainingReporter : HeartRateTrainingReporter() {

    /**
     * Read through on each access rather than cached, so it always returns the id DeviceDataReport
     * currently holds.
     */
    override val prepareId: String
        get() = DeviceDataReport.mSportPrepareId

    override fun prepareReportId(onSuccess: () -> Unit, onFailure: () -> Unit) {
        DeviceDataReport.prepareReportId(onSuccess, onFailure)
    }

    override fun onSportMainParamChanged(param: HeartRatePrepareReportParam) {
        // Copies seven fields one for one into a new PrepareReportParam; any other field of
        // HeartRatePrepareReportParam is not passed on.
        DeviceDataReport.setSportMainParam(PrepareReportParam(
            trainingType = param.trainingType,
            trainingMode = param.trainingMode,
            trainingTarget = param.trainingTarget,
            productId = param.productId,
            productModelId = param.productModelId,
            equipmentInfoId = param.equipmentInfoId,
            courseId = param.courseId,
        ))
    }

    override fun submitEmptyReportJson(
        json: String,
        onSuccess: () -> Unit,
        onFailure: () -> Unit,
    ) {
        DeviceDataReport.emptyReportJson(json, onSuccess, onFailure)
    }

    override fun submitReportJson(
        json: String,
        onSuccess: () -> Unit,
        onFailure: (Int) -> Unit,
    ) {
        DeviceDataReport.reportJson(json, onSuccess, onFailure)
    }

    override fun submitSettlementJson(
        json: String,
        onSuccess: (String, SettlementBean) -> Unit,
        onFailure: (Int) -> Unit,
    ) {
        // Besides the JSON, the settlement call also receives courseCalorieTotals, which is
        // inherited from the base reporter.
        DeviceDataReport.endReportJson(json, onSuccess, onFailure, courseCalorieTotals)
    }

    override fun clear() {
        // The base reporter's state is cleared first, then the state held in DeviceDataReport.
        super.clear()
        DeviceDataReport.clear()
    }
}
