/*
 * Stand-in for Adjust's log levels (com.adjust.sdk.LogLevel), with the real SDK's spelling SUPRESS.
 */
package com.adjust.sdk;

public enum LogLevel {
    /**
     * Only SUPRESS exists here, while the real enum also has levels such as VERBOSE, DEBUG and
     * ERROR.
     */
    SUPRESS
}
