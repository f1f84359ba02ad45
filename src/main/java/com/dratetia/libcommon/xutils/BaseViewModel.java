/*
 * Gives subclasses a base for making HTTP requests and handing back a typed result. Subclasses add
 * data in initDatas, and callers chain setUrl or setUrlNotHost, addParam and addHeader onto one
 * shared RequestParams. post or get then sends that RequestParams, shows and hides an optional
 * LoadingDialog on the main thread, and maps the JSON response with fastjson to the callback's
 * generic type, found by reflection. Static helpers fill a map with configuration and device
 * values and sign it with an MD5 hex digest of the sorted pairs plus a key.
 */
package com.dratetia.libcommon.xutils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.dratetia.libcommon.StringFog;
import com.dratetia.libcommon.api.DrateTiaImp;
import com.dratetia.libcommon.global.AppGlobals;
import com.dratetia.libcommon.interfaces.CallBack;
import com.dratetia.libcommon.tools.AppUtils;
import com.dratetia.libcommon.tools.ChannelConfig;
import com.dratetia.libcommon.tools.DeviceUtil;
import com.dratetia.libcommon.tools.DrateTiaConfig;
import com.dratetia.libcommon.tools.LanguageUtils;
import com.dratetia.libcommon.tools.LogUtil;
import com.dratetia.libcommon.tools.ScreenUtils;
import com.dratetia.libcommon.tools.SpUtils;
import com.dratetia.libcommon.view.LoadingDialog;
import com.dratetia.libcommon.xutils.common.Callback;
import com.dratetia.libcommon.xutils.http.BaseParams;
import com.dratetia.libcommon.xutils.http.RequestParams;
import com.alibaba.fastjson.JSON;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * T is the type that post and get cast the decoded response to before passing it to
 * CallBack.onSuccess.
 */
public abstract class BaseViewModel<T> implements CallBack<T> {


    /**
     * Field initializers such as baseParams run before this body, so addCommonHeaders can already
     * add to it. Its header then goes out with every request this instance sends.
     */
    protected BaseViewModel() {

        addCommonHeaders();
        //初始化SDK配置信息
        DrateTiaConfig.getInstance().loadConfig();
        x.Ext.init(AppGlobals.getApplication());
    }


    /**
     * Called first by both post and get. If it throws, the exception is logged and the request is
     * still sent with whatever parameters exist.
     */
    public abstract void initDatas();

    public abstract void loadDatas();


    private Context context;
    /**
     * Optional; while it is null, showLoading and closeLoading do nothing.
     */
    private LoadingDialog loadingDialog;

    public void setContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void setLoadingDialog(LoadingDialog loadingDialog) {
        this.loadingDialog = loadingDialog;
    }


    /**
     * Prefixes the static baseHost as read at call time. If baseHost were "A" and url "/b", both
     * the url field and the request URI become "A/b".
     */
    public BaseViewModel setUrlNotHost(String url) {
        this.url = baseHost + url;
        baseParams.setUri(this.url);
        return this;
    }

    /**
     * Uses the string as the full URI. Whichever URL setter runs last decides the URI, because
     * both overwrite it.
     */
    public BaseViewModel setUrl(String url) {
        this.url = url;
        baseParams.setUri(this.url);
        return this;
    }


    private String url;
    private RequestParams baseParams = new RequestParams();

