/*
 * Bridges the game page in the WebView to native code. Page script calls the @JavascriptInterface
 * methods, which forward role, order, report and share data to the DrateTiaImp SDK and its helper
 * classes. Results go back by loading javascript: URLs that call window.PlatformJava functions, so
 * the page must define those functions to get answers. Shared state lives on Global.main (the
 * WebView, login info and storage), plus the isFirst flag here. Bridge calls arrive off the UI
 * thread, so each WebView call here is posted with runOnUiThread.
 */
package net.dorteria.sh;

import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.dratetia.libcommon.api.DrateTiaFacebookShare;
import com.dratetia.libcommon.api.DrateTiaGoogleRate;
import com.dratetia.libcommon.api.DrateTiaImp;
import com.dratetia.libcommon.interfaces.CallBack;
import com.dratetia.libcommon.model.OrderInfo;
import com.dratetia.libcommon.model.RoleInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import net.dorteria.sh.version.Global;
import net.dorteria.sh.version.VersionCompare;

import org.json.JSONException;
import org.json.JSONObject;

class PlatformScript {
    /**
     * Cleared by the first login() call so that showing the WebView and closing the splash happen
     * only once per instance.
     */
    private boolean isFirst = true;

    /**
     * Every one of the 13 keys is read with getString, so a missing key throws JSONException and
     * the calling bridge method logs it and skips the SDK call. The JSON names differ from the
     * setters, e.g. level, createtime and fightValue.
     */
    private RoleInfo getRoleInfo(JSONObject roleJson) throws JSONException {
        RoleInfo roleInfo = new RoleInfo();
        roleInfo.setServer_id(roleJson.getString("server_id"));
        roleInfo.setServer_name(roleJson.getString("server_name"));
        roleInfo.setRole_id(roleJson.getString("role_id"));
        roleInfo.setRole_name(roleJson.getString("role_name"));
        roleInfo.setRole_level(roleJson.getString("level"));
        roleInfo.setRole_create_time(roleJson.getString("createtime"));
        roleInfo.setRole_leveltime(roleJson.getString("leveltime"));
        roleInfo.setRole_gender(roleJson.getString("gender"));
        roleInfo.setRole_vip(roleJson.getString("vip"));
        roleInfo.setRole_balance(roleJson.getString("balance"));
        roleInfo.setRole_fightvalue(roleJson.getString("fightValue"));
        roleInfo.setRole_profession(roleJson.getString("profession"));
        roleInfo.setRole_partyname(roleJson.getString("partyname"));
        return roleInfo;
    }

