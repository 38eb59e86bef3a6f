package com.lanvoria.monorepo.framework.log.adapter

import com.lanvoria.monorepo.framework.log.contract.ExportManifest
import com.lanvoria.monorepo.framework.log.contract.TraceIDGenerator
import org.json.JSONException
import java.io.File
import java.io.IOException

/**
 * 将日志文件与 ExportManifest 打包成 `.zip`.
 *
 * 包结构：
 * ```
 * <packageId>.zip/
 *  ├── manifest.json
 *  └── app.YYYY-MM-DD.log...
 * ```
 *
 * 使用 ZipWriter（STORE method，无压缩）写出。
 */
object LogZipExporter {

    /**
     * @param logFiles 要打入 zip 的日志文件
     * @param manifest 写入 `manifest.json` 条目
     * @param toDirectory zip 落地目录
     * @return 生成的 zip [File]
     */
    @Throws(IOException::class, JSONException::class)
    fun export(
        logFiles: List<File>,
        manifest: ExportManifest,
        toDirectory: File,
    ): File {
        toDirectory.mkdirs()

        // 先把需要打入的所有条目复制到 staging 目录再一次性调 ZipWriter.
        val stagingRoot = File(toDirectory, "staging-${TraceIDGenerator.ulid()}")
        stagingRoot.mkdirs()

        try {
            val manifestFile = File(stagingRoot, "manifest.json")
            manifestFile.writeBytes(manifest.toJsonBytes())

            // ZipWriter 不支持递归，这里把文件直接复制到 staging 根目录
            for (file in logFiles) {
                // Flat copy by name: inputs with the same name overwrite each other, and one named
                // manifest.json replaces the manifest.
                file.copyTo(File(stagingRoot, file.name), overwrite = true)
            }

            val packageName = manifest.packageId + ".zip"
            val out = File(toDirectory, packageName)
            // An earlier zip with the same packageId is replaced.
            if (out.exists()) out.delete()
            ZipWriter.writeStoreZip(
                stagingRoot.listFiles()?.filter { it.isFile } ?: emptyList(),
                out,
            )
            return out
        } finally {
            // Runs even on failure; the returned zip lives outside staging, so it survives.
            stagingRoot.deleteRecursively()
        }
    }
}
