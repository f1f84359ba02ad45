package com.dratetia.libcommon.model;

/**
 * The protocol (agreement) config that ProtocolConfigViewModel fetches and posts on the Bus.
 */
public class ProtocolConfig {
    public Integer code;
    public String msg;
    public DataDTO data;

    public static class DataDTO {
        public String privacy_policy_url;
        public String user_agreement_url;
        public String instructions_text;
    }
}
