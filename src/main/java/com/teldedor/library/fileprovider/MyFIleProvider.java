/*
 * Extends FileProvider without overriding anything, so it behaves as FileProvider does.
 */
package com.teldedor.library.fileprovider;

import android.support.v4.content.FileProvider;

public class MyFIleProvider extends FileProvider {
}
