/*
 * Searches a grid of deferred speed changes and returns the cheapest one that passes the
 * heart-rate risk and outstanding-load checks. evaluate builds parallel candidate lists (rate ×
 * lead × goal) and forecasts them all in one call. It scores each candidate from the forecast,
 * bank pending amounts, round prices and maintainability, and keeps the lowest finite total. All
 * models arrive as function fields of Context. When nothing qualifies, the Result keeps its
 * defaults: infinite cost and NaN delay, goal and rate.
 */
package com.evvevik.heartrate.algorithm.device.treadmill.flatheart

import kotlin.math.abs
import kotlin.math.exp
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sign

object TFHDeferredPreparation {

    fun evaluate(c: Context): Result {
        // getValue throws NoSuchElementException when a parameter name is missing from the map.
        fun Context.p(name: String): Double = parameters.getValue(name)

        // The horizon is the largest forecast time, or NaN for an empty times list; every early
        // return hands back this otherwise default result.
        val r = Result(responseHorizonSeconds = c.times.maxOrNull() ?: Double.NaN)
        // With PlanningStepSeconds 5, boundary 30 and lead 10 this gives 5, 20 and 15, sorted to
        // 5, 15, 20. A lead equal to or past the boundary is dropped.
        val leads = listOf(
            c.p("PlanningStepSeconds"),
            max(c.p("PlanningStepSeconds"), c.boundary - c.lead),
            max(c.p("PlanningStepSeconds"), c.boundary * 0.5)
        ).distinct().sorted().filter { it < c.boundary }
        val limit = max(c.p("EpisodePlanMaxKmh"), c.p("CoursePlanMaxKmh"))
        val scale = 10.0
        // The 1e-10 keeps a product like 24.9999999 from flooring one step short; a limit of 2.5
        // gives 25 steps of 0.1 km/h.
        val steps = floor(limit * scale + 1e-10).toInt()
        // Goals are clamped to [low, high] and rounded to 0.1, so steps past a bound collapse into
        // one value. With lastSetpoint 8.0, direction +1 and high 8.3, the goals are 8.1, 8.2 and
        // 8.3. Goals closer than BandTrimMinKmh (minus 1e-3) to the current setpoint are removed.
        val goals = (1..steps).map { step ->
            TFHPolicyNumerics.roundAway(
                (c.lastSetpoint + c.nextDirection * step / scale).coerceIn(c.low, c.high) * scale
            ) / scale
        }.distinct().sorted()
            .filter { abs(it - c.lastSetpoint) >= c.p("BandTrimMinKmh") - 1e-3 }
        if (leads.isEmpty() || goals.isEmpty()) return r

        val rateOptions = listOf(
            c.p("TransitionRateKmhPerSecond"),
            c.p("CourseRampMinimumRateKmhPerSecond")
        ).distinct().sorted()
        // Candidate grid: every rate, lead and goal combination.
        val setpoints = mutableListOf<Double>()
        // setpoints, beginTimes and rates are parallel lists, and position j names one candidate
        // in every later array.
        val beginTimes = mutableListOf<Double>()
        val rates = mutableListOf<Double>()
        for (rate in rateOptions) {
            for (lead in leads) {
                for (goal in goals) {
                    setpoints += goal
                    beginTimes += lead
                    rates += rate
                }
            }
        }
        val n = setpoints.size

        // Every candidate gets the same cancel value, baseGoal.
        val cancel = MutableList(n) { c.baseGoal }
        val forecast = c.forecast(cancel, c.times, rates, setpoints, beginTimes)
        // risk.mean and risk.margin are indexed first by time index, then by candidate j.
        val risk = TFHPolicyNumerics.riskMetrics(
            forecast,
            c.modelWeights,
            c.parameters,
            c.holdTrajectories,
            c.probeRiskError
        )
        // riskReference and baseRisk are indexed by position k within the time indices where
        // currentPath is true, so their sizes must match; otherwise require throws
        // IllegalArgumentException.
        val source = c.times.indices.filter { c.currentPath[it] }
        require(source.size == c.riskReference.size && source.size == c.baseRisk.size) { "Failed requirement." }
        // A candidate is feasible if it stays within the reference band or does not worsen the base risk.
        val feasible = BooleanArray(n) { j ->
            val current = source.indices.all { k ->
                max(
                    0.0,
                    abs(risk.mean[source[k]][j] - c.target) + risk.margin[source[k]][j] - c.p("ToleranceBpm")
                ) <= c.riskReference[k] + c.p("BandMarginBpm") + 1e-9
            }
            // Excess is max(0, |mean − target| + margin − ToleranceBpm); mean 150, target 140,
            // margin 3 and tolerance 5 give 8. A candidate passes if every excess fits the
            // reference plus BandMarginBpm, or if every excess fits baseRisk.
            current || source.indices.all { k ->
                max(
                    0.0,
                    abs(risk.mean[source[k]][j] - c.target) + risk.margin[source[k]][j] - c.p("ToleranceBpm")
                ) <= c.baseRisk[k] + 1e-9
            }
        }
        val delay = DoubleArray(n)
        val reserved = DoubleArray(n)
        val loadPenalty = DoubleArray(n)
        val reversal = DoubleArray(n)
        val currentLoad = c.workload(c.lastSetpoint)
        val loadStep = setpoints.map { abs(c.workload(it) - currentLoad) }
        leads.forEach { lead ->
            var once = c.bankEpisode(c.bankStartTime - 1e6, 1.0, Double.POSITIVE_INFINITY, lead).pending
            var repeated = c.bankEpisode(c.bankStartTime - 1e6, -1.0, Double.POSITIVE_INFINITY, lead).pending
            if (!c.coldActive) {
                val anytime = c.times.maxOrNull()!!
                once = max(0.0, once -
                    c.bankEpisode(c.bankStartTime - 1e6, 1.0, Double.POSITIVE_INFINITY, anytime).pending)
                repeated = max(0.0, repeated -
                    c.bankEpisode(c.bankStartTime - 1e6, -1.0, Double.POSITIVE_INFINITY, anytime).pending)
            }
            // Exact equality holds because beginTimes stores the very lead values iterated here.
            val indices = (0 until n).filter { beginTimes[it] == lead }
            // prices is read by slot, in the order of indices.
            val queued = c.round.prices(
                c.time + lead,
                indices.map { loadStep[it] },
                indices.map { c.nextDirection },
                c.parameters
            )
            // factor is nonzero only when the next direction opposes the last change and a
            // recovery direction is set. It is the speed equivalent of the pending recovery over
            // max(CorrectiveMinStepKmh, recoveryAmount), capped at 1.
            val factor = if (
                c.nextDirection * sign(c.lastDelta) < 0.0 && c.recoveryDirection != 0.0
            ) {
                val pending = c.bankEpisode(
                    c.recoveryAt,
                    c.recoveryDirection,
                    Double.POSITIVE_INFINITY,
                    lead
                ).pending
                val available = c.loadSpeedEquivalent(pending, c.recoveryDirection, c.speed)
                min(1.0, available / max(c.p("CorrectiveMinStepKmh"), c.recoveryAmount))
            } else 0.0
            indices.forEachIndexed { slot, j ->
                delay[j] = once
                reserved[j] = repeated
                loadPenalty[j] = queued[slot]
                if (c.nextDirection * sign(c.lastDelta) < 0.0) {
                    val interval = c.time + lead - c.lastChange
                    // age stays 1 until the interval since the last change exceeds responseBudget,
                    // then decays over HorizonSeconds.
                    val age = exp(-max(0.0, interval - c.responseBudget) / c.p("HorizonSeconds"))
                    val lane = c.p("ReversalCost") * age * factor
                    val span = min(1.0, abs(setpoints[j] - c.lastSetpoint) / c.p("MaxStepKmh"))
                    // With factor 0.5 and span 0.4 the cost is lane × (0.5 × 0.16 + 0.5) = lane ×
                    // 0.58. A factor of 0 makes lane and the cost 0.
                    reversal[j] = lane * ((1 - factor) * span.pow(2) + factor)
                }
            }
        }

        // Down moves are checked against the −1 pending amount and all others against the +1
        // amount; the 0.051 slack admits loads that round to the limit.
        val drawdown = BooleanArray(n) { j ->
            feasible[j] && (if (c.nextDirection < 0.0) reserved[j] else delay[j]) + loadStep[j] <=
                c.p("MaxOutstandingLoadKmh") + 0.051
        }

        val unified = TFHPolicyNumerics.unifiedCost(
            forecast,
            c.targets,
            c.modelWeights,
            c.parameters,
            c.trackingWeight,
            c.timeWeights,
            c.times,
            c.approach,
            c.boundary,
            c.holdTrajectories,
            c.probeRiskError
        ).toMutableList()
        val mobility = c.maintainability(
            cancel,
            rates,
            setpoints,
            beginTimes,
            forecast
        )
        require(mobility.size == n) { "Failed requirement." }
        for (j in 0 until n) {
            // Rates slower than TransitionRateKmhPerSecond scale the speed-variation term up. A
            // 0.5 km/h step at rate 0.1 with a transition rate of 0.2 costs SpeedVariationCost ×
            // 0.5 × 2.
            unified[j] += c.p("ChangeCost") +
                c.p("SpeedVariationCost") * abs(setpoints[j] - c.lastSetpoint) *
                max(1.0, c.p("TransitionRateKmhPerSecond") / rates[j]) +
                loadPenalty[j] +
                reversal[j] +
                mobility[j]
            // Candidates failing feasibility or the load check are priced out instead of removed,
            // so indices stay aligned.
            if (!drawdown[j]) unified[j] = Double.POSITIVE_INFINITY
        }
        // Keep the cheapest candidate, provided its cost is finite.
        val pick = unified.indices.minByOrNull { unified[it] } ?: return r
        // If the cheapest candidate is infinite or NaN, none qualifies and the default result is
        // returned.
        if (unified[pick].isInfinite() || unified[pick].isNaN()) return r
        r.cost = unified[pick]
        r.delaySeconds = beginTimes[pick]
        r.goalKmh = setpoints[pick]
        r.rate = rates[pick]
        return r
    }

