package com.v.log.util

import android.content.Context
import com.v.log.VLog
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * Packs the log files into one zip for upload.
 */
object ZipUtils {

    /** Zips the log folder into the cache folder and returns the zip path ("" when there are no logs). */
    @JvmStatic
    fun zip(context: Context): String {
        VLog.flush()
        val files = VLog.getLogDir()?.let { File(it).listFiles() }?.filter { it.isFile }.orEmpty()
        if (files.isEmpty()) return ""
        val zip = File(context.cacheDir, "log_${DateUtil.getCurrentDate()}.zip")
        ZipOutputStream(zip.outputStream()).use { out ->
            files.forEach { file ->
                out.putNextEntry(ZipEntry(file.name))
                file.inputStream().use { it.copyTo(out) }
                out.closeEntry()
            }
        }
        return zip.absolutePath
    }
}