    @JavascriptInterface
    public void fbShare(String link, String quote) {
        // The result comes back through the callback. Cancel does nothing, an error shows a short
        // toast with the SDK's message, and success tells the page through shareRes().
        DrateTiaFacebookShare.shareLink(Global.main, link, quote, new DrateTiaFacebookShare.Callback() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onError(String error) {
                Toast.makeText(Global.main, error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String s) {
                Global.main.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Global.main.webView.loadUrl("javascript:window.PlatformJava.shareRes()");
                    }
                });
            }
        });
    }

    @JavascriptInterface
    public void getPriceList(String jsonArray) {
        // An empty string returns at once, and the page then gets no setPriceList callback.
        if (jsonArray.isEmpty()) return;
        Log.d("getPriceList---", jsonArray);
        Gson gson = new Gson();
        // Expects a JSON array of product id strings, e.g. ["p1","p2"] becomes a two-item list
        // handed to getProductDetails.
        List<String> idList = gson.fromJson(jsonArray, new TypeToken<List<String>>() {
        }.getType());
        DrateTiaImp.getInstance().getProductDetails(idList, new CallBack<String>() {
            @Override
            public void onError(final String msg) {
                Log.d("getPriceList onError", msg);
                Global.main.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The error text is turned into a quoted JavaScript string literal, so the
                        // page receives setPriceList('error', "...").
                        Global.main.webView.loadUrl("javascript:window.PlatformJava.setPriceList('error'," + JSONObject.quote(msg) + ")");
                    }
                });
            }

            @Override
            public void onSuccess(final String msg) {
                Log.d("getPriceList onSuccess", msg);
                Global.main.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Unlike the error path, the success text is spliced in unquoted, so it is
                        // evaluated as a JavaScript expression, such as the JSON returned by
                        // getProductDetails.
                        Global.main.webView.loadUrl("javascript:window.PlatformJava.setPriceList('ok'," + msg + ")");
                    }
                });
            }
        });
    }

    @JavascriptInterface
    public String getStorage(String key) {
        // Runs synchronously on the bridge thread and hands Global.main's stored value straight
        // back to the calling script.
        return Global.main.getStorage(key);
    }

    @JavascriptInterface
    public void isShowForum() {
        Global.main.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The flag is read on the UI thread and written into the call as a literal, e.g.
                // isShowForum(true) or isShowForum(false).
                boolean isShow = DrateTiaImp.getInstance().forumEnable();
                Global.main.webView.loadUrl("javascript:window.PlatformJava.isShowForum(" + isShow + ")");
            }
        });
    }

    @JavascriptInterface
    public void jsReady() {
        Log.d("jsReady", "jsReady");
        Global.main.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The flag is set before enterGame(), so it is already true when that method runs.
                Global.main.isMapOk = true;
                Global.main.enterGame();
            }
        });
    }

    @JavascriptInterface
    public void login() {
        // Only the first call has any effect; every later call is ignored.
        if (isFirst) {
            isFirst = false;
            Global.main.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Global.main.webView.setVisibility(View.VISIBLE);
                    // The splash is finished on its own activity and Global.splash is cleared, so
                    // it is finished at most once and is no longer referenced afterwards.
                    if (Global.splash != null) {
                        Global.splash.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Global.splash.finish();
                                Global.splash = null;
                            }
                        });
                    }
                }
            });
        }
    }

    @JavascriptInterface
    public void logout() {
        Global.main.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The page is reloaded only after the SDK logout and after loginUserInfo has been
                // cleared.
                DrateTiaImp.getInstance().logout(Global.main);
                Global.main.loginUserInfo = null;
                Global.main.webView.reload();
            }
        });
    }

    @JavascriptInterface
    public void onCreateRole(String roleJsonString) {
        try {
            JSONObject roleJson = new JSONObject(roleJsonString);
            RoleInfo roleInfo = getRoleInfo(roleJson);
            // onEnterGame and onLevelUp follow the same parse-then-report steps; any JSON error is
            // logged and nothing reaches the SDK.
            DrateTiaImp.getInstance().createNewRole(Global.main, roleInfo);
        } catch (Exception e) {
            Log.e("onCreateRole error", e.getMessage());
        }
    }

    @JavascriptInterface
    public void onEnterGame(String roleJsonString) {
        try {
            JSONObject roleJson = new JSONObject(roleJsonString);
            RoleInfo roleInfo = getRoleInfo(roleJson);
            DrateTiaImp.getInstance().enterGame(Global.main, roleInfo);
        } catch (Exception e) {
            Log.e("onEnterGame error", e.getMessage());
        }
    }

    @JavascriptInterface
    public void onLevelUp(String roleJsonString) {
        try {
            JSONObject roleJson = new JSONObject(roleJsonString);
            RoleInfo roleInfo = getRoleInfo(roleJson);
            DrateTiaImp.getInstance().roleLevelUp(Global.main, roleInfo);
        } catch (Exception e) {
            Log.e("onLevelUp error", e.getMessage());
        }
    }

    @JavascriptInterface
    public void onReport(String jsonString) {
        try {
            JSONObject reportJson = new JSONObject(jsonString);
            Iterator<String> keys = reportJson.keys();
            HashMap<String, Object> map = new HashMap<String, Object>();
            // Copies every top-level key into the map, including code itself; nested objects or
            // arrays stay as JSONObject or JSONArray values.
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = reportJson.get(key);
                map.put(key, value);
            }
            // code must be present; if getString throws, the exception is logged and no event is
            // tracked.
            DrateTiaImp.getInstance().track(reportJson.getString("code"), map);
        } catch (Exception e) {
            Log.e("onReport error", e.getMessage());
        }
    }

    @JavascriptInterface
    public void openForum() {
        DrateTiaImp.getInstance().openForum();
    }

    @JavascriptInterface
    public void openGoogleScore() {
        // Only the outcome reaches the page, as googleScore('ok') or googleScore('error'); the
        // error text is not passed on.
        DrateTiaGoogleRate.requestRate(Global.main, new DrateTiaGoogleRate.Callback() {
            @Override
            public void onSuccess() {
                Global.main.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Global.main.webView.loadUrl("javascript:window.PlatformJava.googleScore('ok')");
                    }
                });
            }

            @Override
            public void onError(String error) {
                Global.main.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Global.main.webView.loadUrl("javascript:window.PlatformJava.googleScore('error')");
                    }
                });
            }

        });
    }

    @JavascriptInterface
    public void openReview() {
        // When ReviewEnable() is false this does nothing; when it is true it opens the same user
        // center as openUserCenter().
        if (DrateTiaImp.getInstance().ReviewEnable()) {
            DrateTiaImp.getInstance().openUserCenter();
        }
    }

    @JavascriptInterface
    public void openUserCenter() {
        DrateTiaImp.getInstance().openUserCenter();
    }

    @JavascriptInterface
    public void openWindow(final String urlString) {
        Log.i("open--window---", urlString);
        Global.main.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Global.main.openWindow(urlString);
            }
        });
    }

    @JavascriptInterface
    public void pay(String orderJsonString) {
        Log.e("loadPay", orderJsonString);
        try {
            JSONObject orderJson = new JSONObject(orderJsonString);
            // The order JSON must carry the 13 role keys as well as orderId, price, goodsName and
            // goodsDesc; productId is optional and is set only when present.
            RoleInfo roleInfo = getRoleInfo(orderJson);
            OrderInfo orderInfo = new OrderInfo();
            orderInfo.setCpOrderId(orderJson.getString("orderId"));
            if (orderJson.has("productId"))
                orderInfo.setProduct_id(orderJson.getString("productId"));

            // getDouble also accepts a numeric string, e.g. "4.99" becomes 4.99.
            orderInfo.setPrice(orderJson.getDouble("price"));
            orderInfo.setGoodsName(orderJson.getString("goodsName"));
            orderInfo.setGoodsDesc(orderJson.getString("goodsDesc"));
            orderInfo.setExtraParams("");
            DrateTiaImp.getInstance().pay(Global.main, orderInfo, roleInfo);
        } catch (Exception e) {
            Log.e("pay error", e.getMessage());
        }
    }

    @JavascriptInterface
    public void reloadWindow() {
        Global.main.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Unlike logout, the login info is kept here; the page reloads and loadGame() is
                // called right after.
                Global.main.webView.reload();
                Global.main.loadGame();
            }
        });
    }

    @JavascriptInterface
    public void relogin() {
        Global.main.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // loginUserInfo is cleared before the SDK login starts, so the old user info is
                // gone while the new login is under way.
                Global.main.loginUserInfo = null;
                DrateTiaImp.getInstance().login(Global.main);
            }
        });
    }

    @JavascriptInterface
    public void removeVersion(String version) {
        // Forwards the key to VersionCompare.removeVersion; ResManager.getWebRes records versions
        // through updateVersion on the same class.
        VersionCompare.removeVersion(version);
    }

    @JavascriptInterface
    public void setStorage(String key, String value) {
        // Like getStorage, this runs on the bridge thread and writes through Global.main.
        Global.main.setStorage(key, value);
    }

}
