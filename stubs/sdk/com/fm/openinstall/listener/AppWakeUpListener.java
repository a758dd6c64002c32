/*
 * Plain stand-in for openinstall's com.fm.openinstall.listener.AppWakeUpListener (install
 * tracking SDK, not served by any registry here). Written from OpenInstall.java.
 */
package com.fm.openinstall.listener;

import com.fm.openinstall.model.AppData;
import com.fm.openinstall.model.Error;

/** Answer of OpenInstall.getWakeUp: the wake-up parameters, or null with an error. */
public interface AppWakeUpListener {
    void onWakeUpFinish(AppData appData, Error error);
}
