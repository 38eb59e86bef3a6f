/*
 * Lets create choose a treadmill or bicycle setup by the config's concrete type.
 */
package dispose.pid

import com.evvevik.heartrate.algorithm.HeartAlgorithmDeviceType

interface HeartNormalCourseFacadeConfig {
    val deviceType: HeartAlgorithmDeviceType
}
