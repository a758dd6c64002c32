/*
 * Starts a dial or call intent for a phone number and masks numbers for display.
 */
package com.brivedex.yueyun.tools;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @desc: 拨打电话工具类
 */
public class PhoneUtil {

    /**
     * 拨打电话
     *
     * @param context 上下文
     * @param phone   手机号
     * @param type    Intent 的 action
     */
    public static void call(@NonNull Context context, @NonNull String phone, @CallType String type) {
        // The action is ACTION_DIAL or ACTION_CALL as restricted by @CallType; ACTION_CALL needs
        // the CALL_PHONE permission that PermissionTools2.checkCallPhone asks for.
        Intent intent = new Intent(type, Uri.parse("tel:" + phone));
        // FLAG_ACTIVITY_NEW_TASK lets a context that is not an Activity, such as the application
        // context, start the dialer.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 格式化显示电话，中间四位显示成星号
     *
     * @param phone 手机号
     * @return String  格式化后的手机号
     */
    public static String formatPhone(String phone) {
        // Keeps the first three and last four characters, e.g. 12345678901 becomes 123****8901; a
        // string shorter than four characters makes substring throw.
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4, phone.length());
    }

    /**
     * Source-retained lint annotation that limits the type argument of call to the two constants
     * below.
     */
    @StringDef({CALL_TYPE_ACTION_DIAL, CALL_TYPE_ACTION_CALL})
    @Retention(RetentionPolicy.SOURCE)
    private @interface CallType {
    }

    public static final String CALL_TYPE_ACTION_DIAL = Intent.ACTION_DIAL;
    public static final String CALL_TYPE_ACTION_CALL = Intent.ACTION_CALL;

}
