/*
 * Decodes a tagged binary model file into a tree of Value nodes, then turns named top-level
 * documents into checked, typed parameters for the flat-heart treadmill code. load checks the
 * header, decodes values recursively under depth and node-count limits, and hands the root object
 * to the private constructor. The init block fetches each required document by name and
 * range-checks it before assigning a field. Parameter maps become fixed-order lists through the
 * companion's name lists, so later code reads them by position. Any missing field, wrong type,
 * non-finite number or out-of-range value throws, so a constructed instance has every field set.
 */
package com.evvevik.heartrate.algorithm.device.treadmill.flatheart

import java.io.DataInputStream
import java.io.IOException
import java.io.InputStream

/**
 * The constructor is private, so instances come only from load, which passes the decoded root
 * object's entries as documents.
 */
class TreadmillFlatHeartAssets private constructor(val documents: Map<String, Value>) {
    /**
     * Holds global settings read from the "checkpoint-v7" document; init checks its bias and
     * selection parts through their own validate calls.
     */
    data class Checkpoint(
        val adaptiveMixture: Double,
        val onlineBiasRate: Double,
        val onlineObservationNoise: Double,
        val onlineConfiguration: Map<String, Double>,
        val groupDefinitions: List<Map<String, Double>>,
        val biasConfiguration: TreadmillFlatHeartResponseBias.Configuration,
        val selectionConfiguration: TreadmillFlatHeartPhaseGate.Configuration,
    )

    val checkpoint: Checkpoint
    /**
     * flow and phase are positional lists ordered by flowNames and phaseNames, so flow[0] is
     * baseline and flow[19] is paceMaximum.
     */
    val flow: List<Double>
    val phase: List<Double>
    val genericGroupDefinitions: List<Map<String, Double>>
    val familyPrior: List<List<Double>>
    val policyDefaults: Map<String, Double>
    val policyParameters: Map<String, Double>
    val correction: TreadmillFlatHeartCorrection
    val referenceCorrection: TreadmillFlatHeartCorrection
    val legacyConfiguration: TreadmillFlatHeartLegacyCalibration.Configuration

