/*
 * Keeps one shared LoadConfig. Its loadConfig reads the whole asset into memory and parses it as
 * JSON. It stores the plug-in class name on the instance and the statistics class names in a
 * static list. Until a load succeeds, the getters return an empty name and an empty list.
 */
package com.dratetia.libcommon.tools;

import com.dratetia.libcommon.global.AppGlobals;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the plug-in config from the asset dratetia_plugin_config.json: "sdk_plugin" names the
 * SDK plug-in's class and "global_statistic" lists the statistics plug-ins' classes, which
 * PluginUtils creates.
 */
public class LoadConfig {
    private static final String CONFIG_FILE = "dratetia_plugin_config.json";
    /**
     * volatile, together with the second null check in getInstance, makes a thread that skips the
     * lock still see a fully built instance.
     */
    private static volatile LoadConfig instance = null;
    private static final List<String> global_statistic = new ArrayList<>();
    private String sdk_plugin = "";

    public static LoadConfig getInstance() {
        if (instance == null) {
            synchronized (LoadConfig.class) {
                if (instance == null) {
                    instance = new LoadConfig();
                }
            }
        }
        return instance;
    }

    /** Re-reads the asset; a missing or broken file is logged and keeps what was read before. */
    public void loadConfig() {
        try (InputStream in = AppGlobals.getApplication().getAssets().open(CONFIG_FILE)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            // Decodes only after every byte is read, so a UTF-8 character split across two
            // 1024-byte reads still decodes correctly.
            JSONObject obj = new JSONObject(out.toString("UTF-8"));
            sdk_plugin = obj.optString("sdk_plugin", "");
            JSONArray statistics = obj.optJSONArray("global_statistic");
            // Clearing and refilling under the list's own lock keeps get_global_statistic from
            // copying it partway through. A missing or non-array key leaves the list empty.
            synchronized (global_statistic) {
                global_statistic.clear();
                for (int i = 0; statistics != null && i < statistics.length(); i++) {
                    global_statistic.add(statistics.getString(i));
                }
            }
        } catch (Exception e) {
            LogUtil.e(e.toString());
        }
    }

    public String get_sdk_plugin() {
        return sdk_plugin;
    }

    public static List<String> get_global_statistic() {
        synchronized (global_statistic) {
            return new ArrayList<>(global_statistic);
        }
    }
}
