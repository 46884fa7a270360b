package com.norsanex.mutils;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 与服务器约定的请求体/返回体加密: AES/ECB/PKCS5Padding, 16位密钥, 密文以 Base64 文本传输
 */
public class AESUtil {

    private static final String ALGORITHM = "AES";
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";
    /**
     * 服务器使用同一密钥, 改动需两端同时修改
     */
    private static final String KEY = "MokaVideoAesKey1";

    /**
     * The key is the UTF-8 bytes of KEY. AES accepts only 16, 24 or 32 bytes, so KEY must keep one
     * of these lengths.
     */
    private static SecretKeySpec getKey() {
        return new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), ALGORITHM);
    }

    /**
     * 加密
     *
     * @param content 明文
     * @return Base64 密文, 失败返回 null
     */
    public static String encode(String content) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, getKey());
            // PKCS5 padding always adds 1 to 16 bytes. A 5-byte text becomes 16 bytes, and a
            // 16-byte text becomes 32.
            byte[] result = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
            return android.util.Base64.encodeToString(result, android.util.Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 解密
     *
     * @param content Base64 密文
     * @return 明文, 不是本密钥加密的文本时返回 null
     */
    public static String decode(String content) {
        try {
            // DEFAULT also accepts line breaks, so both wrapped text and the NO_WRAP text from
            // encode decode here.
            byte[] data = android.util.Base64.decode(content, android.util.Base64.DEFAULT);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, getKey());
            return new String(cipher.doFinal(data), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
