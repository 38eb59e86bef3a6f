/*
 * Static logging methods with empty bodies, so every call returns without producing output.
 */
package uni.UNIE7FC6F0.utils;

public class LogUtils {
    public static void LogD(String msg) {
    }

    public static void LogD(String tag, String msg) {

    }

    public static void LogE(String tag, String msg) {
    }

    public static void LogI(String msg) {

    }
}
