/*
 * Shows short, centred toasts as a white-text TextView on a gray drawable. show builds a new Toast
 * on each call and drops a message equal to the previous one if it arrives within 2 seconds.
 * showSingle reuses one Toast, which the static block creates when the class first loads, using
 * the context from YueYunApplication.getCardPoolContext(); repeated calls only swap its text. The
 * two paths keep separate state: show never touches the shared Toast.
 */
package com.brivedex.yueyun.tools;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.application.YueYunApplication;
import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.Global;

public class ToastTools {


    private static String oldMsg = "";
    private static long oldTime = 0;
    private static Toast toast;

    static {
        initToast();
    }

    public static void show(Context act, String msg) {

        // Suppresses the same text repeated within 2000 ms. oldMsg stores "" + msg, so a null
        // message is kept as "null", and oldMsg.equals(null) is false, so a null message always
        // shows.
        if (oldMsg.equals(msg) &&  System.currentTimeMillis()-oldTime<2 * 1000) {
            return;
        }

        oldTime = System.currentTimeMillis();
        oldMsg = "" + msg;

        int padding = Global.padding(act);

        // This local Toast shadows the static field, so the shared Toast used by showSingle is
        // unchanged.
        Toast toast = new Toast(act);
        TextView tv = new TextView(act);
        toast.setView(tv);
        tv.setText(msg);
        tv.setBackgroundResource(R.drawable.shape_rect_gray_gray);
        tv.setPadding(padding, padding, padding, padding);
        // textColor(-1) is the ARGB value 0xFFFFFFFF, which is opaque white.
        new TextViewTools(tv).defaulPadding(false).grav(Gravity.CENTER).textColor(-1).sizePx(FontSize.s25(act));

        toast.setGravity(Gravity.CENTER,0,0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    //单例初始化
    private static void initToast() {
        if (toast == null) {

            Context act = YueYunApplication.getCardPoolContext();
            int padding = Global.padding(act);
            toast = new Toast(act);
            TextView tv = new TextView(act);
            toast.setView(tv);
            tv.setBackgroundResource(R.drawable.shape_rect_gray_gray);
            tv.setPadding(padding, padding, padding, padding);
            new TextViewTools(tv).defaulPadding(false).grav(Gravity.CENTER).textColor(-1).sizePx(FontSize.s25(act));

            toast.setDuration(Toast.LENGTH_SHORT);
        }
    }


    // 取唯一
    public static void showSingle(String msg) {
        // The text is only updated when the shared view is a TextView; otherwise the previous
        // content is shown again.
        if (toast.getView() instanceof TextView) {
            ((TextView) toast.getView()).setText(msg);
        }
        toast.show();
    }

}
