/*
 * Turns the error field of a server JSON reply into a Chinese message for the user. It tests for
 * substrings in a fixed order and falls back to a generic message.
 */
package com.brivedex.yueyun.tools;

public class ErrorMessageTools {

    public static String loginFail(String s){
        String error = JSONTools.getValueByKey(s, "error");
        if(error == null){
            return "发生未知错误";
        }
        // Checks use contains and the first match wins, so "decodefail" would report bad
        // credentials.
        if(error.contains("fail")){
            return "账号或密码错误";
        }
        if(error.contains("decode")){
            return "加密出错，请联系工作人员";
        }
        if(error.contains("nomember")){
            return "账号不存在";
        }
        if(error.contains("noactive")){
            return "账号未激活";
        }
        return "发生未知错误";
    }

    public static String registerError(String s){
        String error = JSONTools.getValueByKey(s, "error");
        if(error == null){
            return "发生未知错误";
        }
        if(error.contains("fail")){
            return "账号或密码错误";
        }
        // "decode" must be tested before "code" because it contains "code" and would otherwise map
        // to the verification-code message.
        if(error.contains("decode")){
            return "加密出错，请联系工作人员";
        }
        if(error.contains("code")){
            return "验证码错误";
        }
        if(error.contains("hasmember")){
            return "账号已注册";
        }
        return "发生未知错误";
    }


    public static String resetError(String s){
        String error = JSONTools.getValueByKey(s, "error");
        if(error == null){
            return "发生未知错误";
        }
        if(error.contains("fail")){
            return "重置失败-1";
        }
        if(error.contains("code")){
            return "验证码错误";
        }
        if(error.contains("wrongTime")){
            return "超过最大错误次数";
        }
        return "发生未知错误";
    }

    public static String placeOrderFail(String s){
        // Unlike the others, this one shows the server's errorMsg as-is and substitutes a fixed
        // message only when the key is absent.
        String errorMsg = JSONTools.getValueByKey(s, "errorMsg");
        if(errorMsg == null){
            return "订单提交失败-1";
        }
        return errorMsg;
    }

}
