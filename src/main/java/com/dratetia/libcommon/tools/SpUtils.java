package com.dratetia.libcommon.tools;

import android.content.Context;
import android.content.SharedPreferences;

import com.dratetia.libcommon.StringFog;
import com.dratetia.libcommon.global.AppGlobals;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.Set;

public class SpUtils {

    public static String KR_SP = StringFog.decrypt(new byte[]{},
            new byte[]{});
    public static String TOUTIAO_CHANNEL = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static String channel_pid = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static String channel_gid = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static String channel_pmid = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static String channel_mid = StringFog.decrypt(new byte[]{}, new byte[]{});


    public static SharedPreferences sp = AppGlobals.getApplication().getSharedPreferences
            (KR_SP, Context.MODE_PRIVATE);

    /**
     * 存储
     */
    public static void putValue(String key, Object object) {
        SharedPreferences.Editor editor = sp.edit();
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, object.toString());
        }
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 存储在相同的sp中，存储多个值请参照本方法，注意键值不能相同，避免数据不正常
     */
    public static void putManyValue(Map<String, Object> map) {
        SharedPreferences.Editor editor = sp.edit();
        // 取出所有键值对
        Set<Map.Entry<String, Object>> set = map.entrySet();
        for (Map.Entry<String, Object> entry : set) {
            // 拆包
            String key = entry.getKey();
            Object object = entry.getValue();
            if (object instanceof String) {
                editor.putString(key, (String) object);
            } else if (object instanceof Integer) {
                editor.putInt(key, (Integer) object);
            } else if (object instanceof Boolean) {
                editor.putBoolean(key, (Boolean) object);
            } else if (object instanceof Float) {
                editor.putFloat(key, (Float) object);
            } else if (object instanceof Long) {
                editor.putLong(key, (Long) object);
            } else {
                editor.putString(key, object.toString());
            }
        }
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 获取存储内容
     */
    public static Object getValue(String key, Object object) {
        if (object instanceof String) {
            return sp.getString(key, (String) object);
        } else if (object instanceof Integer) {
            return sp.getInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            return sp.getFloat(key, (Float) object);
        } else if (object instanceof Long) {
            return sp.getLong(key, (Long) object);
        } else {
            return null;
        }
    }

    /**
     * 移除key对应的值
     */
    public static void remove(String key) {
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 清空所有信息
     */
    public static void clearAll() {
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 查询某个 key 是否已经存在
     */
    public static boolean contains(String key) {
        return sp.contains(key);
    }

    /**
     * 获取所有键值对
     */
    public static Map<String, ?> getAll() {
        return sp.getAll();
    }

    public static class SharedPreferencesCompat {
        public static final Method sApplyMethod = findApplyMethod();

        public static Method findApplyMethod() {
            try {
                byte[] data_apply = {};
                byte[] key_apply = {};
                String name = StringFog.decrypt(data_apply, key_apply);
                Class clz = SharedPreferences.Editor.class;
                return clz.getMethod(name);
            } catch (NoSuchMethodException e) {
            }
            return null;
        }

        /**
         * 如果找到则通过反射调用，否则使用commit
         */
        public static void apply(SharedPreferences.Editor editor) {
            try {
                if (sApplyMethod != null) {
                    sApplyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
            editor.commit();
        }
    }
}
