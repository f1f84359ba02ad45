package com.dratetia.libcommon;

import com.dratetia.libcommon.safe.HJSDKStringFogImpl;

public final class StringFog {

    private static final HJSDKStringFogImpl IMPL = new HJSDKStringFogImpl();

    /**
     * Decrypts {@code data} that was encrypted with given {@code key}.
     *
     * @param data the data to be decrypted
     * @param key  the key to use
     * @return the decrypted data
     */
    public static String decrypt(final byte[] data, final byte[] key) {
        return IMPL.decrypt(data, key);
    }
}
