package com.evvevik.device.util

import android.content.Intent
import android.nfc.NdefMessage
import android.nfc.NfcAdapter

/**
 * NFC 标签读取：设备上的标签写有一条 URI 记录（扫码连接同样格式的链接）
 */
object NfcUtils {

    /**
     * The URI of the first NDEF record the tag intent carries, or null when the intent holds no
     * NDEF message or its first record is not a URI.
     */
    fun readNfcUrl(intent: Intent?): String? {
        @Suppress("DEPRECATION")
        val messages = intent?.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES)
        val message = messages?.firstOrNull() as? NdefMessage ?: return null
        return message.records.firstOrNull()?.toUri()?.toString()
    }
}