    init {
        // A missing document fails requireNotNull with its name; a document that is present but
        // not an object fails in obj with IllegalStateException.
        fun document(name: String): Map<String, Value> = requireNotNull(documents[name]) { "missingModel:$name" }.obj()

        val globalMixture = document("checkpoint-v7")
        val responseBias = globalMixture.required("biasConfiguration").obj()
        val phaseGate = globalMixture.required("selectionConfiguration").obj()
        // If coldPrior is absent or an explicit null, the field becomes null; any other value must
        // be an array of numbers.
        checkpoint = Checkpoint(
            adaptiveMixture = globalMixture.num("adaptiveMixture"),
            onlineBiasRate = globalMixture.num("onlineBiasRate"),
            onlineObservationNoise = globalMixture.num("onlineObservationNoise"),
            onlineConfiguration = globalMixture.required("onlineConfiguration").numbers(),
            groupDefinitions = globalMixture.required("groupDefinitions").array().map { it.numbers() },
            biasConfiguration = TreadmillFlatHeartResponseBias.Configuration(
                rate = responseBias.num("rate"),
                support = responseBias.num("support"),
                globalWeight = responseBias.num("globalWeight"),
                transferScale = responseBias.num("transferScale"),
            ),
            selectionConfiguration = TreadmillFlatHeartPhaseGate.Configuration(
                learningRate = phaseGate.num("learningRate"),
                temperature = phaseGate.num("temperature"),
                localSupport = phaseGate.num("localSupport"),
                globalSupport = phaseGate.num("globalSupport"),
                mainFloor = phaseGate.num("mainFloor"),
                prior = phaseGate.required("prior").numberList(),
                coldPrior = phaseGate["coldPrior"]?.takeUnless { it == Value.Null }?.numberList(),
            ),
        )
        // The first two values are fractions in the closed range 0 to 1, and the noise must be
        // strictly positive, so 0.0 is rejected.
        require(
            checkpoint.adaptiveMixture in 0.0..1.0 &&
                checkpoint.onlineBiasRate in 0.0..1.0 &&
                checkpoint.onlineObservationNoise > 0.0
        ) { "invalidCheckpoint" }
        checkpoint.biasConfiguration.validate()
        checkpoint.selectionConfiguration.validate()
        // ordered requires the key set to match the name list exactly, so an extra or missing
        // parameter throws instead of being dropped or defaulted.
        flow = ordered(document("flow-checkpoint").required("parameters").numbers(), flowNames)
        phase = ordered(document("observed-checkpoint").required("parameters").numbers(), phaseNames)
        // Indices follow flowNames: flow[6] upShape must exceed 1, and flow[13]
        // reserveFractionWarm must lie in [0, 1). flow[0] baseline has no range check.
        require(flow[1] > 0 && flow[2] > 0 && flow[3] > 0 && flow[4] > 0 && flow[5] > 0 && flow[6] > 1 && flow[7] > 0 && flow[8] > 0 && flow[9] > 1 && flow[10] >= 0 && flow[11] >= 0 && flow[12] >= 0 && flow[13] >= 0 && flow[13] < 1 && flow[14] > 0 && flow[15] > 1 && flow[16] >= 0 && flow[17] > 0 && flow[18] > 0 && flow[19] > 1) { "invalidFlowCheckpoint" }
        // By phaseNames, phase[7] amplitudePower must be at least 1, phase[11] reserveFraction
        // lies in [0, 1), and phases 14, 17 and 18 are fractions in [0, 1]. phase[0] has no check.
        require(phase[1] > 0 && phase[2] > 0 && phase[3] > 0 && phase[4] > 0 && phase[5] >= 0 && phase[6] >= 0 && phase[7] >= 1 && phase[8] > 0 && phase[9] > 0 && phase[10] > 1 && phase[11] >= 0 && phase[11] < 1 && phase[12] >= 0 && phase[13] > 0 && phase[14] in 0.0..1.0 && phase[15] > 0 && phase[16] >= 0 && phase[17] in 0.0..1.0 && phase[18] in 0.0..1.0 && phase[19] >= 0) { "invalidPhaseCheckpoint" }
        require(checkpoint.groupDefinitions.isNotEmpty()) { "invalidGroupDefinitions" }
        // Each group must have exactly the eight groupNames. gain and the three times must be
        // positive, reserveFraction must be non-negative, and lowGainRatio and breakpointKmh must
        // be positive; baselineOffset is free. The checkpoint still stores the unordered maps.
        checkpoint.groupDefinitions.forEach { definition ->
            val values = ordered(definition, groupNames)
            require(values.take(4).all { it > 0 } && values[4] >= 0 && values[6] > 0 && values[7] > 0) { "invalidGroupDefinitions" }
        }
        // Generic groups are only converted to number maps here and are not matched against
        // groupNames.
        genericGroupDefinitions = document("generic-coverage").required("groupDefinitions").array().map { it.numbers() }
        familyPrior = document("fusion-reference").required("flowPrior").array().map { it.numberList() }
        // The fusion prior must be a 3 by 6 matrix with every entry strictly between 0 and 1.
        require(familyPrior.size == 3 && familyPrior.all { row -> row.size == 6 && row.all { it > 0.0 && it < 1.0 } }) { "invalidFusionReference" }
        // policyDefaults is a frozen snapshot taken before the overrides below, so it keeps the
        // unmodified defaults.
        val defaults = document("policy-defaults").mapValues { (_, value) -> value.number() }.toMutableMap()
        policyDefaults = defaults.toMap()
        TreadmillFlatHeartParameterValidation.validated(defaults, policyDefaults)
        // Overrides from "balanced" can only replace existing default keys; an unknown name
        // throws, so the key set never grows.
        document("balanced").required("parameters").numbers().forEach { (name, value) ->
            require(defaults.containsKey(name)) { "unknownPolicyParameter:$name" }
            defaults[name] = value
        }
        policyParameters = TreadmillFlatHeartParameterValidation.validated(defaults, policyDefaults)
        // The v7 and v5 correction forests are built from their documents and then each is
        // validated.
        correction = forest(document("calibration-v7"))
        referenceCorrection = forest(document("calibration-v5"))
        correction.validate()
        referenceCorrection.validate()
        legacyConfiguration = TreadmillFlatHeartLegacyCalibration.Configuration.from(document("calibration"))
    }

