/*
 * Outcome of an export: either an uploaded batch id or a local zip file.
 */
package com.lanvoria.monorepo.framework.log.contract

import java.io.File

sealed class ExportResult {
    data class Uploaded(val batchId: String) : ExportResult()
    data class LocalZip(val file: File) : ExportResult()
}
