/*
 * Encrypts and decrypts strings with Triple DES in CBC mode with PKCS5 padding, carrying
 * ciphertext as Base64 text. Both methods rebuild the key from the static secretKey on each call.
 * Any failure hands the input back unchanged rather than throwing.
 */
package com.brivedex.yueyun.tools;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 *
 * DESede 是 Data Encryption Standard （数据加密算法）的缩写，TripleDES 是基于 DES 加密算法的一种模式。
 */
public class Des3 {

    /**
     * Static, so setSecretKey changes the key for every instance's later calls; DESedeKeySpec
     * reads its first 24 bytes and rejects shorter keys.
     */
    private static String secretKey = "REPLACE_WITH_24BYTE_KEY!";

    // 向量
    private final static String iv = "01234567";
    // 加解密统一使用的编码方式
    private final static String encoding = "utf-8";

    /**
     * A key of fewer than 24 bytes makes every later encode and decode fail and return its input
     * unchanged.
     */
    public static void setSecretKey(String key){
        secretKey = key;
    }

    public static String getSecretKey(){
        return secretKey;
    }

    /**
     * 3DES加密
     *
     * @param plainText 普通文本
     */
    public String encode(String plainText) {
        try {
            // getBytes() here uses the platform default charset, while the text itself is
            // converted as UTF-8.
            DESedeKeySpec spec = new DESedeKeySpec(secretKey.getBytes());
            SecretKeyFactory keyfactory = SecretKeyFactory.getInstance("desede");
            SecretKey deskey = keyfactory.generateSecret(spec);
            //加密使用CBC模式和PKCS5填充方式
            Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
            // The IV is 8 bytes, the block size that DESede in CBC mode requires.
            IvParameterSpec ips = new IvParameterSpec(iv.getBytes());
            //使用ENCRYPT_MODE模式
            cipher.init(Cipher.ENCRYPT_MODE, deskey, ips);
            //完成转换
            byte[] encryptData = cipher.doFinal(plainText.getBytes(encoding));
            return Base64.encode(encryptData);
        } catch (Exception e) {
            // On any exception, including a null or short key, the plaintext comes back unchanged,
            // so callers cannot tell from the result alone whether encryption happened.
            return plainText;
        }
    }

    /**
     * 3DES解密
     *
     * @param encryptText 通过3DES加密后的字符串
     */
    public String decode(String encryptText) {
        try {
            DESedeKeySpec spec = new DESedeKeySpec(secretKey.getBytes());
            SecretKeyFactory keyfactory = SecretKeyFactory.getInstance("desede");
            SecretKey deskey = keyfactory.generateSecret(spec);
            Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
            IvParameterSpec ips = new IvParameterSpec(iv.getBytes());
            cipher.init(Cipher.DECRYPT_MODE, deskey, ips);
            // The input must be Base64 of ciphertext produced with the same key and IV, or padding
            // checks fail and the catch below applies.
            byte[] decryptData = cipher.doFinal(Base64.decode(encryptText));
            return new String(decryptData, encoding);
        } catch (Exception e) {
            // Returns the input unchanged on failure, which is also what comes back when plain
            // text is passed in by mistake.
            return encryptText;
        }
    }
}
