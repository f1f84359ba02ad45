/*
 * Hands byte-array decoding to one shared helper instance, created when the class loads.
 */
package com.dratetia.fusionkitsdk;

import com.dratetia.libcommon.safe.HJSDKStringFogImpl;

public final class StringFog {
    private static final HJSDKStringFogImpl IMPL = new HJSDKStringFogImpl();

    /**
     * Passes both arrays unchanged to that helper and returns its string.
     */
    public static String decrypt(byte[] data, byte[] key) {
        return IMPL.decrypt(data, key);
    }
}
