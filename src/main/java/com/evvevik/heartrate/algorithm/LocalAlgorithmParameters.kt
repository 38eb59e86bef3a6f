/*
 * Supplies tuning values for seven exercise scenarios, each keyed by a code and holding its
 * built-in defaults as a JSON object literal. Callers ask for a scenario's effective values
 * through parameters or snapshot, and each call resolves defaults against overrides read from
 * SharedPreferences. save and reset write those overrides, and every stored value is checked
 * against the shape of its default by valid before it is written or used. Because allowsOverrides
 * is false, overrides returns an empty object, save returns false, reset does nothing, and
 * parameters returns the defaults unchanged. Nothing is cached in memory: each lookup parses the
 * JSON again and reads preferences again.
 */
package com.evvevik.heartrate.algorithm

import android.content.SharedPreferences
import com.blankj.utilcode.util.Utils
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.jsonObject

/**
 * Singleton with no mutable fields. All persisted state lives in one SharedPreferences file, with
 * one string entry per scenario code, so concurrent callers only share that file.
 */
object LocalAlgorithmParameters {

    /**
     * code is the lookup key used by defaults and as the preferences key, name is a display label,
     * and defaultsJson must be a JSON object text whose value spellings set the validation rules
     * for overrides.
     */
    data class Scenario(val code: String, val name: String, val defaultsJson: String) {
        /**
         * Parsed again on every read and never cached. Malformed text, or text that is not an
         * object, throws only here on first use, not when the Scenario is built.
         */
        val defaults: JsonObject get() = Json.parseToJsonElement(defaultsJson).jsonObject
    }

    /**
     * Every override path checks this getter first. With false, defaults alone reach callers, and
     * any stored preference strings are neither read nor written.
     */
    val allowsOverrides: Boolean get() = false

