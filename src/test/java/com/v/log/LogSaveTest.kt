/*
 * Points VLog at a cache directory that already holds a log file dated long before today. It logs
 * a line through the logSave extension and flushes, then checks today's file, the zip that
 * ZipUtils builds, and how many daily files init keeps.
 */
package com.v.log

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import com.v.log.util.ZipUtils
import com.v.log.util.logSave
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LogSaveTest {

    @Test
    fun logSaveWritesTodaysFileAndZipPacksIt() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val dir = File(context.cacheDir, "vlogtest")
        File(dir, "2000-01-01.log").apply { parentFile!!.mkdirs(); writeText("old") }
        VLog.init(VLogConfig(context, false, true).logDir(dir.path).maxKeepDaily(5))

        "数据上报：：成功".logSave("Report")
        VLog.flush()

        val today = File(VLog.getTodayFilePath())
        // The line shows the time down to milliseconds, level I, the tag, a bracketed field and
        // the message.
        assertTrue(today.readText().contains(Regex("""\d:\d\d\.\d{3} I/Report: \[.+] 数据上报：：成功""")))
        assertTrue(File(dir, "2000-01-01.log").exists())
        assertTrue(File(ZipUtils.zip(context)).length() > 0)

        // Only the newest daily file is kept when the limit is one day.
        VLog.init(VLogConfig(context, false, true).logDir(dir.path).maxKeepDaily(1))
        "again".logSave()
        assertTrue(!File(dir, "2000-01-01.log").exists() && today.exists())
    }
}
