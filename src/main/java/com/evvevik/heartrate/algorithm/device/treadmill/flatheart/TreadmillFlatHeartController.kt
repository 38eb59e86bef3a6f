/*
 * Keeps the working state of a treadmill heart-rate controller and turns it into one flat
 * diagnostic map. Construction checks the initial configuration once and takes its working
 * parameter map from the policy assets. State gathers a body model, a PolicyReceipt of
 * per-decision bookkeeping, service and long-evidence sub-states, and the arrays that describe the
 * latest plan and its candidates. Each nested holder has a deepCopy that gives a snapshot new
 * copies of most mutable containers. diagnostics reads the live state and the current input, adds
 * fixed revision labels and derived predictor weight fractions, and drops top-level null entries.
 */
package com.evvevik.heartrate.algorithm.device.treadmill.flatheart

import kotlin.math.min

/**
 * The predictor weights in diagnostics come from the mutable parameters property, not from assets
 * directly, so reassigning parameters changes what is reported.
 */
class TreadmillFlatHeartController(
    val initial: TreadmillFlatHeartInitial,
    val assets: TreadmillFlatHeartAssets,
) {
    /**
     * All fields are val, so a context cannot change once it is built; acceptedTargetToAnalyze is
     * the only nullable field, and low and high sit beside target as separate values.
     */
    data class DecisionContext(
        val input: TreadmillFlatHeartInput,
        val parameters: Map<String, Double>,
        val time: Double,
        val dt: Double,
        val target: Double,
        val low: Double,
        val high: Double,
        val fresh: Boolean,
        val confirmed: Boolean,
        val settled: Boolean,
        val longEvidenceFresh: Boolean,
        val acceptedTargetToAnalyze: Double?,
    )

    /**
     * context is nullable, so a result can carry an output with no decision context attached.
     */
    data class ObservationResult(
        val output: TreadmillFlatHeartControllerOutput,
        val context: DecisionContext?,
    )

    /**
     * Every field defaults to 0.0, so FastEpisode() is an all-zero record, and that is the form
     * PolicyReceipt starts with. All fields are primitive Doubles, so copy() in
     * PolicyReceipt.deepCopy makes a fully independent episode.
     */
    data class FastEpisode(
        var direction: Double = 0.0,
        var time: Double = 0.0,
        var hr: Double = 0.0,
        var trend: Double = 0.0,
        var tau: Double = 0.0,
        var target: Double = 0.0,
    )

    /**
     * No field has a default, so every value must be supplied when an episode is created. All
     * fields are primitives, so the copy() used by PolicyReceipt.deepCopy does not share state
     * with the original.
     */
    data class ResidualEpisode(
        var target: Double,
        var direction: Double,
        var time: Double,
        var spent: Double,
        var primaryTime: Double,
        var primaryStep: Double,
        var fastPrimary: Boolean,
    )

    /**
     * Pairs a goal with the receipt captured in before. State.deepCopy rebuilds this pair around a
     * deep copy of before instead of calling copy(), because copy() would keep the same mutable
     * receipt.
     */
    data class PendingReceipt(
        val goal: Double,
        val before: PolicyReceipt,
    )

    /**
     * The no-argument form uses sentinel times. fineDoseEpochAt is negative infinity and
     * futureChangeAt and thirdChangeAt are positive infinity, so they fall below or above every
     * finite time. microIssuedAt and settledAt are NaN, and every ordered comparison with NaN is
     * false until a real time is assigned.
     */
    data class PolicyReceipt(
        var arrivalHold: Boolean = false,
        var changeCount: Int = 0,
        var chosenCost: Double = 0.0,
        var coldIncreaseCount: Int = 0,
        var commitment: TFHPolicyCommitment? = null,
        var courseRiskBudget: TFHCourseRiskBudget? = null,
        var currentStageRisk: MutableList<Double> = mutableListOf(0.0, 0.0),
        var decisionActions: MutableList<MutableList<Double>> = mutableListOf(),
        var decisionBasis: String = "hold",
        var fastEpisode: FastEpisode = FastEpisode(),
        var fineDoseActions: MutableList<TFHMicroLedger.Row> = mutableListOf(),
        var fineDoseEpochAt: Double = Double.NEGATIVE_INFINITY,
        var forecastMean: MutableList<Double> = mutableListOf(),
        var forecastRange: MutableList<MutableList<Double>> = mutableListOf(),
        var futureChangeAt: Double = Double.POSITIVE_INFINITY,
        var futureSetpoint: Double = 0.0,
        var goalCorrective: Boolean = false,
        var goalRate: Double = 0.5,
        var issuedPlanOverridden: Boolean = false,
        var lastActionTarget: Double = 0.0,
        var lastChange: Double = 0.0,
        var lastDelta: Double = 0.0,
        var lastSetpoint: Double = 0.0,
        var microActions: MutableList<TFHMicroLedger.Row> = mutableListOf(),
        var microIssuedAmount: Double = 0.0,
        var microIssuedAt: Double = Double.NaN,
        var microIssuedDirection: Double = 0.0,
        var neutralGoal: Double = 0.0,
        var neutralTarget: Double = 0.0,
        var planBenefit: Double = 0.0,
        var pursuit: TFHPolicyPursuit? = null,
        var recoveryAmount: Double = 0.0,
        var recoveryAt: Double = 0.0,
        var recoveryDirection: Double = 0.0,
        var residualEpisode: ResidualEpisode? = null,
        var response: TFHPolicyResponse = TFHPolicyResponse(0.0, 0.0, 0.0),
        var responseDiagnostics: TFHPolicyResponse.Diagnostics = TFHPolicyResponse.Diagnostics(true, true, 0.0, 0.0, 0.0),
        var reversalTimes: MutableList<Double> = mutableListOf(),
        var round: TFHDecisionRound = TFHDecisionRound(),
        var settledAt: Double = Double.NaN,
        var thirdChangeAt: Double = Double.POSITIVE_INFINITY,
        var thirdSetpoint: Double = 0.0,
    ) {
        // Seeds a receipt from one observation. With time 0.0 and speed 6.0, lastSetpoint,
        // futureSetpoint, thirdSetpoint and neutralGoal all become 6.0, while lastChange,
        // settledAt and recoveryAt become 0.0, which replaces the NaN default of settledAt. Every
        // other field keeps the default from the primary constructor.
        constructor(time: Double, hr: Double, speed: Double, rate: Double) : this() {
            lastSetpoint = speed; lastChange = time; settledAt = time
            futureSetpoint = speed; thirdSetpoint = speed; neutralGoal = speed; recoveryAt = time
            goalRate = rate
            // The response starts from the same time, heart rate and speed, so the response and
            // the setpoints begin from one consistent point.
            response = TFHPolicyResponse(time, hr, speed)
        }

        // Rows of decisionActions and forecastRange stay shared with the original.
        fun deepCopy(): PolicyReceipt = copy(
            commitment = commitment?.copy(),
            courseRiskBudget = courseRiskBudget?.copy(),
            currentStageRisk = currentStageRisk.toMutableList(),
            decisionActions = decisionActions.toMutableList(),
            fastEpisode = fastEpisode.copy(),
            fineDoseActions = fineDoseActions.map { it.copy() }.toMutableList(),
            forecastMean = forecastMean.toMutableList(),
            forecastRange = forecastRange.toMutableList(),
            microActions = microActions.map { it.copy() }.toMutableList(),
            pursuit = pursuit?.copy(),
            residualEpisode = residualEpisode?.copy(),
            response = response.copy(),
            responseDiagnostics = responseDiagnostics.copy(),
            reversalTimes = reversalTimes.toMutableList(),
            round = round.deepCopy(),
        )
    }

    /**
     * The defaults describe a fresh controller. controlState starts as "acquire", trackingWeight
     * as 1.0 and fastCorrectionBudget as positive infinity, and notice holds exactly 20 false
     * flags. rejections is a linkedMapOf, so its keys keep insertion order when diagnostics
     * exposes the map as candidateRejectedBy. Several fields declared as List start as mutable
     * lists, and deepCopy again stores mutable copies in them.
     */
    data class State(
        var body: TFHPolicyBody,
        var policy: PolicyReceipt,
        var structuralParameters: Map<String, Double> = mutableMapOf(),
        var service: TFHPolicyServiceState = TFHPolicyServiceState(),
        var longEvidence: TreadmillFlatHeartLongEvidence = TreadmillFlatHeartLongEvidence(),
        var pendingReceipt: PendingReceipt? = null,
        var acceptedGoalHistory: MutableList<List<Double>> = mutableListOf(),
        var target: Double = 0.0,
        var observationTarget: Double? = null,
        var stageStartTime: Double = 0.0,
        var stageDownshift: Boolean = false,
        var approachDirection: Double = 0.0,
        var bandEstablished: Boolean = false,
        var controlState: String = "acquire",
        var outsideSeconds: Double = 0.0,
        var outsideDirection: Double = 0.0,
        var trackingWeight: Double = 1.0,
        var recoveryStrength: Double = 0.0,
        var pendingAbsoluteUp: Double = 0.0,
        var pendingAbsoluteDown: Double = 0.0,
        var pendingUp: Double = 0.0,
        var pendingDown: Double = 0.0,
        var activePendingUp: Double = 0.0,
        var activePendingDown: Double = 0.0,
        var residualRate: Double = 0.0,
        var decisionEvidenceAt: Double = Double.NEGATIVE_INFINITY,
        var decisionEvidenceTimes: MutableList<Double> = mutableListOf(),
        var decisionEvidenceShift: MutableList<Double> = mutableListOf(),
        var rawConstantHoldForecast: List<Double> = mutableListOf(),
        var constantHoldForecast: List<Double> = mutableListOf(),
        var planTimes: List<Double> = mutableListOf(),
        var planTargets: List<Double> = mutableListOf(),
        var scoringTargets: List<Double> = mutableListOf(),
        var holdForecast: List<Double> = mutableListOf(),
        var candidateGoals: List<Double> = mutableListOf(),
        var candidateCosts: List<Double> = mutableListOf(),
        var candidateAllowed: List<Boolean> = mutableListOf(),
        var rejections: MutableMap<String, MutableList<Boolean>> = linkedMapOf(),
        var holdCost: Double = 0.0,
        var coldSection: Double = Double.NaN,
        var coldObservationSeconds: Double = 0.0,
        var coldElapsedSeconds: Double = 0.0,
        var boundSeconds: Double = 0.0,
        var limitNotice: Boolean = false,
        var threeWayChoice: String = "hold",
        var courseExecutionStrength: Double = 0.0,
        var courseExecutionWindow: Double = 0.0,
        var courseRiskBudgetActive: Boolean = false,
        var preview: Boolean = false,
        var lookPreview: Boolean = false,
        var correctionRisk: Double = 0.0,
        var currentCorrective: Boolean = false,
        var persistentOutward: Boolean = false,
        var fastCorrectionBudget: Double = Double.POSITIVE_INFINITY,
        var fastExpectedHr: Double = 0.0,
        var fastUnexpectedDrift: Double = 0.0,
        var correctiveNeed: Double = 0.0,
        var correctionUrgency: Double = 0.0,
        var candidateEnvelope: Double = 0.0,
        var preparationCapacity: Double = 0.0,
        var currentOnlyBenefit: MutableList<Double> = mutableListOf(),
        var notice: MutableList<Boolean> = MutableList(20) { false },
        var diagnostics: MutableMap<String, Any?> = mutableMapOf(),
    ) {
        // By default the body is deep-copied from this state. A caller may pass another body,
        // which the snapshot then uses as given, without copying it.
        fun deepCopy(body: TFHPolicyBody = this.body.deepCopy()): State {
            // The policy, service and long-evidence holders are copied through their own deepCopy
            // methods before copy() runs, so the snapshot does not alias them.
            val p = policy.deepCopy()
            val s = service.deepCopy()
            val evidence = longEvidence.deepCopy()
            // A pending receipt keeps its goal, and its before receipt is deep-copied; a null
            // pendingReceipt stays null.
            val pendingCopy = pendingReceipt?.let {
                PendingReceipt(it.goal, it.before.deepCopy())
            }
            // Scalar fields pass through copy() as values. The listed collections get new
            // top-level containers, but the MutableList<Boolean> values in rejections, the inner
            // lists of acceptedGoalHistory and the values in diagnostics are still the same
            // objects as in the original.
            return copy(
                body = body,
                policy = p,
                service = s,
                longEvidence = evidence,
                pendingReceipt = pendingCopy,
                acceptedGoalHistory = acceptedGoalHistory.toMutableList(),
                decisionEvidenceTimes = decisionEvidenceTimes.toMutableList(),
                decisionEvidenceShift = decisionEvidenceShift.toMutableList(),
                rawConstantHoldForecast = rawConstantHoldForecast.toMutableList(),
                constantHoldForecast = constantHoldForecast.toMutableList(),
                planTimes = planTimes.toMutableList(),
                planTargets = planTargets.toMutableList(),
                scoringTargets = scoringTargets.toMutableList(),
                holdForecast = holdForecast.toMutableList(),
                candidateGoals = candidateGoals.toMutableList(),
                candidateCosts = candidateCosts.toMutableList(),
                candidateAllowed = candidateAllowed.toMutableList(),
                rejections = rejections.toMutableMap(),
                currentOnlyBenefit = currentOnlyBenefit.toMutableList(),
                notice = notice.toMutableList(),
                diagnostics = diagnostics.toMutableMap(),
            )
        }
    }

    /**
     * Stays null until something assigns it; while it is null, diagnostics returns only reason and
     * phase.
     */
    var state: State? = null

    var performanceTimings: MutableMap<String, Double> = mutableMapOf()

    /**
     * Taken from assets once, at construction.
     */
    var parameters: Map<String, Double> = assets.policyParameters

    var missingHeartLoadHistory: MutableList<List<Double>> = mutableListOf()

    var observationHistoryBeforeGaps: MutableList<List<Double>> = mutableListOf()

    var observationRecoveryNeeded = false
    var observationRecoveryCount = 0

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so the properties
     * above already hold their values when validate runs. Any exception it throws ends
     * construction.
     */
    init {
        initial.validate()
    }

    /**
     * Builds on a copy of the stored diagnostics, so the map inside State is never changed. The
     * keys written below replace any stored entries with the same names.
     */
    fun diagnostics(
        input: TreadmillFlatHeartInput,
        reason: String,
        phase: String,
    ): Map<String, Any> {
        // Without state there is nothing to read, so only reason and phase come back.
        val current = state ?: return mapOf("reason" to reason, "phase" to phase)
        val diagnostics = current.diagnostics.toMutableMap()
        diagnostics["reason"] = reason
        diagnostics["phase"] = phase
        // These fixed labels overwrite any same-named entries carried over from the stored map.
        diagnostics["policyBaseRevision"] = "V105-20261020-unified-finite-r14v46"
        diagnostics["controllerRevision"] = "V105-20261020-execution-fix-r14v47"
        diagnostics["configurationRevision"] = "r14v47-v46-identical-parameters"
        diagnostics["executionRevision"] = input.executionRevision
        // When the input has no actuatorTargetSpeed, actualAcceptedGoal is NaN rather than null,
        // so this entry survives the final null filter.
        diagnostics["acceptedGoalReceiptV46"] = mapOf(
            "actualAcceptedGoal" to (input.actuatorTargetSpeed ?: Double.NaN),
            "proposalIsNotAcceptedHistory" to true,
            "pendingAcceptance" to (current.pendingReceipt != null),
        )
        // The pending amounts appear again below as pendingUpKmh and pendingDownKmh, and
        // candidateGoals appears again as candidateGoalsKmh, so either name gives the same values.
        diagnostics["pendingIncreaseKmh"] = current.pendingUp
        diagnostics["pendingDecreaseKmh"] = current.pendingDown
        diagnostics["fastChangeConfirmed"] = current.body.motion.fastRiskConfirmed
        diagnostics["fastRiskHr"] = current.body.motion.fastRiskHr
        diagnostics["predictorTrust"] = current.body.bank.trust
        diagnostics["predictorWeights"] = current.body.bank.weights
        diagnostics["threeWayChoice"] = current.threeWayChoice
        diagnostics["planTimesSeconds"] = current.planTimes
        diagnostics["candidateGoals"] = current.candidateGoals
        diagnostics["candidateCosts"] = current.candidateCosts
        diagnostics["candidateAllowed"] = current.candidateAllowed
        diagnostics["candidateRejectedBy"] = current.rejections
        diagnostics["constantHoldForecastBpm"] = current.constantHoldForecast
        diagnostics["chosenForecastBpm"] = current.policy.forecastMean
        diagnostics["forecastRangeBpm"] = current.policy.forecastRange
        diagnostics["candidateGoalsKmh"] = current.candidateGoals
        diagnostics["planBenefit"] = current.policy.planBenefit
        diagnostics["holdCost"] = current.holdCost
        diagnostics["chosenCost"] = current.policy.chosenCost
        diagnostics["pendingUpKmh"] = current.pendingUp
        diagnostics["pendingDownKmh"] = current.pendingDown
        diagnostics["activePendingUpKmh"] = current.activePendingUp
        diagnostics["activePendingDownKmh"] = current.activePendingDown
        diagnostics["planTargetsBpm"] = current.planTargets
        diagnostics["scoringTargetsBpm"] = current.scoringTargets
        diagnostics["rawConstantHoldForecastBpm"] = current.rawConstantHoldForecast
        diagnostics["decisionEvidenceShiftBpm"] = current.decisionEvidenceShift
        diagnostics["decisionEvidenceAtSeconds"] = current.decisionEvidenceAt
        diagnostics["decisionBasis"] = current.policy.decisionBasis
        // Keeps any actionLoadDirection already in the stored diagnostics and writes 0.0 only when
        // it is missing or null.
        diagnostics["actionLoadDirection"] = diagnostics["actionLoadDirection"] ?: 0.0
        diagnostics["arrivalHold"] = current.policy.arrivalHold
        diagnostics["controlState"] = current.controlState
        diagnostics["bandEstablished"] = current.bandEstablished
        diagnostics["courseLookaheadVisible"] = current.lookPreview
        diagnostics["courseExecutionActive"] = current.preview
        diagnostics["courseSecondsToBoundary"] = input.secondsToSegmentEnd
        diagnostics["courseExecutionStrength"] = current.courseExecutionStrength
        diagnostics["courseExecutionWindowSeconds"] = current.courseExecutionWindow
        diagnostics["courseRiskBudgetActive"] = current.courseRiskBudgetActive
        diagnostics["trackingWeight"] = current.trackingWeight
        diagnostics["coldStartActive"] = current.service.coldActive
        diagnostics["coldStartIncreaseCount"] = current.policy.coldIncreaseCount
        diagnostics["coldStartObservationSeconds"] = current.coldObservationSeconds
        diagnostics["coldStartElapsedSeconds"] = current.coldElapsedSeconds
        diagnostics["fastExpectedHrBpm"] = current.fastExpectedHr
        diagnostics["fastUnexpectedDriftBpm"] = current.fastUnexpectedDrift
        diagnostics["fastCorrectionBudgetKmh"] = current.fastCorrectionBudget
        // Nested maps are not filtered, so a null observation value stays inside this entry even
        // after top-level nulls are dropped.
        diagnostics["observationV46"] = mapOf(
            "value" to current.body.observation.value,
            "packet" to current.body.observation.packet,
            "uncertain" to current.body.observation.uncertain,
        )
        diagnostics["longEvidenceV46"] = current.longEvidence.getDiagnostics()
        val bank = current.body.bank
        // The online weight counts only when OnlineResponseEnabled is exactly 1.0. A missing key
        // reads as null, which does not equal 1.0, so the weight is 0.0. When enabled, it is
        // capped at OnlineResponseMaximumWeight, and getValue throws if that key is absent.
        val onlineWeight = if (parameters["OnlineResponseEnabled"] == 1.0) {
            min(parameters.getValue("OnlineResponseMaximumWeight"), bank.online.weight)
        } else {
            0.0
        }
        // The native weight scales the configured prediction weight by the bank's trust. getValue
        // throws when P106PredictionWeight is missing.
        val nativeWeight = parameters.getValue("P106PredictionWeight") * bank.trust
        diagnostics["predictorPreOnlineAuthority"] = nativeWeight
        // What online does not take is split between native and fallback. With online 0.2 and
        // native 0.6, native effective is 0.8 × 0.6 = 0.48, fallback is 0.8 × 0.4 = 0.32, and
        // adding online gives 1.0. In general (1−o)n + (1−o)(1−n) + o = 1 for any o and n.
        val nativeEffective = (1.0 - onlineWeight) * nativeWeight
        val fallbackWeight = (1.0 - onlineWeight) * (1.0 - nativeWeight)
        diagnostics["predictorEffectiveWeight"] = nativeEffective
        diagnostics["predictorFallbackWeight"] = fallbackWeight
        diagnostics["onlineResponseWeight"] = onlineWeight
        diagnostics["predictionFamilyFractions"] = mapOf(
            "native" to nativeEffective,
            "fallback" to fallbackWeight,
            "online" to onlineWeight,
        )
        diagnostics["decisionForecastWeights"] = responseForecastWeights(parameters)
        diagnostics["predictionWeightMeaning"] =
            "final whole-forecast family fractions sum to one; internal posterior weights are separate"
        diagnostics["predictorRevision"] = "P106V7-20261011"
        diagnostics["predictorRuntimeRevision"] = "P106V7-exact-Python-bridge-V46"
        // The earlier configurationRevision entry is kept, so this value applies only when that
        // entry is absent.
        diagnostics.putIfAbsent("configurationRevision", "r14v46-20261012")
        // Only top-level null values are removed, and that is what lets the result be cast to
        // Map<String, Any>.
        @Suppress("UNCHECKED_CAST")
        return diagnostics.filterValues { it != null } as Map<String, Any>
    }

    companion object
}
