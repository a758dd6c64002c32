/*
 * Checks phone numbers against the pattern of an 11-digit string starting with 1; isMobile returns
 * a result silently, while checkMobile also shows a toast explaining why the number failed.
 */
package com.brivedex.yueyun.tools;

import android.content.Context;

/**
 * 手机格式检查类
 */
public class CheckMobileTools {

    /**
     * 是否为手机号码
     */
    public static boolean isMobile(String managerPhone) {
        if (managerPhone == null || managerPhone.length() == 0) {
            return false;
        }
        if(NumberTools.toDouble(managerPhone,0)==0){
            return false;
        }
        if (managerPhone.length() != 11) {
            return false;
        }
        // matches needs the whole string to fit, so 13800000000 passes and 2380000000 fails.
        return managerPhone.matches("[1]\\d{10}$");
    }

    public static boolean checkMobile(Context context, String mobile) {
        if (mobile == null || mobile.isEmpty()) {
            ToastTools.show(context, "手机号码不能为空");
            return false;
        }
        // Unlike isMobile, only the regex is checked, and a toast gives the reason for the
        // failure.
        if (!mobile.matches("[1]\\d{10}$")) {
            ToastTools.show(context, "请输入正确的手机号码");
            return false;
        }
        return true;
    }

}
