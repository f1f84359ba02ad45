package com.dratetia.sdk.bean;

import com.dratetia.fusionkitsdk.StringFog;
import com.dratetia.sdk.constants.BusAction;

/**
 * 基本类
 */
public class BaseBean {

    public Integer code;


    public String msg;

    public BusAction busAction;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public BusAction getBusAction() {
        return busAction;
    }

    public void setBusAction(BusAction busAction) {
        this.busAction = busAction;
    }


    @Override
    public String toString() {
        return StringFog.decrypt(new byte[]{}, new byte[]{}) + code +
                StringFog.decrypt(new byte[]{}, new byte[]{}) + msg + '\'' +
                StringFog.decrypt(new byte[]{}, new byte[]{}) + busAction +
                '}';
    }
}
