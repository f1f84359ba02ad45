package com.dratetia.sdk.tools;

/**
 * The SDK's name for libcommon's PixUtils.
 */
public class PixUtils extends com.dratetia.libcommon.tools.PixUtils {
}