    /**
     * Copies each entry as a body parameter, in the HashMap's iteration order, which is not fixed.
     */
    public BaseViewModel addParams(HashMap<String, String> params) {
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // 处理每一个键值对
            String key = entry.getKey();
            String value = entry.getValue();
            baseParams.addBodyParameter(key, value);
        }
        return this;
    }

    public BaseViewModel addParam(String key, String value) {
        baseParams.addBodyParameter(key, value);
        return this;
    }

    public BaseViewModel addHeader(String key, String value) {
        baseParams.addHeader(key, value);
        return this;
    }

    /**
     * Reads the system locale tag through LanguageUtils, sends it as a request header and logs it.
     */
    private void addCommonHeaders() {
        // 动态获取当前语言
        String systemLocaleTag = LanguageUtils.getSystemLocaleTag(context);
        baseParams.addHeader(StringFog.decrypt(new byte[]{}, new byte[]{}), systemLocaleTag);
        Log.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}) + systemLocaleTag);
    }

    /**
     * 主线程 Handler
     */
    private Handler mainHandler;

    /**
     * Created lazily and bound to the main looper. The dialog calls and showMsg post through it so
     * that UI work runs on the main thread.
     */
    public Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }


    /**
     * Names used as keys in the maps built by addCommonParams and addChannelCommonParams.
     * android_2 is used as the value stored under OS, not as a key.
     */
    public static final String CODE = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String EMAIL = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String UINFO = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String android_2 = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String SIGN = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String PID = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String GID = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String P_MID = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String MID = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String OS = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String OS_VER = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String SDK_VER = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String APP_VER = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String client = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String IMEI = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String OAID = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String ANDROID_ID = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String DEVICE_ID = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String DEVICE_BRAND = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String PACKAGE_NAME = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String DEVICE_MODEL = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String WPI = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String HPI = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String NET = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String NET_NAME = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String CAID = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String MAC = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String IDFA = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String MOBILE = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String TM = StringFog.decrypt(new byte[]{}, new byte[]{});


    public static final String ACCESS_TOKEN = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String REAL_NAME = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String UNAME = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String PASSWORD = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String ID_NUMBER = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String TYPE = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String ROLE_INFO = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String ACTION = StringFog.decrypt(new byte[]{}, new byte[]{});


    public static final String GAME_KEY = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String M_ORDER_NO = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String MY_ORDER_NO = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String GOODS_ID = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String GOODS_NAME = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String GAME_ORDER_NO = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String AMT = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String ROLE_ID = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String ROLE_NAME = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String ROLE_LEVEL = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String SERVER_ID = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String SERVER_NAME = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String GAME_EXT = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String EXT = StringFog.decrypt(new byte[]{}, new byte[]{});


    public int errorCode = -100;
    public final int successCode = 200;

    /**
     * Messages passed to CallBack.onError: the general one for transport failures, the parsing one
     * for a bad or unexpected body, and the empty one for a blank body.
     */
    private String errorMsg = StringFog.decrypt(new byte[]{}, new byte[]{});
    private String errorMsgDataParsingException = StringFog.decrypt(new byte[]{}, new byte[]{});
    private String errorMsgDataEmpty = StringFog.decrypt(new byte[]{}, new byte[]{});


    /**
     * Runs initDatas, shows the loading dialog and sends baseParams as a POST. It returns this at
     * once; the result arrives later through callBack.
     */
    public BaseViewModel post(CallBack<T> callBack) {
        try {
            initDatas();
        }catch (Exception e){
            LogUtil.e(getClass().getName() + StringFog.decrypt(new byte[]{}, new byte[]{}) + e.toString());
            e.printStackTrace();
        }
        // Every completion path below posts closeLoading, so a dismiss can be queued more than
        // once. The isShowing check makes the repeats harmless.
        showLoading();
        x.http().post(baseParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String results) {
                requestLog(results);
                closeLoading();
                // With no callback the response is still logged and the dialog closed, but nothing
                // is parsed.
                if (callBack == null) {
                    return;
                }
                if (TextUtils.isEmpty(results)) {
                    callBack.onError(errorMsgDataEmpty);
                    return;
                }
                try {
                    JSONObject json = new JSONObject(results);
                    // The body is accepted only if it has one particular top-level field. getInt
                    // throws JSONException when that field is not numeric, and the catch below
                    // reports that as a parsing error.
                    if (json.has(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        json.getInt(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        // The target type is the first type argument found on the callback's
                        // class. For an anonymous new CallBack<UserBean>(){} it is UserBean.
                        Type clazz = findParameterizedType(callBack.getClass()).getActualTypeArguments()[0];
                        // The whole response text is mapped to the target type, not one field of
                        // it.
                        Object o = convert(results, clazz);
                        if (o == null) {
                            callBack.onError(errorMsgDataParsingException);
                            return;
                        }
                        callBack.onSuccess((T) o);
                    } else {
                        callBack.onError( errorMsgDataParsingException );
                    }
                } catch (JSONException e) {
                    callBack.onError(errorMsgDataParsingException);
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                closeLoading();
                throwable.printStackTrace();
                // Only the general message reaches the caller; the throwable's details go to the
                // stack trace output.
                callBack.onError(errorMsg);
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
                closeLoading();
                LogUtil.e(e.toString());
            }

            @Override
            public void onFinished() {
                closeLoading();
            }
        });
        return this;
    }

    /**
     * Logs the request parameters, the URL together with the raw response, the URI, and each
     * header as a name and value pair. When there are no headers it logs a single line instead.
     */
    private void requestLog(String results) {
        LogUtil.d(StringFog.decrypt(new byte[]{}, new byte[]{}) + baseParams.toString());
        LogUtil.d(StringFog.decrypt(new byte[]{}, new byte[]{}) + this.url
                + StringFog.decrypt(new byte[]{}, new byte[]{}) + results);
        LogUtil.d(StringFog.decrypt(new byte[]{}, new byte[]{}) + baseParams.getUri());
        List<BaseParams.Header> headers = baseParams.getHeaders();
        if (headers == null || headers.isEmpty()){
            LogUtil.d(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }else {
            for (BaseParams.Header head : headers) {
                LogUtil.d(StringFog.decrypt(new byte[]{}, new byte[]{}) + head.getName()
                        + StringFog.decrypt(new byte[]{}, new byte[]{}) + head.getValue());

            }
        }
    }


    /**
     * Posted to the main thread. Does nothing if no dialog is set or it is already hidden.
     */
    private void closeLoading() {
        getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog == null) {
                    return;
                }
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }

            }
        });

    }

    /**
     * A dialog that is already showing is dismissed before show is called again.
     */
    private void showLoading() {
        getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog == null) {
                    return;
                }
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                loadingDialog.show();

            }
        });
    }


    /**
     * Parses the text into a fastjson JSONObject, then serializes it back and parses that into the
     * requested Type. It returns null when the first parse yields null.
     */
    public Object convert(String response, Type type) {
        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(response);
        if (jsonObject != null) {
            return JSON.parseObject(jsonObject.toString(), type);
        }
        return null;
    }


    /**
     * 通过反射沿父类链查找带泛型参数的父类型
     *
     * @param subClass 起始类
     */
    public static ParameterizedType findParameterizedType(Class<?> subClass) {
        // Walks up the class chain. At each level where the generic superclass is not
        // parameterized, it checks the implemented interfaces for CallBack<X> and then moves to
        // the superclass. A parameterized generic superclass stops the walk before interfaces are
        // checked. For class A extends Foo<String> implements CallBack<Bean>, the result is
        // Foo<String>.
        Type superClass = subClass.getGenericSuperclass();
        while (!(superClass instanceof ParameterizedType)) {
            for (Type type : subClass.getGenericInterfaces()) {
                if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == CallBack.class) {
                    return (ParameterizedType) type;
                }
            }
            if (subClass.getSuperclass() != null) {
                subClass = subClass.getSuperclass();
                superClass = subClass.getGenericSuperclass();
            } else {
                // Once getSuperclass returns null the search ends, and null is returned unless the
                // last generic superclass was parameterized.
                break;
            }
        }
        if (superClass instanceof ParameterizedType) {
            return (ParameterizedType) superClass;
        }
        return null;
    }


    /**
     * Follows the same flow as post, with some differences. A failing initDatas is only logged,
     * not printed. A JSONException reports the general message. onError notifies the callback
     * before closing the dialog, and onFinished does nothing.
     */
    public BaseViewModel get(CallBack<T> callBack) {
        try {
            initDatas();
        }catch (Exception e){
            LogUtil.e(getClass().getName() + StringFog.decrypt(new byte[]{}, new byte[]{}) + e.toString());
        }
        showLoading();
        x.http().get(baseParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String results) {
                LogUtil.d(StringFog.decrypt(new byte[]{}, new byte[]{}) + baseParams.toString());
                LogUtil.d(StringFog.decrypt(new byte[]{}, new byte[]{}) + url
                        + StringFog.decrypt(new byte[]{}, new byte[]{}) + results);
                closeLoading();
                if (callBack == null) {
                    return;
                }
                if (TextUtils.isEmpty(results)) {
                    callBack.onError(errorMsgDataEmpty);
                    return;
                }
                try {
                    JSONObject json = new JSONObject(results);
                    if (json.has(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        json.getInt(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        Type clazz = findParameterizedType(callBack.getClass()).getActualTypeArguments()[0];
                        Object o = convert(results, clazz);
                        if (o == null) {
                            callBack.onError(errorMsgDataParsingException);
                            return;
                        }
                        callBack.onSuccess((T) o);
                    } else {
                        callBack.onError(errorMsgDataParsingException);
                    }
                } catch (JSONException e) {
                    callBack.onError(errorMsg);
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                LogUtil.e(throwable.toString());
                callBack.onError(errorMsg);
                closeLoading();
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
                LogUtil.e(e.toString());
                closeLoading();
            }

            @Override
            public void onFinished() {

            }
        });
        return this;
    }

    /**
     * Static and assignable, so every instance shares it. Changing it affects later setUrlNotHost
     * calls.
     */
    public static String baseHost = StringFog.decrypt(new byte[]{}, new byte[]{});


    /**
     * Fills the given map in place and returns the same map. For P_MID and MID, a non-empty value
     * stored in SpUtils wins over the DrateTiaConfig value.
     */
    public static HashMap<String, String> addCommonParams(HashMap<String, String> map) {
        String p_mid = (String) SpUtils.getValue(StringFog.decrypt(new byte[]{}, new byte[]{}), "");
        String mid = (String) SpUtils.getValue(StringFog.decrypt(new byte[]{}, new byte[]{}), "");
        map.put(PID, DrateTiaConfig.getInstance().getXhPid());
        map.put(GID, DrateTiaConfig.getInstance().getXhGid());
        map.put(P_MID, TextUtils.isEmpty(p_mid) ? DrateTiaConfig.getInstance().getXhPMid() : p_mid);
        map.put(MID, TextUtils.isEmpty(mid) ? DrateTiaConfig.getInstance().getXhMid() : mid);
        map.put(OS, android_2);
        map.put(OS_VER, DeviceUtil.getVersionRelease());
        map.put(SDK_VER, DrateTiaConfig.SDK_VERSION);

        String deviceId = DeviceUtil.get32BitDeviceId();
        // Concatenating with "" turns a null id into the text "null", so the map never gets a null
        // here.
        String androidId = "" + DeviceUtil.getAndroidId();
        String oaid = DrateTiaImp.getInstance().getOAID();

        map.put(DEVICE_ID, deviceId);
        map.put(OAID, oaid);
        map.put(ANDROID_ID, androidId);
        // Unix time in seconds: 1700000000123 ms becomes "1700000000".
        map.put(TM, String.valueOf(System.currentTimeMillis() / 1000));
        map.put(DEVICE_BRAND, DeviceUtil.getPhoneBrand()); // 品牌
        map.put(DEVICE_MODEL, DeviceUtil.getPhoneModel()); // 型号
        map.put(WPI, ScreenUtils.getScreenWidth() + "");
        map.put(HPI, ScreenUtils.getScreenHeight() + "");
        map.put(PACKAGE_NAME, AppUtils.getAppPackageName());
        String appVersionCode = AppUtils.getAppVersionCode() + "";
        map.put(APP_VER, appVersionCode);
        // The sign is computed after all other keys are put, so it covers them. A key added to the
        // map after this call is not part of the signed string.
        String signValue = encodeMd5Parameter(map, DrateTiaConfig.getInstance().getXhGameKey());
        map.put(SIGN, signValue);
        return map;
    }

    /**
     * Builds a smaller common set from ChannelConfig instead of DrateTiaConfig, plus IDFA, then
     * signs it with the channel key in the same way.
     */
    public static HashMap<String, String> addChannelCommonParams(HashMap<String, String> map) {
        String p_mid = (String) SpUtils.getValue(StringFog.decrypt(new byte[]{}, new byte[]{}), "");
        String mid = (String) SpUtils.getValue(StringFog.decrypt(new byte[]{}, new byte[]{}), "");
        map.put(PID, ChannelConfig.getInstance().getXhPid());
        map.put(GID, ChannelConfig.getInstance().getXhGid());
        map.put(P_MID, TextUtils.isEmpty(mid) ? ChannelConfig.getInstance().getXhPMid() : p_mid);
        map.put(MID, TextUtils.isEmpty(mid) ? ChannelConfig.getInstance().getXhMid() : mid);
        map.put(TM, String.valueOf(System.currentTimeMillis() / 1000));
        map.put(OS, android_2);
        // The IDFA entry is filled from DeviceUtil.getDeviceID.
        map.put(IDFA, DeviceUtil.getDeviceID());
        String signValue = encodeMd5Parameter(map, ChannelConfig.getInstance().getXhGameKey());
        map.put(SIGN, signValue);
        return map;
    }


    /**
     * Sorts keys in String natural order, where uppercase letters sort before lowercase. It skips
     * one fixed key and any null or empty value, then appends each remaining key, a separator, the
     * value and a second separator. The gameKey goes last, and the whole string is MD5-hashed. For
     * {b="2", a="1", c=""}, the pairs for a then b are appended, c is skipped, and the key
     * follows.
     */
    public static String encodeMd5Parameter(HashMap<String, String> map, String gameKey) {
        // 对 params 里面的所有 key-value,按照 key 字典排序
        Set<String> keySet = map.keySet();
        List<String> keyList = new ArrayList<>(keySet);
        Collections.sort(keyList);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < map.size(); i++) {
            String key = keyList.get(i);
            // One fixed key is always left out of the signed string.
            if (key.equals(StringFog.decrypt(new byte[]{}, new byte[]{})))
                continue;
            Object valueObj = map.get(keyList.get(i));
            if (valueObj != null) {
                if (valueObj instanceof String) {
                    String value = (String) valueObj;
                    if (value.isEmpty())
                        continue;
                }
            } else {
                continue;
            }
            sb.append(key).append(StringFog.decrypt(new byte[]{}, new byte[]{}))
                    .append(valueObj).append(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        // 只记录参数部分，不把 gameKey 写进日志
        LogUtil.i(StringFog.decrypt(new byte[]{}, new byte[]{}) + sb.toString());
        String jmString = sb.append(gameKey).toString();
        String sign = encryptionMd5(jmString);
        LogUtil.i(StringFog.decrypt(new byte[]{}, new byte[]{}) + sign);
        return sign;
    }

    /**
     * Returns the MD5 digest as lowercase hex, or "" if the algorithm lookup throws.
     */
    public static String encryptionMd5(String date) {
        String target = "";
        try {
            MessageDigest md5 = MessageDigest.getInstance(StringFog.decrypt(new byte[]{}, new byte[]{}));
            // getBytes uses the platform default charset, so non-ASCII input hashes according to
            // that charset.
            md5.update(date.getBytes());
            byte[] algorithmBytes = md5.digest();
            StringBuffer md5StrBuff = new StringBuffer("");
            for (int i = 0; i < algorithmBytes.length; i++) {
                byte b = algorithmBytes[i];
                int v = b;
                // Maps a signed byte to the range 0 to 255, so -1 becomes 255 and prints as "ff".
                v = v < 0 ? 256 + v : v;
                // Values below 16 give only one hex digit, for example 10 gives "a", so a fixed
                // prefix string is appended before it.
                if (v < 16) {
                    md5StrBuff.append(StringFog.decrypt(new byte[]{}, new byte[]{})).append(Integer.toHexString(v));
                } else {
                    md5StrBuff.append(Integer.toHexString(v));
                }
            }
            target = md5StrBuff.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return target;
    }


    /**
     * MD5-hashes the input and Base64-encodes the digest. A 16-byte digest encodes to 24
     * characters, and only the first 20 are kept. It returns "" if the algorithm lookup throws.
     */
    public static String encryptionMd5AndBase64(String date) {
        String target = "";
        try {
            MessageDigest md5 = MessageDigest.getInstance(StringFog.decrypt(new byte[]{}, new byte[]{}));
            md5.update(date.getBytes());
            byte[] algorithmBytes = md5.digest();
            // 对摘要做 Base64 编码，并取前 20 位
            String base64Hash = Base64.getEncoder().encodeToString(algorithmBytes);
            target = base64Hash.substring(0, 20);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return target;
    }




    /**
     * Shows a long Toast on the main thread using the application context, so it works without an
     * activity context. Exceptions while posting are logged, not thrown.
     */
    public void showMsg(String msg) {
        try {
            getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(AppGlobals.getApplication(), msg, Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception e) {
            LogUtil.e(e.toString());
        }
    }
}
