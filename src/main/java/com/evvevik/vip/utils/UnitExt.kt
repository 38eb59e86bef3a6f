package com.evvevik.vip.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun String.isExpired(): Boolean {
// Define the format for parsing the date string
    val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    // Out-of-range fields such as month 13 throw ParseException instead of rolling over.
    formatter.isLenient = false

    // Parse the date string to a Date object
    val expirationDate = formatter.parse(this) ?: return false

    // Get the current date
    val today = formatter.parse(formatter.format(Date())) ?: return false

    // Check if today's date is after the expiration date
    return today.after(expirationDate)
}

fun Int.getUnit() =
    when (this) {
        // Codes 4 to 6 repeat the units of codes 1 to 3.
        1, 4 -> "月"
        2, 5 -> "季"
        3, 6 -> "年"
        7 -> "半年"
        else -> "日"
    }
