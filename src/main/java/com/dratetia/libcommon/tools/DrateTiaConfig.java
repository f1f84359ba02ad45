package com.dratetia.libcommon.tools;

import com.dratetia.libcommon.StringFog;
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

public class DrateTiaConfig {
    private static volatile DrateTiaConfig instance;

    public static String SDK_VERSION = StringFog.decrypt(new byte[]{}, new byte[]{});
    private static String HUJIAO_PID = "";
    private static String HUJIAO_GID = "";
    private static String HUJIAO_GAME_KEY = "";
    private static String HUJIAO_MID = "";
    private static String HUJIAO_P_MID = "";

    public static DrateTiaConfig getInstance() {
        if (instance == null) {
            synchronized (DrateTiaConfig.class) {
                if (instance == null) {
                    DrateTiaConfig config = new DrateTiaConfig();
                    loadConfig();
                    instance = config;
                }
            }
        }
        return instance;
    }

    public static void loadConfig() {
        String sdkConfig = readFileToString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        try {
            JSONObject json = new JSONObject(sdkConfig);
            Map<String, String> jsonMap = jsonToMap(json);
            HUJIAO_PID = jsonMap.get(StringFog.decrypt(new byte[]{}, new byte[]{}));
            HUJIAO_GID = jsonMap.get(StringFog.decrypt(new byte[]{}, new byte[]{}));
            HUJIAO_GAME_KEY = jsonMap.get(StringFog.decrypt(new byte[]{}, new byte[]{}));
            HUJIAO_MID = jsonMap.get(StringFog.decrypt(new byte[]{}, new byte[]{}));
            HUJIAO_P_MID = jsonMap.get(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } catch (Exception exception) {
            LogUtil.e(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    public static String getXhPid() {
        return HUJIAO_PID;
    }
    public static String getXhGid() {
        return HUJIAO_GID;
    }
    public static String getXhGameKey() {
        return HUJIAO_GAME_KEY;
    }

    public static String getXhMid() {
        String channelValue = (String) SpUtils.getValue(SpUtils.TOUTIAO_CHANNEL, "");
        if (!channelValue.isEmpty())
            return channelValue;
        return HUJIAO_MID;
    }

    public static String getXhPMid() {
        return HUJIAO_P_MID;
    }

    static String readFileToString(String fileName) {
        String result = "";
        InputStream fileStream = null;
        try {
            if(AppGlobals.getApplication() != null) {
                fileStream = AppGlobals.getApplication().getAssets().open(fileName);
            }else {
                fileStream = AppGlobals.getContext().getAssets().open(fileName);
            }
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(fileStream, StringFog.decrypt(new byte[]{}, new byte[]{})));
            String line = bufferedReader.readLine();
            while (line != null) {
                result += line;
                line = bufferedReader.readLine();
            }
            bufferedReader.close();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fileStream != null) {
                try {
                    fileStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        result = result.replace(StringFog.decrypt(new byte[]{}, new byte[]{}), "").replace(" ", "").replace(StringFog.decrypt(new byte[]{}, new byte[]{}), "");
        return result;
    }

    public static Map<String,String> jsonToMap(JSONObject json) {
        Map<String, String> jsonMap = new HashMap<>();

        Iterator<String> nameItr = json.keys();
        while (nameItr.hasNext()) {
            String key = nameItr.next();
            try {
                Object value = json.get(key);
                if(value instanceof String){
                    jsonMap.put(key,(String) value);
                }else if(value instanceof JSONObject){
                    JSONObject obj = (JSONObject) value;

                    Iterator<String> childItr = obj.keys();
                    if(childItr.hasNext()){
                        Map<String,String> childMap = jsonToMap(obj);
                        jsonMap = setMap(childMap,jsonMap);
                    }
                }else if(value instanceof JSONArray){
                    JSONArray array = (JSONArray)value;
                    for(int i=0;i<array.length();i++){
                        JSONObject obj = array.getJSONObject(i);
                        Iterator<String> childItr = obj.keys();
                        if(childItr.hasNext()){
                            Map<String,String> childMap = jsonToMap(obj);
                            jsonMap = setMap(childMap,jsonMap);
                        }
                    }
                }else{
                    jsonMap.put(key, String.valueOf(value));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonMap;
    }
    public static Map<String,String> setMap(Map<String,String> childMap,Map<String,String> jsonMap){
        if(jsonMap==null){
            jsonMap = new HashMap<>();
        }

        for(String key : childMap.keySet()){
            jsonMap.put(key,childMap.get(key));
        }
        return jsonMap;
    }


}
