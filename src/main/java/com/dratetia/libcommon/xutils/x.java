/*
 * Http is one shared object, and both get and post go through request. request hands send to a
 * thread pool and posts the outcome back through a main-looper Handler. send turns the parameters
 * into a query or a form body with encode, opens the connection, applies the timeouts and headers,
 * and returns the whole response body as text. Any exception from send becomes onError. Ext.init
 * only stores the Application.
 */
package com.dratetia.libcommon.xutils;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.dratetia.libcommon.xutils.common.Callback;
import com.dratetia.libcommon.xutils.http.BaseParams;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The SDK's HTTP client: x.http().get and post run a request with HttpURLConnection on a worker
 * thread and answer its callback on the main thread. GET sends the body parameters as the query,
 * POST as a form body.
 */
public final class x {
    private static final Http HTTP = new Http();

    public static final class Ext {
        private static Application app;

        public static void init(Application application) {
            app = application;
        }
    }

    public static Http http() {
        return HTTP;
    }

    public static final class Http {
        /**
         * A cached pool starts a new thread when none is idle, so concurrent requests do not wait
         * on each other.
         */
        private final ExecutorService executor = Executors.newCachedThreadPool();
        private final Handler mainHandler = new Handler(Looper.getMainLooper());

        public void get(BaseParams params, Callback.CommonCallback<String> callback) {
            request("GET", params, callback);
        }

        public void post(BaseParams params, Callback.CommonCallback<String> callback) {
            request("POST", params, callback);
        }

        private void request(final String method, final BaseParams params,
                             final Callback.CommonCallback<String> callback) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        final String result = send(method, params);
                        // onSuccess and onFinished run in one main-thread task, so onFinished
                        // always follows the result; an exception thrown by onSuccess is not
                        // caught by this try.
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(result);
                                callback.onFinished();
                            }
                        });
                    } catch (final Exception e) {
                        // Runtime failures such as a malformed or null address land here too, so
                        // they reach onError instead of escaping on the worker thread.
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onError(e, false);
                                callback.onFinished();
                            }
                        });
                    }
                }
            });
        }

        private String send(String method, BaseParams params) throws IOException {
            String query = encode(params.getBodyParams());
            String uri = params.getUri();
            if ("GET".equals(method) && !query.isEmpty()) {
                // Joins with & when the address already has a query: "/p?a=1" with {b=2} gives
                // "/p?a=1&b=2", and "/p" gives "/p?b=2".
                uri += (uri.contains("?") ? "&" : "?") + query;
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(uri).openConnection();
            try {
                conn.setRequestMethod(method);
                // Each limit is 15 seconds, and running past either one throws, which ends in
                // onError.
                conn.setConnectTimeout(15000);
                conn.setReadTimeout(15000);
                for (BaseParams.Header header : params.getHeaders()) {
                    conn.setRequestProperty(header.getName(), header.getValue());
                }
                if ("POST".equals(method)) {
                    conn.setDoOutput(true);
                    // Set after the caller's headers, so it overrides any Content-Type the caller
                    // gave.
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    try (OutputStream out = conn.getOutputStream()) {
                        out.write(query.getBytes(StandardCharsets.UTF_8));
                    }
                }
                int code = conn.getResponseCode();
                // Any status outside 200..299 becomes an IOException carrying the code and the
                // address, and the error body is not read.
                if (code < 200 || code >= 300) {
                    throw new IOException("HTTP " + code + " from " + uri);
                }
                try (InputStream in = conn.getInputStream()) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    int count;
                    while ((count = in.read(buffer)) != -1) {
                        out.write(buffer, 0, count);
                    }
                    // Decodes only once the whole body is buffered, so multibyte UTF-8 characters
                    // split across 4096-byte reads stay intact.
                    return out.toString("UTF-8");
                }
            } finally {
                conn.disconnect();
            }
        }

        /**
         * Form-encodes each pair in map order with UTF-8 and joins the pairs with &; a null value
         * becomes the text null. For example {name="a b", n="1&2"} gives "name=a+b&n=1%262".
         */
        private static String encode(Map<String, String> map) throws IOException {
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            }
            return sb.toString();
        }
    }
}
