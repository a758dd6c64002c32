/*
 * Plain stand-in for the Alipay payment helper's utils.OnAlipayListener (Alipay payment helpers,
 * not served by any registry here). Written from the app's callers.
 */
package utils;

/**
 * Outcome of AlipayHelper.payV2: paid (onSuccess), still being processed (onPaying), not paid
 * (onFail) or cancelled by the user (onCancel).
 */
public interface OnAlipayListener {
    void onSuccess();

    void onPaying();

    void onFail();

    void onCancel();
}
