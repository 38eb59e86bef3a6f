// Stand-in for the Aliyun video player: player error codes.
package com.aliyun.player.bean;

public enum ErrorCode {
    ERROR_UNKNOWN(-1),
    ERROR_LOADING_TIMEOUT(1),
    ERROR_GENERAL_EIO(2);

    private final int value;

    ErrorCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
