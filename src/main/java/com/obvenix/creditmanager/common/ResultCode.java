/*
 * Result states, each carrying a distinct integer code from 0 to 5.
 */
package com.obvenix.creditmanager.common;

public enum ResultCode {
    OK(0),
    ERROR(1),
    DATA_NOT_FOUND(2),
    ACCESS_DENIED(3),
    EMPTY(4),
    DATA_EXISTS(5);

    private int code;

    private ResultCode(int code) {
        this.code = code;
    }
}
