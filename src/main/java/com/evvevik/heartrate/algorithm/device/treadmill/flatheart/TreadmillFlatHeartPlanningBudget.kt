/*
 * Enforces a wall-clock deadline and a cancel flag on planning work, and checkpoint throws
 * Exhausted once either trips. The companion binds at most one budget per thread through a
 * ThreadLocal, so deeply nested code can call the static checkpoint without holding a reference.
 * The with method installs a budget and checks it both before and after the action. It restores
 * the previous binding even when the action throws.
 */
package com.evvevik.heartrate.algorithm.device.treadmill.flatheart

internal class TreadmillFlatHeartPlanningBudget(private val deadline: Double, val coarse: Boolean = false, private val clock: () -> Double) {
    /**
     * Volatile so that a cancel from another thread is seen at the planning thread's next
     * checkpoint.
     */
    @Volatile private var cancelled = false

    fun cancel() { cancelled = true }

    fun remainingSeconds(): Double {
        checkpoint()
        // The clamp is needed because the clock is read again after checkpoint and may pass the
        // deadline in between.
        return (deadline - clock()).coerceAtLeast(0.0)
    }

    fun checkpoint() {
        if (cancelled) throw Exhausted("planning_cancelled")
        if (clock() >= deadline) throw Exhausted("planning_budget_exhausted")
    }

    internal companion object {
        private val current = ThreadLocal<TreadmillFlatHeartPlanningBudget?>()

        fun checkpoint() {
            // Does nothing when no budget is bound to this thread.
            current.get()?.checkpoint()
        }

        fun captured(): TreadmillFlatHeartPlanningBudget? = current.get()

        fun coarsePlanning(): Boolean = current.get()?.coarse == true

        // Runs the action with the given budget bound to this thread, restoring the previous one afterwards.
        fun <T> with(budget: TreadmillFlatHeartPlanningBudget?, action: () -> T): T {
            val previous = current.get()
            if (budget == null) current.remove() else current.set(budget)
            return try {
                budget?.checkpoint()
                action().also { budget?.checkpoint() }
            } finally {
                if (previous == null) current.remove() else current.set(previous)
            }
        }
    }

    internal class Exhausted(val reason: String) : RuntimeException(reason)
}
