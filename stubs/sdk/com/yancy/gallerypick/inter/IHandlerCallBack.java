/*
 * Working replacement for com.yancy.gallerypick.inter.IHandlerCallBack (GalleryPick image picker,
 * not served by any registry here). Written from the app's callers.
 */
package com.yancy.gallerypick.inter;

import java.util.List;

/**
 * Events of one GalleryPick.open(): onStart, then onSuccess (the chosen file paths), onCancel or
 * onError, and last onFinish.
 */
public interface IHandlerCallBack {
    void onStart();

    void onSuccess(List<String> photoList);

    void onCancel();

    void onFinish();

    void onError();
}
