package com.dratetia.libcommon.tools;

import android.text.TextUtils;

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

public class ChannelConfig {
    private static volatile ChannelConfig instance;

    private static String hujiao_PID = "";
    private static String hujiao_GID = "";
    private static String hujiao_GAME_KEY = "";
    private static String hujiao_MID = "";
    private static String hujiao_P_MID = "";
    public static String SDK_VERSION = StringFog.decrypt(new byte[]{}, new byte[]{});

    public static ChannelConfig getInstance(){
        if (instance == null){
            synchronized (ChannelConfig.class){
                if (instance == null){
                    ChannelConfig config = new ChannelConfig();
                    config.loadConfig();
                    instance = config;
                }
            }
        }
        return instance;
    }
    public void loadConfig() {
        String assetsConfig = readFileToString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        try {
            //hujiao_CONFIG文件格式需为json格式
            Map<String, String> channelParams = jsonToMap(new JSONObject(assetsConfig));
            hujiao_PID = channelParams.get(StringFog.decrypt(new byte[]{}, new byte[]{}));
            hujiao_GID = channelParams.get(StringFog.decrypt(new byte[]{}, new byte[]{}));
            hujiao_GAME_KEY = channelParams.get(StringFog.decrypt(new byte[]{}, new byte[]{}));
            hujiao_MID = channelParams.get(StringFog.decrypt(new byte[]{}, new byte[]{}));
            hujiao_P_MID = channelParams.get(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }catch (Exception e){
            LogUtil.e(e.toString());
        }
    }
    public static String getXhPid(){
        String pid = (String) SpUtils.getValue(SpUtils.channel_pid,"");
        if (!TextUtils.isEmpty(pid)){
            return pid;
        }else {
            return hujiao_PID;
        }
    }
    public static String getXhGid(){
        String gid = (String) SpUtils.getValue(SpUtils.channel_gid,"");
        if (!TextUtils.isEmpty(gid)){
            return gid;
        }else {
            return hujiao_GID;
        }
    }
    public static String getXhGameKey(){
        return hujiao_GAME_KEY;
    }
    public static String getXhMid(){
        String channel = (String) SpUtils.getValue(SpUtils.TOUTIAO_CHANNEL,"");
        if (!TextUtils.isEmpty(channel)){
            return channel;
        }else {
            channel = (String) SpUtils.getValue(SpUtils.channel_mid,"");
            if (!TextUtils.isEmpty(channel)){
                return channel;
            }else {
                return hujiao_MID;
            }
        }

    }
    public static String getXhPMid(){
        String channel =  (String) SpUtils.getValue(SpUtils.channel_pmid,"");
        if (!TextUtils.isEmpty(channel)){
            return channel;
        }else {
            return hujiao_P_MID;
        }

    }

    static String readFileToString(String fileName) {
        String input = "";
        InputStream stream = null;

        try {
            stream = AppGlobals.getApplication() != null ? AppGlobals.getApplication().getAssets().open(fileName) :
                    AppGlobals.getContext().getAssets().open(fileName);
            BufferedReader reader = new BufferedReader(new InputStreamReader(stream, StringFog.decrypt(new byte[]{}, new byte[]{})));

            for(String line = reader.readLine(); line != null; line = reader.readLine()) {
                input = input + line;
            }

            reader.close();
        } catch (IOException ex) {
            LogUtil.e(ex.toString());
        } catch (Exception ex) {
            LogUtil.e(ex.toString());
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ex) {
                    LogUtil.e(ex.toString());
                }
            }
        }
        input = input.replace(StringFog.decrypt(new byte[]{}, new byte[]{}), "").replace(" ", "").replace(StringFog.decrypt(new byte[]{}, new byte[]{}), "");
        return input;
    }

    public static Map<String, String> jsonToMap(JSONObject jObject) {
        Map<String, String> map = new HashMap<>();
        Iterator<String> iterator = jObject.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            try {
                Object value = jObject.get(key);
                if (value instanceof String) {
                    map.put(key, (String) value);
                } else if (value instanceof JSONObject) {
                    JSONObject child = (JSONObject) value;
                    if (child.keys().hasNext()) {
                        map = setMap(jsonToMap(child), map);
                    }
                } else if (value instanceof JSONArray) {
                    JSONArray array = (JSONArray) value;
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject child = array.getJSONObject(i);
                        if (child.keys().hasNext()) {
                            map = setMap(jsonToMap(child), map);
                        }
                    }
                } else {
                    map.put(key, String.valueOf(value));
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
        return map;
    }

    public static Map<String, String> setMap(Map<String, String> setMap, Map<String, String> map) {
        if (map == null) {
            map = new HashMap<>();
        }
        for (String key : setMap.keySet()) {
            map.put(key, setMap.get(key));
        }
        return map;
    }

}