    data class Context(
        val parameters: Map<String, Double>,
        val time: Double,
        val speed: Double,
        val target: Double,
        val boundary: Double,
        val times: List<Double>,
        val targets: List<Double>,
        val timeWeights: List<Double>,
        val approach: List<Double>,
        val currentPath: List<Boolean>,
        val riskReference: List<Double>,
        val baseRisk: List<Double>,
        val baseGoal: Double,
        val low: Double,
        val high: Double,
        val lead: Double,
        val nextDirection: Double,
        val lastSetpoint: Double,
        val lastDelta: Double,
        val lastChange: Double,
        val responseBudget: Double,
        val recoveryDirection: Double,
        val recoveryAt: Double,
        val recoveryAmount: Double,
        val coldActive: Boolean,
        val bankStartTime: Double,
        val trackingWeight: Double,
        val modelWeights: List<Double>,
        val probeRiskError: Double,
        val holdTrajectories: List<List<List<Double>>>,
        val round: TFHDecisionRound,
        val workload: (Double) -> Double,
        val bankEpisode: (Double, Double, Double, Double) -> TFHEpisodeReceipt,
        val loadSpeedEquivalent: (Double, Double, Double) -> Double,
        val forecast: (
            List<Double>,
            List<Double>,
            List<Double>,
            List<Double>,
            List<Double>
        ) -> List<List<List<Double>>>,
        val maintainability: (
            List<Double>,
            List<Double>,
            List<Double>,
            List<Double>,
            List<List<List<Double>>>
        ) -> List<Double>
    )

    /**
     * Defaults mean no selection. evaluate fills cost, delaySeconds, goalKmh and rate only for a
     * finite pick and never sets chosen.
     */
    data class Result(
        var evaluated: Boolean = true,
        var chosen: Boolean = false,
        var delaySeconds: Double = Double.NaN,
        var goalKmh: Double = Double.NaN,
        var cost: Double = Double.POSITIVE_INFINITY,
        var rate: Double = Double.NaN,
        var responseHorizonSeconds: Double = Double.NaN
    )
}
