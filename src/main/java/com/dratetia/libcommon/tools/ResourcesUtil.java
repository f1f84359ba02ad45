/*
 * Resolves Android resource ids from their names at runtime, so code can refer to resources
 * without compile-time R constants. The typed getters all delegate to getId, which calls
 * Resources.getIdentifier in the context's own package. Styleable arrays and attribute indices are
 * read from the generated R class by reflection. Lookups that fail return 0 or null instead of
 * throwing, except getString, which passes the id straight to Context.getString.
 */
package com.dratetia.libcommon.tools;

import android.content.Context;

import java.lang.reflect.Field;

public class ResourcesUtil {

    /**
     * getIdentifier returns 0 when no resource matches, and a null context also gives 0. Names are
     * searched under context.getPackageName(), the app's package.
     */
    public static int getId(Context context, String idName, String defType) {
        if (context == null) return 0;
        return context.getResources().getIdentifier(idName, defType, context.getPackageName());
    }

    /**
     * The typed helpers differ only in the defType they pass to getId.
     */
    public static int getStyleId(Context p_context, String p_name) {
        return getId(p_context, p_name, "style");
    }

    public static int getLayoutId(Context p_context, String p_name) {
        return getId(p_context, p_name, "layout");
    }

    public static int getIdId(Context p_context, String p_name) {
        return getId(p_context, p_name, "id");
    }

    public static int getDrawableId(Context p_context, String p_name) {
        return getId(p_context, p_name, "drawable");
    }

    public static int getMipmapId(Context p_context, String p_name) {
        return getId(p_context, p_name, "mipmap");
    }

    public static int getAttrId(Context p_context, String p_name) {
        return getId(p_context, p_name, "attr");
    }

    public static int getAnimId(Context p_context, String p_name) {
        return getId(p_context, p_name, "anim");
    }

    public static int getStringId(Context p_context, String p_name) {
        return getId(p_context, p_name, "string");
    }

    public static int getColorId(Context p_context, String p_name) {
        return getId(p_context, p_name, "color");
    }

    /**
     * 获得数组资源
     */
    public static int[] getStyleableIntArray(Context p_context, String fieldName) {
        try {
            // Loads the nested R.styleable class by its binary name, then returns the int[] field
            // named fieldName. For example, "MyView" gives the attribute array of
            // R.styleable.MyView.
            Class<?> cls = Class.forName(p_context.getPackageName() + ".R$styleable");
            Field[] fields = cls.getFields();
            for (Field field : fields) {
                if (field.getName().equals(fieldName)) {
                    return (int[]) field.get(null);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Returns null when no field matches, or when any Throwable occurs, such as a missing R
        // class or a field that is not int[].
        return null;
    }

    /**
     * 获得 styleable 属性的索引
     */
    public static int getStyleableFieldId(Context p_context, String p_arrName, String fieldName) {
        try {
            String clsName = p_context.getPackageName() + ".R";
            Class<?> cls = Class.forName(clsName);
            Class<?>[] clses = cls.getClasses();
            // Generated styleable index fields are named array_attribute; for example, "MyView"
            // and "color" become "MyView_color", that attribute's position in the array.
            String indexFieldName = p_arrName + "_" + fieldName;
            for (Class<?> innerCls : clses) {
                // Scans the nested classes of R for the one whose simple name is styleable.
                if (innerCls.getSimpleName().equals("styleable")) {
                    Field[] fields = innerCls.getFields();
                    for (Field field : fields) {
                        if (field.getName().equals(indexFieldName)) {
                            return (Integer) field.get(null);
                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Returns 0 when nothing matches, but 0 is also the index of an array's first attribute,
        // so 0 alone does not mean the lookup failed.
        return 0;
    }

    /**
     * 获取字符串的多语言版本
     *
     * @param context 上下文（一般是Activity，或者Application）
     * @return 返回多语言的文字提示信息
     */
    public static String getString(Context context, int resourcesId) {
        // A null context gives "". An id that does not exist, including 0, makes Context.getString
        // throw Resources.NotFoundException.
        if (context == null) {
            return "";
        }
        return context.getString(resourcesId);
    }
}
