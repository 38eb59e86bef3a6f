package com.evvevik.me.viewmodel

import com.evvevik.me.R

// Keyed by membership level
internal val MeViewModel.vipMapOn
            get() = mapOf(
    30 to R.mipmap.m_bg_user_jy_on,
    10 to R.mipmap.m_bg_user_vip_on,
)
