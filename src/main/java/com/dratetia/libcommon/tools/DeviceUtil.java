package com.dratetia.libcommon.tools;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.dratetia.libcommon.StringFog;
import com.dratetia.libcommon.api.DrateTiaImp;
import com.dratetia.libcommon.global.AppGlobals;
import com.dratetia.libcommon.tools.NetworkUtils.NetworkType;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.UUID;

public class DeviceUtil {

    private static final String DEVICESYN = StringFog.decrypt(new byte[]{}, new byte[]{});
    private static final String PREFS_DEVICE_ID = StringFog.decrypt(new byte[]{}, new byte[]{});
    // OAID
    public static String getDeviceID() {
        SharedPreferences device = AppGlobals.getApplication().getSharedPreferences(DEVICESYN, Context.MODE_PRIVATE);
        String oaid = DrateTiaImp.getInstance().getOAID();
        if (!TextUtils.isEmpty(oaid) && !(oaid.substring(0, 6).equals(StringFog.decrypt(new byte[]{}, new byte[]{})))) {
            return oaid;
        }

        String id = device.getString(PREFS_DEVICE_ID, null);
        if (!TextUtils.isEmpty(id)){
            return id;
        }
        final StringBuilder deviceId = new StringBuilder();
        // 用设备信息生成的UUID作为设备ID的来源
        String uuid = getDeviceUUID().replace(StringFog.decrypt(new byte[]{}, new byte[]{}), "");
        if (!TextUtils.isEmpty(uuid)) {
            deviceId.append(uuid);
        }

        if (deviceId.length() > 0) {
            try {
                byte[] hash = getHashByString(deviceId.toString());
                String hex = bytesToHex(hash);
                if (hex != null && hex.length() > 0) {
                    id = hex;
                    device.edit().putString(PREFS_DEVICE_ID, id).commit();
                    return id;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    // 获取deviceId代码
    public static String get32BitDeviceId() {
        String androidId = getAndroidId();
        // 如果获取失败的话，可以通过序列号、手机型号、厂商信息作为唯一值
        if (TextUtils.isEmpty(androidId)) {
            androidId = Build.SERIAL + Build.BRAND + Build.MODEL;
        }
        // 对androidId字符串计算摘要
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(StringFog.decrypt(new byte[]{}, new byte[]{}));
            byte[] digest = messageDigest.digest(androidId.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // 获取字节对应的十六进制的数值
                String halfUnit = Integer.toHexString(b & 0xFF);
                if (halfUnit.length() == 1) {
                    sb.append('0');
                }
                sb.append(halfUnit);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return StringFog.decrypt(new byte[]{}, new byte[]{});
        }
    }

    public static String getImei() {
        try {
            // 手机设备 id
            TelephonyManager telephonyManager = (TelephonyManager) AppGlobals.getApplication().getSystemService(StringFog.decrypt(new byte[]{}, new byte[]{}));
            if (telephonyManager == null) {
                return "";
            }
            return telephonyManager.getDeviceId();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAndroidId() {
        try {
            return Settings.Secure.getString(AppGlobals.getApplication().getContentResolver(), StringFog.decrypt(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * true ： 横屏
     */
    public static boolean isLandscapeOrientation() {
        boolean isLandscape;
        if (getOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
            isLandscape = true;
        } else if (getOrientation() == Configuration.ORIENTATION_PORTRAIT) {
            isLandscape = false;
        } else {
            isLandscape = false;
        }
        return isLandscape;
    }

    /**
     * 把byte数组转为十六进制字符串
     */
    private static String bytesToHex(byte[] data) {
        StringBuilder hexStringBuilder = new StringBuilder();
        for (int i = 0; i < data.length; i++) {
            String hex = Integer.toHexString(0xFF & data[i]);
            if (hex.length() == 1) {
                hexStringBuilder.append(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            hexStringBuilder.append(hex);
        }
        return hexStringBuilder.toString().toUpperCase(Locale.CHINA);
    }

    /**
     * 计算得到key的哈希值
     */
    private static byte[] getHashByString(String key) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(StringFog.decrypt(new byte[]{}, new byte[]{}));
            messageDigest.reset();
            messageDigest.update(key.getBytes(StringFog.decrypt(new byte[]{}, new byte[]{})));
            return messageDigest.digest();
        } catch (Exception e) {
            return "".getBytes();
        }
    }

    private static String getDeviceUUID() {
        String dev = StringFog.decrypt(new byte[]{}, new byte[]{}) +
                Build.BOARD +
                Build.BRAND +
                Build.DEVICE +
                Build.HARDWARE +
                Build.ID +
                Build.MODEL +
                Build.PRODUCT +
                Build.SERIAL;
        return new UUID(dev.hashCode(), Build.SERIAL.hashCode()).toString();
    }

    public static int getOrientation() {
        try {
            Application application = AppGlobals.getApplication();
            return application.getResources().getConfiguration().orientation;//获取屏幕方向
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static int getPackageCode() {
        PackageManager manager = AppGlobals.getApplication().getPackageManager();
        int code = 0;
        try {
            code = manager.getPackageInfo(AppGlobals.getApplication().getPackageName(), 0).versionCode;
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return code;
    }

    public static String getPackageName() {
        String name = "";
        PackageManager manager = AppGlobals.getApplication().getPackageManager();
        try {
            name = manager.getPackageInfo(AppGlobals.getApplication().getPackageName(), 0).versionName;
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }

        return name;
    }

    public static String getPhoneModel() {
        String model = Build.MODEL;
        if (model != null) {
            model = model.trim().replaceAll(StringFog.decrypt(new byte[]{}, new byte[]{}), "");
        } else {
            model = "";
        }
        return model;
    }

    public static String getPhoneBrand() {
        return Build.BRAND;
    }

    public static String getDeviceName() {
        return Build.DEVICE;
    }

    /**
     *         xiaomi（小米）、meizu（魅族）
     */
    public static String getDeviceManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     *         6.0.1
     */
    public static String getVersionRelease() {
        return Build.VERSION.RELEASE;
    }


    public static String getNetWorkTypeName() {
        NetworkType networkType = NetworkUtils.getNetworkType();
        String netTypeName = "";
        switch (networkType) {
            case NETWORK_WIFI:
                netTypeName = StringFog.decrypt(new byte[]{}, new byte[]{});
                break;
            case NETWORK_4G:
                netTypeName = StringFog.decrypt(new byte[]{}, new byte[]{});
                break;
            case NETWORK_3G:
                netTypeName = StringFog.decrypt(new byte[]{}, new byte[]{});
                break;
            case NETWORK_2G:
                netTypeName = StringFog.decrypt(new byte[]{}, new byte[]{});
                break;
            case NETWORK_UNKNOWN:
                netTypeName = StringFog.decrypt(new byte[]{}, new byte[]{});
                break;
            case NETWORK_NO:
                netTypeName = StringFog.decrypt(new byte[]{}, new byte[]{});
                break;
        }

        return netTypeName;
    }

    /**
     * 获取运营商名字
     */
    public static String getNetworkOperatorName() {
        TelephonyManager tm = (TelephonyManager) Utils.getContext().getSystemService(StringFog.decrypt(new byte[]{}, new byte[]{}));
        if (tm != null) {
            String operatorName = tm.getNetworkOperatorName();
            return TextUtils.isEmpty(operatorName) ? StringFog.decrypt(new byte[]{}, new byte[]{}) : operatorName;
        }
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }
}
