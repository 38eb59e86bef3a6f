/*
 * Wi-Fi setup outcomes: one success and three failure causes.
 */
package com.norveto.ppscale.business.ble.configWifi

/**
 * 配网失败原因
 */
enum class PPConfigWifiAppleStateMenu {
    CONFIG_STATE_SUCCESS,
    CONFIG_STATE_REGIST_FAIL,
    CONFIG_STATE_ROUTER_FAIL,
    CONFIG_STATE_OTHER_FAIL
}
