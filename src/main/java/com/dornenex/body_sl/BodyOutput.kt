/*
 * Serializable result record pairing an ErrorType with twelve numeric fields that default to zero,
 * so a result can be built with only the error set.
 */
package com.dornenex.body_sl

import java.io.Serializable

data class BodyOutput(
    val ERRORTYPE: ErrorType,
    val BMI: Short = 0,
    val MUSCLE : Short = 0,
    val BDFAT : Short=  0,
    val WATER : Short = 0,
    val PROTEIN : Short = 0,
    val SKELETAL : Short = 0,
    val BMR : Short = 0,
    val SUBFAT : Short = 0,
    val BONE : Short = 0,
    val VFAL: Char = 0.toChar(),
    val AGE: Char = 0.toChar(),
    val NOFATWEIGHT: Short = 0
) : Serializable
