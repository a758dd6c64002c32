/*
 * Thin wrappers over the support AlertDialog.Builder. message starts a builder with text for
 * further chaining, and show builds and displays a titled dialog with one button.
 */
package com.teldedor.library.dialog;

import android.content.Context;
import android.support.v7.app.AlertDialog;

public class AlertDialogUtils {

    public static AlertDialog.Builder message(Context context, String str){
        return new AlertDialog.Builder(context).setMessage(str);
    }

    public static AlertDialog show(Context context, String title, String message, String neutralButtonStr){
        return message(context, message)
                .setTitle(title)
                .setPositiveButton(neutralButtonStr, null).show();
    }
}
