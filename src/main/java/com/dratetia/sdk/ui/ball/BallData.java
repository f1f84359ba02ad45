package com.dratetia.sdk.ui.ball;

import android.content.Context;

import com.dratetia.fusionkitsdk.StringFog;
import com.dratetia.libcommon.tools.LogUtil;
import com.dratetia.sdk.tools.SPUtils;

public class BallData {
     

    private static final String SDK_SP_FILE = StringFog.decrypt(new byte[]{}, new byte[]{});
     
    private static final String FW_LAST_X = StringFog.decrypt(new byte[]{}, new byte[]{});
    private static final String FW_LAST_Y = StringFog.decrypt(new byte[]{}, new byte[]{});
    /**
     * 悬浮球开关状态
     */
    private static final String FW_SWITCH_STATUS = StringFog.decrypt(new byte[]{}, new byte[]{});

    private static SPUtils SP_UTILS=null;

    public static void init(final Context context) {
        LogUtil.e(StringFog.decrypt(new byte[]{}, new byte[]{})+context);
        LogUtil.e(StringFog.decrypt(new byte[]{}, new byte[]{})+SP_UTILS);
        LogUtil.e(StringFog.decrypt(new byte[]{}, new byte[]{}));
        SP_UTILS = SPUtils.getInstance(context, SDK_SP_FILE);
    }



    public static int getFWLastX() {
        return SP_UTILS.getInt(FW_LAST_X);
    }

    public static void setFwLastX(int x) {
        System.out.println(StringFog.decrypt(new byte[]{}, new byte[]{})+x);
        SP_UTILS.put(FW_LAST_X, x);
        System.out.println(StringFog.decrypt(new byte[]{}, new byte[]{})+getFWLastX());
    }

    public static int getFWLastY() {
        return SP_UTILS.getInt(FW_LAST_Y);
    }

    public static void setFwLastY(int y) {
        System.out.println(StringFog.decrypt(new byte[]{}, new byte[]{})+y);
        SP_UTILS.put(FW_LAST_Y, y);
        System.out.println(StringFog.decrypt(new byte[]{}, new byte[]{})+getFWLastY());
    }

    public static boolean getFwSwitchStatus() {
        return SP_UTILS.getBoolean(FW_SWITCH_STATUS);
    }

    public static void setFwSwitchStatus(boolean status) {
        SP_UTILS.put(FW_SWITCH_STATUS, status);
    }


    public static String floatWindowData = null;

    public static String getFloatWindowData() {
        return floatWindowData;
    }

    public static void setFloatWindowData(String floatWindowData1) {
        floatWindowData = floatWindowData1;
    }



}
