/*
 * Declares the public logging contract, which takes an application and a config in setup. It
 * covers leveled log calls by tag and message, context setters for environment, user hash and
 * current screen, suspending upload operations and log inspector controls. The @Throws lists make
 * these exceptions visible to Java callers, though Kotlin does not enforce them.
 */
package com.lanvoria.monorepo.framework.log.contract

import android.app.Application
import com.lanvoria.monorepo.framework.log.sls.SLSSinkException
import java.util.concurrent.ExecutionException

/**
 * The public logging contract.
 */
interface FrameworkLogApi {

    fun setup(application: Application, config: MRKFrameworkLogConfig)

    // Logging
    fun debug(tag: String, message: String)
    fun info(tag: String, message: String)
    fun warn(tag: String, message: String)
    fun error(tag: String, message: String)

    // Context
    fun setEnvironment(env: String)
    fun setUserHash(hash: String)
    fun enterScreen(name: String)
    fun leaveScreen(name: String)

    // Upload
    @Throws(
        UploadError.AlreadyInProgress::class,
        UploadError.ExportFailed::class,
        UploadError.NotConfigured::class,
        SLSSinkException.SendFailed::class,
        InterruptedException::class,
        ExecutionException::class
    )
    /**
     * Beyond what uploadNow declares, it can also throw AlreadyInProgress and ExportFailed, and it
     * returns an ExportResult instead of Unit.
     */
    suspend fun exportAndUpload(reason: String): ExportResult

    @Throws(
        UploadError.NotConfigured::class,
        SLSSinkException.SendFailed::class,
        InterruptedException::class,
        ExecutionException::class
    )
    suspend fun uploadNow()

    // Debug UI
    fun openLogInspector()
    fun setLogInspectorEnabled(enabled: Boolean)
}
