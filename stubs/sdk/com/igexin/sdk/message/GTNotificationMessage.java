/*
 * Plain stand-in for getui's com.igexin.sdk.message.GTNotificationMessage (push SDK, not served by any registry
 * here). The stand-in has no push service, so none is ever created; the type exists for
 * GTIntentService's callbacks.
 */
package com.igexin.sdk.message;

public class GTNotificationMessage {
}
