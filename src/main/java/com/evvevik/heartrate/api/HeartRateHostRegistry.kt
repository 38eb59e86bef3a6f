/*
 * Holds the one set of host-provided implementations the module depends on. The host fills it
 * through install(), and HeartRateHostAccess reads it through current().
 */
package com.evvevik.heartrate.api

object HeartRateHostRegistry {

    data class Components(
        val repository: HeartRateRepository,
        val userProvider: HeartUserProvider,
        val configProvider: HeartRateConfigProvider,
        val navigator: HeartRateNavigator,
        val uiHost: HeartRateUiHost,
        val deviceServiceFactory: HeartRateDeviceServiceFactory,
        val trainingReporter: HeartRateTrainingReporter,
        val sportDeviceService: HeartRateSportDeviceService,
        val sportDeviceControl: HeartRateSportDeviceControl,
        val sportDeviceLifecycle: HeartRateSportDeviceLifecycle,
        val sportDeviceSessionFactory: HeartRateSportDeviceSessionFactory,
        val unsettledTrainingHost: HeartRateUnsettledTrainingHost,
        val uploadGateway: HeartRateUploadGateway,
    )

    /**
     * Volatile, so a Components set on one thread is seen by readers on other threads without
     * locking.
     */
    @Volatile
    private var components: Components? = null

    /**
     * Replaces any earlier set as a whole, so the last call wins.
     */
    fun install(components: Components) {
        this.components = components
    }

    /**
     * Null until install() runs.
     */
    fun current(): Components? = components
}
