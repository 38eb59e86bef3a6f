/*
 * The two sexes used by PPUserModel, whose Builder defaults to PPUserGenderMale.
 */
package com.norveto.ppscale.vo

enum class PPUserGender {
    PPUserGenderFemale,
    PPUserGenderMale
}
