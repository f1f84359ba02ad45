package com.dratetia.sdk.bean;

public class XhyUserInfo {
}
