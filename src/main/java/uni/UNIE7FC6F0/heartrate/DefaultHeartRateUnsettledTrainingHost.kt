/*
 * Hands unsettled-training checks and result dialogs to DealNotSettlement, building a new instance
 * with the caller's Context on each call.
 */
package uni.UNIE7FC6F0.heartrate

import android.content.Context
import com.evvevik.devicedatareport.DealNotSettlement
import com.evvevik.heartrate.api.HeartRateUnsettledTrainingHost

class DefaultHeartRateUnsettledTrainingHost : HeartRateUnsettledTrainingHost {

    override fun checkCourseUnsettledTraining(
        context: Context,
        onContinue: () -> Unit,
        onBlocked: () -> Unit,
    ) {
        // onContinue is passed as noData, so training continues only on the path where no
        // unsettled course data is found.
        DealNotSettlement(context).courseGetNoSettlement(
            noData = onContinue,
            onBlocked = onBlocked,
        )
    }

    override fun showTrainingResult(
        context: Context,
        trainingRecordId: String,
        message: String,
        onDismiss: () -> Unit,
    ) {
        DealNotSettlement(context).showResultDialog(trainingRecordId, message, onDismiss)
    }
}
