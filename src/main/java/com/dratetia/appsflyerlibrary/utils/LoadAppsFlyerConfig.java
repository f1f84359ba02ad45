/*
 * Reads the AppsFlyer dev key from the JSON asset dratetia_appsflyer_config.json and holds it in
 * a lazily created singleton. The first getInstance call loads the key, and loadConfig can be
 * called again to re-read it. readFileToString loads the asset through the application context or
 * the global context. The jsonToMap and setMap pair flattens nested JSON into a single
 * string-keyed map.
 */
package com.dratetia.appsflyerlibrary.utils;

import android.content.Context;

import com.dratetia.libcommon.global.AppGlobals;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadAppsFlyerConfig {

    /**
     * Stays empty until a config containing apps_flyer_dev_key is parsed. A failed reload keeps
     * the previous value.
     */
    private String apps_flyer_dev_key = "";
    private static volatile LoadAppsFlyerConfig instance = null;

    public static LoadAppsFlyerConfig getInstance() {
        // The first caller creates and loads the instance inside the class lock and publishes it
        // only once loaded; the inner null check stops a second thread that was waiting on the lock
        // from creating another one.
        if (instance == null) {
            synchronized (LoadAppsFlyerConfig.class) {
                if (instance == null) {
                    LoadAppsFlyerConfig config = new LoadAppsFlyerConfig();
                    config.loadConfig();
                    instance = config;
                }
            }
        }
        return instance;
    }

    public void loadConfig(){
        String content = readFileToString("dratetia_appsflyer_config.json");
        try {
            // An empty string from a failed read makes the JSONObject constructor throw; the
            // exception is caught below.
            JSONObject obj = new JSONObject(content);
            apps_flyer_dev_key = obj.optString("apps_flyer_dev_key", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Context context = null;
    public void setContext(Context context){
        this.context = context;
    }

    public String getDevKey(){
        return apps_flyer_dev_key;
    }

    /**
     * Lines are joined with no separator, so line breaks are dropped. A missing asset or read
     * error is printed, and whatever was read before it, often nothing, is returned.
     */
    static String readFileToString(String fileName){
        String res = "";
        try {
            InputStream inputStream;
            // Prefers the application's assets and falls back to the global context when no
            // application is set.
            if(AppGlobals.getApplication()!=null){
                inputStream = AppGlobals.getApplication().getAssets().open(fileName);
            }else {
                inputStream = AppGlobals.getContext().getAssets().open(fileName);
            }

            BufferedReader br = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            String line = br.readLine();
            while (line!=null) {
                res += line;
                line = br.readLine();
            }
            br.close();
        } catch (IOException e) {
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
        res.replace("/n", "").replace(" ", "").replace("/t", "");
        return res;
    }

    /**
     * Nested objects, and objects inside arrays, are merged into the same top-level map. For
     * example, {"a":"1","b":{"c":"2"}} gives {a=1, c=2}: the parent key b is not kept, and a later
     * duplicate key overwrites an earlier one.
     */
    public static Map<String, String> jsonToMap(JSONObject jsonObject) {
        Map<String, String> result = new HashMap<String, String>();
        Iterator<String> iterator = jsonObject.keys();
        String key = null;
        String value = null;
        while (iterator.hasNext()) {
            key = iterator.next();
            try {
                Object obj = jsonObject.get(key);
                if (obj instanceof String){
                    // STRING
                    value = (String) obj;
                    result.put(key, value);
                } else if (obj instanceof JSONObject) {
                    // JSONOBJECT
                    JSONObject obj_j = (JSONObject) obj;
                    // Empty nested objects add nothing and are skipped.
                    if(obj_j.keys().hasNext()){
                        result = setMap(jsonToMap(obj_j), result);
                    }
                } else if (obj instanceof JSONArray) {
                    // JSONARRAY
                    JSONArray obj_a = (JSONArray)obj;
                    for(int idx = 0; idx < obj_a.length(); idx ++){
                        // A non-object array element makes getJSONObject throw. The catch below
                        // then abandons the rest of that array and moves on to the next key.
                        JSONObject tmpObj = obj_a.getJSONObject(idx);
                        if(tmpObj.keys().hasNext()){
                            result = setMap(jsonToMap(tmpObj), result);
                        }
                    }
                } else {
                    // 其他类型以字符串放入
                    result.put(key, String.valueOf(obj));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Copies every entry of m1 into m2 itself, so m2 is changed in place and returned. A null m2
     * is replaced by a new HashMap.
     */
    public static Map<String, String> setMap(Map<String, String> m1, Map<String, String> m2) {
        Map<String, String> res = null;
        if (m2 == null) {
            res = new HashMap<>();
        }else{
            res = m2;
        }
        for (String key : m1.keySet()) {
            res.put(key,  m1.get(key));
        }
        return res;
    }

}
