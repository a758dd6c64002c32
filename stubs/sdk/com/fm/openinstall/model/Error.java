/*
 * Plain stand-in for openinstall's com.fm.openinstall.model.Error (install tracking SDK, not
 * served by any registry here). Written from OpenInstall.java.
 */
package com.fm.openinstall.model;

public class Error {

    /** The install was already reported (or reporting is off for this install). */
    public static final int INVALID_INSTALL = -1;
    /** The intent is not an openinstall wake-up link. */
    public static final int INVALID_INTENT = -2;

    private final int errorCode;
    private final String errorMsg;

    public Error(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    @Override
    public String toString() {
        return "Error{" + errorCode + ", " + errorMsg + "}";
    }
}
