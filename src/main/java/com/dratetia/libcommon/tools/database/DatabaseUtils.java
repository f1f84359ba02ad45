/*
 * Holds one static SQLiteOpenHelper that initHelper builds. SdkUserTable reads it through
 * getHelper, so initHelper must run first, and calling initHelper again replaces the helper.
 */
package com.dratetia.libcommon.tools.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the SDK's user database under the name that the SDK gives at its start.
 */
public class DatabaseUtils {
    private static SQLiteOpenHelper helper;

    public static void initHelper(Context context, String name) {
        helper = new SQLiteOpenHelper(context.getApplicationContext(), name, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // Runs only when the database file is first created. login_name as the primary key
                // keeps one row per account, and time is what the list is sorted by.
                db.execSQL("CREATE TABLE " + SdkUserTable.TABLE + " (login_name TEXT PRIMARY KEY,"
                        + " password TEXT, token TEXT, time INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    static SQLiteOpenHelper getHelper() {
        return helper;
    }
}
