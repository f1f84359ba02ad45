package com.dratetia.sdk.bean;

public class registerBean extends BaseBean{

    public DataBean dataX;

    public DataBean getDataX() {
        return dataX;
    }

    public void setDataX(DataBean dataX) {
        this.dataX = dataX;
    }

    public static class DataBean {
        public String access_token;
        public String uinfo;
        public Boolean is_reg;

        public String getAccess_token() {
            return access_token;
        }

        public void setAccess_token(String access_token) {
            this.access_token = access_token;
        }

        public String getUinfo() {
            return uinfo;
        }

        public void setUinfo(String uinfo) {
            this.uinfo = uinfo;
        }

        public Boolean getIs_reg() {
            return is_reg;
        }

        public void setIs_reg(Boolean is_reg) {
            this.is_reg = is_reg;
        }
    }
}
