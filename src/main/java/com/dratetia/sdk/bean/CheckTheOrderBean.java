package com.dratetia.sdk.bean;

/**
 * 校验订单结果bean
 */
public class CheckTheOrderBean {
}
