/*
 * Two hashing helpers over the UTF-8 bytes of a string: MD5 rendered as lower-case hex, and
 * HMAC-SHA1 rendered as Base64.
 */
package com.lanrilia.voice2text.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 转写服务握手签名用的加密工具
 */
public class EncryptUtil {

    /**
     * MD5 of the UTF-8 bytes, as 32 lower-case hex digits.
     */
    public static String MD5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns the signed byte into 0 to 255 and %02x zero-pads it, so
                // byte -1 becomes ff and 10 becomes 0a, giving 32 characters for the 16-byte
                // digest.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // The checked exception is rethrown unchecked, so callers of MD5 need no try block.
            throw new RuntimeException(e);
        }
    }

    /**
     * HMAC-SHA1 of the text keyed by key, Base64-encoded.
     */
    public static String HmacSHA1Encrypt(String encryptText, String encryptKey) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(encryptKey.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        // The basic java.util.Base64 encoder adds no line breaks, so the 20-byte SHA-1 MAC becomes
        // a single 28-character string.
        return Base64.getEncoder().encodeToString(mac.doFinal(encryptText.getBytes(StandardCharsets.UTF_8)));
    }
}
