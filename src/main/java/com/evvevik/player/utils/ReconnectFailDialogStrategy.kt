/*
 * Callers pick one value to choose which dialog follows a failed reconnect.
 */
package com.evvevik.player.utils

/**
 * 重连失败后的全局弹窗策略。
 */
enum class ReconnectFailDialogStrategy {
    SHOW_DISCONNECT_DIALOG,
    SHOW_DEVICE_CONNECT_ERROR_DIALOG
}
