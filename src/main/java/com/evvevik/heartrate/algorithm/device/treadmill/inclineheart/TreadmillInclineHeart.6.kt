package com.evvevik.heartrate.algorithm.device.treadmill.inclineheart

import kotlin.math.min

class TreadmillInclineHeart(
    parameters: TreadmillInclineHeartParameters = TreadmillInclineHeartParameters(),
    profileBinding: ProfileBinding? = null,
) {
    private val parameters = parameters
    private val profileBinding = profileBinding
    private var state: State? = null

    fun exportProfile(): PersonalProfile {
        // Export needs a started session. The keys are set only by importProfile, and only when
        // the binding holds non-blank keys, so an unbound session fails the require below.
        val current = state ?: throw IllegalArgumentException("V10 session has not started")
        require(
            current.personalizationKey.isNotEmpty() &&
                current.deviceCalibrationKey.isNotEmpty(),
        ) { "Explicit user/device binding required" }
        return PersonalProfile(
            personalizationKey = current.personalizationKey,
            deviceCalibrationKey = current.deviceCalibrationKey,
            lagUp = current.up.lag,
            lagDown = current.down.lag,
            responseUp = current.up.response,
            responseDown = current.down.response,
            speedGainUp = current.up.speedGain,
            speedGainDown = current.down.speedGain,
            inclineGainUp = current.up.inclineGain,
            inclineGainDown = current.down.inclineGain,
            confidenceUp = current.up.confidence,
            confidenceDown = current.down.confidence,
            gainEvidenceUp = current.up.gainEvidence,
            gainEvidenceDown = current.down.gainEvidence,
            cumulativeLagSumUp = current.up.lagSum,
            cumulativeLagSumDown = current.down.lagSum,
            cumulativeLagWeightUp = current.up.lagWeight,
            cumulativeLagWeightDown = current.down.lagWeight,
            totalCleanSamplesUp = current.up.cleanSamples,
            totalCleanSamplesDown = current.down.cleanSamples,
            totalLagSamplesUp = current.up.lagSamples,
            totalLagSamplesDown = current.down.lagSamples,
            cumulativeXXUp = listOf(
                listOf(current.up.xx[0], current.up.xx[1]),
                listOf(current.up.lowerOffDiagonal ?: current.up.xx[1], current.up.xx[2]),
            ),
            cumulativeXXDown = listOf(
                listOf(current.down.xx[0], current.down.xx[1]),
                listOf(current.down.lowerOffDiagonal ?: current.down.xx[1], current.down.xx[2]),
            ),
            cumulativeXYUp = current.up.xy.map { listOf(it) },
            cumulativeXYDown = current.down.xy.map { listOf(it) },
        )
    }

    private fun importProfile(target: State) {
        val binding = profileBinding ?: return
        val personalizationKey = binding.personalizationKey.trim()
        val deviceCalibrationKey = binding.deviceCalibrationKey.trim()
        if (personalizationKey.isEmpty() || deviceCalibrationKey.isEmpty()) return
        target.personalizationKey = personalizationKey
        // The keys are set before any profile check, so a session with no profile or a rejected
        // profile can still export under this binding.
        target.deviceCalibrationKey = deviceCalibrationKey
        val profile = binding.profile ?: return
        // Only version 10 profiles load; any other version starts fresh and raises no error.
        if (profile.version != 10) return
        if (
            profile.personalizationKey.trim() != personalizationKey ||
            profile.deviceCalibrationKey.trim() != deviceCalibrationKey
        ) {
            return
        }
        // Both directions must pass before either is assigned, so a bad Down never leaves an
        // imported Up next to a default Down.
        val up = directionModel(profile, parameters, "Up") ?: return
        val down = directionModel(profile, parameters, "Down") ?: return
        target.up = up
        target.down = down
        target.profileImported = true
    }

    private fun isValidModel(
        parameters: TreadmillInclineHeartParameters,
        model: DirectionModel,
    ): Boolean {
        val finiteScalars = listOf(
            model.lag, model.response, model.speedGain, model.inclineGain,
            model.confidence, model.gainEvidence, model.lagSum, model.lagWeight,
            model.cleanSamples, model.lagSamples,
        )
        // Every stored scalar, counts included, must be finite and non-negative; NaN fails
        // isFinite.
        if (finiteScalars.any { !it.isFinite() || it < 0 }) return false
        if (
            model.lag !in parameters.minLearnLagSeconds..parameters.maxLearnLagSeconds ||
            model.response > parameters.maxLearnedResponsePerUnit ||
            model.response < parameters.minLearnedResponsePerUnit ||
            model.speedGain > parameters.maxLearnedResponsePerUnit ||
            model.speedGain < parameters.minLearnedResponsePerUnit ||
            model.inclineGain > parameters.maxLearnedResponsePerUnit ||
            model.inclineGain < parameters.minLearnedResponsePerUnit ||
            model.xx.size != 3 ||
            model.xy.size != 2 ||
            (model.xx + model.xy).any { !it.isFinite() } ||
            model.lowerOffDiagonal?.isFinite() == false
        ) {
            return false
        }
        return true
    }

    private fun directionModel(
        profile: PersonalProfile,
        parameters: TreadmillInclineHeartParameters,
        direction: String,
    ): DirectionModel? {
        val xx = if (direction == "Up") profile.cumulativeXXUp else profile.cumulativeXXDown
        val xy = if (direction == "Up") profile.cumulativeXYUp else profile.cumulativeXYDown
        // The shapes are checked before indexing, so a malformed profile returns null instead of
        // throwing IndexOutOfBoundsException.
        if (xx.size != 2 || xx.any { it.size != 2 } || xy.size != 2 || xy.any { it.size != 1 }) {
            return null
        }
        val model = if (direction == "Up") {
            DirectionModel(
                lag = profile.lagUp,
                confidence = profile.confidenceUp,
                response = profile.responseUp,
                gainEvidence = profile.gainEvidenceUp,
                speedGain = profile.speedGainUp,
                inclineGain = profile.inclineGainUp,
                lagSum = profile.cumulativeLagSumUp,
                lagWeight = profile.cumulativeLagWeightUp,
                cleanSamples = profile.totalCleanSamplesUp,
                lagSamples = profile.totalLagSamplesUp,
            )
        } else {
            DirectionModel(
                lag = profile.lagDown,
                confidence = profile.confidenceDown,
                response = profile.responseDown,
                gainEvidence = profile.gainEvidenceDown,
                speedGain = profile.speedGainDown,
                inclineGain = profile.inclineGainDown,
                lagSum = profile.cumulativeLagSumDown,
                lagWeight = profile.cumulativeLagWeightDown,
                cleanSamples = profile.totalCleanSamplesDown,
                lagSamples = profile.totalLagSamplesDown,
            )
        }
        // xx keeps the upper triangle of the 2x2 matrix; the lower off-diagonal is stored separately.
        model.xx = listOf(xx[0][0], xx[0][1], xx[1][1])
        model.lowerOffDiagonal = xx[1][0]
        model.xy = listOf(xy[0][0], xy[1][0])
        if (!isValidModel(parameters, model)) return null
        // Independence needs enough clean samples and both diagonal sums above 0.1. For example,
        // xx = [0.5, 0.2, 0.05] fails on 0.05.
        model.independent = model.cleanSamples >= parameters.minSeparatedModelSamples &&
            min(model.xx[0], model.xx[2]) > 0.1
        return model
    }

    private fun Boolean.toDoubleFlag(): Double = if (this) 1.0 else 0.0

    companion object
}
