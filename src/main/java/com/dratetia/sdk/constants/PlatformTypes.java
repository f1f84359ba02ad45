package com.dratetia.sdk.constants;

public class PlatformTypes {
    private PlatformTypes() {
    }

    public static final int UNKNOWN = -1;
    public static final int GUEST = 1;
    public static final int EMAIL = 2;
    public static final int FACEBOOK = 3;
    public static final int GOOGLE = 4;
    public static final int APPLE = 5;
}
