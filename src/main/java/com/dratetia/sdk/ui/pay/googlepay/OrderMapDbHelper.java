package com.dratetia.sdk.ui.pay.googlepay;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dratetia.fusionkitsdk.StringFog;

/*
 * Google Play 订单映射数据库帮助类
 * 
 * 用于管理本地订单与 Google Play 订单的映射关系
 */
public class OrderMapDbHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = StringFog.decrypt(new byte[]{}, new byte[]{});
    private static final int DB_VERSION = 1;                  // 数据库版本号

    public static final String TABLE_NAME = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String COL_ID = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String COL_LOCAL_ORDER_ID = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String COL_PRODUCT_ID = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String COL_USER_ID = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String COL_CALLBACK_URL = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String COL_PURCHASE_TOKEN = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String COL_GOOGLE_ORDER_ID = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String COL_CREATE_TIME = StringFog.decrypt(new byte[]{}, new byte[]{});

    public OrderMapDbHelper(Context context) {
        super(context.getApplicationContext(), StringFog.decrypt(new byte[]{}, new byte[]{}), null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
