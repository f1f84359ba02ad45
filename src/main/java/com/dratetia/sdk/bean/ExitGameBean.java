package com.dratetia.sdk.bean;

import com.dratetia.fusionkitsdk.StringFog;

/**
 * 退出游戏类
 */
public class ExitGameBean extends BaseBean{

    public DataBean data;


    @Override
    public String toString() {
        return StringFog.decrypt(new byte[]{}, new byte[]{}) + data +
                '}';
    }

    public static class DataBean {

        public String img;
        public String url;
        public Integer back;
        public Integer state;


        @Override
        public String toString() {
            return StringFog.decrypt(new byte[]{}, new byte[]{}) + img + '\'' +
                    StringFog.decrypt(new byte[]{}, new byte[]{}) + url + '\'' +
                    StringFog.decrypt(new byte[]{}, new byte[]{}) + back +
                    StringFog.decrypt(new byte[]{}, new byte[]{}) + state +
                    '}';
        }
    }
}
