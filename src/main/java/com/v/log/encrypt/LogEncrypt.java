/*
 * Contract for turning a log message string into its encrypted string form.
 */
package com.v.log.encrypt;

public interface LogEncrypt {
    public abstract String encrypt(String message);
}
