package com.dratetia.libcommon.tools;

import android.content.Context;
import android.os.Build;

import com.dratetia.libcommon.StringFog;

import java.util.Locale;

public class LanguageUtils {
    /**
     * 获取系统语言
     */
    public static String getSystemLanguage(Context context) {
        return getLocale(context).getLanguage();
    }

    /**
     * 获取系统区域
     */
    public static String getSystemCountry(Context context) {
        return getLocale(context).getCountry();
    }

    /**
     * 获取系统语言、地区标签（language + Country -> zh-CN）
     */
    public static String getSystemLocaleTag(Context context) {
        return getLocale(context).toLanguageTag();
    }

    /**
     * 获取区域
     */
    private static Locale getLocale(Context context) {
        Locale locale;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                locale = context.getResources().getConfiguration().getLocales().get(0);
            } else {
                locale = context.getResources().getConfiguration().locale;
            }
        } catch (Exception e) {
            locale = Locale.getDefault();
        }
        return locale;
    }

    public static boolean isChinese(Context context) {
        String systemLanguage = getSystemLanguage(context);
        return StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(systemLanguage);
    }

    /**
     * 中文繁体
     */
    public static boolean isTraditionalChinese(Context context) {
        Locale locale = getLocale(context);
        String systemLanguage = locale.getLanguage();
        String country = locale.getCountry();
        return StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(systemLanguage) &&
                (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(country) || StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(country));
    }

    public static boolean isEnglish(Context context) {
        String systemLanguage = getSystemLanguage(context);
        return StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(systemLanguage);
    }
}