    /**
     * Codes must be unique because defaults takes the first match, and the list order fixes the
     * key order of snapshot. The way each literal is written decides what an override may be:
     * "controlDuration": 3 accepts only whole numbers, while "setSpeedWarmUp": 5.0 accepts any
     * finite number. Arrays fix the length, so stageSpeedCap needs exactly 4 numbers and segSpeed
     * needs 4 rows of 6. "stageCapEnable": true only accepts a boolean.
     */
    val scenarios = listOf(
        Scenario("bike_pid", "单车 PID", """
            {
                "countDuration": 1,
                "controlDuration": 3,
                "phaseOneKp": 0.4,
                "phaseOneKi": 0.005,
                "phaseOneKd": 0.01,
                "phaseTwoKp": 0.35,
                "phaseTwoKi": 0.005,
                "phaseTwoKd": 0.01,
                "phaseThreeKp": 0.35,
                "phaseThreeKi": 0.005,
                "phaseThreeKd": 0.01,
                "phaseFourKp": 0.35,
                "phaseFourKi": 0.005,
                "phaseFourKd": 0.01,
                "phaseFiveKp": 0.35,
                "phaseFiveKi": 0.005,
                "phaseFiveKd": 0.01,
                "increaseResistanceStep": 31,
                "decreaseResistanceStep": 31,
                "increaseRpmStep": 10,
                "decreaseRpmStep": 10,
                "highHrDuration": 10,
                "secondHighHrPercentage": 0.85,
                "highHrPercentage": 0.9,
                "recoverHrPercentage": 0.6,
                "rpmMinSafe": 50,
                "rpmMaxSafe": 120,
                "emergencyDecreaseRpmStep": 110,
                "emergencyDecreaseResistanceStep": 31
            }
        """.trimIndent()),
        Scenario("treadmill_deep_assessment", "跑步机深度测评", """
            {
                "transitionWindow": 15,
                "warmUpPhase": 1,
                "testPhaseOne": 2,
                "testPhaseTwo": 3,
                "testPhaseThree": 4,
                "testPhaseFour": 5,
                "coolDownPhase": 6,
                "setSpeedWarmUp": 5.0,
                "setSpeedCoolDown": 5.0,
                "manualReturnHoldSec": 5,
                "manualSpeedTolerance": 0.0,
                "targetHrPct": 0.85,
                "hr85Percentage": 0.85,
                "hrReconnectMax": 15,
                "deviceReconnectMax": 60,
                "highHrPercentage": 0.9,
                "stage1SpeedCoef": 4.7,
                "stageSpeedCap": [
                    7.0,
                    9.0,
                    11.5,
                    14.0
                ],
                "stage2Factor": 0.4,
                "coldStartSlope": 17.0,
                "stage2MaxInc": 2.0,
                "stage2MinInc": 0.2,
                "stage3Half": 0.5,
                "stage3MaxInc": 2.5,
                "stage3MinInc": 0.2,
                "slopeBlendW1": 0.3,
                "slopeBlendW2": 0.7,
                "stage4MaxInc": 2.5,
                "stage4MinInc": 0.2,
                "stage3Bump": 0.2
            }
        """.trimIndent()),
        Scenario("bike_assessment", "单车快速测评", """
            {
                "transitionWindow": 15,
                "warmUpPhase": 1,
                "testPhaseOne": 2,
                "testPhaseTwo": 3,
                "coolDownPhase": 4,
                "setPowerWarmUp": 40.0,
                "setPowerOne": 50.0,
                "setPowerCoolDown": 40.0,
                "controlDuration": 3,
                "increaseResistanceStep": 4,
                "rpmErrorDuration": 5,
                "rpmErrorPoint": 60,
                "highHrPercentage": 0.9,
                "noHrDuration": 15,
                "rpmHardExtraDeviation": 5,
                "lowHrReservePercentage": 35.0,
                "secondLowHrReservePercentage": 50.0,
                "secondHighHrReservePercentage": 65.0,
                "highHrReservePercentage": 80.0,
                "powerPlus1": 50.0,
                "powerPlus2": 40.0,
                "powerPlus3": 20.0,
                "powerPlus4": 10.0,
                "powerPlus5": 5.0
            }
        """.trimIndent()),
        Scenario("treadmill_assessment", "跑步机快速测评", """
            {
                "transitionWindow": 15,
                "warmUpPhase": 1,
                "testPhaseOne": 2,
                "testPhaseTwo": 3,
                "coolDownPhase": 4,
                "setSpeedWarmUp": 5.0,
                "setSpeedCoolDown": 5.0,
                "lowHrReservePercentage": 35.0,
                "secondLowHrReservePercentage": 50.0,
                "secondHighHrReservePercentage": 65.0,
                "highHrReservePercentage": 80.0,
                "extendTime": 60,
                "highHrPercentage": 0.9,
                "noHrDuration": 15,
                "ageLowerLimit": 18,
                "ageUpperLimit": 69,
                "heightLowerLimit": 1.4,
                "heightUpperLimit": 2.4,
                "setSpeedTestPhaseOnePara": 4.7,
                "setSpeedTestPhaseOneLowerLimit": 5.5,
                "setSpeedTestPhaseOneUpperLimit": 7.0,
                "speedPlus1": 2.0,
                "speedPlus2": 1.5,
                "speedPlus3": 1.0,
                "speedPlus4": 0.5,
                "speedPlus5": 0.2
            }
        """.trimIndent()),
        Scenario("treadmill_climb_pid", "跑步机爬坡 PID", """
            {
                "countDuration": 1,
                "controlDuration": 5,
                "pidPauseDuration": 180,
                "hrDifference": 10.0,
                "resetLayerDuration": 10,
                "increaseInclineStep": 18,
                "decreaseInclineStep": 18,
                "increaseSpeedStep": 0.8,
                "decreaseSpeedStep": 0.8,
                "notTargetHrDuration": 20001,
                "percentage": 0.1,
                "speedLayer": 1,
                "inclineLayer": 2,
                "speedFixChangingStep": 0.5,
                "inclineFixChangingStep": 1,
                "safeSpeedMax": 10.0,
                "highHrDuration": 10,
                "secondHighHrPercentage": 0.85,
                "highHrPercentage": 0.9,
                "recoverHrPercentage": 0.6,
                "emergencyMinIncline": 0,
                "emergencyMinSpeed": 3.0,
                "emergencyDecreaseInclineStep": 18,
                "emergencyDecreaseSpeedStep": 15.0,
                "phaseOneInclineKp": 0.1,
                "phaseOneInclineKi": 0.0,
                "phaseOneInclineKd": 0.08,
                "phaseTwoInclineKp": 0.1,
                "phaseTwoInclineKi": 0.0,
                "phaseTwoInclineKd": 0.08,
                "phaseThreeInclineKp": 0.1,
                "phaseThreeInclineKi": 0.0,
                "phaseThreeInclineKd": 0.08,
                "phaseFourInclineKp": 0.1,
                "phaseFourInclineKi": 0.0,
                "phaseFourInclineKd": 0.08,
                "phaseFiveInclineKp": 0.1,
                "phaseFiveInclineKi": 0.0,
                "phaseFiveInclineKd": 0.08,
                "phaseOneSpeedKp": 0.05,
                "phaseOneSpeedKi": 0.0,
                "phaseOneSpeedKd": 0.08,
                "phaseTwoSpeedKp": 0.05,
                "phaseTwoSpeedKi": 0.0,
                "phaseTwoSpeedKd": 0.08,
                "phaseThreeSpeedKp": 0.05,
                "phaseThreeSpeedKi": 0.0,
                "phaseThreeSpeedKd": 0.08,
                "phaseFourSpeedKp": 0.05,
                "phaseFourSpeedKi": 0.0,
                "phaseFourSpeedKd": 0.08,
                "phaseFiveSpeedKp": 0.05,
                "phaseFiveSpeedKi": 0.0,
                "phaseFiveSpeedKd": 0.08
            }
        """.trimIndent()),
        Scenario("treadmill_flat_mixed_pid", "跑步机平地 PID", """
            {
                "countDuration": 1,
                "controlDuration": 5,
                "pidPauseDuration": 180,
                "hrDifference": 10.0,
                "resetLayerDuration": 10,
                "notTargetHrDuration": 55,
                "percentage": 0.1,
                "speedLayer": 1,
                "inclineLayer": 2,
                "speedFixChangingStep": 0.5,
                "inclineFixChangingStep": 1,
                "safeSpeedMax": 10.0,
                "highHrDuration": 10,
                "secondHighHrPercentage": 0.85,
                "highHrPercentage": 0.9,
                "recoverHrPercentage": 0.6,
                "emergencyMinIncline": 0,
                "emergencyMinSpeed": 3.0,
                "emergencyDecreaseInclineStep": 18,
                "emergencyDecreaseSpeedStep": 15.0,
                "segSpeed": [
                    [
                        15.0,
                        0.5,
                        0.004,
                        0.8,
                        0.0,
                        0.8
                    ],
                    [
                        5.0,
                        0.3,
                        0.005,
                        0.4,
                        0.0,
                        0.8
                    ],
                    [
                        3.0,
                        0.15,
                        0.008,
                        0.2,
                        0.1,
                        0.0
                    ],
                    [
                        0.0,
                        0.0,
                        0.0,
                        0.0,
                        0.0,
                        0.0
                    ]
                ],
                "segIncline": [
                    [
                        15.0,
                        0.25,
                        0.002,
                        2.0,
                        0.0,
                        0.8
                    ],
                    [
                        5.0,
                        0.15,
                        0.003,
                        1.0,
                        0.0,
                        0.8
                    ],
                    [
                        3.0,
                        0.1,
                        0.004,
                        1.0,
                        1.0,
                        0.0
                    ],
                    [
                        0.0,
                        0.0,
                        0.0,
                        0.0,
                        0.0,
                        0.0
                    ]
                ],
                "deadband": 1.5,
                "integralDecay": 0.7,
                "kd": 0.01,
                "decScale": 0.8,
                "startBoostError": 10.0,
                "startBoostKp": 0.3,
                "startBoostInclineKp": 0.1,
                "startBoostCount": 2,
                "startBoostDeltaMax": 10.0,
                "startBoostInclineDeltaMax": 3,
                "firstApproachRatio": 0.95,
                "firstApproachHoldTime": 12,
                "firstApproachMinSpeed": 5.0,
                "firstApproachMinIncline": 5,
                "firstApproachExitOvershoot": 1.0,
                "recoverBand": 0.0,
                "recoverBand2": 0.0,
                "recoverBoostFactor": 2.0,
                "recoverBoostFactor2": 3.0,
                "recoverDeltaMax": 1.0,
                "recoverDeltaMax2": 1.5,
                "recoverInclineDeltaMax": 3,
                "recoverInclineDeltaMax2": 5,
                "recoverCooldownTime": 3,
                "stageChangeSpeedFloor": 4.5,
                "stageChangeFloorTime": 60,
                "stageChangeFloorDeltaMax": 1.5,
                "stageCapEnable": true,
                "stageCapMaxTargetDelta": 12.0,
                "stageCapMinSpeed": 8.0,
                "stageCapSpeed": 7.0,
                "stageCapSpeedStep": 0.6,
                "stageCapSpeedTime": 15,
                "stageCapHoldTime": 10,
                "stageCapOvershoot": 3.0,
                "stageCapDropBelow": 3.0,
                "fallKickEnable": true,
                "fallDropThreshold": 8.0,
                "fallWindow": 60,
                "fallMinError": 2.0,
                "fallKickSpeed": 2.0,
                "fallKickDeltaMax": 0.8,
                "fallKickTime": 12,
                "fallKickExitError": 3.0
            }
        """.trimIndent()),
        Scenario("bike_deep_assessment", "单车深度测评", """
            {
                "transitionWindow": 15,
                "warmUpPhase": 1,
                "testPhaseOne": 2,
                "testPhaseTwo": 3,
                "testPhaseThree": 4,
                "testPhaseFour": 5,
                "coolDownPhase": 6,
                "warmUpCadence": 60,
                "warmUpPower": 30.0,
                "coolDownCadence": 60,
                "coolDownPower": 30.0,
                "stageCadence": [
                    60,
                    70,
                    80,
                    90
                ],
                "stage1Power": 40.0,
                "stage2MaxIncPower": 20.0,
                "stage3MaxIncPower": 20.0,
                "stage4MaxIncPower": 20.0,
                "stage4MaxPower": 105.0,
                "coldStartSlope": 0.5,
                "targetHrIncrement": 0.05,
                "minIncPower": 5.0,
                "lockHrPercentage": 0.75,
                "lockHrRise": 0.075,
                "targetHrPercentage": 0.85,
                "highHrPercentage": 0.85,
                "rpmSoftDuration": 5,
                "rpmHardExtraDeviation": 5,
                "rpmHardDuration": 60,
                "hrReconnectMax": 15,
                "deviceReconnectMax": 60,
                "controlDuration": 3,
                "increaseResistanceStep": 4,
                "manualReturnHoldSec": 5
            }
        """.trimIndent())
    )

