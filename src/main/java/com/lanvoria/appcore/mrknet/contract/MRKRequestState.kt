/*
 * EMPTY stands apart from SUCCESS, and CANCELLED apart from FAILURE.
 */
package com.lanvoria.appcore.mrknet.contract

/**
 * Request lifecycle state.
 */
enum class MRKRequestState {
    IDLE,
    LOADING,
    SUCCESS,
    EMPTY,
    FAILURE,
    CANCELLED,
}