    companion object {
        const val ASSET_PATH: String = "heart-control/flatheart/model-v47.bin"

        @Throws(IOException::class)
        fun load(stream: InputStream): TreadmillFlatHeartAssets = DataInputStream(stream.buffered()).use { input ->
            // File header: "MRKFH47" followed by format version 1.
            val magic = ByteArray(8)
            input.readFully(magic)
            require(magic.contentEquals(byteArrayOf('M'.code.toByte(), 'R'.code.toByte(), 'K'.code.toByte(), 'F'.code.toByte(), 'H'.code.toByte(), '4'.code.toByte(), '7'.code.toByte(), 1))) { "invalidModelVersion" }
            // nodeCount is shared by every recursive call, so the million-node limit covers the
            // whole file and not a single branch.
            var nodeCount = 0
            // Lengths are 4-byte big-endian ints; negative values or values above 1,000,000 are
            // rejected before any array or list is allocated.
            fun count(): Int = input.readInt().also { require(it in 0..1_000_000) { "invalidModelLength" } }
            // Tagged values: 0 null, 1 double, 2 UTF-8 text, 3 boolean, 4 object, 5 array.
            fun value(depth: Int): Value {
                // The depth cap of 64 keeps deeply nested input from exhausting the stack; the
                // root value is decoded at depth 0.
                require(depth <= 64 && ++nodeCount <= 1_000_000) { "modelTooLarge" }
                return when (input.readUnsignedByte()) {
                    0 -> Value.Null
                    // NaN and infinities are rejected as they are read, not later when used.
                    1 -> Value.Number(input.readDouble().also { require(!it.isInfinite() && !it.isNaN()) })
                    2 -> Value.Text(ByteArray(count()).also(input::readFully).toString(Charsets.UTF_8))
                    // A boolean byte other than 0 or 1 fails.
                    3 -> Value.Bool(input.readUnsignedByte().also { require(it in 0..1) } == 1)
                    4 -> {
                        val map = LinkedHashMap<String, Value>()
                        repeat(count()) {
                            // A key is itself a tagged value and must decode to text. A duplicate
                            // key throws instead of overwriting, and LinkedHashMap keeps the keys
                            // in file order.
                            val key = value(depth + 1).text()
                            require(!map.containsKey(key))
                            map[key] = value(depth + 1)
                        }
                        Value.Object(map)
                    }
                    5 -> Value.Array(List(count()) { value(depth + 1) })
                    else -> error("invalidModelTag")
                }
            }
            // The root value must be an object whose keys are the document names used by init.
            val assets = TreadmillFlatHeartAssets(value(0).obj())
            // Any byte left after the root value fails the load, so padded or concatenated files
            // are rejected.
            require(input.read() == -1) { "trailingModelData" }
            assets
        }

        /**
         * The order of these lists fixes the indices used by the range checks in init.
         */
        val flowNames = listOf("baseline", "gainLow", "gainHigh", "commitmentTau", "upDelay", "upPeak", "upShape", "downDelay", "downPeak", "downShape", "coldClockFactor", "absoluteDebtClockFactor", "equilibriumLearningRate", "reserveFractionWarm", "reservePeak", "reserveShape", "coldReserveExtra", "paceAdaptTau", "paceRelaxTau", "paceMaximum")
        val phaseNames = listOf("baseline", "gainLow", "gainHigh", "upWaitBase", "downWaitBase", "coldWaitExtra", "amplitudeWaitExtra", "amplitudePower", "upPeakAfterWait", "downPeakAfterWait", "releaseShape", "reserveFraction", "reserveExtraWait", "observationScale", "transientUpdateGain", "transientDecayTau", "steadyBaselineLearningRate", "observedReleaseGain", "phaseCatchupFraction", "confirmationSlope")
        val groupNames = listOf("gain", "upTime", "downTime", "reserveTime", "reserveFraction", "baselineOffset", "lowGainRatio", "breakpointKmh")

        internal fun Map<String, Value>.required(key: String): Value = requireNotNull(this[key]) { "missingModelField:$key" }
        internal fun Map<String, Value>.num(key: String): Double = required(key).number()
        internal fun Value.numbers(): Map<String, Double> = obj().mapValues { it.value.number() }
        internal fun Value.numberList(): List<Double> = array().map(Value::number)
        /**
         * featureCount is truncated toward zero by toInt, so 12.9 becomes 12.
         */
        private fun forest(root: Map<String, Value>): TreadmillFlatHeartCorrection = TreadmillFlatHeartCorrection(
            featureCount = root.num("featureCount").toInt(),
            baseline = root.num("baseline"),
            strength = root.num("strength"),
            maxCorrectionBpm = root.num("maxCorrectionBpm"),
            trees = root.required("trees").array().map { value -> tree(value.obj()) },
        )
        /**
         * Each tree is stored as parallel arrays indexed by node. Integer-valued fields arrive as
         * doubles and are truncated with toInt.
         */
        internal fun tree(node: Map<String, Value>): TreadmillFlatHeartCorrection.Tree = TreadmillFlatHeartCorrection.Tree(
            value = node.required("value").numberList(),
            featureIndex = node.required("feature_idx").numberList().map(Double::toInt),
            threshold = node.required("num_threshold").numberList(),
            left = node.required("left").numberList().map(Double::toInt),
            right = node.required("right").numberList().map(Double::toInt),
            leaf = node.required("is_leaf").numberList().map(Double::toInt),
            missingLeft = node.required("missing_go_to_left").numberList().map(Double::toInt),
        )
        /**
         * Example: a group map with keys in any order yields [gain, upTime, downTime, reserveTime,
         * reserveFraction, baselineOffset, lowGainRatio, breakpointKmh]. Once the key sets match,
         * the lookup on the next lines cannot find a missing name.
         */
        private fun ordered(values: Map<String, Double>, names: List<String>): List<Double> {
            require(values.keys == names.toSet() && values.values.all { !it.isInfinite() && !it.isNaN() }) { "invalidModelParameters" }
            return names.map { name -> requireNotNull(values[name]) }
        }
    }

    /**
     * Each accessor throws IllegalStateException with a type-specific message when the node is a
     * different variant. number() checks again that the value is finite because a Number can also
     * be built outside load.
     */
    sealed class Value {
        fun obj(): Map<String, Value> = (this as? Object)?.value ?: throw IllegalStateException("invalidModelObject")
        fun array(): List<Value> = (this as? Array)?.value ?: throw IllegalStateException("invalidModelArray")
        fun number(): Double {
            val value = (this as? Number)?.value ?: throw IllegalStateException("invalidModelNumber")
            require(!value.isInfinite() && !value.isNaN())
            return value
        }
        fun text(): String = (this as? Text)?.value ?: throw IllegalStateException("invalidModelText")
        object Null : Value()
        data class Number(val value: Double) : Value()
        data class Text(val value: String) : Value()
        data class Bool(val value: Boolean) : Value()
        data class Object(val value: Map<String, Value>) : Value()
        data class Array(val value: List<Value>) : Value()
    }
}
