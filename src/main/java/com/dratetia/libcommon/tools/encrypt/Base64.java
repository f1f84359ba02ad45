package com.dratetia.libcommon.tools.encrypt;

/**
 * Base64 decoding of the server's strings.
 */
public class Base64 {

    public static byte[] decode(String data) {
        return java.util.Base64.getMimeDecoder().decode(data);
    }
}
