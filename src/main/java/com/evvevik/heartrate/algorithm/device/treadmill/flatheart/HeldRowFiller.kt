/*
 * Each call fills result[i] with the row for times[i], computed from snapshot; frozen only chooses
 * whether exactRow or heldRow builds it.
 */
package com.evvevik.heartrate.algorithm.device.treadmill.flatheart

internal class HeldRowFiller(
    private val result: Array<DoubleArray>,
    private val frozen: TreadmillFlatHeartControllerLegacyResponse.HeldState?,
    private val response: TreadmillFlatHeartControllerLegacyResponse,
    private val snapshot: TreadmillFlatHeartControllerLegacyResponse.HeldState,
    private val times: List<Double>,
) : (Int) -> Unit {
    override fun invoke(i: Int) {
        // i must be a valid index in both result and times.
        result[i] = if (frozen != null) {
            response.exactRow(snapshot, times[i])
        } else {
            response.heldRow(snapshot, times[i])
        }
    }
}
