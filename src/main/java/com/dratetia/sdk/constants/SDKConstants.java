package com.dratetia.sdk.constants;

import com.dratetia.fusionkitsdk.StringFog;

public class SDKConstants {

    public static class Codes {
        public static int success = 200;
        public static int risk = 1001;
    }

    public static final int SDK_MANDATORY_UPDATE = 1; //是否强制更新
    public static final int SDK_PAY_CHANNEL = 0;
    public static final int SDK_PAY_DEAL = 1;

    public static final String SP_NAME = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String KEY_FIRST_LAUNCH = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String ACCOUNT = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String PASSWORD = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String HIDE_GIFT = StringFog.decrypt(new byte[]{}, new byte[]{});

    public static String SDK_VERSION = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static String USER_DATA_BASE = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static String token = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static String uinfo = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static String Protocol_state = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static String switch_account_btn = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static String hujiao_user_name = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static String hujiao_user_password = StringFog.decrypt(new byte[]{}, new byte[]{});

    public static String FROM_MAIN = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static String FROM_QUIK_LOGIN = StringFog.decrypt(new byte[]{}, new byte[]{});

    public static class CodeType {
        public static String findpwd = StringFog.decrypt(new byte[]{}, new byte[]{});
        public static String reg = StringFog.decrypt(new byte[]{}, new byte[]{});
        public static String unbind = StringFog.decrypt(new byte[]{}, new byte[]{});
        public static String bind = StringFog.decrypt(new byte[]{}, new byte[]{});
        public static String change_bind = StringFog.decrypt(new byte[]{}, new byte[]{});
        public static String up_pwd = StringFog.decrypt(new byte[]{}, new byte[]{});
        public static String bind_confirm = StringFog.decrypt(new byte[]{}, new byte[]{});
        public static String reserve = StringFog.decrypt(new byte[]{}, new byte[]{});
        public static String quick_login = StringFog.decrypt(new byte[]{}, new byte[]{});
        public static String certification = StringFog.decrypt(new byte[]{}, new byte[]{});

    }

    public static class RoleAction {
        public static String roleCreate = StringFog.decrypt(new byte[]{}, new byte[]{});
        public static String enterGame = StringFog.decrypt(new byte[]{}, new byte[]{});
        public static String roleUplevel = StringFog.decrypt(new byte[]{}, new byte[]{});
        public static String exitGame = StringFog.decrypt(new byte[]{}, new byte[]{});
        public static String serverSeclet = StringFog.decrypt(new byte[]{}, new byte[]{});
        public static String changeName = StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public static class RealnameConfig{
        public static String login = StringFog.decrypt(new byte[]{}, new byte[]{});
        public static String reg = StringFog.decrypt(new byte[]{}, new byte[]{});
    }
}
