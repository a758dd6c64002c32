/*
 * Plain stand-in for openinstall's com.fm.openinstall.model.AppData (install tracking SDK, not
 * served by any registry here). The stand-in never has install data, so it never makes one; the
 * type is what the listeners are declared with.
 */
package com.fm.openinstall.model;

public class AppData {

    private String data;

    /** The install parameters as a JSON object text (LogoActivity parses it into a map). */
    public String getData() {
        return data;
    }
}