    /**
     * Throws NoSuchElementException for a code not in scenarios, and every public method below
     * goes through here, so an unknown code fails rather than yielding an empty object.
     */
    fun defaults(code: String) = scenarios.first { it.code == code }.defaults
    /**
     * Returns only the stored keys that still pass validation against the current defaults, so
     * keys renamed or retyped in the literals silently drop out instead of failing.
     */
    fun overrides(code: String): JsonObject {
        // Checked before touching preferences, so with overrides disabled the preferences file is
        // never opened here.
        if (!allowsOverrides) return JsonObject(emptyMap())
        // An absent entry means the scenario has no overrides, giving an empty object rather than
        // null.
        val raw = preferences.getString(code, null) ?: return JsonObject(emptyMap())
        // runCatching covers both unparsable text and valid JSON that is not an object, since
        // jsonObject throws for arrays and primitives. Either case is treated as no overrides, and
        // the bad entry stays in preferences until save or reset replaces it.
        val stored = runCatching { Json.parseToJsonElement(raw).jsonObject }.getOrNull() ?: return JsonObject(emptyMap())
        // Parsed once and reused for every key in the filter below.
        val defaults = defaults(code)
        // A key survives only if it exists in the defaults and valid accepts its value. For
        // example, for bike_pid a stored {"controlDuration":4,"countDuration":1.5,"foo":1} keeps
        // only controlDuration, because 1.5 is not whole against the baseline 1 and foo has no
        // default.
        return JsonObject(stored.filterKeys { defaults[it]?.let { d -> valid(stored.getValue(it), d) } == true })
    }
    /**
     * Passes the already filtered overrides to resolve, which filters them again. That repeat is
     * harmless and keeps resolve correct for any saved object passed to it directly.
     */
    fun parameters(code: String): JsonObject = resolve(code, overrides(code), allowsOverrides)
    /**
     * Resolves values from explicit inputs instead of the getter and preferences, so the merge
     * rules can be exercised without Android storage. enabled=false ignores saved entirely.
     */
    internal fun resolve(code: String, saved: JsonObject, enabled: Boolean): JsonObject {
        // Also makes an unknown code throw before the enabled check.
        val defaults = defaults(code)
        // Returns the freshly parsed defaults object, with every key and original spelling kept.
        if (!enabled) return defaults
        // Filters with the same rule as overrides, so saved keys unknown to the defaults or of the
        // wrong shape never reach the result.
        val valid = saved.filterKeys { defaults[it]?.let { default -> valid(saved.getValue(it), default) } == true }
        // Map plus lets the right side win per key. Defaults
        // {"controlDuration":3,"countDuration":1} with valid {"controlDuration":4} gives
        // {"controlDuration":4,"countDuration":1}, so the result always has exactly the default
        // key set.
        return JsonObject(defaults + valid)
    }
    /**
     * Builds one entry per scenario in list order, mapping each code to the compact JSON text of
     * its resolved parameters. Each entry runs a full parameters lookup, including a preferences
     * read when overrides are enabled.
     */
    fun snapshot() = scenarios.associate { it.code to parameters(it.code).toString() }
    /**
     * Returns true only when the value was accepted and written. Each false return leaves
     * preferences untouched: overrides disabled, unknown key, unparsable text, or a shape valid
     * rejects. An unknown code still throws through defaults.
     */
    fun save(code: String, key: String, text: String): Boolean {
        if (!allowsOverrides) return false
        // The key must already exist in this scenario's defaults; new keys cannot be introduced
        // through save.
        val default = defaults(code)[key] ?: return false
        // text is parsed as JSON, so a caller must pass 0.5, true or [1,2] literally. Quoted input
        // such as "0.5" parses to a string, which valid rejects.
        val value = runCatching { Json.parseToJsonElement(text) }.getOrNull() ?: return false
        // Validated against the default before the write, so an entry written here always passes
        // the filter in overrides.
        if (!valid(value, default)) return false
        // Starts from the filtered overrides, so any stale or invalid keys already stored are
        // dropped by this write.
        val next = overrides(code).toMutableMap()
        // A value equal to the default removes the key instead of storing it, so the stored object
        // only holds entries that differ from the defaults, and saving the default acts as a
        // per-key reset.
        if (value == default) next.remove(key) else next[key] = value
        // Replaces the whole entry for this code with the merged object. apply updates the
        // in-memory preferences at once and writes to disk in the background, so a following
        // overrides call already sees the change.
        preferences.edit().putString(code, JsonObject(next).toString()).apply()
        return true
    }
    /**
     * Drops every override for the scenario, so parameters falls back to the defaults. Unlike
     * defaults, this does not check the code, and an unknown code just removes a missing entry.
     */
    fun reset(code: String) {
        // Does nothing when overrides are disabled, matching save, which refuses to write in that
        // case.
        if (allowsOverrides) preferences.edit().remove(code).apply()
    }

    // A baseline number written without fraction or exponent only accepts whole values within Int range.
    internal fun valid(value: JsonElement, baseline: JsonElement): Boolean = when (baseline) {
        is JsonArray -> value is JsonArray && value.size == baseline.size && value.indices.all { valid(value[it], baseline[it]) }
        is JsonPrimitive -> value is JsonPrimitive && !value.isString && value !is JsonNull && (
            if (baseline.booleanOrNull != null) value.booleanOrNull != null
            else value.doubleOrNull?.let { amount -> amount.isFinite() && ((baseline.content.contains('.') || baseline.content.contains('e', true)) || (amount % 1.0 == 0.0 && amount in Int.MIN_VALUE.toDouble()..Int.MAX_VALUE.toDouble())) } == true
        )
        else -> false
    }

    /**
     * Looked up on each access rather than held in a field. Mode 0 is the private mode, and each
     * key in this file is a scenario code whose value is that scenario's override object as JSON
     * text.
     */
    private val preferences: SharedPreferences get() = Utils.getApp().getSharedPreferences("local_algorithm_parameters_v1", 0)
}
