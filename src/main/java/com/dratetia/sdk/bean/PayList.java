package com.dratetia.sdk.bean;

import java.util.List;

public class PayList extends BaseBean {

    public List<PayMethod> data;
}
