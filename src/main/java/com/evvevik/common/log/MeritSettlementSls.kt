/*
 * Uploads one training settlement record per call to a dedicated SLS store. upload serializes the
 * parameters and calorie totals into a record on the calling thread. It then sends the record on
 * an IO coroutine through a lazily created client that stores under filesDir/sls/settlement and
 * uses settlement credentials. Retryable rejections are retried with growing delays, and every
 * failure ends in a warning log rather than an exception.
 */
package com.evvevik.common.log

import android.app.Application
import android.util.Log
import com.alibaba.fastjson.JSONObject
import com.lanvoria.appcore.foundation.sls.SlsClients
import com.lanvoria.appcore.foundation.sls.contract.SlsClient
import com.lanvoria.appcore.foundation.sls.contract.SlsConfiguration
import com.lanvoria.appcore.foundation.sls.contract.SlsRecord
import com.evvevik.common.CommonApp
import com.evvevik.common.calorie.CourseCalorieAccumulator
import com.evvevik.common.calorie.SettlementCalorieSnapshot
import com.evvevik.common.track.sls.MeritSlsUsage
import com.evvevik.common.track.sls.MeritTrackSlsStsFetcher
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object MeritSettlementSls {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private var client: SlsClient? = null

    /**
     * Waits between retries. With three entries a record is sent at most four times, with waits of
     * 1 s, 4 s and 8 s between sends.
     */
    private val retryDelaysMillis = longArrayOf(1_000L, 4_000L, 8_000L)

    @Synchronized
    private fun getClient(): SlsClient {
        client?.let { return it }

        val app = CommonApp.instance as Application
        val created = SlsClients.create(
            application = app,
            configuration = SlsConfiguration(
                storageDirectory = File(CommonApp.instance.filesDir, "sls/settlement").absolutePath,
            ),
            credentialFetcher = { MeritTrackSlsStsFetcher.fetch(MeritSlsUsage.SETTLEMENT) },
        )
        client = created
        return created
    }

    fun upload(
        parameters: JSONObject,
        totals: CourseCalorieAccumulator.Totals?,
    ) {
        // Serialization or field-read errors make the record null, so a bad snapshot is logged and
        // dropped without launching a send.
        val record = runCatching {
            val payload = SettlementCalorieSnapshot.serialize(parameters, totals)
            SlsRecord(
                mapOf(
                    "event" to "training_settlement",
                    "path" to "/user/training/normal-settlement",
                    "trainingRecordId" to parameters.getString("trainingRecordId").orEmpty(),
                    "payload" to payload,
                ),
            )
        }.getOrNull()

        if (record == null) {
            Log.w("SettlementSls", "snapshot failed")
            return
        }

        scope.launch {
            try {
                val sendClient = getClient()
                var attempt = 0
                while (true) {
                    val result = sendClient.send(listOf(record))
                    // Partial acceptance counts as done, so rejected leftovers are not resent.
                    if (result.success || result.acceptedCount > 0) return@launch
                    // Trace: attempt 0 fails but is retryable, so it waits 1000 ms and attempt
                    // becomes 1. After the third delay, attempt equals 3, the array size, so a
                    // fourth failure breaks out of the loop.
                    if (!result.retryable || attempt == retryDelaysMillis.size) break
                    delay(retryDelaysMillis[attempt])
                    attempt += 1
                }
                Log.w("SettlementSls", "settlement log was not accepted")
            } catch (cancelled: CancellationException) {
                // Rethrown so that coroutine cancellation is not swallowed by the generic catch
                // below.
                throw cancelled
            } catch (error: Exception) {
                Log.w("SettlementSls", "settlement log upload failed")
            }
        }
    }
}
