package com.dratetia.libcommon.tools;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dratetia.libcommon.StringFog;
import com.dratetia.libcommon.model.User;

import java.util.ArrayList;
import java.util.List;

public class UserDatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = StringFog.decrypt(new byte[]{}, new byte[]{});
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_USERS = StringFog.decrypt(new byte[]{}, new byte[]{});

    private static volatile UserDatabaseHelper instance; // 双重检查锁定的静态实例
    public static UserDatabaseHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (UserDatabaseHelper.class) {
                if (instance == null) {
                    instance = new UserDatabaseHelper(context);
                }
            }
        }
        return instance;
    }

    public UserDatabaseHelper(Context context) {
        super(context, StringFog.decrypt(new byte[]{}, new byte[]{}), null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String createTableSQL = StringFog.decrypt(new byte[]{}, new byte[]{});
        db.execSQL(createTableSQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        String dropTableSQL = StringFog.decrypt(new byte[]{}, new byte[]{});
        db.execSQL(dropTableSQL);
        onCreate(db);
    }

    /**
     * 存入或更新用户信息
     *
     * @param user 用户对象
     */
    public void insertOrUpdateUser(User user) {
        SQLiteDatabase db = this.getWritableDatabase();

        // 准备要存储的数据
        ContentValues values = new ContentValues();
        values.put(StringFog.decrypt(new byte[]{}, new byte[]{}), user.getId());
        values.put(StringFog.decrypt(new byte[]{}, new byte[]{}), user.getName());
        values.put(StringFog.decrypt(new byte[]{}, new byte[]{}), user.getEmail());
        values.put(StringFog.decrypt(new byte[]{}, new byte[]{}), user.getToken());
        values.put(StringFog.decrypt(new byte[]{}, new byte[]{}), user.getPassword());
        values.put(StringFog.decrypt(new byte[]{}, new byte[]{}), user.getAge());
        values.put(StringFog.decrypt(new byte[]{}, new byte[]{}), System.currentTimeMillis()); // 保存当前时间

        String whereClause = StringFog.decrypt(new byte[]{}, new byte[]{});
        String[] whereArgs = {String.valueOf(user.getId())};

        // 尝试更新现有记录
        int rowsAffected = db.update(TABLE_USERS, values, whereClause, whereArgs);

        // 如果没有找到对应的记录，则插入新记录
        if (rowsAffected == 0) {
            db.insert(TABLE_USERS, null, values);
        }

        db.close();
    }

    /**
     * 获取所有用户信息
     *
     * @return 用户列表
     */
    public List<User> getAllUsers() {
        List<User> userList = new ArrayList<>();
        String selectAllSQL = StringFog.decrypt(new byte[]{}, new byte[]{});

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectAllSQL, null);

        if (cursor.moveToFirst()) {
            do {
                // 获取每一行数据
                int id = cursor.getInt(cursor.getColumnIndexOrThrow(StringFog.decrypt(new byte[]{}, new byte[]{})));
                String name = cursor.getString(cursor.getColumnIndexOrThrow(StringFog.decrypt(new byte[]{}, new byte[]{})));
                String email = cursor.getString(cursor.getColumnIndexOrThrow(StringFog.decrypt(new byte[]{}, new byte[]{})));
                String token = cursor.getString(cursor.getColumnIndexOrThrow(StringFog.decrypt(new byte[]{}, new byte[]{})));
                String password = cursor.getString(cursor.getColumnIndexOrThrow(StringFog.decrypt(new byte[]{}, new byte[]{})));
                int age = cursor.getInt(cursor.getColumnIndexOrThrow(StringFog.decrypt(new byte[]{}, new byte[]{})));
                User user = new User(id, name, password, email, token, age);
                userList.add(user);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return userList;
    }

    /**
     * 根据 ID 删除用户信息
     *
     * @param id 用户 ID
     */
    public void deleteUserById(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        String whereClause = StringFog.decrypt(new byte[]{}, new byte[]{});
        String[] whereArgs = {String.valueOf(id)};
        db.delete(TABLE_USERS, whereClause, whereArgs);
        db.close();
    }
}
