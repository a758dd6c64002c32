/*
 * Backend replacement (stand-in for the app's servers): the server side of the app's field
 * encodings. Des3 fields (auth, password, json) are DESede/CBC/PKCS5Padding with the first 24 bytes
 * of the session key, IV "01234567", in Base64. The SMS request's "p" is a Base64 alphabet without
 * padding where 'i', '+' and '/' are written as "ia", "ib" and "ic".
 */
package yueyunserver;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

final class Des3Codec {

    private static final byte[] IV = "01234567".getBytes(StandardCharsets.US_ASCII);
    private static final String KEY_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghjkmnpqrstuvwxyz23456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    private Des3Codec() {
    }

    /** A new 24-character session key whose three 8-byte DES keys differ (parity bits ignored). */
    static String newKey() {
        while (true) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 24; i++) sb.append(KEY_CHARS.charAt(RANDOM.nextInt(KEY_CHARS.length())));
            String k = sb.toString();
            String a = parityFree(k.substring(0, 8)), b = parityFree(k.substring(8, 16)), c = parityFree(k.substring(16));
            if (!a.equals(b) && !b.equals(c) && !a.equals(c)) return k;
        }
    }

    private static String parityFree(String s) {
        StringBuilder sb = new StringBuilder();
        for (char ch : s.toCharArray()) sb.append((char) (ch & 0xFE));
        return sb.toString();
    }

    static String encode(String key, String plain) {
        try {
            return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE, key).doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            return plain;
        }
    }

    /** The plain text, or null when the text was not encoded with this key. */
    static String decode(String key, String text) {
        if (key == null || text == null || text.isEmpty()) return null;
        try {
            byte[] data = Base64.getMimeDecoder().decode(text);
            if (data.length == 0 || data.length % 8 != 0) return null;
            byte[] plain = cipher(Cipher.DECRYPT_MODE, key).doFinal(data);
            String s = new String(plain, StandardCharsets.UTF_8);
            return s.indexOf('\uFFFD') >= 0 ? null : s;
        } catch (Exception e) {
            return null;
        }
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        DESedeKeySpec spec = new DESedeKeySpec(key.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
        cipher.init(mode, SecretKeyFactory.getInstance("DESede").generateSecret(spec), new IvParameterSpec(IV));
        return cipher;
    }

    /** Reverses BaseToCode: undo the "i" escapes, then Base64 without padding. */
    static String decodeBaseToCode(String p) {
        if (p == null) return null;
        StringBuilder b64 = new StringBuilder();
        for (int i = 0; i < p.length(); i++) {
            char ch = p.charAt(i);
            if (ch == 'i' && i + 1 < p.length()) {
                char next = p.charAt(++i);
                b64.append(next == 'a' ? 'i' : next == 'b' ? '+' : next == 'c' ? '/' : '?');
            } else {
                b64.append(ch);
            }
        }
        while (b64.length() % 4 == 2 || b64.length() % 4 == 3) b64.append('=');
        try {
            return new String(Base64.getDecoder().decode(b64.toString()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
