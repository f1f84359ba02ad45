package com.dratetia.sdk.bean;

/**
 * 礼包评论
 */
public class GiftBean {
    public String iv_gift;
    public boolean isOpen = false;
    public String gift_code_img;
    public String comment_url;
}
