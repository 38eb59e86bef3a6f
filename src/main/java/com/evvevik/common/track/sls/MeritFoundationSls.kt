/*
 * Sets up FoundationSls once, storing its data under an "sls" folder in app files. It hands
 * FoundationSls a callback that fetches tracking credentials.
 */
package com.evvevik.common.track.sls

import android.app.Application

import com.lanvoria.appcore.foundation.sls.FoundationSls
import com.lanvoria.appcore.foundation.sls.contract.SlsConfiguration

import java.io.File

object MeritFoundationSls {

    fun initialize(application: Application) {
        // Makes repeated calls no-ops once FoundationSls reports it is initialized.
        if (FoundationSls.isInitialized) return
        val storageDirectory = File(application.filesDir, "sls").absolutePath
        FoundationSls.initialize(
            application = application,
            configuration = SlsConfiguration(storageDirectory),
            credentialFetcher = {
                MeritTrackSlsStsFetcher.fetch(MeritSlsUsage.TRACKING)
            },
        )
    }
}
