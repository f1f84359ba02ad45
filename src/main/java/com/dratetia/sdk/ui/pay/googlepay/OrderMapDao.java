package com.dratetia.sdk.ui.pay.googlepay;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dratetia.fusionkitsdk.StringFog;

/*
 * Google Play 订单映射数据访问对象
 * 
 * 用于管理本地订单与 Google Play 订单的映射关系
 * 
 * 使用同步方法确保多线程环境下的数据一致性
 */
public class OrderMapDao {

    private final OrderMapDbHelper dbHelper;

    public OrderMapDao(Context context) {
        this.dbHelper = new OrderMapDbHelper(context);
    }

    /**
     * 插入待完成订单记录，并记录创建时间
     * 
     * @param localOrderId 本地订单号
     * @param productId 商品 ID
     * @param userId 用户 ID
     * @param callBackUrl 支付回调地址
     */
    public synchronized void insertPendingOrder(String localOrderId, String productId,
            String userId, String callBackUrl) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(StringFog.decrypt(new byte[]{}, new byte[]{}), localOrderId);
        values.put(StringFog.decrypt(new byte[]{}, new byte[]{}), productId);
        values.put(StringFog.decrypt(new byte[]{}, new byte[]{}), userId);
        values.put(StringFog.decrypt(new byte[]{}, new byte[]{}), callBackUrl);
        values.put(StringFog.decrypt(new byte[]{}, new byte[]{}), System.currentTimeMillis());
        db.insert(StringFog.decrypt(new byte[]{}, new byte[]{}), null, values);
        db.close();
    }

    /**
     * 更新支付成功信息
     * 
     * @param localOrderId 本地订单号
     * @param googlePurchaseToken Google Play 购买令牌
     * @param googleOrderId Google Play 订单号
     */
    public synchronized void updateOrderOnPaySuccess(String localOrderId,
            String googlePurchaseToken, String googleOrderId) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(StringFog.decrypt(new byte[]{}, new byte[]{}), googlePurchaseToken);
        values.put(StringFog.decrypt(new byte[]{}, new byte[]{}), googleOrderId);
        db.update(
                StringFog.decrypt(new byte[]{}, new byte[]{}),
                values,
                StringFog.decrypt(new byte[]{}, new byte[]{}),
                new String[]{localOrderId});
        db.close();
    }

    /**
     * 根据 purchaseToken 查询记录
     * 
     * @param purchaseToken Google Play 购买令牌
     * @return 订单实体，不存在则返回 null
     */
    public synchronized LocalOrderEntity findByPurchaseToken(String purchaseToken) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query(
                StringFog.decrypt(new byte[]{}, new byte[]{}),
                null,
                StringFog.decrypt(new byte[]{}, new byte[]{}),
                new String[]{purchaseToken},
                null, null, null);

        LocalOrderEntity entity = null;
        if (cursor.moveToFirst()) {
            entity = LocalOrderEntity.fromCursor(cursor);
        }
        cursor.close();
        db.close();
        return entity;
    }

    /**
     * 查询某商品下的第一笔待完成订单
     * 
     * @param productId 商品 ID
     * @return 待完成的订单实体，不存在则返回 null
     */
    public synchronized LocalOrderEntity findFirstPendingByProduct(String productId) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query(
                StringFog.decrypt(new byte[]{}, new byte[]{}),
                null,
                StringFog.decrypt(new byte[]{}, new byte[]{}),
                new String[]{productId},
                null, null,
                StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}));

        LocalOrderEntity entity = null;
        if (cursor.moveToFirst()) {
            entity = LocalOrderEntity.fromCursor(cursor);
        }
        cursor.close();
        db.close();
        return entity;
    }

    /**
     * 删除订单记录
     * 
     * @param localOrderId 本地订单号
     */
    public synchronized void deleteByLocalOrderId(String localOrderId) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.delete(
                StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}),
                new String[]{localOrderId});
        db.close();
    }

    /**
     * 订单实体类
     */
    public static class LocalOrderEntity {
        public String localOrderId;        // 本地订单号
        public String productId;           // 商品 ID
        public String userId;              // 用户 ID
        public String callBackUrl;         // 支付回调地址
        public String googlePurchaseToken; // Google Play 购买令牌
        public String googleOrderId;       // Google Play 订单号

        /**
         * 从数据库游标构建实体对象
         */
        public static LocalOrderEntity fromCursor(Cursor cursor) {
            LocalOrderEntity entity = new LocalOrderEntity();
            entity.localOrderId = cursor.getString(cursor.getColumnIndexOrThrow(
                    StringFog.decrypt(new byte[]{}, new byte[]{})));
            entity.productId = cursor.getString(cursor.getColumnIndexOrThrow(
                    StringFog.decrypt(new byte[]{}, new byte[]{})));
            entity.userId = cursor.getString(cursor.getColumnIndexOrThrow(
                    StringFog.decrypt(new byte[]{}, new byte[]{})));
            entity.callBackUrl = cursor.getString(cursor.getColumnIndexOrThrow(
                    StringFog.decrypt(new byte[]{}, new byte[]{})));
            entity.googlePurchaseToken = cursor.getString(cursor.getColumnIndexOrThrow(
                    StringFog.decrypt(new byte[]{}, new byte[]{})));
            entity.googleOrderId = cursor.getString(cursor.getColumnIndexOrThrow(
                    StringFog.decrypt(new byte[]{}, new byte[]{})));
            return entity;
        }
    }
}
