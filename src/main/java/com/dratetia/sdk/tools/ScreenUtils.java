package com.dratetia.sdk.tools;

/**
 * The SDK's name for libcommon's ScreenUtils.
 */
public class ScreenUtils extends com.dratetia.libcommon.tools.ScreenUtils {
}
