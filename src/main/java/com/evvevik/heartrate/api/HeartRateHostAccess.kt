/*
 * Gives module code typed access to the host-supplied services held by HeartRateHostRegistry,
 * failing fast when they are missing. Every accessor reads HeartRateHostRegistry.current() afresh
 * on each call and picks one member of the installed Components. If that chain yields null, it
 * throws IllegalStateException through error(), so install() must run before any accessor is used.
 */
package com.evvevik.heartrate.api

import com.evvevik.common.bean.UserInfoBean

object HeartRateHostAccess {

    /**
     * Calls into the provider instead of returning it, so each call asks for the user at that
     * moment rather than reusing an earlier one.
     */
    fun currentUser(): UserInfoBean {
        return HeartRateHostRegistry.current()?.userProvider?.currentUser()
            ?: error("HeartRateHostRegistry is not installed")
    }

    /**
     * Nothing is cached here, so after a later install() the next call already returns the new
     * provider.
     */
    fun config(): HeartRateConfigProvider {
        return HeartRateHostRegistry.current()?.configProvider
            ?: error("HeartRateHostRegistry is not installed")
    }

    fun uiHost(): HeartRateUiHost {
        return HeartRateHostRegistry.current()?.uiHost
            ?: error("HeartRateHostRegistry is not installed")
    }

    fun navigator(): HeartRateNavigator {
        return HeartRateHostRegistry.current()?.navigator
            ?: error("HeartRateHostRegistry is not installed")
    }

    fun trainingReporter(): HeartRateTrainingReporter {
        return HeartRateHostRegistry.current()?.trainingReporter
            ?: error("HeartRateHostRegistry is not installed")
    }

    fun sportDeviceService(): HeartRateSportDeviceService {
        return HeartRateHostRegistry.current()?.sportDeviceService
            ?: error("HeartRateHostRegistry is not installed")
    }

    fun sportDeviceControl(): HeartRateSportDeviceControl {
        return HeartRateHostRegistry.current()?.sportDeviceControl
            ?: error("HeartRateHostRegistry is not installed")
    }

    fun sportDeviceLifecycle(): HeartRateSportDeviceLifecycle {
        return HeartRateHostRegistry.current()?.sportDeviceLifecycle
            ?: error("HeartRateHostRegistry is not installed")
    }

    fun sportDeviceSessionFactory(): HeartRateSportDeviceSessionFactory {
        return HeartRateHostRegistry.current()?.sportDeviceSessionFactory
            ?: error("HeartRateHostRegistry is not installed")
    }

    fun unsettledTrainingHost(): HeartRateUnsettledTrainingHost {
        return HeartRateHostRegistry.current()?.unsettledTrainingHost
            ?: error("HeartRateHostRegistry is not installed")
    }

    fun uploadGateway(): HeartRateUploadGateway {
        return HeartRateHostRegistry.current()?.uploadGateway
            ?: error("HeartRateHostRegistry is not installed")
    }
}
