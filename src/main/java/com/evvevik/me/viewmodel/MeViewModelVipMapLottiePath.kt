package com.evvevik.me.viewmodel

// Keyed by membership level
internal val MeViewModel.vipMapLottiePath
            get() = mapOf(
    30 to "lottie_jvip_submit",
    10 to "lottie_vip_submit",
)
