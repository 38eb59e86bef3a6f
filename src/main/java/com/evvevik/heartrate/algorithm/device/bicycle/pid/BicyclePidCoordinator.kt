/*
 * Drives a BicyclePidTool built from user, device and parameter info. onTick passes each input to
 * BikeMainFunctionV7, caches the output, and wraps it with 1-based notice codes and mode flags. At
 * most one flag is true, and all are false when mode falls outside 1 to 3. reset clears the tool's
 * state and the cache, so latestOutput returns null until the next onTick.
 */
package com.evvevik.heartrate.algorithm.device.bicycle.pid

class BicyclePidCoordinator(
    userInfo: BicyclePidUserInfo,
    deviceInfo: BicyclePidDeviceInfo,
    parametersInfo: BicyclePidParametersInfo = BicyclePidParametersInfo(),
) {
    private val algorithmTool = BicyclePidTool(
        UserInfo = userInfo,
        DeviceInfo = deviceInfo,
        parametersInfo = parametersInfo,
    )

    private var lastOutput: BicyclePidOutput? = null

    fun reset() {
        algorithmTool.reset()
        lastOutput = null
    }

    fun updateParameters(parametersInfo: BicyclePidParametersInfo) {
        algorithmTool.updateParameters(parametersInfo)
    }

    fun onTick(input: BicyclePidInput): BicyclePidCoordinatorResult {
        val output = algorithmTool.BikeMainFunctionV7(input)
        lastOutput = output
        // Mode 1: safe mode, 2: user manual mode, 3: algorithm mode
        return BicyclePidCoordinatorResult(
            output = output,
            noticeCodes = resolveNoticeCodes(output),
            inSafeMode = output.mode == 1,
            inUserManualMode = output.mode == 2,
            inAlgorithmMode = output.mode == 3,
        )
    }

    fun latestOutput(): BicyclePidOutput? = lastOutput

    // Notice codes are the 1-based indices of the raised notice flags.
    private fun resolveNoticeCodes(output: BicyclePidOutput): List<Int> {
        // Example: noticeMsg [false, true, true] gives [2, 3], while an all-false or empty list
        // gives an empty list.
        val raw = output.noticeMsg.indices
            .filter { output.noticeMsg[it] }
            .map { it + 1 }
        return raw
    }
}
