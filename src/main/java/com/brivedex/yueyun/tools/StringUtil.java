/*
 * String helpers. One strips a repeated character from both ends, one checks password strength
 * with a regular expression, and a main method pulls the order and returnUrl query parameters out
 * of a payment URL.
 */
package com.brivedex.yueyun.tools;

public class StringUtil {

    public static String trimFirstAndLastChar(String source,char element){
        boolean beginIndexFlag=true;
        boolean endIndexFlag=true;
        // Each pass removes at most one leading and one trailing occurrence, and the loop repeats
        // until neither end holds element. For "--ab-" with '-', pass one gives "-ab" and pass two
        // gives "ab".
        do{
            int beginIndex = source.indexOf(element) == 0 ? 1 : 0;
            int endIndex = source.lastIndexOf(element) + 1 == source.length() ? source.lastIndexOf(element) : source.length();
            // Math.max keeps the end index from dropping below the begin index. For "-", begin is
            // 1 and end is 0, so the result is "" instead of an exception.
            source = source.substring(beginIndex, Math.max(beginIndex, endIndex));
            beginIndexFlag = (source.indexOf(element) == 0);
            // The length check stops the loop on an empty string, where lastIndexOf returns -1 and
            // -1 + 1 would equal the length 0.
            endIndexFlag = (source.length() > 0 && source.lastIndexOf(element) + 1 == source.length());
        } while (beginIndexFlag || endIndexFlag) ;
        return source;
    }

    //密码不同时包含字母、数字和符号，或长度不在8到20位、含空白时返回true
    public static boolean pwdOnlyLetterAndNum(String newPwd) {
        // matches requires the whole string to fit the pattern, and \W excludes the underscore, so
        // "_" does not count as a symbol.
        return !newPwd.matches("^(?=.*?[a-zA-Z])(?=(.*[0-9])+)(?=(.*[\\d])+)(?=(.*[\\W])+)(?!.*\\s).{8,20}$");
    }

    public static void main(String[] args) {
        String weChatplaceOrderRes = "https://api.shop.example//yuexingPay?order=zc201803221044512902657437839&returnUrl=https://api.shop.example/mobiles/#/orderService/payOrder/141074%20&paySuccess=true";
        System.out.println("url "+weChatplaceOrderRes);
        // Removing everything up to and including "yuexingPay?" leaves only the query string.
        // split("=")[1] then takes the text between the first and second '='.
        weChatplaceOrderRes = weChatplaceOrderRes.replaceAll(".*yuexingPay\\?","");
        for (String para : weChatplaceOrderRes.split("&")) {
            if (para.contains("order=")) {
                String orderId = para.split("=")[1];
                System.out.println("order   "+orderId);
            }
            if (para.contains("returnUrl=")) {
                String returnUrl = para.split("=")[1];
                System.out.println("returnUrl   "+returnUrl);
            }
        }

    }

}
