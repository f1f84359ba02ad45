package com.dratetia.libcommon.interfaces;

import java.util.Map;

public interface IEventReporter {
    public void onEvent(String id , Map<String,Object> keyValues);
}
