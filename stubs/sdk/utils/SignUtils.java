/*
 * Stand-in for the Alipay helper utils.SignUtils (Alipay payment helpers, not served by any
 * registry here). It signs for real with the JDK: SHA256withRSA ("RSA2") over the UTF-8 content,
 * with a Base64 PKCS#8 private key, answering the signature in Base64. A key that cannot be used
 * (such as the app's "YOUR_RSA_PRIVATE_KEY" placeholder) gives an empty signature instead of
 * null, so the caller's URL encoding still runs and the sign-in request is simply refused.
 */
package utils;

import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class SignUtils {

    public static String sign(String content, String privateKey) {
        try {
            PKCS8EncodedKeySpec spec = new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT));
            PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(spec);
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initSign(key);
            signature.update(content.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            Log.e("SignUtils", "cannot sign: " + e);
            return "";
        }
    }
}
