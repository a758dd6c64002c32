/*
 * Plain stand-in for the Alipay payment helper utils.AlipayHelper (Alipay payment helpers, not
 * served by any registry here). There is no Alipay app or payment service behind the stand-in:
 * payV2 never takes money and answers "not paid" (onFail) through the listener, on the main
 * thread after the call has returned, as a real payment result would arrive.
 */
package utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class AlipayHelper {

    private OnAlipayListener listener;

    public void setAlipayListener(OnAlipayListener listener) {
        this.listener = listener;
    }

    /** Would pay the order described by orderInfo; the stand-in reports the payment as not made. */
    public void payV2(Activity activity, String orderInfo) {
        Log.w("AlipayHelper", "Alipay is not available (payment stand-in): the order stays unpaid");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onFail();
            }
        });
    }
}
