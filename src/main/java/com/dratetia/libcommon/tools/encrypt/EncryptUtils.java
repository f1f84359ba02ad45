package com.dratetia.libcommon.tools.encrypt;

import java.nio.charset.StandardCharsets;

/**
 * The user info that goes to and comes from the server: the UTF-8 text XORed with the game key, in Base64.
 */
public class EncryptUtils {

    public static String encodeString(String data, String key) {
        return java.util.Base64.getEncoder().encodeToString(xorWithKey(data.getBytes(StandardCharsets.UTF_8), key));
    }

    public static String decodeString(String data, String key) {
        return new String(xorWithKey(Base64.decode(data), key), StandardCharsets.UTF_8);
    }

    private static byte[] xorWithKey(byte[] data, String key) {
        byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; keyBytes.length > 0 && i < data.length; i++) {
            data[i] ^= keyBytes[i % keyBytes.length];
        }
        return data;
    }
}
