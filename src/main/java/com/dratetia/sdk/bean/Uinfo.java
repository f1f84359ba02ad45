package com.dratetia.sdk.bean;

import android.text.TextUtils;

import com.dratetia.fusionkitsdk.StringFog;

import org.json.JSONException;
import org.json.JSONObject;

public class Uinfo {

    public String uid;
    public String uname;
    public String vname;
    public String bind_info;
    public String wechat;
    public String birth;
    public String password;
    public String code;
    public String  mobile,email;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getVname() {
        return vname;
    }

    public void setVname(String vname) {
        this.vname = vname;
    }

    public String getBind_info() {
        return bind_info;
    }

    public void setBind_info(String bind_info) {
        this.bind_info = bind_info;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;

    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringFog.decrypt(new byte[]{}, new byte[]{}), TextUtils.isEmpty(uname)?"":uname);
            jsonObject.put(StringFog.decrypt(new byte[]{}, new byte[]{}), TextUtils.isEmpty(vname)?"":vname);
            jsonObject.put(StringFog.decrypt(new byte[]{}, new byte[]{}), TextUtils.isEmpty(bind_info)?"":bind_info);
            jsonObject.put(StringFog.decrypt(new byte[]{}, new byte[]{}), TextUtils.isEmpty(wechat)?"":wechat);
            jsonObject.put(StringFog.decrypt(new byte[]{}, new byte[]{}), TextUtils.isEmpty(birth)?"":birth);
            jsonObject.put(StringFog.decrypt(new byte[]{}, new byte[]{}), TextUtils.isEmpty(mobile)?"":mobile);
            jsonObject.put(StringFog.decrypt(new byte[]{}, new byte[]{}), TextUtils.isEmpty(password)?"":password);
            jsonObject.put(StringFog.decrypt(new byte[]{}, new byte[]{}), TextUtils.isEmpty(email)?"":email);
            jsonObject.put(StringFog.decrypt(new byte[]{}, new byte[]{}), TextUtils.isEmpty(code)?"":code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    public Uinfo parseUinfo(String toString){
        Uinfo uinfo = new Uinfo();
        try {
            JSONObject jsonObject = new JSONObject(toString);
            if (jsonObject.has(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                uinfo.setUid(jsonObject.getString(StringFog.decrypt(new byte[]{}, new byte[]{})));
            }
            if (jsonObject.has(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                uinfo.setUname(jsonObject.getString(StringFog.decrypt(new byte[]{}, new byte[]{})));
            }
            if (jsonObject.has(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                uinfo.setVname(jsonObject.getString(StringFog.decrypt(new byte[]{}, new byte[]{})));
            }
            if (jsonObject.has(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                uinfo.setBind_info(jsonObject.getString(StringFog.decrypt(new byte[]{}, new byte[]{})));
            }
            if (jsonObject.has(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                uinfo.setWechat(jsonObject.getString(StringFog.decrypt(new byte[]{}, new byte[]{})));
            }
            if (jsonObject.has(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                uinfo.setBirth(jsonObject.getString(StringFog.decrypt(new byte[]{}, new byte[]{})));
            }
            if (jsonObject.has(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                uinfo.setPassword(jsonObject.getString(StringFog.decrypt(new byte[]{}, new byte[]{})));
            }
            return uinfo;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public String toString() {
        return StringFog.decrypt(new byte[]{}, new byte[]{}) + uname + '\'' +
                StringFog.decrypt(new byte[]{}, new byte[]{}) + password + '\'' +
                StringFog.decrypt(new byte[]{}, new byte[]{}) + vname + '\'' +
                StringFog.decrypt(new byte[]{}, new byte[]{}) + bind_info + '\'' +
                StringFog.decrypt(new byte[]{}, new byte[]{}) + wechat + '\'' +
                StringFog.decrypt(new byte[]{}, new byte[]{}) + birth + '\'' +
                StringFog.decrypt(new byte[]{}, new byte[]{}) + mobile + '\'' +
                StringFog.decrypt(new byte[]{}, new byte[]{}) + email + '\'' +
                StringFog.decrypt(new byte[]{}, new byte[]{}) + code + '\'' +
                '}';
    }
}
