/*
 * Caches forecast columns by goal and rate pair so repeated requests compute only new plans.
 * forecast asks find for a cached column that covers the requested times. It sends all missing
 * plans to calculate in one batch and stores that result through seed. It then builds its answer
 * from cached columns alone and passes the running hit and computed counts to report.
 */
package com.evvevik.heartrate.algorithm.device.treadmill.flatheart

internal class TreadmillFlatHeartForecastReuse(
    private val calculate: (TFHPolicyScoringContext.Forecast) -> TFHForecast,
    private val report: (hits: Int, computed: Int) -> Unit =
        { _, _ -> }
) {
    private data class Plan(
        val goal: Double,
        val rate: Double
    )

    private data class Column(
        val times: List<Double>,
        val value: TFHForecast,
        val index: Int
    )

    private data class Match(
        val column: Column,
        val rows: List<Int>
    )

    private var hits = 0
    private var computed = 0
    // Lists only grow in insertion order, which lets find scan them newest first.
    private val columns = LinkedHashMap<Plan, MutableList<Column>>()

    fun seed(
        request: TFHPolicyScoringContext.Forecast,
        result: TFHForecast
    ) {
        val times = request.times.toList()
        for (index in request.goals.indices) {
            // One rate applies to every goal; otherwise rates pair with goals by index.
            val rateIndex = if (request.rates.size == 1) 0 else index
            val plan =
                Plan(
                    goal = request.goals[index],
                    rate = request.rates[rateIndex]
                )
            // Every column keeps the whole result plus its goal index, which is used later to pick
            // its own value out.
            columns.getOrPut(plan) { mutableListOf() }
                .add(
                    Column(
                        times = times,
                        value = result,
                        index = index
                    )
                )
        }
    }

    fun forecast(request: TFHPolicyScoringContext.Forecast): TFHForecast {
        TreadmillFlatHeartPlanningBudget.checkpoint()
        val plans =
            request.goals.indices.map { index ->
                val rateIndex = if (request.rates.size == 1) 0 else index
                Plan(
                    goal = request.goals[index],
                    rate = request.rates[rateIndex]
                )
            }
        val uniquePlans = plans.distinct()
        val missingPlans =
            uniquePlans.filter { find(it, request.times) == null }
        // Duplicate plans are looked up once but counted as hits each time: goals [120, 130, 120]
        // with one rate and only 130 missing raise hits by 2 and computed by 1.
        hits += plans.size - plans.count { it in missingPlans }
        if (missingPlans.isNotEmpty()) {
            val computedRequest =
                TFHPolicyScoringContext.Forecast(
                    goals = missingPlans.map { it.goal },
                    rates = missingPlans.map { it.rate },
                    times = request.times
                )
            val computedResult = calculate(computedRequest)
            TreadmillFlatHeartPlanningBudget.checkpoint()
            // Seeding before the final lookup lets requireNotNull succeed for the plans just
            // computed.
            seed(computedRequest, computedResult)
            computed += missingPlans.size
        }

        val matches = plans.map { requireNotNull(find(it, request.times)) }
        report(hits, computed)
        // Each value comes from its match's row mapping and column index; the sample count comes
        // from the first match.
        return TFHForecast(
            means =
                request.times.indices.map { row ->
                    matches.map { match ->
                        match.column.value.means[match.rows[row]][match.column.index]
                    }
                },
            trajectories =
                request.times.indices.map { row ->
                    matches.first().column.value.trajectories[matches.first().rows[row]]
                        .indices.map { sample ->
                            matches.map { match ->
                                match.column.value.trajectories[match.rows[row]][sample][match.column.index]
                            }
                        }
                }
        )
    }

    // Newest cached column first; it must share the horizon and contain every requested time.
    private fun find(
        plan: Plan,
        times: List<Double>
    ): Match? =
        columns[plan]?.asReversed()?.firstNotNullOfOrNull { column ->
            if (column.times.maxOrNull() != times.maxOrNull()) return@firstNotNullOfOrNull null
            // Cached times [10, 20, 30] serve a request for [20, 30] with rows [1, 2], but not one
            // for [10, 20], whose latest time differs.
            if (!times.all { it in column.times }) return@firstNotNullOfOrNull null
            Match(
                column = column,
                rows = times.map { column.times.indexOf(it) }
            )
        }
}
