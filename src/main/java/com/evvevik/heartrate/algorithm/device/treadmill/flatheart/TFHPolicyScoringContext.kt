/*
 * Gathers everything a policy scoring pass reads into one value: treadmill input and initial
 * state, named parameters, candidate lists and flags, mean and hold trajectories, and callbacks
 * for forecasting, workload and maintainability. Every field is a read-only val, so variants are
 * made with copy. The maintainability callback receives the context itself and can read any field.
 */
package com.evvevik.heartrate.algorithm.device.treadmill.flatheart

/**
 * recordPredictionSeconds defaults to a no-op, so callers that do not record prediction time may
 * omit it, and horizonLimitSeconds defaults to 240.0 seconds. Consumers must handle null
 * courseRiskBudget and deferredPreparation. Generated equals compares function fields by
 * reference, so contexts built with distinct lambdas are unequal.
 */
data class TFHPolicyScoringContext(
    val input: TreadmillFlatHeartInput,
    val initial: TreadmillFlatHeartInitial,
    val parameters: Map<String, Double>,
    val service: TFHPolicyServiceState,
    val candidates: List<TFHPolicyCandidates.Candidate>,
    val times: List<Double>,
    val targets: List<Double>,
    val weights: List<Double>,
    val approach: List<Double>,
    val modelWeights: List<Double>,
    val means: List<List<Double>>,
    val trajectories: List<List<List<Double>>>,
    val hold: List<Double>,
    val holdTrajectories: List<List<List<Double>>>,
    val baseGoal: Double,
    val baseRate: Double,
    val target: Double,
    val trackingWeight: Double,
    val allowed: List<Boolean>,
    val correcting: List<Boolean>,
    val protecting: List<Boolean>,
    val acquiring: List<Boolean>,
    val preparing: List<Boolean>,
    val courseSupported: List<Boolean>,
    val repeatCounter: List<Boolean>,
    val returnCandidates: List<Boolean>,
    val micro: TFHMicroEvidence,
    val preview: Boolean,
    val currentCorrective: Boolean,
    val executionStrength: Double,
    val handoffLead: Double,
    val preparationCapacity: Double,
    val preparationUnfinishedPenalty: List<Double>,
    val recoveryStrength: Double,
    val lastDelta: Double,
    val lastChange: Double,
    val responseBudget: Double,
    val observationUncertain: Boolean,
    val fresh: Boolean,
    val stageHistory: List<List<Double>>,
    val round: TFHDecisionRound,
    val courseRiskBudget: TFHCourseRiskBudget?,
    val timingEffectSeconds: Double,
    val timingTimeToBoundary: Double,
    val forecast: (Forecast) -> TFHForecast,
    val workload: (Double) -> Double,
    val maintainability: (TFHPolicyScoringContext) -> List<Double>,
    val deferredPreparation: ((TFHPolicyScoringContext, List<Double>, List<Double>) -> TFHDeferredPreparation.Result)?,
    val recordPredictionSeconds: (Double) -> Unit = {},
    val horizonLimitSeconds: Double = 240.0,
) {
    // Carries the goals, rates and times that the forecast callback turns into a TFHForecast;
    // nothing here checks that the three lists have the same length.
    data class Forecast(
        val goals: List<Double>,
        val rates: List<Double>,
        val times: List<Double>,
    )
}
