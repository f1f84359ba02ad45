/*
 * Collects what x.http() needs for one request. x reads the header list and body map straight
 * through the getters, which return the live collections, not copies.
 */
package com.dratetia.libcommon.xutils.http;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A request's address, headers and body parameters.
 */
public class BaseParams {
    private String uri;
    private final List<Header> headers = new ArrayList<>();
    private final Map<String, String> bodyParams = new LinkedHashMap<>();

    public static final class Header {
        private final String name;
        private final String value;

        public Header(String name, String value) {
            this.name = name;
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }

    /** A header of the same name is replaced. */
    public void addHeader(String name, String value) {
        // Names are compared case-sensitively, and the replacement header goes to the end of the
        // list.
        headers.removeIf(h -> h.getName().equals(name));
        headers.add(new Header(name, value));
    }

    public List<Header> getHeaders() {
        return headers;
    }

    public void addBodyParameter(String name, String value) {
        // A repeated name overwrites the value but keeps its first position; x sends the
        // parameters in insertion order.
        bodyParams.put(name, value);
    }

    public Map<String, String> getBodyParams() {
        return bodyParams;
    }

    @Override
    public String toString() {
        return uri + " " + bodyParams;
    }
}
