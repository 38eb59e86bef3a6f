/*
 * Three exception cases an upload can fail with, with no message or data.
 */
package com.lanvoria.monorepo.framework.log.contract

sealed class UploadError : Exception() {
    data object AlreadyInProgress : UploadError()
    data object NotConfigured : UploadError()
    data object ExportFailed : UploadError()
}
