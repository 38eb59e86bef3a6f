package com.evvevik.common.jsbridge;

/** Answer to a page message; the same shape as the bridge library's callback, so one can stand for the other. */
public interface CallBackFunction extends com.github.lzyzsd.jsbridge.CallBackFunction {
}
