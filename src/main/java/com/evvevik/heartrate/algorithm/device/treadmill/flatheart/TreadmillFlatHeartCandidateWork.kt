/*
 * Reduces policy candidates to a representative set of indices, and runs a forecast only once per
 * distinct goal/rate pair. Both selection methods require allowed and protecting lists that match
 * the candidate count. Both return indices in their original input order.
 */
package com.evvevik.heartrate.algorithm.device.treadmill.flatheart

import kotlin.math.abs

/*
 * 허용된 후보 중에서 보호 대상과 변화량의 최소/최대 같은 대표 후보만 골라낸다.
 */
internal object TreadmillFlatHeartCandidateWork {

    /**
     * limited이면 keep/cancel/보호 후보와, 방향·rate·normalOnly 그룹별 변화량 최소/최대 후보만 남긴다.
     */
    fun indices(
        candidates: List<TFHPolicyCandidates.Candidate>,
        allowed: List<Boolean>,
        protecting: List<Boolean>,
        limited: Boolean,
    ): List<Int> {
        require(candidates.isNotEmpty() && allowed.size == candidates.size && protecting.size == candidates.size)
        val legal = candidates.indices.filter { allowed[it] }
        if (legal.isEmpty()) return emptyList()
        if (!limited) return legal
        val selected = legal.filterTo(mutableSetOf()) { index ->
            candidates[index].keep || candidates[index].cancel || protecting[index]
        }
        // On equal change, minBy and maxBy both pick the group's first index, so a group whose
        // changes are all equal adds one index.
        legal.groupBy { Triple(candidates[it].direction, candidates[it].rate, candidates[it].normalOnly) }
            .values
            .forEach { group ->
                selected += group.minBy { candidates[it].change }
                selected += group.maxBy { candidates[it].change }
            }
        // Filtering legal instead of returning the set restores ascending index order.
        return legal.filter { it in selected }
    }

    /**
     * 보호 후보의 goal/rate key는 모두 유지하고, 나머지 후보에서는 preferredGoal에 가장 가까운 후보,
     * 방향·rate 그룹별 변화량 최소/최대 후보, 그 뒤 정렬 순서대로 최대 maximum개 key까지 추가한다.
     */
    fun bounded(
        candidates: List<TFHPolicyCandidates.Candidate>,
        allowed: List<Boolean>,
        protecting: List<Boolean>,
        maximum: Int,
        preferredGoal: Double,
    ): List<Int> {
        require(maximum > 0 && candidates.size == allowed.size && candidates.size == protecting.size)
        val legal = candidates.indices.filter { allowed[it] }
        val selectedKeys = legal
            .filter { candidates[it].keep || candidates[it].cancel || protecting[it] }
            .map { boundedKey(candidates, it) }
            .toSet()
        // Candidates that share a protected goal/rate key are already kept and leave the pool, so
        // maximum caps only the extra keys.
        val remaining = legal.filterNot { boundedKey(candidates, it) in selectedKeys }
        val selected = linkedSetOf<Pair<Double, Double?>>()
        // Ties on distance fall back to the smaller change, then to normalOnly false before true.
        val ordered = remaining.sortedWith(
            compareBy<Int> { abs(candidates[it].goal - preferredGoal) }
                .thenBy { candidates[it].change }
                .thenBy { candidates[it].normalOnly },
        )
        // The key nearest preferredGoal enters first, so with maximum 1 it wins over any extreme.
        ordered.firstOrNull()?.let { selected += boundedKey(candidates, it) }
        val extremes = remaining.groupBy { candidates[it].direction to candidates[it].rate }.values.flatMap { group ->
            listOf(group.minBy { candidates[it].change }, group.maxBy { candidates[it].change })
        }
        (extremes + ordered).forEach { index ->
            if (selected.size < maximum) selected += boundedKey(candidates, index)
        }
        // Every legal index whose key was chosen is returned, so the result can exceed maximum
        // indices, e.g. two candidates with goal 5 and rate 1 share one key.
        return legal.filter { boundedKey(candidates, it) in selectedKeys || boundedKey(candidates, it) in selected }
    }

    private fun boundedKey(candidates: List<TFHPolicyCandidates.Candidate>, index: Int): Pair<Double, Double?> {
        val candidate = candidates[index]
        return candidate.goal to candidate.rate
    }

    /**
     * goal/rate 쌍이 중복되면 고유한 쌍만 계산한 뒤 결과를 원래 입력 순서로 다시 펼친다.
     */
    fun forecast(
        goals: List<Double>,
        rates: List<Double>,
        calculate: (List<Double>, List<Double>) -> TFHForecast,
    ): TFHForecast {
        require(goals.isNotEmpty() && goals.size == rates.size)
        val unique = LinkedHashMap<Pair<Double, Double>, Int>()
        // getOrPut reads unique.size before inserting, so each new pair gets the next index; goals
        // [5,5,6] with rates [1,1,1] give map [0,0,1].
        val map = goals.indices.map { unique.getOrPut(goals[it] to rates[it]) { unique.size } }
        val result = calculate(unique.keys.map { it.first }, unique.keys.map { it.second })
        if (unique.size == goals.size) return result
        // Each mean list and each trajectory's score list is re-indexed through map, turning [a,b]
        // into [a,a,b], so calculate must return one value per unique pair.
        return TFHForecast(
            means = result.means.map { mean -> map.map { mean[it] } },
            trajectories = result.trajectories.map { trajectory -> trajectory.map { score -> map.map { score[it] } } },
        )
    }
}
