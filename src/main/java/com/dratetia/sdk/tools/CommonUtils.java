package com.dratetia.sdk.tools;

import android.text.TextUtils;
import android.util.Pair;

import com.dratetia.fusionkitsdk.StringFog;

import java.util.regex.Pattern;

/**
 * 通用工具类
 */

public class CommonUtils {
    final static int ACCOUNT_MAX = 16;
    final static int ACCOUNT_MIN = 6;
    final static int PASSWORD_MAX = 16;
    final static int PASSWORD_MIN = 6;
    final static String ACCOUNT_PATTERN = StringFog.decrypt(new byte[]{}, new byte[]{});
    final static String PASSWORD_PATTERN = StringFog.decrypt(new byte[]{}, new byte[]{});
    final static String NUMBER_PATTERN = StringFog.decrypt(new byte[]{},
            new byte[]{});
    final static String IDREG_PATTERN = StringFog.decrypt(new byte[]{},
            new byte[]{});
    private final static String EMAIL_REGEX = StringFog.decrypt(new byte[]{},
            new byte[]{});
    /**
     * 账户名称格式不正确
     */
    final static String[] ACCOUNT_ERROR = new String[]{"账户名称不能为空", "账户名称不能少于" + CommonUtils.ACCOUNT_MIN + "字符", "账户名称不能超过" + CommonUtils.ACCOUNT_MAX + "字符", "账户名称不正确", "账户名称不合法", "账户名称不能少于6个字符"};
    public final static String[] PASSWORD_ERROR = new String[]{"登录密码不能为空", "登录密码不能少于" + CommonUtils.PASSWORD_MIN + "字符", "登录密码不能超过" + CommonUtils.PASSWORD_MAX + "字符", "密码不能为空", "密码不能为空", "两次密码不一致", "密码必须有一个区分大小写字母", "密码必须含有字母或数字或其特殊字符的组合", "密码不能包含汉字", "密码应为6-16位", "密码应6-16位且必须包含数字和字母"};
    public final static String[] REALNAME_ERROR = new String[]{"姓名不能为空", "身份证号码不正确", "真实姓名和身份证不匹配", "缺少身份证信息", "身份证必填"};
    private final static Pattern pattern;

    static {
        pattern = Pattern.compile(StringFog.decrypt(new byte[]{},
                new byte[]{}));
    }


    /**
     * 匹配手机号码
     *
     * @param number 需要判断的手机号码
     * @return boolean
     */
    public static boolean isMobileNo(String number) {
        return isMobileNo(number,
                StringFog.decrypt(new byte[]{},
                        new byte[]{}));
    }

    /**
     * 判断手机号码是否合理
     *
     * @param phoneNums
     */
    public static boolean isMobileNo(String phoneNums, String cregex) {
        // 号码为空不合理，规则为空或无效时视为合理
        if (TextUtils.isEmpty(phoneNums)) {
            return false;
        } else if (TextUtils.isEmpty(cregex)) {
            return true;
        }
        try {
            return Pattern.compile(cregex).matcher(phoneNums).matches();
        } catch (Exception e) {
        }
        return true;
    }

    /**
     * 确保用户名符合要求
     */
    public static Pair<Boolean, String> validUserName_Login(String userName) {
        if (userName != null) {
            userName = userName.trim();
        }
        String retString;
        boolean isvalid = true;
        if (userName == null || userName.length() == 0) {
            retString = ACCOUNT_ERROR[0];
            isvalid = false;
        } else if (userName.length() < ACCOUNT_MIN) {
            retString = ACCOUNT_ERROR[5];
            isvalid = false;
        } else {
            retString = null;
        }

        return new Pair<>((boolean) isvalid, retString);
    }


    public static Pair<Boolean, String> validPassWord_Reg(String pwdst) {
        if (pwdst != null) {
            pwdst = pwdst.trim();
        }
        String retString;
        boolean isvalid = true;
        if (pwdst == null || pwdst.length() == 0) {
            isvalid = false;
            retString = PASSWORD_ERROR[3];
        } else if (pwdst.length() < PASSWORD_MIN || (pwdst.length() > PASSWORD_MAX)) {
            isvalid = false;
            retString = PASSWORD_ERROR[10];//密码必须6-16位。
        } else if (pwdst.matches(NUMBER_PATTERN) || !pwdst.matches(ACCOUNT_PATTERN)) {
            isvalid = false;
            retString = PASSWORD_ERROR[10];
        } else {
            retString = null;
        }

        return new Pair<>((boolean) isvalid, retString);
    }

    public static Pair<Boolean, String> validPassWord(String pwdst) {
        if (pwdst != null) {
            pwdst = pwdst.trim();
        }
        String retString;
        boolean isvalid = true;
        if (pwdst == null || pwdst.length() == 0) {
            isvalid = false;
            retString = PASSWORD_ERROR[0];//密码不能为空。
        } else if (pwdst.length() < PASSWORD_MIN) {
            isvalid = false;
            retString = PASSWORD_ERROR[10];
        } else {
            retString = null;
        }

        return new Pair<>((boolean) isvalid, retString);
    }

    public static Pair<Boolean, String> validRealname(String realname) {
        if (realname != null) {
            realname = realname.trim();
        }
        String retString;
        boolean isvalid = true;
        if (realname == null || realname.length() < 2 || realname.length() > 10 || !getChinese(realname)) {
            isvalid = false;
            retString = REALNAME_ERROR[0];
        } else {
            retString = null;
        }
        return new Pair<>((boolean) isvalid, retString);
    }

    public static boolean getChinese(String str) {
        if (str != null && !"".equals(str.trim())) {
            char[] cc = str.toCharArray();
            for (int i = 0; i < cc.length; i++) {
                String content = String.valueOf(cc[i]);
                if (Pattern.matches(StringFog.decrypt(new byte[]{},
                        new byte[]{}), content)) {
                    return true;
                }
            }
        }
        return false;
    }


    public static Pair<Boolean, String> validId(String id) {
        if (id != null) {
            id = id.trim();
        }
        String retString;
        boolean isvalid = true;
        if (id == null || id.length() == 0) {
            isvalid = false;
            retString = REALNAME_ERROR[3];
        } else if (!id.matches(IDREG_PATTERN)) {
            retString = REALNAME_ERROR[1];
            isvalid = false;
        } else {
            retString = null;
        }

        return new Pair<>((boolean) isvalid, retString);
    }

    /**
     * 验证email
     *
     * @param email email
     * @return true or false
     */
    public static boolean isEmailValid(String email) {
        if (email == null || email.isEmpty()) {
            return false;
        }
        return pattern.matcher(email).matches();
    }
}
