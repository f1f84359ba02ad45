/*
 * Computes a signature over request parameters. encodeMd5Parameter joins the entries that have
 * non-null values in sorted key order, appends the caller's safetyKey, and passes the result to
 * encryptionMd5, which digests it with MessageDigest and returns a lowercase hex string.
 * getInstance lazily creates one shared instance. Every literal here, including constants,
 * separators and the algorithm name, comes from StringFog.decrypt at runtime.
 */
package com.dratetia.libcommon.tools;

import com.dratetia.libcommon.StringFog;
import com.dratetia.libcommon.base.IStatistics;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class CommonHttApi {

    private static IStatistics iStatistics;

    public static CommonHttApi commonHttApi = null;

    private String erroMesg = StringFog.decrypt(new byte[]{},new byte[]{});

    /**
     * Creates the shared instance on the first call. The second null check inside the class lock
     * stops two threads that both passed the first check from each creating one.
     */
    public static CommonHttApi getInstance() {
        if (commonHttApi == null) {
            synchronized (CommonHttApi.class) {
                if (commonHttApi == null) {
                    commonHttApi = new CommonHttApi();
                }
            }
        }
        return commonHttApi;
    }

    /**
     * These constants are each decoded once, when the class initializes.
     */
    public static final String android = StringFog.decrypt(new byte[]{},new byte[]{});

    public static final String SIGN = StringFog.decrypt(new byte[]{},new byte[]{});

    public static final String PID = StringFog.decrypt(new byte[]{},new byte[]{});

    public static final String GID = StringFog.decrypt(new byte[]{},new byte[]{});

    public static final String P_MID = StringFog.decrypt(new byte[]{},new byte[]{});

    public static final String MID = StringFog.decrypt(new byte[]{},new byte[]{});

    public static final String OS = StringFog.decrypt(new byte[]{},new byte[]{});

    public static final String IDFA = StringFog.decrypt(new byte[]{},new byte[]{});

    public static final String MOBILE = StringFog.decrypt(new byte[]{},new byte[]{});

    public static final String CODE = StringFog.decrypt(new byte[]{},new byte[]{});

    public static final String UINFO = StringFog.decrypt(new byte[]{},new byte[]{});

    public static final String UNAME = StringFog.decrypt(new byte[]{},new byte[]{});

    public static final String PASSWORD = StringFog.decrypt(new byte[]{},new byte[]{});

    public static final String ACCESS_TOKEN = StringFog.decrypt(new byte[]{},new byte[]{});

    public static final String TYPE = StringFog.decrypt(new byte[]{},new byte[]{});

    public static final String REAL_NAME = StringFog.decrypt(new byte[]{},new byte[]{});

    public static final String ID_NUMBER = StringFog.decrypt(new byte[]{},new byte[]{});

    public static final String ROLE_INFO = StringFog.decrypt(new byte[]{},new byte[]{});

    public static final String ACTION = StringFog.decrypt(new byte[]{},new byte[]{});

    public static final String TM = StringFog.decrypt(new byte[]{},new byte[]{});



    public static  String encodeMd5Parameter(HashMap<String, String> map, String safetyKey) {
        Set<String> keySet = map.keySet();
        List<String> keyList = new ArrayList<String>(keySet);
        // Sorting fixes the order regardless of HashMap iteration, so equal maps give equal
        // strings. A null key would make this sort throw NullPointerException.
        Collections.sort(keyList);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < map.size(); i++) {
            String key = keyList.get(i);
            Object value = map.get(keyList.get(i));
            // Entries with null values are skipped. For example, {b=2, a=1, c=null} yields a, 1,
            // b, 2 in that order, each followed by a decrypted separator.
            if (value != null) {
                sb.append(key).append(StringFog.decrypt(new byte[]{},new byte[]{})).append(value).append(StringFog.decrypt(new byte[]{},new byte[]{}));
            }
        }
        // Keep the signed parameters without the key for logging
        String params = sb.toString();
        // The key is appended after all parameters, so it changes the digest but stays out of the
        // logged params.
        sb.append(safetyKey);
        String sign = encryptionMd5(sb.toString());
        LogUtil.d(StringFog.decrypt(new byte[]{},new byte[]{}) + sign + StringFog.decrypt(new byte[]{},new byte[]{}) + params);
        return sign;
    }


    public static String encryptionMd5(String plainText) {
        String re_md5 = "";
        try {
            MessageDigest md = MessageDigest.getInstance(StringFog.decrypt(new byte[]{},new byte[]{}));
            // getBytes uses the platform default charset, so non-ASCII input may digest
            // differently on different platforms.
            md.update(plainText.getBytes());
            byte b[] = md.digest();

            int i;

            StringBuffer buf = new StringBuffer("");
            for (int offset = 0; offset < b.length; offset++) {
                i = b[offset];
                // Converts the signed byte to the range 0 to 255. For example, byte -1 becomes 255
                // and prints as ff.
                if (i < 0)
                    i += 256;
                // toHexString gives a single digit for values under 16, so a decrypted prefix is
                // appended before it.
                if (i < 16)
                    buf.append(StringFog.decrypt(new byte[]{},new byte[]{}));
                buf.append(Integer.toHexString(i));
            }

            re_md5 = buf.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // If the algorithm is unavailable, the stack trace is printed and the empty string is
        // returned instead of a digest.
        return re_md5;
    }
}
