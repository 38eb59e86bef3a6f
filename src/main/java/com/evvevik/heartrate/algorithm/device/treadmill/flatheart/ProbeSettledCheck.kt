/*
 * A probe counts as settled when every done flag is true (so an empty list counts) or t is more
 * than 42.0 past probe.time.
 */
package com.evvevik.heartrate.algorithm.device.treadmill.flatheart

internal class ProbeSettledCheck(
    private val t: Double,
) : (TreadmillFlatHeartControllerLegacyResponse.Probe) -> Boolean {
    override fun invoke(
        probe: TreadmillFlatHeartControllerLegacyResponse.Probe,
    ): Boolean = probe.done.all { it } ||
        (t - probe.time) > 42.0
}
