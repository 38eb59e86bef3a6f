package com.v.log.logger;

import com.v.log.Printer.Printer;

import java.util.List;

/**
 * The priorities VERBOSE through ASSERT use the values 2 to 7, the same values as the
 * android.util.Log constants, and a higher value means a more severe level. DEFAULT is -1, which
 * is outside that range, so it never equals a real level.
 */
public interface Logger {

    /** Priority constant for the default log level. */
    int DEFAULT = -1;
    /** Priority constant for the println method; use Log.v. */
    int VERBOSE = 2;
    /** Priority constant for the println method; use Log.d. */
    int DEBUG = 3;
    /** Priority constant for the println method; use Log.i. */
    int INFO = 4;
    /** Priority constant for the println method; use Log.w. */
    int WARN = 5;
    /** Priority constant for the println method; use Log.e. */
    int ERROR = 6;
    /** Priority constant for the println method. */
    int ASSERT = 7;


    /**
     * Default log printer
     * */
    void logDefault(String tag, Boolean showThread, String msg);

    /**
     * Default log printer, which allows to
     * encrypt the content
     * */
    void logDefault(String tag, Boolean showThread, String msg, String encryptor);

    /**
     * Basic log printer
     * @param priority the priority of this logger
     * @param tag the tag message
     * @param msg the log content
     * @param tr the throwable to log
     * */
    void log(int priority, String tag, Boolean showDecoration, Boolean showThread, Boolean showStack, Boolean showStackLine, String msg, Throwable tr);

    /**
     * Basic log printer, which allows to configure
     * the log content
     * @param priority the priority of this logger
     * @param tag the tag message
     * @param msg the log content
     * @param tr the throwable to log
     * @param encryptor the encryptor tag used to encrypt the msg
     * */
    void log(int priority, String tag, Boolean showDecoration, Boolean showThread, Boolean showStack, Boolean showStackLine, String msg, Throwable tr, String encryptor);

    /**
     * Print the log with VERBOSE priority
     * */
    void v(String tag, Boolean showDecoration, Boolean showThread, Boolean showStack, Boolean showStackLine, String msg);

    /**
     * Print the log with VERBOSE priority, which allows to
     * encrypt the log content
     * */
    void v(String tag, Boolean showDecoration, Boolean showThread, Boolean showStack, Boolean showStackLine, String msg, String encryptor);

    /**
     * Print the log with DEBUG priority
     * */
    void d(String tag, Boolean showDecoration, Boolean showThread, Boolean showStack, Boolean showStackLine, String msg);

    /**
     * Print the log with DEBUG priority, which allows to encrypt
     * the log content
     * */
    void d(String tag, Boolean showDecoration, Boolean showThread, Boolean showStack, Boolean showStackLine, String msg, String encryptor);

    /**
     * Print the log with INFO priority
     * */
    void i(String tag, Boolean showDecoration, Boolean showThread, Boolean showStack, Boolean showStackLine, String msg);

    /**
     * Print the log with INFO priority, which allows to encrypt
     * the log content
     * */
    void i(String tag, Boolean showDecoration, Boolean showThread, Boolean showStack, Boolean showStackLine, String msg, String encryptor);


    /**
     * Print the log with WARN priority
     * */
    void w(String tag, Boolean showDecoration, Boolean showThread, Boolean showStack, Boolean showStackLine, String msg);

    /**
     * Print the log with WARN priority, which allows to encrypt
     * the log content
     * */
    void w(String tag, Boolean showDecoration, Boolean showThread, Boolean showStack, Boolean showStackLine, String msg, String encryptor);

    /**
     * Print the log with ERROR priority
     * */
    void e(String tag, Boolean showDecoration, Boolean showThread, Boolean showStack, Boolean showStackLine, String msg);

    /**
     * Print the log with ERROR priority, which allows to encrypt
     * the log content
     * */
    void e(String tag, Boolean showDecoration, Boolean showThread, Boolean showStack, Boolean showStackLine, String msg, String encryptor);

    /**
     * Print the log with ASSERT priority
     * */
    void a(String tag, Boolean showDecoration, Boolean showThread, Boolean showStack, Boolean showStackLine, String msg);

    /**
     * Print the log with ASSERT priority, which allows to encrypt
     * the log content
     * */
    void a(String tag, Boolean showDecoration, Boolean showThread, Boolean showStack, Boolean showStackLine, String msg, String encryptor);


    /**
     * The interface sets no rule for a null printer or for adding the same printer twice.
     */
    void addPrinter(Printer printer);
    /**
     * The interface does not say whether the returned list is live or a copy.
     */
    List<Printer> getPrinters();
    void clearLogPrinters();
    /**
     * Flushing is a separate call from logging, and the interface does not require any log call to
     * flush.
     */
    void flush();
}
