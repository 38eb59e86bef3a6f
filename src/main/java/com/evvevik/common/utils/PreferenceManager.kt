package com.evvevik.common.utils

import android.content.Context
import com.evvevik.common.interfaces.IUserPreferences
import com.tencent.mmkv.MMKV

/**
 * Holds the app-wide preference stores; initPreferences runs once in the Application.
 */
class PreferenceManager private constructor() {

    lateinit var userPreferences: IUserPreferences
        private set

    /** MMKV store without encryption, shared with the Flutter side. */
    val mmkvNoEncrypt: MMKV by lazy { MMKV.defaultMMKV() }

    fun initPreferences(context: Context) {
        userPreferences = UserPreferences(context)
    }

    companion object {
        @get:JvmName("instance")
        val instance: PreferenceManager by lazy { PreferenceManager() }

        @JvmStatic
        fun getInstance(): PreferenceManager = instance
    }
}
