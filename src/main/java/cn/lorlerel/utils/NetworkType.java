package cn.lorlerel.utils;

/**
 * Kinds of network connection.
 */
public enum NetworkType {
    NETWORK_WIFI,
    NETWORK_MOBILE,
    NETWORK_NO,
    NETWORK_UNKNOWN
}
