/*
 * Static helpers for an Android app: cached device identifiers, MD5 hashing, a reversible
 * key-based number encoding, relative-time text, a public IP lookup over HTTP, browser launch,
 * toasts and form validators. Methods that need a Context reach the Application through
 * AppGlobals, so that must be ready before they are called. Literal strings and regex patterns
 * come from StringFog.decrypt and are built once, when the class loads. Each validator trims its
 * input first, then returns a Pair that holds either true with a null message or false with one
 * entry of an error array.
 */
package com.dratetia.libcommon.tools;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.TextView;
import android.widget.Toast;

import com.dratetia.libcommon.StringFog;
import com.dratetia.libcommon.global.AppGlobals;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class Utils {
    /**
     * Inclusive length bounds that validUserName_Reg and validPassWord_Reg check before any regex
     * is tried.
     */
    static final int ACCOUNT_MAX = 16;
    static final int ACCOUNT_MIN = 6;
    static final int PASSWORD_MAX = 16;
    static final int PASSWORD_MIN = 6;
    /**
     * Key whose bytes encode adds and decode subtracts, cycling by position, so both sides must
     * read the same value.
     */
    private static final String KEY = StringFog.decrypt(new byte[]{}, new byte[]{});
    static final String IDREG_PATTERN = StringFog.decrypt(new byte[]{}, new byte[]{});
    static final String PHONE_PATTERN = StringFog.decrypt(new byte[]{}, new byte[]{});
    static final String PASSWORD_PATTERN = StringFog.decrypt(new byte[]{}, new byte[]{});
    static final String NUMBER_PATTERN = StringFog.decrypt(new byte[]{}, new byte[]{});
    static final String ACCOUNT_PATTERN = StringFog.decrypt(new byte[]{}, new byte[]{});
    /**
     * Handler bound to the main looper, so anything posted through it runs on the UI thread
     * whichever thread posts it.
     */
    private static Handler sMainThreadHandler = new Handler(Looper.getMainLooper());
    /**
     * Compiled once and used by decode to find each number that encode wrote.
     */
    private static final Pattern PATTERN = Pattern.compile(StringFog.decrypt(new byte[]{}, new byte[]{}));
    /**
     * The validators pick their failure messages from these arrays by fixed index.
     */
    public static final String[] REALNAME_ERROR = {};
    static final String[] PHONECODE_ERROR = {};
    public static final String[] PASSWORD_ERROR = {};
    static final String[] ACCOUNT_ERROR = {};
    /**
     * Lazily filled caches for the getters below; they stay null until first requested.
     */
    private static String imei = null;
    private static String wifiMacAddress = null;
    private static String androidId = null;
    /**
     * Public and mutable; null until a setter or a direct assignment stores a value, and any
     * caller can overwrite it.
     */
    public static String KR_APP_KEY;
    public static String KR_APP_SECRETKEY;

    /**
     * Reads a string from the manifest meta-data of the running package. It returns null when the
     * package has no meta-data Bundle, when the key is absent, or when the lookup throws, which it
     * logs first.
     */
    private static String get_metaData(String metadataName) {
        try {
            ApplicationInfo appInfo = AppGlobals.getApplication().getPackageManager().getApplicationInfo(AppGlobals.getApplication().getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo == null || appInfo.metaData == null) {
                return null;
            }
            return appInfo.metaData.getString(metadataName);
        } catch (Exception e) {
            LogUtil.d(StringFog.decrypt(new byte[]{}, new byte[]{}) + metadataName + StringFog.decrypt(new byte[]{}, new byte[]{}));
            e.printStackTrace();
            return null;
        }
    }

    /**
     * An empty or null result from DeviceUtil is not treated as cached, so the next call asks
     * again.
     */
    public static String getImei() {
        if (TextUtils.isEmpty(imei)) {
            imei = DeviceUtil.getImei();
        }
        return imei;
    }

    /**
     * Scans every network interface for the one whose name matches a fixed name, ignoring case,
     * and formats its hardware address byte by byte. The fixed fallback string is returned when no
     * such interface exists, it has no address, or enumeration throws SocketException.
     */
    public static String getMacAddress() {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                if (intf != null && !TextUtils.isEmpty(intf.getName())) {
                    if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(intf.getName())) {
                        byte[] mac = intf.getHardwareAddress();
                        if (mac != null && mac.length > 0) {
                            StringBuilder buf = new StringBuilder();
                            for (byte aMac : mac) {
                                buf.append(String.format(StringFog.decrypt(new byte[]{}, new byte[]{}), aMac));
                            }
                            // Each formatted byte ends with a separator, so the last character is
                            // dropped to avoid a trailing one.
                            if (buf.length() > 0) {
                                buf.deleteCharAt(buf.length() - 1);
                            }
                            return buf.toString();
                        }
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static String getAndroidId() {
        if (TextUtils.isEmpty(androidId)) {
            androidId = DeviceUtil.getAndroidId();
        }
        return androidId;
    }

    public static String getKrAppKey() {
        return KR_APP_KEY;
    }

    public static void setKrAppKey(String key) {
        KR_APP_KEY = key;
    }

    public static String getKrAppSecretkey() {
        return KR_APP_SECRETKEY;
    }

    public static void setKrAppSecretkey(String secretKey) {
        KR_APP_SECRETKEY = secretKey;
    }

    /**
     * Null gives the empty string. If hashing throws, the input itself is returned unhashed.
     * getBytes uses the platform default charset, so the digest of non-ASCII text depends on it.
     */
    public static String encodeHexMd5(String input) {
        if (input == null) {
            return "";
        }
        try {
            // BigInteger with signum 1 reads the digest as positive, and %032x pads with leading
            // zeros, so a digest whose first byte is zero still yields 32 hex characters.
            return String.format("%032x", new java.math.BigInteger(1, java.security.MessageDigest.getInstance("MD5").digest(input.getBytes())));
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.d(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return input;
        }
    }

    // Adds the matching key byte to each input byte and writes the sums out as prefixed numbers.
    public static String encode(String codeStr) {
        try {
            byte[] sourceByte = codeStr.getBytes(StringFog.decrypt(new byte[]{}, new byte[]{}));
            byte[] keyByte = KEY.getBytes();
            StringBuilder strBuilder = new StringBuilder();
            for (int i = 0; i < sourceByte.length; i++) {
                // Both bytes are masked to 0 to 255 before adding, so each sum lies between 0 and
                // 510. For example, source byte 65 with key byte 100 writes 165.
                strBuilder.append(StringFog.decrypt(new byte[]{}, new byte[]{})).append((sourceByte[i] & 255) + (keyByte[i % keyByte.length] & 255));
            }
            return strBuilder.toString();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // A failing charset lookup or any other exception returns the input unchanged, so
            // callers cannot tell encoded from unencoded output.
            return codeStr;
        } catch (Exception e) {
            e.printStackTrace();
            return codeStr;
        }
    }

    // Reverses encode: reads the numbers back and subtracts the matching key byte.
    public static String decode(String codeStr) {
        if (codeStr == null || codeStr.length() == 0) {
            return codeStr;
        }
        // Every match of PATTERN is one number. If a match cannot be parsed as an Integer, the
        // whole input is returned as it was.
        Matcher matcher = PATTERN.matcher(codeStr);
        List<Integer> list = new ArrayList<>();
        while(matcher.find()) {
            try {
                list.add(Integer.valueOf(matcher.group()));
            } catch (Exception e) {
                e.printStackTrace();
                return codeStr;
            }
        }
        if (list.size() > 0) {
            try {
                byte[] decodeByte = new byte[list.size()];
                byte[] keyByte = KEY.getBytes();
                for (int i = 0; i < decodeByte.length; i++) {
                    // The subtraction undoes the addition in encode, and the byte cast keeps the
                    // low eight bits. For example, 165 minus key byte 100 gives 65.
                    decodeByte[i] = (byte)((list.get(i).intValue()) - (keyByte[i % keyByte.length] & 255));
                }
                return new String(decodeByte, StringFog.decrypt(new byte[]{}, new byte[]{}));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return codeStr;
            }
        }
        // Input with no numbers at all comes back unchanged.
        return codeStr;
    }

    /**
     * Turns a past epoch-millisecond time into display text. Zero or negative input gives the
     * current date in the first pattern; if that formatting fails, the initial StringFog value is
     * returned instead.
     */
    public static String getDatePoor(long databaseTime) {
        String str;
        String curDate = StringFog.decrypt(new byte[]{}, new byte[]{});
        try {
            curDate = new SimpleDateFormat(StringFog.decrypt(new byte[]{}, new byte[]{})).format(new Date());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (databaseTime <= 0) {
            return curDate;
        }
        long nd = 86400000L;
        long nh = 3600000L;
        long nm = 60000L;
        long ns = 1000L;
        // A year here is 365 days and a month (just below) is 30 days, both as fixed millisecond
        // counts.
        long y = 31536000000L;
        // Each unit count is a truncating division of the same difference. For example, 5,400,000
        // ms (90 minutes) gives day 0, hour 1 and min 90, so the else branch returns 1 followed by
        // the hour suffix.
        long diff = System.currentTimeMillis() - databaseTime;
        long day = diff / nd;
        long hour = diff / nh;
        long min = diff / nm;
        long sec = diff / ns;
        long month = diff / 2592000000L;
        long year = diff / y;
        // The checks run from largest unit to smallest, so the first nonzero unit decides the
        // format: a date pattern for years, months or days, and short relative text for anything
        // under a day.
        if (year > 0) {
            try {
                str = new SimpleDateFormat(StringFog.decrypt(new byte[]{}, new byte[]{})).format(new Date(databaseTime));
            } catch (Exception e) {
                e.printStackTrace();
                return curDate;
            }
        } else if (month > 0) {
            try {
                str = new SimpleDateFormat(StringFog.decrypt(new byte[]{}, new byte[]{})).format(new Date(databaseTime));
            } catch (Exception e) {
                e.printStackTrace();
                return curDate;
            }
        } else if (day > 0) {
            try {
                str = new SimpleDateFormat(StringFog.decrypt(new byte[]{}, new byte[]{})).format(new Date(databaseTime));
            } catch (Exception e) {
                e.printStackTrace();
                return curDate;
            }
        } else {
            // A time in the future gives a negative difference, so every count is at most zero and
            // the final string is chosen.
            curDate = hour > 0 ? hour + StringFog.decrypt(new byte[]{}, new byte[]{}) : min > 0 ? min + StringFog.decrypt(new byte[]{}, new byte[]{}) : sec > 0 ? StringFog.decrypt(new byte[]{}, new byte[]{}) : StringFog.decrypt(new byte[]{}, new byte[]{});
            return curDate;
        }
        return str;
    }

    /**
     * getApplicationLabel returns a CharSequence. A label that is not a String throws inside the
     * try, so it yields null just as a failed package lookup does.
     */
    public static String getAppName() {
        String appName;
        PackageManager pm = AppGlobals.getApplication().getPackageManager();
        try {
            ApplicationInfo app = pm.getApplicationInfo(AppGlobals.getApplication().getPackageName(), PackageManager.GET_META_DATA);
            appName = (String)pm.getApplicationLabel(app);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.d(StringFog.decrypt(new byte[]{}, new byte[]{}) + e.toString());
            return null;
        }
        return appName;
    }

    /**
     * Fetches a fixed URL, reads the whole body and slices it from the first start marker to the
     * first end marker, inclusive. It parses that slice as JSON and returns one field from it.
     */
    public static String GetNetIp() {
        URL infoUrl = null;
        InputStream inStream = null;
        String ip = "";
        HttpURLConnection httpConnection = null;
        try {
            infoUrl = new URL(StringFog.decrypt(new byte[]{}, new byte[]{}));
            httpConnection = (HttpURLConnection) infoUrl.openConnection();
            int responseCode = httpConnection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                inStream = httpConnection.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(inStream, StringFog.decrypt(new byte[]{}, new byte[]{})));
                StringBuilder strber = new StringBuilder();
                // ip doubles as the line variable and is null once the loop ends. An OK response
                // with no usable JSON slice, or with JSON that fails to parse, therefore returns
                // null, while a non-OK status returns the empty string.
                while((ip = reader.readLine()) != null) {
                    strber.append(ip + "\n");
                }
                inStream.close();
                int startIndex = strber.indexOf(StringFog.decrypt(new byte[]{}, new byte[]{}));
                int endIndex = strber.indexOf(StringFog.decrypt(new byte[]{}, new byte[]{})) + 1;
                String jsonStr = startIndex >= 0 && endIndex > startIndex ? strber.substring(startIndex, endIndex) : null;
                if (jsonStr != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(jsonStr);
                        // optString yields the empty string rather than throwing when the field is
                        // missing.
                        ip = jsonObject.optString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs on success and on failure alike. The stream is closed before the connection is
            // released.
            closeQuietly(inStream, httpConnection);
        }
        return ip;
    }

    /** Closes the stream and disconnects the connection; either may be null. */
    public static void closeQuietly(InputStream inputStream, HttpURLConnection connection) {
        try {
            if (inputStream != null) {
                inputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (connection != null) {
            connection.disconnect();
        }
    }

    /**
     * The activity is started from the Application context, which is not an Activity, so
     * FLAG_ACTIVITY_NEW_TASK is needed. The method returns false when startActivity or building
     * the intent throws, for example when nothing can handle the URL.
     */
    public static boolean openBroswer(String url) {
        try {
            Intent intent = new Intent();
            intent.setAction(StringFog.decrypt(new byte[]{}, new byte[]{}));
            intent.addCategory(StringFog.decrypt(new byte[]{}, new byte[]{}));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse(url));
            AppGlobals.getApplication().startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns true and shows the error toast only when the text has leading or trailing
     * whitespace. Text that trim leaves unchanged returns false silently.
     */
    public static boolean checkEditTextTrim(TextView tex, String error) {
        String editTextStr = tex.getText().toString();
        String trimStr = editTextStr.trim();
        if (editTextStr.equals(trimStr)) {
            return false;
        }
        toastInfo(tex.getContext(), error, false);
        return true;
    }

    public static void toastInfo(Context context, String error, boolean isLong) {
        Toast.makeText(context, error, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /**
     * True only on the thread that owns the main looper.
     */
    private static boolean isRunOnMainThread() {
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }

    public static Pair<Boolean, String> validRealname(String nameStr) {
        if(nameStr != null) {
            nameStr = nameStr.trim();
        }
        // Valid means the trimmed name has 2 to 10 characters and getChinese finds at least one
        // matching character. Any other input, null included, gets the first message.
        if(!(nameStr != null && nameStr.length() >= 2 && nameStr.length() <= 10 && getChinese(nameStr))) {
            return new Pair<Boolean, String>(false, REALNAME_ERROR[0]);
        } else {
            return new Pair<Boolean, String>(true, null);
        }
    }

    public static Pair<Boolean, String> validId(String idStr) {
        if(idStr != null) {
            idStr = idStr.trim();
        }
        // A blank or null id reports message 3. A non-blank id that fails IDREG_PATTERN reports
        // message 1.
        if(idStr != null && idStr.length() != 0) {
            if(!idStr.matches(IDREG_PATTERN)) {
                return new Pair<Boolean, String>(false, REALNAME_ERROR[1]);
            } else {
                return new Pair<Boolean, String>(true, null);
            }
        } else {
            return new Pair<Boolean, String>(false, REALNAME_ERROR[3]);
        }
    }

    public static Pair<Boolean, String> validPhone(String phoneStr) {
        if(phoneStr != null) {
            phoneStr = phoneStr.trim();
        }
        return phoneStr != null && phoneStr.length() != 0 && phoneStr.matches(PHONE_PATTERN)? new Pair<Boolean, String>(true, null): new Pair<Boolean, String>(false, PHONECODE_ERROR[1]);
    }

    /**
     * Returns true at the first single character that matches the pattern; null or blank input
     * gives false. Whitespace is checked as-is, since only the emptiness test trims.
     */
    public static boolean getChinese(String str) {
        boolean result = false;
        if (str != null && !"".equals(str.trim())) {
            for(int i = 0; i < str.toCharArray().length; ++i) {
                if (Pattern.matches(StringFog.decrypt(new byte[]{}, new byte[]{}), String.valueOf(str.toCharArray()[i]))) {
                    result = true;
                    return result;
                }
            }
            return result;
        } else {
            return result;
        }
    }

    public static Pair<Boolean, String> validPassWord_Reg(String psdStr) {
        if(psdStr != null) {
            psdStr = psdStr.trim();
        }
        if(psdStr != null && psdStr.length() != 0) {
            // The length check comes first, so a 5-character input fails without touching either
            // regex. Input that wholly matches NUMBER_PATTERN is rejected even when it also
            // matches PASSWORD_PATTERN.
            if(psdStr != null && psdStr.length() >= PASSWORD_MIN && psdStr.length() <= PASSWORD_MAX && !psdStr.matches(NUMBER_PATTERN) && psdStr.matches(PASSWORD_PATTERN)) {
                return new Pair<Boolean, String>(true, null);
            } else {
                return new Pair<Boolean, String>(false, PASSWORD_ERROR[10]);
            }
        } else {
            return new Pair<Boolean, String>(false, PASSWORD_ERROR[3]);
        }
    }

    public static Pair<Boolean, String> validUserName_Reg(String nameStr) {
        if(nameStr != null) {
            nameStr = nameStr.trim();
        }
        if(nameStr != null && nameStr.length() != 0) {
            // The same rule set as passwords, using the account bounds and ACCOUNT_PATTERN, with
            // blank input reporting message 2 instead.
            if(nameStr != null && nameStr.length() >= ACCOUNT_MIN && nameStr.length() <= ACCOUNT_MAX && !nameStr.matches(NUMBER_PATTERN) && nameStr.matches(ACCOUNT_PATTERN)) {
                return new Pair<Boolean, String>(true, null);
            } else {
                return new Pair<Boolean, String>(false, ACCOUNT_ERROR[6]);
            }
        } else {
            return new Pair<Boolean, String>(false, ACCOUNT_ERROR[2]);
        }
    }

    /**
     * Parsing with BigDecimal first makes null, surrounding whitespace and malformed text all
     * return false. The pattern then sees BigDecimal's canonical form, so "1e3" is tested as
     * "1E+3".
     */
    public static boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile(StringFog.decrypt(new byte[]{}, new byte[]{}));
        String bigStr;
        try {
            bigStr = (new BigDecimal(str)).toString();
        } catch (Exception e) {
            return false;
        }
        Matcher isNum = pattern.matcher(bigStr);
        return isNum.matches();
    }

    /**
     * Hands out the Application context from AppGlobals, which outlives any single Activity.
     */
    public static Context getContext() {
        return AppGlobals.getApplication();
    }
}
