/*
 * Plain stand-in for getui's com.igexin.sdk.message.GTTransmitMessage (push SDK, not served by any
 * registry here): a pass-through (transparent) push message carrying the app's payload bytes.
 */
package com.igexin.sdk.message;

public class GTTransmitMessage {

    private final byte[] payload;

    public GTTransmitMessage(byte[] payload) {
        this.payload = payload;
    }

    public byte[] getPayload() {
        return payload;
    }
}
