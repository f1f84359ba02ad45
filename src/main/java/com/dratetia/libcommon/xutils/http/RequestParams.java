package com.dratetia.libcommon.xutils.http;

/**
 * The parameters of one x.http() request.
 */
public class RequestParams extends BaseParams {
}
