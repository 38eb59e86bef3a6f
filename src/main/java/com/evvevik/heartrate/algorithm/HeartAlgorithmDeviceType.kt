/*
 * Lists the two machine kinds the algorithm code can target: treadmill and bicycle.
 */
package com.evvevik.heartrate.algorithm

enum class HeartAlgorithmDeviceType {
    TREADMILL,
    BICYCLE
}
