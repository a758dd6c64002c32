/*
 * Reports whether the device has a connected active network.
 */
package asum.xframework.xhttphandler.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络检查
 */
public class XCheckNetWorkTools {

    /**
     * @return 当前是否有可用网络连接
     */
    public static boolean check(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // No connectivity service counts as offline.
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo is null when there is no default network, which also counts as
        // offline.
        return info != null && info.isConnected();
    }
}
