/*
 * Search and connection states sent through PPBleStateInterface. Writable follows Connected once a
 * write characteristic has been found.
 */
package com.norveto.ppscale.business.state

/**
 * 搜索/连接工作状态
 */
enum class PPBleWorkState {
    PPBleWorkStateSearching,
    PPBleWorkSearchTimeOut,
    PPBleWorkSearchFail,
    PPBleStateSearchCanceled,
    PPBleWorkStateConnecting,
    PPBleWorkStateConnected,
    PPBleWorkStateConnectFailed,
    PPBleWorkStateDisconnected,
    PPBleWorkStateWritable
}
