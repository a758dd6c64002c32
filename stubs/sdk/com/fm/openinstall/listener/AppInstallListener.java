/*
 * Plain stand-in for openinstall's com.fm.openinstall.listener.AppInstallListener (install
 * tracking SDK, not served by any registry here). Written from OpenInstall.java and LogoActivity.
 */
package com.fm.openinstall.listener;

import com.fm.openinstall.model.AppData;
import com.fm.openinstall.model.Error;

/** Answer of OpenInstall.getInstall: the install parameters, or null with an error. */
public interface AppInstallListener {
    void onInstallFinish(AppData appData, Error error);
}
