package com.dratetia.sdk.ui.pay.googlepay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.AccountIdentifiers;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.dratetia.fusionkitsdk.StringFog;
import com.dratetia.libcommon.base.IStatistics;
import com.dratetia.libcommon.interfaces.CallBack;
import com.dratetia.libcommon.listener.IPayListener;
import com.dratetia.libcommon.tools.LogUtil;
import com.dratetia.libcommon.tools.PluginUtils;
import com.dratetia.sdk.SDKManager;
import com.dratetia.sdk.bean.GoogleChannerOrderBean;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;

/**
 * Google Play Billing 支付封装工具类
 */
public class GooglePlayBillingHelper {

  private static GooglePlayBillingHelper instance;
  private Context appContext;
  private BillingClient billingClient;
  private BillingListener billingListener;
  private OrderMapDao orderMapDao;

  private int reconnectAttempt = 0;
  private static final int MAX_RECONNECT_ATTEMPTS = 5;
  private static final long RECONNECT_DELAY_MS = 2000; // 2秒
  private final Handler handler = new Handler(Looper.getMainLooper());

  /**
   * 留存奖励类型的SKU需要在这里配置
   * 这些商品只做确认，不做消耗
   */
  private static final Set<String> PRE_REGISTER_REWARD_SKUS = new HashSet<>(Arrays.asList(
  ));

  public static GooglePlayBillingHelper getInstance() {
    if (instance == null) {
      synchronized (GooglePlayBillingHelper.class) {
        if (instance == null) {
          instance = new GooglePlayBillingHelper();
        }
      }
    }
    return instance;
  }

  /**
   * 初始化
   */
  public void init(Context context, BillingListener listener) {
    this.billingListener = listener;
    this.appContext = context.getApplicationContext();
    this.orderMapDao = new OrderMapDao(context);
    connectBillingService();
  }

