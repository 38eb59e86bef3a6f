/*
 * Callable that advances a check chain: invoking it runs the helper's runItem at index + 1 with
 * the captured items, params, token and callback.
 */
package com.evvevik.heartrate.utils

internal class NextItemStep(
    private val helper: HeartTrainingStartCheckHelper,
    private val items: List<HeartTrainingStartCheckHelper.StartCheck>,
    private val index: Int,
    private val params: HeartTrainingStartCheckHelper.Params,
    private val token: Long,
    private val onResult: (Boolean) -> Unit,
) : () -> Unit {
    override fun invoke() {
        helper.runItem(items, index + 1, params, token, onResult)
    }
}
