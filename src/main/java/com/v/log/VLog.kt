package com.v.log

import android.util.Log
import com.v.log.Printer.Printer
import com.v.log.encrypt.LogEncrypt
import com.v.log.logger.Logger
import com.v.log.stragety.DiskLogStrategy
import com.v.log.stragety.FileDiskLogStrategy

/**
 * Entry of the log library: logcat output while [VLogConfig.showLog] is on, and the daily log
 * file (written through a [DiskLogStrategy]) for the lines that must be kept.
 */
object VLog {

    const val TAG = "VLog"

    private var config: VLogConfig? = null
    private var disk: DiskLogStrategy? = null
    private val printers = mutableListOf<Printer>()
    private val encrypts = mutableMapOf<String, LogEncrypt>()

    @JvmStatic
    fun init(config: VLogConfig) {
        this.config = config
        printers.clear()
        if (config.showLog) {
            printers.add(object : Printer {
                override fun println(priority: Int, tag: String, msg: String) {
                    Log.println(priority, tag, msg)
                }
            })
        }
        disk = if (config.saveLog) {
            FileDiskLogStrategy(config.logDir, config.maxKeepDaily, config.maxLogSizeMb).also { it.writeCommonInfo() }
        } else null
    }

    @JvmStatic
    fun addPrinter(printer: Printer) {
        printers.add(printer)
    }

    /** Registers [encrypt] under [name], for the log calls that name an encryptor. */
    @JvmStatic
    fun addEncrypt(name: String, encrypt: LogEncrypt) {
        encrypts[name] = encrypt
    }

    /** [msg] through the encryptor named [name]; unchanged when none is registered under it. */
    internal fun encrypt(msg: String, name: String?): String = name?.let { encrypts[it] }?.encrypt(msg) ?: msg

    /** Prints [msg]; before [init] it goes to logcat. */
    @JvmStatic
    fun print(priority: Int, tag: String, msg: String) {
        if (config == null) {
            Log.println(priority, tag, msg)
            return
        }
        printers.forEach { it.println(priority, tag, msg) }
    }

    /** Prints [msg] and writes it to today's log file. */
    @JvmStatic
    fun save(priority: Int, tag: String, msg: String) {
        print(priority, tag, msg)
        disk?.log(priority, tag, msg, true, false, false, true)
    }

    /** Writes what is buffered to the log file. */
    @JvmStatic
    fun flush() {
        disk?.flush()
    }

    /** Path of today's log file, or "" when files are not kept. */
    @JvmStatic
    fun getTodayFilePath(): String = disk?.logPath ?: ""

    /** Folder of the log files, or null before [init]. */
    @JvmStatic
    fun getLogDir(): String? = config?.logDir

    internal fun levelOf(priority: Int) = when (priority) {
        Logger.VERBOSE -> "V"
        Logger.DEBUG -> "D"
        Logger.INFO -> "I"
        Logger.WARN -> "W"
        Logger.ERROR -> "E"
        else -> "A"
    }
}