  private void connectBillingService() {
    if (billingClient != null) {
      try {
        billingClient.endConnection();
      } catch (Throwable ignored) {}
      billingClient = null;
    }

    billingClient = BillingClient.newBuilder(appContext)
            .enablePendingPurchases()
            .setListener(purchasesUpdatedListener)
            .build();

    billingClient.startConnection(new BillingClientStateListener() {
      @Override
      public void onBillingSetupFinished(BillingResult billingResult) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
          reconnectAttempt = 0;
        } else {
          if (billingListener != null) {
            billingListener.onPurchaseFail(billingResult.getResponseCode(), billingResult.getDebugMessage());
          }
        }
      }

      @Override
      public void onBillingServiceDisconnected() {
        if (reconnectAttempt < MAX_RECONNECT_ATTEMPTS) {
          reconnectAttempt++;
          handler.postDelayed(() -> connectBillingService(), RECONNECT_DELAY_MS);
        } else {
          if (billingListener != null) {
            billingListener.onPurchaseFail(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED, StringFog.decrypt(new byte[]{}, new byte[]{}));
          }
        }
      }
    });
  }

  /**
   * 查询商品详情
   */
  public void queryProductDetails(GoogleChannerOrderBean goodsInfo) {
    if (billingClient == null)
      return;
    if (goodsInfo == null)
      return;
    List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
    productList.add(
            QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(goodsInfo.data.partner_data.productId)
                    .setProductType(StringFog.decrypt(new byte[]{}, new byte[]{}))
                    .build()
    );

    QueryProductDetailsParams params =
            QueryProductDetailsParams.newBuilder()
                    .setProductList(productList)
                    .build();

    billingClient.queryProductDetailsAsync(params, (billingResult, productDetailsList) -> {
      if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
        //查询成功,调用支付
        try {
          LogUtil.d(StringFog.decrypt(new byte[]{}, new byte[]{}) + productDetailsList.toString());
          boolean launched = false;
          for (ProductDetails productDetails : productDetailsList) {
            if (productDetails.getProductId().equals(goodsInfo.data.partner_data.productId)) {
              GooglePlayBillingHelper.getInstance().launchPurchaseFlow(SDKManager.getInstance().
                      getGameActivity(), productDetails, SDKManager.getInstance().getUinfo().uid, goodsInfo.data.my_order_no, goodsInfo.data.partner_data.notifyUrl);
              launched = true;
            }
          }
          if (!launched) {
            throw new IllegalStateException("product not found: " + goodsInfo.data.partner_data.productId);
          }
        } catch (Exception e) {
          e.printStackTrace();
          IPayListener mIPayListener = SDKManager.getInstance().getPayListener();
          if (mIPayListener != null) {
            mIPayListener.onFailed(goodsInfo.data.my_order_no, e.toString());
          }
        }
      } else {
        LogUtil.openLog(StringFog.decrypt(new byte[]{}, new byte[]{}) + billingResult.getResponseCode() + StringFog.decrypt(new byte[]{}, new byte[]{}) + billingResult.getDebugMessage());
        IPayListener mIPayListener = SDKManager.getInstance().getPayListener();
        if (mIPayListener == null)
          return;
        mIPayListener.onCancel(billingResult.getDebugMessage());
        try {
          for (IStatistics iStatistics : PluginUtils.getInstance().getiStatistics()) {
            if (iStatistics == null) {
              continue;
            }
            JSONObject data = new JSONObject();
            data.put(StringFog.decrypt(new byte[]{}, new byte[]{}), billingResult.getDebugMessage());
            data.put(StringFog.decrypt(new byte[]{}, new byte[]{}), "");
            iStatistics.onPayfailed(data.toJSONString());
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });
  }


  public void queryProductDetails(List<String> goodsIds, CallBack<String> callBack) {
    if (billingClient == null)
      return;
    List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
    for (String goodsId : goodsIds) {
      productList.add(
              QueryProductDetailsParams.Product.newBuilder()
                      .setProductId(goodsId)
                      .setProductType(StringFog.decrypt(new byte[]{}, new byte[]{}))
                      .build()
      );
    }
    QueryProductDetailsParams params =
            QueryProductDetailsParams.newBuilder()
                    .setProductList(productList)
                    .build();
    billingClient.queryProductDetailsAsync(params, (billingResult, productDetailsList) -> {
      if (callBack == null)
        return;
      //多个产品返回一个集合，转成json回调
      if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
        callBack.onSuccess(ProductDetailsJsonUtil(productDetailsList));
      } else {
        callBack.onError(StringFog.decrypt(new byte[]{}, new byte[]{}) + billingResult.getResponseCode());
      }
    });
  }


  public String ProductDetailsJsonUtil(List<ProductDetails> productDetailsList) {
    try {
      // 封装成 JSON 字符串
      JsonArray jsonArray = new JsonArray();
      for (ProductDetails productDetails : productDetailsList) {
        // 创建一个JsonObject来封装每个ProductDetails对象
        JsonObject productObject = new JsonObject();
        productObject.addProperty(StringFog.decrypt(new byte[]{}, new byte[]{}), productDetails.getProductId());
        productObject.addProperty(StringFog.decrypt(new byte[]{}, new byte[]{}), productDetails.getTitle());
        productObject.addProperty(StringFog.decrypt(new byte[]{}, new byte[]{}), productDetails.getDescription());

        ProductDetails.OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails = productDetails.getOneTimePurchaseOfferDetails();
        if (oneTimePurchaseOfferDetails != null) {
          // 一次性商品的信息
          productObject.addProperty(StringFog.decrypt(new byte[]{}, new byte[]{}), oneTimePurchaseOfferDetails.getFormattedPrice());
          productObject.addProperty(StringFog.decrypt(new byte[]{}, new byte[]{}), oneTimePurchaseOfferDetails.getPriceAmountMicros());
          productObject.addProperty(StringFog.decrypt(new byte[]{}, new byte[]{}), oneTimePurchaseOfferDetails.getPriceCurrencyCode());
        }

        // 将JsonObject添加到JsonArray
        jsonArray.add(productObject);
      }
      return new Gson().toJson(jsonArray);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return StringFog.decrypt(new byte[]{}, new byte[]{});
  }


  /**
   * 发起支付
   */
  public void launchPurchaseFlow(Activity activity, ProductDetails productDetails, String uid, String orderNo, String profileId) {
    if (billingClient == null || activity == null || productDetails == null) {
      return;
    }
    List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<>();
    productDetailsParamsList.add(
            BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .build()
    );
    org.json.JSONObject data = new org.json.JSONObject();
    try {
      data.put(StringFog.decrypt(new byte[]{}, new byte[]{}), uid);
      data.put(StringFog.decrypt(new byte[]{}, new byte[]{}), orderNo);
      BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
              .setProductDetailsParamsList(productDetailsParamsList)
              // 用户ID与订单号以JSON形式透传
              .setObfuscatedAccountId(data.toString())
              .setObfuscatedProfileId(profileId)
              .build();

      billingClient.launchBillingFlow(activity, billingFlowParams);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  /**
   * PurchasesUpdatedListener回调
   */
  private final PurchasesUpdatedListener purchasesUpdatedListener = (billingResult, purchases) -> {
    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
      for (Purchase purchase : purchases) {
        handlePurchase(purchase);
      }
    } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
      //用户取消
      if (billingListener != null) {
        billingListener.onPurchaseFail(billingResult.getResponseCode(), StringFog.decrypt(new byte[]{}, new byte[]{}));
      }
    } else {
      if (billingListener != null) {
        billingListener.onPurchaseFail(billingResult.getResponseCode(), StringFog.decrypt(new byte[]{}, new byte[]{}) + billingResult.getDebugMessage());
      }
    }
  };

  /**
   * 处理购买结果
   */
  private void handlePurchase(Purchase purchase) {
    if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
      return;
    }
    if(isPreRegisterReward(purchase)){
      handlePreRegisterReward(purchase);
    }else{
      // consume and trigger success
      handleConsumablePurchase(purchase);
    }
  }

  // 检查是否是留存奖励类型
  private boolean isPreRegisterReward(Purchase purchase) {
    // 解析购买的商品 SKU
    for (String sku : purchase.getProducts()) {
      if (PRE_REGISTER_REWARD_SKUS.contains(sku)) {
        return true;
      }
    }
    return false;
  }

  // 处理留存奖励逻辑
  private void handlePreRegisterReward(Purchase purchase) {
    if(purchase.isAcknowledged()){
      // 已经确认过，不需要再处理
      return;
    }
    // 确认购买
    AcknowledgePurchaseParams acknowledgePurchaseParams =
            AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();
    billingClient.acknowledgePurchase(acknowledgePurchaseParams, billingResult -> {
      if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
        LogUtil.openLog(StringFog.decrypt(new byte[]{}, new byte[]{}));
      } else {
        LogUtil.openLog(StringFog.decrypt(new byte[]{}, new byte[]{}) + billingResult.getResponseCode());
      }
    });
  }

  /**
   * 处理消耗性商品支付逻辑
   */
  private void handleConsumablePurchase(Purchase purchase) {
    ConsumeParams consumeParams =
            ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();
    billingClient.consumeAsync(consumeParams, (billingResult, s) -> {
      if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
        AccountIdentifiers accountIdentifiers = purchase.getAccountIdentifiers();
        try {
          //取回发起支付时透传的订单信息
          org.json.JSONObject jsonObject = new org.json.JSONObject(accountIdentifiers.getObfuscatedAccountId());
          String userID = jsonObject.optString(StringFog.decrypt(new byte[]{}, new byte[]{}));
          String orderNo = jsonObject.optString(StringFog.decrypt(new byte[]{}, new byte[]{}));
          if (billingListener != null) {
            //返回购买成功信息
            billingListener.onPurchaseSuccess(purchase, orderNo, purchase.getOrderId(), userID,accountIdentifiers.getObfuscatedProfileId());
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      } else {
        if (billingListener != null) {
          billingListener.onPurchaseFail(billingResult.getResponseCode(), StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
      }
    });
  }
  /**
   * 查询未处理的购买
   */
  public void queryPurchases() {
    if (billingClient == null) return;
    billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder()
                    .setProductType(StringFog.decrypt(new byte[]{}, new byte[]{}))
                    .build(),
            (billingResult, purchases) -> {
              if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                for (Purchase purchase : purchases) {
                  handlePurchase(purchase);
                }
              }
            });
  }

  /**
   * 释放资源
   */
  public void release() {
    if (billingClient != null && billingClient.isReady()) {
      billingClient.endConnection();
    }
    billingClient = null;
    billingListener = null;
    handler.removeCallbacksAndMessages(null);
    instance = null;
    appContext = null;
  }

  /**
   * 支付结果监听回调
   */
  public interface BillingListener {
    /**
     * 商品列表返回
     *
     * @param productDetails
     */
    void onProductDetails(List<ProductDetails> productDetails);

    /**
     * 某个订单支付失败
     *
     * @param code
     * @param message
     */
    void onPurchaseFail(int code, String message);

    /**
     * 消耗成功后回调
     *
     * @param purchase     购买信息
     * @param orderNo      透传的订单号
     * @param innerOrderNo Google订单号
     * @param objectId     透传的用户ID
     * @param obfuscatedId 透传的ProfileId
     */
    void onPurchaseSuccess(Purchase purchase, String orderNo, String innerOrderNo, String objectId, String obfuscatedId);
  }
}
