/*
 * Builds a request from a bean by copying every field the request has and dropping maxRate and
 * reserveRate. Switch values are copied as they are, with no normalization.
 */
@file:JvmName("HeartRateProtectionSwitchPolicyKt")

package com.evvevik.common.bean

fun HeartRateProtectionSettingsBean.toSettingsRequest(): HeartRateProtectionSettingsRequest {
    return HeartRateProtectionSettingsRequest(
        heartRateProtectionRemind = heartRateProtectionRemind,
        heartRateProtectionAuto = heartRateProtectionAuto,
        gender = gender,
        birthday = birthday,
        height = height,
        weight = weight,
        restRate = restRate
    )
}
