/*
 * Reads and writes the sdk_user table through the helper that DatabaseUtils held when this object
 * was built. Saving an account stamps it with the current time, and listing sorts by that time.
 */
package com.dratetia.libcommon.tools.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * The saved accounts, the last one used first, in the database that DatabaseUtils opened.
 */
public class SdkUserTable {
    static final String TABLE = "sdk_user";
    private static SdkUserTable instance;

    public static synchronized SdkUserTable getInstance(Context context) {
        // Builds a new instance whenever DatabaseUtils has since been given a new helper, so
        // callers do not keep writing through a replaced one.
        if (instance == null || instance.helper != DatabaseUtils.getHelper()) {
            instance = new SdkUserTable();
        }
        return instance;
    }

    private final android.database.sqlite.SQLiteOpenHelper helper = DatabaseUtils.getHelper();

    public void update(SdkUser user) {
        ContentValues values = new ContentValues();
        values.put("login_name", user.loginName);
        values.put("password", user.password);
        values.put("token", user.token);
        values.put("time", System.currentTimeMillis());
        // CONFLICT_REPLACE swaps the row of an existing login name for the new one, which
        // refreshes its time and moves it to the front of the list.
        helper.getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public List<SdkUser> getAllSDKUsers() {
        ArrayList<SdkUser> users = new ArrayList<>();
        // Column indices 0 to 2 below follow this projection's order; rowid DESC breaks a tie
        // between saves in the same millisecond in favour of the higher rowid.
        try (Cursor cursor = helper.getReadableDatabase().query(TABLE, new String[]{"login_name", "password", "token"},
                null, null, null, null, "time DESC, rowid DESC")) {
            while (cursor.moveToNext()) {
                SdkUser user = new SdkUser();
                user.loginName = cursor.getString(0);
                user.password = cursor.getString(1);
                user.token = cursor.getString(2);
                users.add(user);
            }
        }
        return users;
    }

    public void delete(String loginName) {
        helper.getWritableDatabase().delete(TABLE, "login_name = ?", new String[]{loginName});
    }
}
