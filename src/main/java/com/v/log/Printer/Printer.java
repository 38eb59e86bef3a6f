package com.v.log.Printer;

/**
 * Output target of the logger (logcat, a file, ...): receives each log line with its priority.
 */
public interface Printer {

    void println(int priority, String tag, String msg);
}
