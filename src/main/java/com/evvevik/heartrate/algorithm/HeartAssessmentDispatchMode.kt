/*
 * Internal set of three assessment dispatch modes, carrying no data or behavior.
 */
package com.evvevik.heartrate.algorithm

internal enum class HeartAssessmentDispatchMode {
    QUICK,
    DEEP,
    AUTO
}
