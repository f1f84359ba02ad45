package com.dratetia.sdk.tools;

import android.content.Context;

import com.dratetia.fusionkitsdk.StringFog;

import dalvik.system.DexFile;

import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PackageChecker {
    private static final String TAG = StringFog.decrypt(new byte[]{}, new byte[]{});

    private static final Map<String, Boolean> cache = new ConcurrentHashMap<>();

    public static boolean contains(Context context, String packageName) {
        DexFile dexFile = null;
        try {
            String sourceDir = context.getApplicationContext().getPackageCodePath();
            dexFile = new DexFile(sourceDir);
            Enumeration<String> entries = dexFile.entries();
            while (entries.hasMoreElements()) {
                String entryName = entries.nextElement();
                if (entryName.startsWith(packageName)) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (dexFile != null) {
                try {
                    dexFile.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }
}
