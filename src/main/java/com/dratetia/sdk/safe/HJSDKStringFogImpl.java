package com.dratetia.sdk.safe;

import java.nio.charset.StandardCharsets;

/**
 * Repeating-key XOR string obfuscation.
 */
public class HJSDKStringFogImpl {
    public boolean shouldFog(String data) {
        return true;
    }

    public byte[] encrypt(String data, byte[] key) {
        return xor(data.getBytes(StandardCharsets.UTF_8), key);
    }

    public String decrypt(byte[] raw, byte[] key) {
        return new String(xor(raw, key), StandardCharsets.UTF_8);
    }

    // XORs raw in place, cycling through the key.
    private static byte[] xor(byte[] raw, byte[] key) {
        final int size = raw.length;
        final int keySize = key.length;
        for (int i = 0, j = 0; i < size; i++, j++) {
            if (j >= keySize) {
                j = 0;
            }
            raw[i] ^= key[j];
        }
        return raw;
    }
}
