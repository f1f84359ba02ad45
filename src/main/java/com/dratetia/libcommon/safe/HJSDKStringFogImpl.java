package com.dratetia.libcommon.safe;

import java.nio.charset.StandardCharsets;

public class HJSDKStringFogImpl {
    public byte[] encrypt(String data, byte[] key) {
        byte[] bytes = data.getBytes(StandardCharsets.UTF_8);
        return xor(bytes,key);
    }

    public String decrypt(byte[] data, byte[] key) {
        byte[] xor = xor(data,key);
        return new String(xor, StandardCharsets.UTF_8);
    }

    private static  byte[] xor(byte[] data, byte[] key) {
        int dataLen = data.length;
        int keyLen = key.length;
        for(int i = 0, k = 0; i < dataLen; i++, k++){
            if( k >= keyLen ) {
                k = 0;
            }
            data[i] ^= key[k];
        }
        return data;
    }

    public boolean shouldFog(String content){
        return true;
    }
}
