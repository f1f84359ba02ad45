package com.dratetia.libcommon.tools;

import android.util.Log;

import com.dratetia.libcommon.StringFog;

import java.util.Locale;

public class LanguageUtil {
    /**
     * 获取语言
     */
    public static String getLanguage() {
        String language = Locale.getDefault().getLanguage();
        Log.d(StringFog.decrypt(new byte[]{}, new byte[]{}), language);
        return language;
    }

    /**
     * 获取国家
     */
    public static String getCountry() {
        String country = Locale.getDefault().getCountry();
        Log.d(StringFog.decrypt(new byte[]{}, new byte[]{}), country);
        return country;
    }

    /**
     * 获取当前语言的显示名称
     * @return  语言显示名称
     */
    public static String getDisplayLanguage() {
        String displayLanguage = Locale.getDefault().getDisplayLanguage();
        Log.d(StringFog.decrypt(new byte[]{}, new byte[]{}), displayLanguage);
        return displayLanguage;
    }

    /**
     * 获取当前国家的显示名称
     */
    public static String getDisplayCountry() {
        String displayCountry=Locale.getDefault().getDisplayCountry();
        Log.d(StringFog.decrypt(new byte[]{}, new byte[]{}), displayCountry);
        return displayCountry;
    }
}
