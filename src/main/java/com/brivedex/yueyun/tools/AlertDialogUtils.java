/*
 * Builds support AlertDialogs from an optional title, a message or custom view, and up to two
 * buttons, but does not show them; callers must call show() on the result. Each null argument
 * leaves that part out. A button click goes to the AlertDialogCallBack when one is given;
 * otherwise the dialog is simply dismissed.
 */
package com.brivedex.yueyun.tools;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

public class AlertDialogUtils {
    /**
     * Gives only a positive button and no callback, so clicking the button just dismisses the
     * dialog.
     */
    public static AlertDialog create(Context context, String title, String message, String okBtn) {
        return create(context,title,message,null,okBtn,null);
    }

    /**
     * Same as the overload above, without a title.
     */
    public static AlertDialog create(Context context, String message, String okBtn) {
        return create(context,null,message,null,okBtn,null);
    }

    /**
     * A null button label means that button is not added at all, so passing only positiveBtn
     * yields a single-button dialog.
     */
    public static AlertDialog create(Context context, String title, String message, String negativeBtn, String positiveBtn, final AlertDialogCallBack callBack) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (title != null) {
            builder.setTitle(title);
        }
        if (message != null) {
            builder.setMessage(message);
        }
        if (negativeBtn != null) {
            builder.setNegativeButton(negativeBtn, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // When a callback is present this code does not call dismiss, so what happens
                    // to the dialog is left to clickNegativeBtn.
                    if (callBack != null) {
                        callBack.clickNegativeBtn(dialog);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
        }
        if (positiveBtn != null) {
            builder.setPositiveButton(positiveBtn, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (callBack != null) {
                        callBack.clickPositiveBtn(dialog);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
        }
        return builder.create();
    }

    /**
     * Same as the message version, except the body is a custom view set with setView. The two
     * overloads repeat the same button logic, so any change to click handling must be made in
     * both.
     */
    public static AlertDialog create(Context context, String title, View view, String negativeBtn, String positiveBtn, final AlertDialogCallBack callBack) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (title != null) {
            builder.setTitle(title);
        }
        if (view != null) {
            builder.setView(view);
        }
        if (negativeBtn != null) {
            builder.setNegativeButton(negativeBtn, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (callBack != null) {
                        callBack.clickNegativeBtn(dialog);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
        }
        if (positiveBtn != null) {
            builder.setPositiveButton(positiveBtn, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (callBack != null) {
                        callBack.clickPositiveBtn(dialog);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
        }
        return builder.create();
    }
    /**
     * Both methods must be implemented even when the dialog has only one button. Each receives the
     * clicked dialog so the implementation can dismiss it.
     */
    public interface AlertDialogCallBack {
        void clickNegativeBtn(DialogInterface dialog);
        void clickPositiveBtn(DialogInterface dialog);
    }
}
