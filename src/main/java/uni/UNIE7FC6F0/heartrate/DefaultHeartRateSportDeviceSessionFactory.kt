/*
 * Creates a new, unbound session on every call, copying only the equipment id and assessment flag
 * from the options. The context must be an Activity by the time bind runs.
 */
package uni.UNIE7FC6F0.heartrate

import android.content.Context
import com.evvevik.heartrate.api.HeartRateSportDeviceSession
import com.evvevik.heartrate.api.HeartRateSportDeviceSessionFactory

class DefaultHeartRateSportDeviceSessionFactory : HeartRateSportDeviceSessionFactory {
    override fun create(context: Context, options: HeartRateSportDeviceSessionFactory.Options): HeartRateSportDeviceSession =
        DefaultHeartRateSportDeviceSession(
            context = context,
            equipmentId = options.equipmentId,
            isAssessmentCourse = options.isAssessmentCourse
        )
}
