package com.evvevik.me.viewmodel

// Keyed by membership level
internal val MeViewModel.vipMapTextColor
            get() = mapOf(
    30 to "#FAEBD8",
    10 to "#EDFFFE",
)
